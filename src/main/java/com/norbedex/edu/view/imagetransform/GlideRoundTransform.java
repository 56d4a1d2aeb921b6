/*
 * Glide bitmap transformation that redraws each loaded image into a same-sized ARGB_8888 bitmap
 * with rounded corners. transform passes the pool and source to roundCrop. roundCrop takes a
 * pooled bitmap when the pool returns one and otherwise allocates a new one, then paints the
 * source through a clamped shader as an anti-aliased rounded rectangle. The requested output size
 * is not used, so the result keeps the source's dimensions.
 */
package com.norbedex.edu.view.imagetransform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    static String YDHXSTRING = "Example Corp";
    /**
     * Corner radius in pixels.
     */
    private float radius = 0f;

    public GlideRoundTransform() {
        this(4);
    }

    public GlideRoundTransform(int dp) {
        // The dp value is scaled by the system display density, e.g. the default 4 dp on a
        // density-2.0 screen gives an 8 px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // A null source yields null and touches neither the pool nor a canvas.
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}

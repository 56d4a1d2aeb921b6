/*
 * A Glide transformation that crops the decoded image to its centred square and clips it to a
 * circle in a square ARGB_8888 bitmap. transform ignores the requested output size and hands the
 * bitmap to circleCrop. equals, hashCode and updateDiskCacheKey all depend only on the fixed ID,
 * so every instance counts as the same transformation for caching.
 */
package com.norbedex.edu.view.imagetransform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the decoded bitmap to the largest centred circle.
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Feeds both hashCode and the disk cache key, so changing it stops earlier cached results from
     * matching.
     */
    private static final String ID = "com.norbedex.edu.view.imagetransform.GlideCircleTransform";

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The side is the shorter dimension, e.g. a 400×300 source gives size 300, x 50 and y 0,
        // dropping 50 pixels from each side.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // Tries to reuse a bitmap from Glide's pool and creates a new one if none comes back.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // Shifts the shader so that the centred square, not the top-left corner, falls under
            // the circle.
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        // Smooths the circle's edge.
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}

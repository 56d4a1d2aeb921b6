/*
 * Draws a filled round rectangle twice: first with a paint that carries a shadow layer, then with
 * a plain paint of the same colour, so only the blurred shadow shows outside the shape.
 * setShadowDrawable converts its dp arguments to pixels, switches the view to a software layer and
 * installs the drawable as the view's background. onBoundsChange insets the shape to leave room
 * for the blur, and draw paints into that rectangle.
 */
package com.dravadex.norbedex.view.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * A rounded card background that casts a soft shadow: the shadow radius and offsets are in dp.
 */
public class ShadowDrawable extends Drawable {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shapeRadius;
    private final int shadowRadius;
    private final int offsetX;
    private final int offsetY;
    private final RectF rect = new RectF();

    /**
     * The constructor is private, so instances come only from setShadowDrawable, which passes
     * pixel values.
     */
    private ShadowDrawable(int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        shadowPaint.setColor(bgColor);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        bgPaint.setColor(bgColor);
    }

    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        float density = view.getResources().getDisplayMetrics().density;
        // The casts truncate: a radius of 8 dp at density 2.75 becomes 22 px.
        ShadowDrawable drawable = new ShadowDrawable(bgColor, (int) (shapeRadius * density), shadowColor,
                (int) (shadowRadius * density), (int) (offsetX * density), (int) (offsetY * density));
        // Renders the view in a software layer, where Paint shadow layers on shapes are drawn.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Each side is inset by shadowRadius, and the shape is moved against the offset. With
        // bounds 0,0,200,100, shadowRadius 10 and offsetY 4, the shape spans 10,6 to 190,86.
        rect.set(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        // The order matters: the second pass covers the fill of the shadow paint, leaving only the
        // shadow visible around it.
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shadowPaint);
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

// Stand-in for SuperTextView's SuperButton (com.allen.library), which no registry serves: a Button
// whose setShape* calls describe a GradientDrawable that setUseShape makes its background. Sizes
// are in dp.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {
    /** Shape types: 0 rectangle, 1 oval. */
    public static final int RECTANGLE = 0;
    public static final int OVAL = 1;

    private int shapeType = RECTANGLE;
    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    private float cornersRadius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private int sizeHeight = -1;

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton setShapeType(int shapeType) {
        this.shapeType = shapeType;
        return this;
    }

    public SuperButton setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public SuperButton setShapeStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public SuperButton setShapeStrokeWidth(int strokeWidth) {
        this.strokeWidth = dp(strokeWidth);
        return this;
    }

    public SuperButton setShapeCornersRadius(int radius) {
        cornersRadius = dp(radius);
        return this;
    }

    public SuperButton setShapeCornersTopLeftRadius(float radius) {
        topLeftRadius = dp(radius);
        return this;
    }

    public SuperButton setShapeCornersTopRightRadius(float radius) {
        topRightRadius = dp(radius);
        return this;
    }

    public SuperButton setShapeCornersBottomLeftRadius(float radius) {
        bottomLeftRadius = dp(radius);
        return this;
    }

    public SuperButton setShapeCornersBottomRightRadius(float radius) {
        bottomRightRadius = dp(radius);
        return this;
    }

    /** Height of the shape in px. */
    public SuperButton setShapeSizeHeight(int height) {
        sizeHeight = height;
        return this;
    }

    /** Makes the shape set so far the background. */
    public void setUseShape() {
        // Builds one plain drawable with no pressed or disabled state, unlike the library's
        // setUseShape, which can build a selector from its normal, pressed and disabled colours.
        GradientDrawable drawable = new GradientDrawable();
        // Any type other than OVAL gives a rectangle in this stub, while the library also has line
        // and ring shapes.
        drawable.setShape(shapeType == OVAL ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        } else {
            drawable.setCornerRadius(cornersRadius);
        }
        if (sizeHeight > 0) {
            drawable.setSize(-1, sizeHeight);
        }
        setBackground(drawable);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): an image in a text with space to its left and right.
 */
package com.zalrerex.comon_ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ImageSpan;

public class MarginImageSpan extends ImageSpan {

    private final int marginLeft;
    private final int marginRight;

    public MarginImageSpan(Context context, int resourceId, int marginLeft, int marginRight) {
        super(context, resourceId, ImageSpan.ALIGN_BASELINE);
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return marginLeft + super.getSize(paint, text, start, end, fm) + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x + marginLeft, top, y, bottom, paint);
    }
}

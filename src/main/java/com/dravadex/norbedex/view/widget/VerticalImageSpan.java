/*
 * Centres an inline drawable on the line's text rather than on its baseline. getSize widens the
 * line's font metrics when the drawable is taller than the text. draw moves the canvas so the
 * drawable's middle meets the middle of the text.
 */
package com.dravadex.norbedex.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan drawn centred on the text line instead of on its baseline.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        // The metrics are null when only the width is asked for. The width returned is always the
        // drawable's right bound.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int fontHeight = fm.descent - fm.ascent;
            int drawableHeight = drawable.getBounds().height();
            // With ascent -30 and descent 10, fontHeight is 40 and centerY is -10. A 60 px
            // drawable then widens the line to ascent -40 and descent 20.
            int centerY = fm.ascent + fontHeight / 2;
            fontMetricsInt.ascent = Math.min(fm.ascent, centerY - drawableHeight / 2);
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.descent = Math.max(fm.descent, centerY + drawableHeight / 2);
            fontMetricsInt.bottom = fontMetricsInt.descent;
        }
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text's centre on this line is y plus the mean of ascent and descent. Subtracting
        // half the drawable's bottom puts the drawable's middle there.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}

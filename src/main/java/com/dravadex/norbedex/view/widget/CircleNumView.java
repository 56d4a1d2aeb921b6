/*
 * Draws a circle sized to the view's smaller side. Modes 1–3 fill it and draw the text white;
 * every other mode outlines it, with the text in the theme colour for mode 4 and a grey otherwise.
 * setText stores the mode and text and redraws, and with an open size the view measures 36 dp
 * square.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;

/**
 * One cell of the answer card: the question number in a circle whose colours tell the answer's
 * state. Modes: 1 wrong (red), 2 correct (green), 3 partly wrong (orange), 4 answered (theme
 * colour ring), 5 not answered (grey ring).
 */
public class CircleNumView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 5, so a cell never given a mode draws as not answered; any mode outside 1–4 falls
     * to the same grey outline.
     */
    private int mode = 5;
    private String text = "";

    public CircleNumView(Context context) {
        super(context);
    }

    public CircleNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(int mode, String text) {
        this.mode = mode;
        // null becomes "" so onDraw always has a string to draw.
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Two pixels inside half the side; e.g. a 36 dp cell at density 3 is 108 px, giving radius
        // 52 and text size 52 × 0.8 = 41.6 px.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        boolean filled = mode >= 1 && mode <= 3;
        int color;
        switch (mode) {
            case 1:
                color = ContextCompat.getColor(getContext(), R.color.red);
                break;
            case 2:
                color = ContextCompat.getColor(getContext(), R.color.green);
                break;
            case 3:
                color = Color.rgb(0xFB, 0x8C, 0x00);
                break;
            case 4:
                color = CommonUtil.getThemeColor();
                break;
            default:
                color = ContextCompat.getColor(getContext(), R.color.gray_four);
                break;
        }
        circlePaint.setColor(color);
        // Only modes 1–3 fill; the 2 dp stroke width matters only to the outlined modes.
        circlePaint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        textPaint.setColor(filled ? Color.WHITE : (mode == 4 ? color : ContextCompat.getColor(getContext(), R.color.gray_two)));
        textPaint.setTextSize(radius * 0.8f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so lowering the baseline by half of ascent + descent centres the
        // glyphs on the middle instead of sitting them on it.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}

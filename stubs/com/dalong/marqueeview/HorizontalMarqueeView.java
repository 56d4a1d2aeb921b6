// Stand-in for HorizontalMarqueeView (com.dalong.marqueeview), which no registry serves: a view that
// scrolls one line of text from its right edge out past its left edge, over and over.
package com.dalong.marqueeview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class HorizontalMarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private long durationSeconds = 10;
    private float offset;
    private ValueAnimator animator;

    public HorizontalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMarqueeTv(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /** Text size in sp. */
    public void setAndTextSize(int sizeSp) {
        paint.setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
        invalidate();
    }

    public void setAndTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Seconds the text takes to cross the view once. */
    public void setAnimDuration(int seconds) {
        durationSeconds = Math.max(1, seconds);
    }

    public void startAndTextAnim() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationSeconds * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            float distance = getWidth() + paint.measureText(text);
            offset = getWidth() - distance * (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, offset, getPaddingTop() - metrics.ascent, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}

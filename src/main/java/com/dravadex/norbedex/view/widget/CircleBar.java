/*
 * Draws a full grey ring and, over it, a round-capped arc from the top going clockwise; sweepAngle
 * is the only state that changes. update turns a step count into a target angle against
 * maxstepnumber and animates sweepAngle there from its current value, redrawing on every frame.
 * When the parent leaves the size open it measures 100 dp square.
 */
package com.dravadex.norbedex.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norbedex.edu.util.CommonUtil;

/**
 * Ring progress: a grey ring with an arc in the theme colour for the share of steps done. update
 * moves the arc to the new value over the given number of milliseconds.
 */
public class CircleBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Defaults to 100, so steps read as a percentage until setMaxstepnumber changes it; changing
     * it does not redraw the arc already shown.
     */
    private long maxstepnumber = 100;
    private float sweepAngle;

    public CircleBar(Context context) {
        this(context, null);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(CommonUtil.getThemeColor());
    }

    public void setMaxstepnumber(long maxstepnumber) {
        this.maxstepnumber = maxstepnumber;
    }

    public void update(long stepnumber, int time) {
        // Steps are capped at the maximum and a non-positive maximum gives 0; e.g. 30 of 120 steps
        // → 360 × 30 / 120 = 90°, a quarter ring.
        float target = maxstepnumber > 0 ? 360f * Math.min(stepnumber, maxstepnumber) / maxstepnumber : 0;
        // Starts from the current angle, so a later update moves on from where the arc stands
        // rather than from zero.
        ValueAnimator animator = ValueAnimator.ofFloat(sweepAngle, target);
        animator.setDuration(time);
        animator.addUpdateListener(animation -> {
            sweepAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke so the stroke stays inside the view; the side is the smaller
        // dimension, so in a wider view the ring sits at the left.
        float inset = ringPaint.getStrokeWidth() / 2;
        float side = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, side - inset, side - inset);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);
    }
}

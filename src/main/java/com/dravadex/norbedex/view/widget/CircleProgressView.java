/*
 * The setters only store values and never redraw; colours and caption show on the next draw.
 * startProgressAnimation moves progress from 0 to the clamped endProgress over 800 ms. Each
 * frame's onDraw rebuilds the faded track, the gradient arc and both text lines from the current
 * fields. With an open size the view measures 64 dp square.
 */
package com.dravadex.norbedex.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills to a percentage (0-100), with the percentage and a caption in its middle. The
 * ring's arc runs from the start colour to the end colour over a faded track.
 */
public class CircleProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * endProgress is the target kept within 0–100 by its setter; progress is the animated value
     * that onDraw uses.
     */
    private float endProgress;
    private float progress;
    private int startColor = Color.GRAY;
    private int endColor = Color.GRAY;
    private int trackColor = Color.LTGRAY;
    private int progressTextColor = Color.DKGRAY;
    private String textViewStr = "";

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEndProgress(float endProgress) {
        // Out-of-range values are clamped, e.g. 120 → 100 and -5 → 0.
        this.endProgress = Math.max(0, Math.min(100, endProgress));
    }

    public void setTextViewStr(String textViewStr) {
        this.textViewStr = textViewStr;
    }

    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
    }

    /**
     * Runs the ring from 0 to the end progress.
     */
    public void startProgressAnimation() {
        // Always starts from 0, so calling it again replays the whole fill.
        ValueAnimator animator = ValueAnimator.ofFloat(0, endProgress);
        animator.setDuration(800);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        // Shrinking by a full stroke leaves half a stroke of margin beyond the arc; e.g. 64 dp at
        // density 2 is 128 px, stroke 8, radius 56.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(trackColor);
        // Must follow setColor, which resets alpha; 40 of 255 replaces the track colour's own
        // alpha and gives the faded look.
        trackPaint.setAlpha(40);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // The gradient spans the view from top-left to bottom-right, so a point's colour depends
        // on its place in the view, not on how far the progress has run.
        progressPaint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        // Percent to degrees from the top, e.g. progress 75 → 270°.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, progressPaint);
        textPaint.setColor(progressTextColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(radius * 0.5f);
        // The cast truncates, so 99.6 shows "99%"; the baseline sits at the centre, placing the
        // number above it and the caption 0.45 radius below.
        canvas.drawText((int) progress + "%", cx, cy, textPaint);
        textPaint.setTextSize(radius * 0.3f);
        // A null caption is drawn as an empty line.
        canvas.drawText(textViewStr == null ? "" : textViewStr, cx, cy + radius * 0.45f, textPaint);
    }
}

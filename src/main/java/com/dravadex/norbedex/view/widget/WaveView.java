/*
 * Draws expanding circles at the view's centre, each stored as its start time in starts. A tick
 * Runnable runs about every 16 ms. While running, it adds a new start once duration/3 has passed
 * since the last one, then redraws. It keeps rescheduling while running or while any ring is still
 * out. onDraw turns each ring's age into a fraction of duration, passes that through the
 * interpolator for radius and fade, and drops rings that have finished.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Rings that spread from the centre while recording: one starts every duration/3 ms and grows
 * from initialRadius to maxRadius over duration ms, fading as it goes.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds start times in ms, oldest first; onDraw removes the entries that have finished.
     */
    private final List<Long> starts = new ArrayList<>();
    private long duration = 2000;
    private float initialRadius;
    private float maxRadius;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    /**
     * start resets this to 0 so the first tick begins a ring at once.
     */
    private long lastStart;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            // With the default 2000 ms, a new ring starts about every 666 ms, so about three rings
            // overlap.
            if (running && now - lastStart >= duration / 3) {
                starts.add(now);
                lastStart = now;
            }
            invalidate();
            // After stop, the loop continues until the last ring ends, then lets the Runnable
            // lapse.
            if (running || !starts.isEmpty()) {
                postDelayed(this, 16);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        // The guard keeps a second start call from posting a second tick chain.
        if (!running) {
            running = true;
            lastStart = 0;
            post(tick);
        }
    }

    /** No new ring starts; those already out finish spreading. */
    public void stop() {
        running = false;
    }

    public void stopImmediately() {
        running = false;
        starts.clear();
        removeCallbacks(tick);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        int alpha = paint.getAlpha();
        // The loop walks backwards so that removing index i does not skip the next ring.
        for (int i = starts.size() - 1; i >= 0; i--) {
            float percent = (now - starts.get(i)) / (float) duration;
            if (percent >= 1f) {
                starts.remove(i);
                continue;
            }
            float value = interpolator.getInterpolation(percent);
            // The paint's own alpha is the ceiling: with alpha 255 and an interpolated value of
            // 0.5, the ring is drawn at 127.
            paint.setAlpha((int) (alpha * (1 - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * value, paint);
        }
        // Restores the base alpha so the next frame scales from it again, not from the last ring's
        // value.
        paint.setAlpha(alpha);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopImmediately();
        super.onDetachedFromWindow();
    }
}

package com.dravadex.norbedex.basemodule.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯: a line of text that runs across its parent from the right edge out past the left one,
 * over and over, with a pause between runs, until stopped or the number of runs is reached.
 */
public class MarqueeView extends AppCompatTextView {

    private ObjectAnimator animator;
    private final Runnable nextRoll = this::roll;
    private long rollMillis;
    private long intervalMillis;
    private int timesLeft;

    public MarqueeView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    /**
     * Starts running: each run lasts rollMillis, runs are intervalMillis apart, and times runs are
     * made (0 or less runs until stopRoll).
     */
    public void startRoll(long rollMillis, long intervalMillis, int times) {
        stopRoll();
        this.rollMillis = Math.max(1, rollMillis);
        this.intervalMillis = Math.max(0, intervalMillis);
        this.timesLeft = times > 0 ? times : -1;
        setVisibility(View.VISIBLE);
        post(nextRoll);
    }

    private void roll() {
        if (timesLeft == 0) {
            setVisibility(View.GONE);
            return;
        }
        if (timesLeft > 0) {
            timesLeft--;
        }
        View parent = (View) getParent();
        float from = parent != null ? parent.getWidth() : getWidth();
        animator = ObjectAnimator.ofFloat(this, "translationX", from, -getWidth());
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(rollMillis);
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    postDelayed(nextRoll, intervalMillis);
                }
            }
        });
        animator.start();
    }

    public void stopRoll() {
        removeCallbacks(nextRoll);
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRoll();
        super.onDetachedFromWindow();
    }
}

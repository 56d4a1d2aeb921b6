/*
 * Builds each message as a TextView in code, places it on the next of four rows in turn, and
 * slides it once across the view from the right edge until it is fully off the left. Every running
 * animator is kept in one list so destroy can stop them all. When an animation ends, its listener
 * removes both its animator and its text view.
 */
package com.gensee.rtdemo.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat messages that fly from the right edge to the left over the video, each on the next of a
 * few rows. Hidden, it takes no new messages.
 */
public class BarrageView extends FrameLayout {
    /**
     * Row count: with a height of 200 px each row is 50 px, so the rows start at 0, 50, 100 and
     * 150.
     */
    private static final int ROWS = 4;
    private static final long DURATION = 6000;
    private final List<ObjectAnimator> running = new ArrayList<>();
    /**
     * Starts true, so messages are taken before setIsShow is first called.
     */
    private boolean isShow = true;
    private int nextRow;

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The area the messages fly over, in pixels.
     */
    public void changeParams(int width, int height) {
        // Without layout params, as before the view has a parent, the size is left unchanged.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
        // INVISIBLE keeps the view's space in the layout, and messages already flying keep moving
        // while it is hidden.
        setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    public void addBarrage(Barrage barrage) {
        if (!isShow || barrage == null) {
            return;
        }
        final TextView textView = new TextView(getContext());
        textView.setText(Html.fromHtml(barrage.getContent()));
        textView.setTextColor(Color.WHITE);
        textView.setShadowLayer(2, 1, 1, Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setSingleLine(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        // A height of 0 gives 1 / 4 = 0, so until the view is laid out every message sits on the
        // top row.
        int rowHeight = Math.max(getHeight(), 1) / ROWS;
        params.topMargin = rowHeight * nextRow;
        // Cycles 0, 1, 2, 3, then back to 0.
        nextRow = (nextRow + 1) % ROWS;
        addView(textView, params);
        // Measured here because the view has not been laid out yet, and the end point needs its
        // width.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // From x = the view's width to minus the text's width, so the text starts just past the
        // right edge and ends just past the left.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "translationX", getWidth(), -textView.getMeasuredWidth());
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs when the animator is cancelled, since cancel ends the animation.
                running.remove(animator);
                removeView(textView);
            }
        });
        running.add(animator);
        animator.start();
    }

    /**
     * Stops every message and clears the view.
     */
    public void destroy() {
        // Loops over a copy, because each cancel runs the end listener, which removes from running
        // during the loop.
        for (ObjectAnimator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        removeAllViews();
    }
}

package com.dravadex.norbedex.view.activity.teacher.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A header above a body that fills the whole height: dragging up slides the header out of view
 * until the body covers the layout, dragging down (once the body's list is at its top) brings it
 * back. The listener hears how far the header has gone, from 0 (all shown) to 1 (hidden).
 */
public class DragLayout extends LinearLayout {

    public interface DragListener {
        void onDrag(float percent);
    }

    private final int touchSlop;
    private DragListener dragListener;
    private float downY;
    private float lastY;
    private boolean dragging;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 2) {
            return;
        }
        // The body is as tall as the layout, so it fills it once the header is gone.
        View body = getChildAt(1);
        body.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    private int range() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    boolean up = dy < 0;
                    dragging = up ? getScrollY() < range()
                            : getScrollY() > 0 && !canScrollUp(this, event.getX(), event.getY() + getScrollY());
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollToHeader(getScrollY() + (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    /** Whether a view under (x, y) of parent's content can still scroll towards its top. */
    private static boolean canScrollUp(ViewGroup parent, float x, float y) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            if (child.canScrollVertically(-1)) {
                return true;
            }
            if (child instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) child;
                return canScrollUp(group, x - child.getLeft() + group.getScrollX(), y - child.getTop() + group.getScrollY());
            }
        }
        return false;
    }

    private void scrollToHeader(int y) {
        int range = range();
        int clamped = Math.max(0, Math.min(range, y));
        scrollTo(0, clamped);
        if (dragListener != null) {
            dragListener.onDrag(range == 0 ? 0f : clamped / (float) range);
        }
    }

    /** Slides the header out of view. */
    public void scrolledUp() {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), range());
        animator.setDuration(250);
        animator.addUpdateListener(animation -> scrollToHeader((Integer) animation.getAnimatedValue()));
        animator.start();
    }
}

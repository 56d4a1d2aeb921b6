// Stand-in for Scrollable (ru.noties.scrollable), which no registry serves: a FrameLayout whose
// content scrolls up by dragging until the draggable view reaches the top (the header scrolls
// away), and back down once the scrolling content inside can scroll up no more. A fling that goes
// past the top is handed on to the listener.
package ru.noties.scrollable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

public class ScrollableLayout extends FrameLayout {
    private final int touchSlop;
    private final OverScroller scroller;
    private View draggableView;
    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private OnFlingOverListener onFlingOverListener;
    private boolean selfUpdateScroll;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
    }

    /** The view that stays at the top once the header has scrolled away. */
    public void setDraggableView(View draggableView) {
        this.draggableView = draggableView;
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        canScrollVerticallyDelegate = delegate;
    }

    public void setOnFlingOverListener(OnFlingOverListener listener) {
        onFlingOverListener = listener;
    }

    /** While true, touches go to the children and the layout does not scroll itself. */
    public void setSelfUpdateScroll(boolean selfUpdateScroll) {
        this.selfUpdateScroll = selfUpdateScroll;
    }

    /**
     * This stub derives the limit from the draggable view's current top on every call, while the
     * library takes its maximum scroll from its own setting (setMaxScrollY or the
     * scrollable_maxScroll attribute).
     */
    public int getMaxScrollY() {
        return draggableView == null ? 0 : Math.max(0, draggableView.getTop());
    }

    /** An animator (not started) that scrolls the layout to y. */
    public ValueAnimator animateScroll(int y) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), Math.max(0, Math.min(y, getMaxScrollY())));
        animator.addUpdateListener(animation -> scrollTo(0, (int) animation.getAnimatedValue()));
        return animator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content may take the room the header leaves when it scrolls away.
        int extra = getMaxScrollY();
        if (extra > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getMeasuredHeight() - lp.topMargin + extra, MeasureSpec.EXACTLY));
                }
            }
        }
    }

    private boolean contentCanScrollUp() {
        return canScrollVerticallyDelegate != null && canScrollVerticallyDelegate.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (selfUpdateScroll) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    boolean up = dy < 0;
                    dragging = up ? getScrollY() < getMaxScrollY() : getScrollY() > 0 && !contentCanScrollUp();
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
        if (selfUpdateScroll) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, Math.max(0, Math.min(getMaxScrollY(), getScrollY() + (int) (lastY - event.getY()))));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                fling((int) -velocityTracker.getYVelocity());
                // fall through
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void fling(int velocityY) {
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        int finalY = scroller.getFinalY();
        if (finalY > getMaxScrollY() && onFlingOverListener != null) {
            onFlingOverListener.onFlingOver(finalY - getMaxScrollY(), scroller.getDuration());
        }
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, Math.max(0, Math.min(getMaxScrollY(), scroller.getCurrY())));
            if (getScrollY() == 0 || getScrollY() == getMaxScrollY()) {
                scroller.forceFinished(true);
            } else {
                postInvalidateOnAnimation();
            }
        }
    }
}

/*
 * Lays its children out vertically and shows or hides the content by sliding it along Y. Opening
 * first moves it down by an offset and then animates it back to 0. Closing animates it down by its
 * own height and then hides it. The opened and animating flags are shared by both animations, so a
 * call does nothing while a slide runs or when the drawer is already in the asked state. The
 * scroll listener hears the start and end of each slide, and the open or close listener is told
 * only after the opened flag has changed.
 */
package com.dravadex.norbedex.view.widget.slidingdrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dravadex.norbedex.R;

/**
 * A drawer at the bottom of a screen: its child with the id handle stays in view, and a tap on it
 * slides the child with the id content open above it, or closed.
 */
public class SlidingDrawer extends LinearLayout {
    private static final long DURATION = 250;
    private View handle;
    private View content;
    /**
     * Changes only when an animation ends, so it is still false during the opening slide and still
     * true during the closing one.
     */
    private boolean opened;
    /**
     * True from startScroll to endScroll, so a second tap cannot start an animation over one
     * already running.
     */
    private boolean animating;
    private OnDrawerOpenListener onDrawerOpenListener;
    private OnDrawerCloseListener onDrawerCloseListener;
    private OnDrawerScrollListener onDrawerScrollListener;

    public SlidingDrawer(Context context) {
        this(context, null);
    }

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handle = findViewById(R.id.handle);
        content = findViewById(R.id.content);
        // The drawer starts closed after inflation. The layout must contain both ids, or this line
        // or the next throws on a null view.
        content.setVisibility(GONE);
        handle.setOnClickListener(v -> {
            if (opened) {
                animateClose();
            } else {
                animateOpen();
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void animateOpen() {
        if (opened || animating) {
            return;
        }
        startScroll();
        content.setVisibility(VISIBLE);
        // Content that has never been laid out has height 0, so half the screen height is used as
        // the start offset instead: on a 1920-pixel-high screen it slides up from 960 pixels.
        content.setTranslationY(content.getHeight() > 0 ? content.getHeight() : getResources().getDisplayMetrics().heightPixels / 2f);
        // The view has one animator, so the listener set here replaces the one from the previous
        // slide.
        content.animate().translationY(0).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                opened = true;
                endScroll();
                if (onDrawerOpenListener != null) {
                    onDrawerOpenListener.onDrawerOpened();
                }
            }
        });
    }

    public void animateClose() {
        if (!opened || animating) {
            return;
        }
        startScroll();
        // After this slide ends, the view is hidden and its offset is reset to 0, so the next open
        // starts from a clean state.
        content.animate().translationY(content.getHeight()).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                content.setVisibility(GONE);
                content.setTranslationY(0);
                opened = false;
                endScroll();
                if (onDrawerCloseListener != null) {
                    onDrawerCloseListener.onDrawerClosed();
                }
            }
        });
    }

    private void startScroll() {
        animating = true;
        if (onDrawerScrollListener != null) {
            onDrawerScrollListener.onScrollStarted();
        }
    }

    private void endScroll() {
        animating = false;
        if (onDrawerScrollListener != null) {
            onDrawerScrollListener.onScrollEnded();
        }
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener onDrawerOpenListener) {
        this.onDrawerOpenListener = onDrawerOpenListener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener onDrawerCloseListener) {
        this.onDrawerCloseListener = onDrawerCloseListener;
    }

    public void setOnDrawerScrollListener(OnDrawerScrollListener onDrawerScrollListener) {
        this.onDrawerScrollListener = onDrawerScrollListener;
    }
}

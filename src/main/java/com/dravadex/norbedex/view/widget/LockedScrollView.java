/*
 * Wraps ScrollView so scrolling can be switched on and off. While it is off, both touch hooks
 * return false.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose scrolling can be switched off (a full-screen video above it, for instance).
 */
public class LockedScrollView extends ScrollView {
    private boolean scrollingEnabled = true;

    public LockedScrollView(Context context) {
        super(context);
    }

    public LockedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here lets the touches pass to the children instead of being taken for a
        // scroll.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also means the view itself does not consume the gesture.
        return scrollingEnabled && super.onTouchEvent(ev);
    }
}

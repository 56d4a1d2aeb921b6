/*
 * Both touch hooks return false, so swipes neither start a drag nor get consumed, and
 * setCurrentItem is left as the way pages change. A listener added in the constructor keeps
 * mCurrentPosition in step with the selected page.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that does not turn pages by swiping; pages change only through setCurrentItem (tabs).
 * getmCurrentPosition is the page last selected.
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * This starts at 0 and changes only in onPageSelected.
     */
    private int mCurrentPosition;

    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
            }
        });
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting lets touches pass through to the children of each page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}

package com.gensee.rtdemo.gsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager the user can't swipe; the tabs change its page. It can jump to a page and come back to
 * the one it left.
 */
public class NoScrollViewPager extends ViewPager {
    private int prePostion;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Shows the page, remembering the one shown before.
     */
    public void setCurrentPostion(int postion) {
        prePostion = getCurrentItem();
        setCurrentItem(postion, false);
    }

    /**
     * Goes back to the page shown before the last setCurrentPostion.
     */
    public void backPrePostion() {
        setCurrentItem(prePostion, false);
    }
}

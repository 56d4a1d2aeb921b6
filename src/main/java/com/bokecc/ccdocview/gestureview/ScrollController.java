package com.bokecc.ccdocview.gestureview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves the zoomed document view inside its group with the finger, never past its edges.
 */
public class ScrollController extends GestureDetector.SimpleOnGestureListener {

    private final View targetView;
    private final ViewGroup group;
    private float scale = 1f;
    private boolean gestureEnable = true;
    private boolean fullGroup;
    private boolean supportVerticalScroll = true;

    public ScrollController(View targetView, ViewGroup group) {
        this.targetView = targetView;
        this.group = group;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!gestureEnable) {
            return false;
        }
        offset(-distanceX, supportVerticalScroll ? -distanceY : 0);
        return true;
    }

    /**
     * The view was zoomed; with reset, it goes back to its origin.
     */
    public void applyScale(float scale, boolean reset) {
        this.scale = scale;
        if (reset) {
            targetView.setTranslationX(0);
            targetView.setTranslationY(0);
        } else {
            offset(0, 0);
        }
    }

    public void offset(float dx, float dy) {
        float minX = Math.min(0, group.getWidth() - targetView.getWidth() * scale);
        float minY = Math.min(0, group.getHeight() - targetView.getHeight() * scale);
        targetView.setTranslationX(Math.max(minX, Math.min(0, targetView.getTranslationX() + dx)));
        targetView.setTranslationY(Math.max(minY, Math.min(0, targetView.getTranslationY() + dy)));
    }

    /**
     * How far the view is scrolled across, in percent of the width it can move.
     */
    public int getXScrollPercent() {
        float range = targetView.getWidth() * scale - group.getWidth();
        return range <= 0 ? 0 : Math.round(-targetView.getTranslationX() * 100 / range);
    }

    public int getYScrollPercent() {
        float range = targetView.getHeight() * scale - group.getHeight();
        return range <= 0 ? 0 : Math.round(-targetView.getTranslationY() * 100 / range);
    }

    public void setGestureEnable(boolean gestureEnable) {
        this.gestureEnable = gestureEnable;
    }

    public void setFullGroup(boolean fullGroup) {
        this.fullGroup = fullGroup;
    }

    public void setSupportVerticalScroll(boolean supportVerticalScroll) {
        this.supportVerticalScroll = supportVerticalScroll;
    }
}

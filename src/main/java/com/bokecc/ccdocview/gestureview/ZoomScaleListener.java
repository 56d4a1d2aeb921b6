package com.bokecc.ccdocview.gestureview;

import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

/**
 * Zooms the document view with a pinch, between the minimum and maximum scale. The scale is
 * applied to the view when the pinch ends (commitScale).
 */
public class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    private final View targetView;
    private final ViewGroup group;
    private float scale = 1f;
    private float scaleMin = 1f;
    private float scaleMax = 3f;
    private boolean fullGroup;
    private boolean supportVerticalScroll;

    public ZoomScaleListener(View targetView, ViewGroup group) {
        this.targetView = targetView;
        this.group = group;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scale = Math.max(scaleMin, Math.min(scaleMax, scale * detector.getScaleFactor()));
        return true;
    }

    public void commitScale() {
        targetView.setPivotX(0);
        targetView.setPivotY(0);
        targetView.setScaleX(scale);
        targetView.setScaleY(scale);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = Math.max(scaleMin, Math.min(scaleMax, scale));
        commitScale();
    }

    public void setScaleMin(float scaleMin) {
        this.scaleMin = scaleMin;
    }

    public void setScaleMax(float scaleMax) {
        this.scaleMax = scaleMax;
    }

    public int getScalePercent() {
        return Math.round(scale * 100);
    }

    /**
     * Back to the unzoomed view; false when it was not zoomed.
     */
    public boolean setBigBack() {
        if (scale == 1f) {
            return false;
        }
        scale = 1f;
        commitScale();
        return true;
    }

    public void setFullGroup(boolean fullGroup) {
        this.fullGroup = fullGroup;
    }

    public void setSupportVerticalScroll(boolean supportVerticalScroll) {
        this.supportVerticalScroll = supportVerticalScroll;
    }
}

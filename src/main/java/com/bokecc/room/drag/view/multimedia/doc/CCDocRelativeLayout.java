/*
 * Lets one flag take every touch away from the children: while intercept is set,
 * onInterceptTouchEvent returns true and this layout's own onTouchEvent gets the gesture.
 * Otherwise the RelativeLayout default decides.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The document's frame; while intercepting, touches stay with it and don't reach the page.
 */
public class CCDocRelativeLayout extends RelativeLayout {

    private boolean intercept;

    public CCDocRelativeLayout(Context context) {
        super(context);
    }

    public CCDocRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return intercept || super.onInterceptTouchEvent(event);
    }
}

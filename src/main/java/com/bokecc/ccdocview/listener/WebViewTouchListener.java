package com.bokecc.ccdocview.listener;

import android.view.MotionEvent;

/**
 * Decides what the document's web view does with a touch.
 */
public interface WebViewTouchListener {

    /**
     * Sees every touch first.
     */
    void onTouchEvent(MotionEvent event);

    /**
     * Whether the touch should be handled as the page's own event.
     */
    boolean tiggerEvent();

    /**
     * Whether the page handles the touch the old way (the web view's own handling is skipped).
     */
    boolean oldLogic(MotionEvent event);

    boolean receiveEvent();

    boolean canScroll();
}

/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): reads the gestures on a player view: taps, double taps, a sideways swipe (fast seek) and an up or down swipe (volume).
 */
package com.zalrerex.comon_ui.gesturelayout;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureLayoutWrapper {

    private static final int NONE = 0;
    private static final int SEEK = 1;
    private static final int VOLUME = 2;

    private final View layout;
    private SimpleGestureLayoutListener listener = new SimpleGestureLayoutListener();
    private int swipe = NONE;

    public GestureLayoutWrapper(Context context, View layout) {
        this.layout = layout;
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                listener.onDown();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return listener.onClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return listener.onDoubleClick();
            }

            @Override
            public boolean onScroll(MotionEvent first, MotionEvent now, float distanceX, float distanceY) {
                if (first == null) {
                    return false;
                }
                float dx = now.getX() - first.getX();
                float dy = now.getY() - first.getY();
                if (swipe == NONE) {
                    swipe = Math.abs(dx) >= Math.abs(dy) ? SEEK : VOLUME;
                    if (swipe == SEEK) {
                        listener.onStartFastSeekOffset();
                    } else {
                        listener.onStartVolumeOffset();
                    }
                }
                if (swipe == SEEK) {
                    listener.onFastSeekOffset(dx / Math.max(1, layout.getWidth()));
                } else {
                    listener.onVolumeOffset(-dy / Math.max(1, layout.getHeight()));
                }
                return true;
            }
        });
        layout.setOnTouchListener((view, event) -> {
            boolean handled = detector.onTouchEvent(event);
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && swipe != NONE) {
                if (swipe == SEEK) {
                    listener.onStopFastSeekOffset();
                } else {
                    listener.onStopVolumeOffset();
                }
                swipe = NONE;
            }
            return handled;
        });
    }

    public void setGestureLayoutListener(SimpleGestureLayoutListener listener) {
        this.listener = listener == null ? new SimpleGestureLayoutListener() : listener;
    }
}

package com.zalrerex.cloudlive.newclassiclive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The small video window. A finger drags it within its parent, and a double tap is handed to the
 * OnDoubleClickListener. It moves by translation, so the margins its screen sets stay as they are.
 */
public class MoveFrameLayout extends FrameLayout {
    private final GestureDetector gestureDetector;
    private OnDoubleClickListener onDoubleClickListener;
    private float lastRawX;
    private float lastRawY;

    public MoveFrameLayout(Context context) {
        this(context, null);
    }

    public MoveFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes through here first, so the window drags and takes double taps even
        // over the video inside it.
        gestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(ev.getRawX() - lastRawX, ev.getRawY() - lastRawY);
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * Keeps the whole window inside the parent: with a parent 1080 wide and the window laid out
     * at 720 to 1080, the translation stays between -720 and 0.
     */
    private void moveBy(float dx, float dy) {
        if (!(getParent() instanceof View)) {
            return;
        }
        View parent = (View) getParent();
        float x = Math.max(-getLeft(), Math.min(getTranslationX() + dx, parent.getWidth() - getRight()));
        float y = Math.max(-getTop(), Math.min(getTranslationY() + dy, parent.getHeight() - getBottom()));
        setTranslationX(x);
        setTranslationY(y);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }
}

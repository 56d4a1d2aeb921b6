/*
 * Makes a view draggable by registering itself as the view's touch listener. ACTION_DOWN records
 * the touch point, the view's size and a bounding rectangle. Each ACTION_MOVE shifts the view by
 * the finger's offset, clamps the result to that rectangle, and applies it as the left and top
 * margins of new FrameLayout params.
 */
package com.zalrerex.cloudlive.newclassiclive.utils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * view拖动类
 */
public class ViewDrag implements View.OnTouchListener {
    private View view;
    private Rect rect = new Rect();
    private ViewGroup viewGroup;
    private int lastX, lastY;
    private int width, height;

    public ViewDrag(View view) {
        // With a null view, no listener is registered and this object does nothing.
        if (view == null) {
            return;
        }
        this.view = view;
        this.view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // These coordinates are relative to the view. lastX is not updated on move because the
        // view follows the finger. For example, grabbing at x=20 and moving 30 px gives event x=50
        // and offset 30; once left shifts by 30, the finger is back at x=20 in the view.
        int xPosition = (int) event.getX();
        int yPostion = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = xPosition;
                lastY = yPostion;
                if (viewGroup == null) {
                    if (view.getParent() == null) {
                        // With no parent there are no bounds, and the moves that follow leave the
                        // view where it is.
                        rect = null;
                    } else {
                        ((ViewGroup) view.getParent()).getLocalVisibleRect(rect);
                    }
                } else {
                    viewGroup.getGlobalVisibleRect(rect);
                }
                // The size is cached at touch-down and used as the clamp margin for the rest of
                // the drag.
                width = view.getWidth();
                height = view.getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                int offsetX = xPosition - lastX;
                int offsetY = yPostion - lastY;
                if (rect != null) {
                    int left = view.getLeft() + offsetX;
                    int top = view.getTop() + offsetY;

                    // Left stays within [0, rect.right - width]; for example, a bound of 1080 and
                    // a width of 300 cap left at 780. Top is clamped the same way using height.
                    if (left < 0) {
                        left = 0;
                    } else if (left >= rect.right - width) {
                        left = rect.right - width;
                    }
                    if (top < 0) {
                        top = 0;
                    } else if (top >= rect.bottom - height) {
                        top = rect.bottom - height;
                    }

                    //避免带有weight属性的View出现view改变了大小情况,修改leftMargin和topMargin
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.topMargin = top;
                    // Copying the old params keeps the width and height. Wrapping them as
                    // FrameLayout params makes the margins act as the view's position inside a
                    // FrameLayout parent.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(marginLayoutParams);
                    view.setLayoutParams(layoutParams);
                }
                // 在当前的位置，以新的偏移量进行偏移
                break;
            // ACTION_CANCEL returns false. Every other action returns true, so the view keeps
            // receiving the rest of the gesture.
            case MotionEvent.ACTION_CANCEL:
                return false;
        }
        return true;
    }
}

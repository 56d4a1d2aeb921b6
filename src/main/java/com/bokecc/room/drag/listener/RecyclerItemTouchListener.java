/*
 * Every touch that reaches the list goes through the gesture detector, but none is claimed. On a
 * single tap-up, the row view under the finger is found and its view holder is passed to the
 * ItemClickListener. The list still scrolls, and rows keep their own clicks, because
 * onInterceptTouchEvent returns false.
 */
package com.bokecc.room.drag.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the listener which row of the list was tapped.
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;

    public RecyclerItemTouchListener(final RecyclerView recyclerView, final ItemClickListener listener) {
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on empty space, such as below the last row, finds no child and is ignored.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onItemClick(recyclerView.getChildViewHolder(child));
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // Returning false leaves the gesture with the list, so RecyclerView never routes the
        // stream to onTouchEvent here, which is why that method can stay empty.
        gestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

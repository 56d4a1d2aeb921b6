package com.bokecc.room.drag.view.meeting.flexboxlayout;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * A FlexboxLayoutManager that keeps the list alive when the adapter changed under a running
 * layout pass.
 */
public class CCFlexboxLayoutManager extends FlexboxLayoutManager {

    public CCFlexboxLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the next layout pass catches up with the adapter
        }
    }
}

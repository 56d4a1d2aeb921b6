package com.bokecc.room.drag.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that keeps the list alive when the adapter changed under a running
 * layout pass: the inconsistency is dropped instead of crashing.
 */
public class CCLinearLayoutManager extends LinearLayoutManager {

    public CCLinearLayoutManager(Context context) {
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

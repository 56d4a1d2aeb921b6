package com.dravadex.norbedex.view.widget.pageRecyclerView;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager for a list nested in another scrolling view: it measures its
 * rows, so a wrap_content list takes the height of its content.
 */
public class AutoLinearLayoutManager extends LinearLayoutManager {

    public AutoLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The nested list's data may change between measure and layout.
            e.printStackTrace();
        }
    }
}

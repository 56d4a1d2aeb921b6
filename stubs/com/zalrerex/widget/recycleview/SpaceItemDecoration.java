/*
 * Stand-in for the zalrerex widget library (the SDK can't be had): spaces between the items of a
 * list, a space across before each item and a space down after it; with edges, the first item also
 * gets the edge space before it and the last one after it.
 */
package com.zalrerex.widget.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;
    private final boolean includeEdge;
    private int edgeSpace;

    public SpaceItemDecoration(int horizontal, int vertical) {
        this(horizontal, vertical, false);
    }

    public SpaceItemDecoration(int horizontal, int vertical, boolean includeEdge) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.includeEdge = includeEdge;
    }

    public SpaceItemDecoration setEdgeSpace(int edgeSpace) {
        this.edgeSpace = edgeSpace;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontal;
        outRect.bottom = vertical;
        if (!includeEdge) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = edgeSpace;
        }
        if (position == state.getItemCount() - 1) {
            outRect.bottom = vertical + edgeSpace;
        }
    }
}

package com.dravadex.norbedex.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space pixels below each item of a list, and below the last one only when asked.
 */
public class DivItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean hasLastSpace;

    public DivItemDecoration(int space, boolean hasLastSpace) {
        this.space = space;
        this.hasLastSpace = hasLastSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (hasLastSpace || position != count - 1) {
            outRect.bottom = space;
        }
    }
}

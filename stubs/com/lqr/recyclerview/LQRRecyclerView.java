// Stand-in for LQRRecyclerView (com.lqr.recyclerview), which no registry serves: a RecyclerView laid
// out by a one-column GridLayoutManager, with the members this app calls.
package com.lqr.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LQRRecyclerView extends RecyclerView {
    public interface OnScrollListenerExtension {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

    private OnScrollListenerExtension onScrollListenerExtension;

    public LQRRecyclerView(Context context) {
        this(context, null);
    }

    public LQRRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are not read: LQRRecyclerView takes its layout type, column count and
        // dividers from them, while here every list is one column without dividers.
        setLayoutManager(new GridLayoutManager(context, 1));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (onScrollListenerExtension != null) {
                    onScrollListenerExtension.onScrolled(recyclerView, dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (onScrollListenerExtension != null) {
                    onScrollListenerExtension.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
    }

    public void setOnScrollListenerExtension(OnScrollListenerExtension listener) {
        onScrollListenerExtension = listener;
    }

    /** Scrolls so that the item at position is the first one shown. */
    public void moveToPosition(int position) {
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }
}

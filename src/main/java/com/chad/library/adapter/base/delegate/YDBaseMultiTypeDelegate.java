package com.chad.library.adapter.base.delegate;

import android.util.SparseIntArray;

import java.util.List;

/**
 * Picks the view type of each item of a YDBaseDelegateMultiAdapter, and the layout of each view
 * type.
 */
public abstract class YDBaseMultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    /** The view type of the item at position in data. */
    public abstract int getItemType(List<? extends T> data, int position);

    public YDBaseMultiTypeDelegate<T> addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** The layout registered for viewType; a type nobody registered fails. */
    public int getLayoutId(int viewType) {
        int layoutResId = layouts.get(viewType, 0);
        if (layoutResId == 0) {
            throw new IllegalArgumentException("no layout for item type " + viewType);
        }
        return layoutResId;
    }
}

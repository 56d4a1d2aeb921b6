// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves in this API: the members this app calls, over RecyclerView.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/** An expandable item that keeps its own list of sub-items; subclasses give the level. */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public boolean hasSubItem() {
        return mSubItems != null && !mSubItems.isEmpty();
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) mSubItems = new ArrayList<>();
        mSubItems.add(subItem);
    }
}

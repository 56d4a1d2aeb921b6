// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves in this API: the members this app calls, over RecyclerView.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item with sub-items that the adapter can show under it (expand) or hide (collapse). */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}

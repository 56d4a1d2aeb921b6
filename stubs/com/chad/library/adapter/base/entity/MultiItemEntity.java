// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves in this API: the members this app calls, over RecyclerView.
package com.chad.library.adapter.base.entity;

/** An item that names its view type. */
public interface MultiItemEntity {
    int getItemType();
}

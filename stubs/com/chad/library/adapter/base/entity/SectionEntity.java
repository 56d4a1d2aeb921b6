// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves in this API: the members this app calls, over RecyclerView.
package com.chad.library.adapter.base.entity;

/** A row of a sectioned list: a header with its title, or an item t. */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}

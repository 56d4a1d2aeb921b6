package com.dravadex.norbedex.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a list with pinned section headers: a header row carries only the section name, a
 * data row carries its item and the key of the section it belongs to.
 */
public class PinnedHeaderEntity<T> implements MultiItemEntity {
    private final T data;
    private final int itemType;
    private final String pinnedHeaderName;

    public PinnedHeaderEntity(T data, int itemType, String pinnedHeaderName) {
        this.data = data;
        this.itemType = itemType;
        this.pinnedHeaderName = pinnedHeaderName;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPinnedHeaderName() {
        return pinnedHeaderName;
    }
}

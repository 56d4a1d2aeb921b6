package com.dravadex.norbedex.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a list that mixes header rows (type 1, carrying head) and data rows (type 2, carrying
 * data).
 */
public class MultipleItem<H, D> implements MultiItemEntity {
    private final int itemType;
    private final H head;
    private final D data;

    public MultipleItem(int itemType, H head, D data) {
        this.itemType = itemType;
        this.head = head;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public H getHead() {
        return head;
    }

    public D getData() {
        return data;
    }
}

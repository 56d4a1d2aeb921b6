package com.dravadex.norbedex.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

/**
 * One row of the timetable list: a day header (type 1, with its date and number of lessons) or a
 * lesson (type 2, with its data).
 */
public class TimeTablePinnedHeaderEntity<T> implements MultiItemEntity {
    private final int itemType;
    private Date headDate;
    private int classNum;
    private T data;

    public TimeTablePinnedHeaderEntity(int itemType, Date headDate, int classNum) {
        this.itemType = itemType;
        this.headDate = headDate;
        this.classNum = classNum;
    }

    public TimeTablePinnedHeaderEntity(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Date getHeadDate() {
        return headDate;
    }

    public int getClassNum() {
        return classNum;
    }

    public T getData() {
        return data;
    }
}

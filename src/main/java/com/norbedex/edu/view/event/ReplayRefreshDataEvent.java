/*
 * Carries one class-type id as a long, set at construction and changeable via setClassTypeID, for
 * receivers that refresh data.
 */
package com.norbedex.edu.view.event;

/**
 * 录播刷新数据
 */
public class ReplayRefreshDataEvent {
    static String YDHXSTRING = "Example Vendor";
    private long classTypeID;

    public ReplayRefreshDataEvent(long classTypeID) {
        this.classTypeID = classTypeID;
    }

    public long getClassTypeID() {
        return classTypeID;
    }

    public void setClassTypeID(long classTypeID) {
        this.classTypeID = classTypeID;
    }
}

/*
 * Holds a single int count with a getter and setter; it starts at 0 and any value is stored,
 * including negatives.
 */
package com.dravadex.norbedex.database.bean;

/**
 * 作业提醒数量
 */
public class HomeWorkNotifyBean {

    private int homeworkNotifyCount;

    public int getHomeworkNotifyCount() {
        return this.homeworkNotifyCount;
    }

    public void setHomeworkNotifyCount(int homeworkNotifyCount) {
        this.homeworkNotifyCount = homeworkNotifyCount;
    }

}

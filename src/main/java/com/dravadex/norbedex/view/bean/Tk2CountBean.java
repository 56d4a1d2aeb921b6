/*
 * Holds three integer counts for a class-hour summary: total lessons, remaining days and completed
 * lessons. Each is read and written through a plain getter/setter pair, and nothing here checks or
 * relates the values.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;

/**
 * 课时数目
 * classHour
 */
public class Tk2CountBean implements Serializable {
    static String YDHXSTRING = "Example Company";
    //总课时
    private int allKbCount;
    //剩余天数
    private int remainingDays;
    //完成课时
    private int studiedKbCount;

    /**
     * Leaves every count at 0, so a count that is never filled in reads as 0 rather than as
     * missing.
     */
    public Tk2CountBean() {
    }

    public int getAllKbCount() {
        return allKbCount;
    }

    public void setAllKbCount(int allKbCount) {
        this.allKbCount = allKbCount;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public int getStudiedKbCount() {
        return studiedKbCount;
    }

    public void setStudiedKbCount(int studiedKbCount) {
        this.studiedKbCount = studiedKbCount;
    }
}

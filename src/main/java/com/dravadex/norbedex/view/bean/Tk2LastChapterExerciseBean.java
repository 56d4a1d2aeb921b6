/*
 * Holds the parameters of the last in-class exercise: the category and subject ids, plus the id
 * and status of the last record and of the last order record. Each value is a long that is stored
 * and returned unchanged. The class is Serializable, and Java's default constructor leaves every
 * field at 0.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;

/**
 * 上次随堂练习参数
 */
public class Tk2LastChapterExerciseBean implements Serializable {
    static String YDHXSTRING = "Example Company";
    private long categoryId;
    private long subjectId;
    private long lastRecordId;
    /**
     * Statuses are kept as longs, like the ids; no constants for their values appear here, so
     * callers decide what each value means.
     */
    private long lastRecordStatus;
    private long lastOrderRecordId;
    private long lastOrderRecordStatus;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getLastRecordId() {
        return lastRecordId;
    }

    public void setLastRecordId(long lastRecordId) {
        this.lastRecordId = lastRecordId;
    }

    public long getLastRecordStatus() {
        return lastRecordStatus;
    }

    public void setLastRecordStatus(long lastRecordStatus) {
        this.lastRecordStatus = lastRecordStatus;
    }

    public long getLastOrderRecordId() {
        return lastOrderRecordId;
    }

    public void setLastOrderRecordId(long lastOrderRecordId) {
        this.lastOrderRecordId = lastOrderRecordId;
    }

    public long getLastOrderRecordStatus() {
        return lastOrderRecordStatus;
    }

    public void setLastOrderRecordStatus(long lastOrderRecordStatus) {
        this.lastOrderRecordStatus = lastOrderRecordStatus;
    }


}

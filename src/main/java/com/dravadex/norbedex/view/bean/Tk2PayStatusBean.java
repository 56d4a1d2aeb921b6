/*
 * Carries a payment-status response: the record id plus payStatus and markStatus ints, stored and
 * returned unchanged. Unlike Tk2ExamReportBean, its getMarkStatus applies no payment gate, so it
 * returns exactly the value that was set.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;

/**
 * 支付状态数据返回
 */
public class Tk2PayStatusBean implements Serializable {
    static String YDHXSTRING = "Example Company";
    private long recordId;
    private int payStatus;
    private int markStatus;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }
}

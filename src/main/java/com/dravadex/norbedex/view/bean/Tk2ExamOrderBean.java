/*
 * Wraps one int exam order id; the field has package access, so same-package code may read it
 * without the accessors.
 */
package com.dravadex.norbedex.view.bean;

/**
 * 考试订单
 * examOrder
 */
public class Tk2ExamOrderBean {
    static String YDHXSTRING = "Example Company";
    //订单id
    int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}

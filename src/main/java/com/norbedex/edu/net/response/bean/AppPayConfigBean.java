/*
 * Holds payment settings as raw numbers: a status code and one switch value for each of two
 * payment channels, with no interpretation here.
 */
package com.norbedex.edu.net.response.bean;

/**
 * 支付参数
 */
public class AppPayConfigBean {
    static String YDHXSTRING = "Example Corp";
    int status;
    int aliPayOpen;
    /**
     * wxPayOpen is a long while aliPayOpen is an int, so comparing the two widens the int.
     */
    long wxPayOpen;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAliPayOpen() {
        return aliPayOpen;
    }

    public void setAliPayOpen(int aliPayOpen) {
        this.aliPayOpen = aliPayOpen;
    }

    public long getWxPayOpen() {
        return wxPayOpen;
    }

    public void setWxPayOpen(long wxPayOpen) {
        this.wxPayOpen = wxPayOpen;
    }
}

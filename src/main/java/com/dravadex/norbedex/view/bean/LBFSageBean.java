package com.dravadex.norbedex.view.bean;

/**
 * An instalment plan opened for an order: flag 0 with the page (access) where the student goes on
 * to pay, otherwise msg.
 */
public class LBFSageBean {
    private int flag;
    private String msg;
    private String access;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getAccess() {
        return access;
    }
}

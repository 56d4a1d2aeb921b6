package com.dravadex.norbedex.view.bean;

/**
 * uploadVideo/validateBLVS: whether a Polyv upload may start.
 */
public class WorkUpLoadBlvsBean {
    private int flag;
    private String msg;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}

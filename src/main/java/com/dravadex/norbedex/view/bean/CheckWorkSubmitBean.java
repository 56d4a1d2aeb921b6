package com.dravadex.norbedex.view.bean;

/**
 * wapHomewrok/checkCanSubmitHomework: whether the student may submit now, and why not.
 */
public class CheckWorkSubmitBean {
    private int flag;
    private boolean canCommit;
    private String msg;

    public int getFlag() {
        return flag;
    }

    public boolean isCanCommit() {
        return canCommit;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Holds a status reply as a message, an int flag, a stage type and a list of integer terms, with
 * getters and setters only.
 */
package com.dravadex.norbedex.view.bean;

import java.util.List;

public class LBFStatusBean {
    static String YDHXSTRING = "样例集团";
    private String msg;
    private int flag;
    private int stageType;
    private List<Integer> txnTermList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getStageType() {
        return stageType;
    }

    public void setStageType(int stageType) {
        this.stageType = stageType;
    }

    /**
     * Returns the stored list object itself, so a caller's changes to it show in this bean. It is
     * null until setTxnTermList is called.
     */
    public List<Integer> getTxnTermList() {
        return txnTermList;
    }

    public void setTxnTermList(List<Integer> txnTermList) {
        this.txnTermList = txnTermList;
    }
}

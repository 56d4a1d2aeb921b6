/*
 * Holds order counts by state (all, completed, awaiting payment and invalid), each an int that
 * reads 0 when absent.
 */
package com.norbedex.edu.net.response.bean;

/**
 * 订单状态数量统计
 *
 */

public class OrderCountBean {
    static String YDHXSTRING = "Example Education Ltd.";
    /**
     * 全部数量
     */
    private int allNum;
    /** 已完成 */
    private int completedNum;
    /** 待支付*/
    private int undoneNum;
    /** 已失效*/
    private int invalidNum;

    /**
     * Nothing here ties allNum to the sum of the other three counts; each is kept as received.
     */
    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getCompletedNum() {
        return completedNum;
    }

    public void setCompletedNum(int completedNum) {
        this.completedNum = completedNum;
    }

    public int getUndoneNum() {
        return undoneNum;
    }

    public void setUndoneNum(int undoneNum) {
        this.undoneNum = undoneNum;
    }

    public int getInvalidNum() {
        return invalidNum;
    }

    public void setInvalidNum(int invalidNum) {
        this.invalidNum = invalidNum;
    }
}

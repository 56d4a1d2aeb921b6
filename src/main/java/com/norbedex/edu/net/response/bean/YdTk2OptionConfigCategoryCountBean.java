/*
 * Holds three question counts, total, not done and wrong, as private ints that start at 0 behind
 * plain accessors. The class is Serializable so the counts can be passed as a whole.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;

public class YdTk2OptionConfigCategoryCountBean implements Serializable {
    static String YDHXSTRING = "Example Learning Corp.";
    private int totalQsNum;  //	全部题目数量
    private int notDoneQsNum;  //	未做题目数量
    private int wrongQsNum;  //	错题题目数量

    public int getTotalQsNum() {
        return totalQsNum;
    }

    /**
     * Each setter stores its value alone; nothing keeps notDoneQsNum or wrongQsNum at or below
     * totalQsNum.
     */
    public void setTotalQsNum(int totalQsNum) {
        this.totalQsNum = totalQsNum;
    }

    public int getNotDoneQsNum() {
        return notDoneQsNum;
    }

    public void setNotDoneQsNum(int notDoneQsNum) {
        this.notDoneQsNum = notDoneQsNum;
    }

    public int getWrongQsNum() {
        return wrongQsNum;
    }

    public void setWrongQsNum(int wrongQsNum) {
        this.wrongQsNum = wrongQsNum;
    }
}

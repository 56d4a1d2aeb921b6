/*
 * A plain serializable holder for one question type's name and its three counts. Each count is an
 * int that stays 0 until it is set. Every field has both a getter and a setter, so the object can
 * be filled in step by step.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;

/**
 * 考试报告中一种题型的答对、答错、未做题数.
 */
public class Tk2ExamReportTypeBean implements Serializable {
    private String name;
    private int correctNum;
    private int errorNum;
    private int undoneNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public int getUndoneNum() {
        return undoneNum;
    }

    public void setUndoneNum(int undoneNum) {
        this.undoneNum = undoneNum;
    }
}

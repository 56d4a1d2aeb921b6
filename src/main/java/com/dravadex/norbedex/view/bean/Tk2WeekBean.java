package com.dravadex.norbedex.view.bean;

import java.io.Serializable;

/**
 * 做题统计: questions done, accuracy (%), study minutes, rank and banks done.
 */
public class Tk2WeekBean implements Serializable {
    private String questionCount;
    private String accuracy;
    private double duration;//学习时长(分)
    private int rank;//全站排名
    private String kbCount;//做过的题库数

    public String getQuestionCount() {
        return questionCount;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public double getDuration() {
        return duration;
    }

    public int getRank() {
        return rank;
    }

    public String getKbCount() {
        return kbCount;
    }
}

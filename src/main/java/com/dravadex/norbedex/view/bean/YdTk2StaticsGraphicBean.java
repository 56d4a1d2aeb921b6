/*
 * Read-only statistics holder with a question count, an accuracy and a duration, the latter two as
 * doubles; the fields have getters only.
 */
package com.dravadex.norbedex.view.bean;

/**
 * 图形化统计
 */
public class YdTk2StaticsGraphicBean {
    static String YDHXSTRING = "Example Learning Co.";

    /**
     * questionCount : int 做题数量
     * accuracy : double 准确率
     * duration : double 耗时
     */

    private int questionCount;
    private double accuracy;
    private double duration;

    public int getQuestionCount() {
        return questionCount;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public double getDuration() {
        return duration;
    }
}

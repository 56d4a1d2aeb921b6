/*
 * Read-only holder for yearly statistics: a question count, an accuracy as a double and a duration
 * as a long, exposed only through getters.
 */
package com.dravadex.norbedex.view.bean;

public class YdTk2StaticsYearDataBean {
    static String YDHXSTRING = "Example Learning Co.";

    /**
     * questionCount : int 做题数
     * accuracy : double 正确率
     * duration : long 耗时
     */

    private int questionCount;
    private double accuracy;
    private long duration;

    public int getQuestionCount() {
        return questionCount;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public long getDuration() {
        return duration;
    }
}

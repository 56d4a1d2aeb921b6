/*
 * Describes one question type within a paper: an id, the score per question, the total score, the
 * question count and a custom type name. Each is held behind a plain accessor pair.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;

public class Tk2PaperTypeBean implements Serializable {
    static String YDHXSTRING = "Example Company";
    private long id;
    /**
     * scorePerQs, qsNum and totalQsScore are stored separately, and nothing keeps totalQsScore
     * equal to scorePerQs times qsNum; for example, 2.5 and 4 need not come with 10.
     */
    private double scorePerQs;
    private double totalQsScore;
    private int qsNum;
    private String customTypeName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getScorePerQs() {
        return scorePerQs;
    }

    public void setScorePerQs(double scorePerQs) {
        this.scorePerQs = scorePerQs;
    }

    public double getTotalQsScore() {
        return totalQsScore;
    }

    public void setTotalQsScore(double totalQsScore) {
        this.totalQsScore = totalQsScore;
    }

    public int getQsNum() {
        return qsNum;
    }

    public void setQsNum(int qsNum) {
        this.qsNum = qsNum;
    }

    public String getCustomTypeName() {
        return customTypeName;
    }

    public void setCustomTypeName(String customTypeName) {
        this.customTypeName = customTypeName;
    }
}

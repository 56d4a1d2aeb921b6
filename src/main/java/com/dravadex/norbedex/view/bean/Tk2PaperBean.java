/*
 * A serializable description of a mock paper together with the user's latest attempt on it. The
 * paper's own data (id, name, description, time limit, total and pass score) is read-only here.
 * score, costTime, exerciseStatusEnum and lastRecordId have setters, so the attempt part can be
 * updated on an existing object.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;

/**
 * 试卷: a mock paper with the user's last result on it.
 */
public class Tk2PaperBean implements Serializable {
    private long id;
    private String paperName;
    private String paperDesc;
    private int examTime;//分钟
    private double totalScore;
    private double passScore;
    private double score;
    /**
     * costTime is in seconds while examTime is in minutes, so a 90-minute paper used in full shows
     * examTime 90 and costTime 5400.
     */
    private long costTime;//秒
    private int exerciseStatusEnum;//YdTk2ExerciseSatusEnum code
    private long lastRecordId;

    public long getId() {
        return id;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getPaperDesc() {
        return paperDesc;
    }

    public int getExamTime() {
        return examTime;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public double getPassScore() {
        return passScore;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public long getCostTime() {
        return costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public int getExerciseStatusEnum() {
        return exerciseStatusEnum;
    }

    public void setExerciseStatusEnum(int exerciseStatusEnum) {
        this.exerciseStatusEnum = exerciseStatusEnum;
    }

    public long getLastRecordId() {
        return lastRecordId;
    }

    public void setLastRecordId(long lastRecordId) {
        this.lastRecordId = lastRecordId;
    }
}

/*
 * Holds one summary record of a daily practice session: paper and record ids, completion status,
 * participant count and rank, score, time spent, question counts and a running day count. Each
 * private field has a plain getter and setter with no checks. The field names match the keys in
 * the sample in the class comment.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;

/**
 * Implementing Serializable means any field added later must be a primitive or a serializable
 * type, or writing an instance fails at run time.
 */
public class Tk2TodayPracticeBean implements Serializable{
    static String YDHXSTRING = "Example Learning Co.";
    /**
     * id : 0
     * paperId : 0
     * exerciseStatus : 1
     * peopleNum : 0
     * rankNum : 0
     * score : 0.0
     * costTime : 0
     * lastRecordId : 0
     * doneQsNum : 0
     * correctQsNum : 0
     * accumulatedDays : 0
     */

    private long id;
    private long paperId;
    /**
     * Starts at 1 rather than the default 0, so a bean whose status is never set reads 1.
     */
    private int exerciseStatus = 1;
    private int peopleNum;
    private int rankNum;
    /**
     * Stored as a double, unlike the integer counters; the sample shows 0.0.
     */
    private double score;
    private long costTime;
    private long lastRecordId;
    private int doneQsNum;
    private int correctQsNum;
    private int accumulatedDays;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public int getExerciseStatus() {
        return exerciseStatus;
    }

    public void setExerciseStatus(int exerciseStatus) {
        this.exerciseStatus = exerciseStatus;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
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

    public long getLastRecordId() {
        return lastRecordId;
    }

    public void setLastRecordId(long lastRecordId) {
        this.lastRecordId = lastRecordId;
    }

    public int getDoneQsNum() {
        return doneQsNum;
    }

    public void setDoneQsNum(int doneQsNum) {
        this.doneQsNum = doneQsNum;
    }

    public int getCorrectQsNum() {
        return correctQsNum;
    }

    public void setCorrectQsNum(int correctQsNum) {
        this.correctQsNum = correctQsNum;
    }

    public int getAccumulatedDays() {
        return accumulatedDays;
    }

    public void setAccumulatedDays(int accumulatedDays) {
        this.accumulatedDays = accumulatedDays;
    }
}

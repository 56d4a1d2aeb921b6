/*
 * Holds the result of a chapter test: cost time, name, percentage, score, pass and total scores,
 * submit time, time limit, two question lists and the correct and total counts. Every member is a
 * plain accessor that stores and returns its value unchanged. Nothing here derives percent from
 * the counts or compares score with passScore, so those relations are whatever the data sets.
 * Because the class is Serializable, the Tk2CardTypeBean elements must also be serializable when
 * non-empty lists are written.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 章节测试报告
 */
public class Tk2ExerciseReportBean implements Serializable {
    static String YDHXSTRING = "Example Company";
    //用时
    private long costTime;
    //测试名称
    private String exerciseName;
    //百分比
    private double percent;
    /**
     * Shares its element type with questionList, but the two lists are set independently; both
     * stay null until set.
     */
    private List<Tk2CardTypeBean> questionCountList;

    //分数
    private double score;

    private double passScore;//通过分数
    private double totalScore;//总分
    private long submitTime;
    /**
     * Held as a double while costTime is a long; any comparison between the two happens outside
     * this class.
     */
    private double exerciseLimit;//考试时间限制
    private List<Tk2CardTypeBean> questionList;
    /**
     * Plain counts; nothing checks that correctCount stays at or below totalCount.
     */
    private int totalCount;
    private int correctCount;



    public long getCostTime() {
        return costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public List<Tk2CardTypeBean> getQuestionCountList() {
        return questionCountList;
    }

    public void setQuestionCountList(List<Tk2CardTypeBean> questionCountList) {
        this.questionCountList = questionCountList;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getPassScore() {
        return passScore;
    }

    public void setPassScore(double passScore) {
        this.passScore = passScore;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public double getExerciseLimit() {
        return exerciseLimit;
    }

    public void setExerciseLimit(double exerciseLimit) {
        this.exerciseLimit = exerciseLimit;
    }

    public List<Tk2CardTypeBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Tk2CardTypeBean> questionList) {
        this.questionList = questionList;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}

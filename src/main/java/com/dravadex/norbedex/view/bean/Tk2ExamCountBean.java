/*
 * Holds the exam-entry state the exam screen reads: date limit, status, publish and paper-presence
 * flags, totals, an unfinished record id and two eligibility flags. The values are plain ints plus
 * one message string, stored and returned unchanged. No method combines them, so a decision such
 * as whether the user may start the exam is made by the caller. The class is Serializable, and its
 * no-argument constructor leaves every int at 0 until it is set.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;

/**
 * 考试数目
 */
public class Tk2ExamCountBean implements Serializable {
    static String YDHXSTRING = "Example Company";
    //考试时间
    private int examDateLimit;
    //考试状态
    private int examStatus;
    //是否有试题数据
    private int paperDelete;
    //考试发布状态
    private int publishStatus;
    //考试总数
    private int totalExamCount;
    //考试记录id
    private int unDoneRecordId;
    //用户参与该考试总数
    private int userExamCount;
    //是否可以考试  0 标识可以
    private int examQualification;
    /**
     * Message kept alongside examQualification and returned by getExamQualificationInfo; it stays
     * null until set.
     */
    private String examQualificationInfo;
    //是否可以考试  1 标识可以,0 不可以
    private int allowUserExam;


    public Tk2ExamCountBean() {
    }

    public int getExamDateLimit() {
        return examDateLimit;
    }

    public void setExamDateLimit(int examDateLimit) {
        this.examDateLimit = examDateLimit;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public int getPaperDelete() {
        return paperDelete;
    }

    public void setPaperDelete(int paperDelete) {
        this.paperDelete = paperDelete;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getTotalExamCount() {
        return totalExamCount;
    }

    public void setTotalExamCount(int totalExamCount) {
        this.totalExamCount = totalExamCount;
    }

    public int getUserExamCount() {
        return userExamCount;
    }

    public void setUserExamCount(int userExamCount) {
        this.userExamCount = userExamCount;
    }

    /**
     * The two eligibility flags use opposite conventions: here 0 means the user may sit the exam,
     * while getAllowUserExam uses 1 for allowed. A default of 0 therefore reads as allowed here
     * and as not allowed there.
     */
    public int getExamQualification() {
        return examQualification;
    }

    public void setExamQualification(int examQualification) {
        this.examQualification = examQualification;
    }

    public String getExamQualificationInfo() {
        return examQualificationInfo;
    }

    public void setExamQualificationInfo(String examQualificationInfo) {
        this.examQualificationInfo = examQualificationInfo;
    }

    public int getAllowUserExam() {
        return allowUserExam;
    }

    public void setAllowUserExam(int allowUserExam) {
        this.allowUserExam = allowUserExam;
    }

    public int getUnDoneRecordId() {
        return unDoneRecordId;
    }

    public void setUnDoneRecordId(int unDoneRecordId) {
        this.unDoneRecordId = unDoneRecordId;
    }
}

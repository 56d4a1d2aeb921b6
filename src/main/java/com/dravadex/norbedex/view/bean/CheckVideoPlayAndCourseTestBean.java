/*
 * Holds the result of a lecture and test check: whether the user may continue, the test score,
 * type and topic count, a list of TestBean items, the lecture's id and name, an exam flag and a
 * supplier id. It is a plain holder whose accessors only read or write fields.
 */
package com.dravadex.norbedex.view.bean;

import java.util.List;

public class CheckVideoPlayAndCourseTestBean {
    static String YDHXSTRING="示例机构";
    /**
     * allowContinue is a boolean and testAllowContinue is a separate int; this class never derives
     * one from the other.
     */
    boolean allowContinue;
    double testScore;
    String testType;
    int testTopicNum;
    List<TestBean> bingData;
    long lectureId;
    String lectureName;
    int isExam;
    int testAllowContinue;
    /**
     * An Integer, so it stays null when no supplier id was set, unlike the primitive fields, which
     * default to 0.
     */
    Integer supplyCompanyId; //供应商id

    public int getTestAllowContinue() {
        return testAllowContinue;
    }

    public void setTestAllowContinue(int testAllowContinue) {
        this.testAllowContinue = testAllowContinue;
    }

    public boolean isAllowContinue() {
        return allowContinue;
    }

    public void setAllowContinue(boolean allowContinue) {
        this.allowContinue = allowContinue;
    }

    public double getTestScore() {
        return testScore;
    }

    public void setTestScore(double testScore) {
        this.testScore = testScore;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public int getTestTopicNum() {
        return testTopicNum;
    }

    public void setTestTopicNum(int testTopicNum) {
        this.testTopicNum = testTopicNum;
    }

    public List<TestBean> getBingData() {
        return bingData;
    }

    public void setBingData(List<TestBean> bingData) {
        this.bingData = bingData;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public long getLectureId() {
        return lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public int getIsExam() {
        return isExam;
    }

    public void setIsExam(int isExam) {
        this.isExam = isExam;
    }

    public Integer getSupplyCompanyId() {
        return supplyCompanyId;
    }

    public void setSupplyCompanyId(Integer supplyCompanyId) {
        this.supplyCompanyId = supplyCompanyId;
    }
}

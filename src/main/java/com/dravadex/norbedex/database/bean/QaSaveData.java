/*
 * Mutable holder of nine fields: a Long id, two ints (classifyId and courseFlag) and six strings.
 * The getters and setters only copy values in and out, and no rule links one field to another.
 */
package com.dravadex.norbedex.database.bean;

public class QaSaveData {

    private Long id;
    private String type;
    /**
     * A single String field. Nothing here splits, joins or checks its content.
     */
    private String paths;
    /**
     * classifyId and courseFlag are primitive ints, so they read 0 rather than null when never
     * set, unlike the boxed id.
     */
    private int classifyId;
    private int courseFlag;
    private String courseName;
    private String label;
    private String questionTitle;
    private String questionDesc;

    public QaSaveData() {
    }

    /**
     * After id, the order is type, paths, classifyId, courseFlag, courseName, label,
     * questionTitle, questionDesc. Several neighbouring parameters are Strings, so swapped
     * arguments still compile and must be caught at the call site.
     */
    public QaSaveData(Long id, String type, String paths, int classifyId, int courseFlag, String courseName, String label, String questionTitle, String questionDesc) {
        this.id = id;
        this.type = type;
        this.paths = paths;
        this.classifyId = classifyId;
        this.courseFlag = courseFlag;
        this.courseName = courseName;
        this.label = label;
        this.questionTitle = questionTitle;
        this.questionDesc = questionDesc;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPaths() {
        return this.paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public int getClassifyId() {
        return this.classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getCourseFlag() {
        return this.courseFlag;
    }

    public void setCourseFlag(int courseFlag) {
        this.courseFlag = courseFlag;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getQuestionTitle() {
        return this.questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionDesc() {
        return this.questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

}

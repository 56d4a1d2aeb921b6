/*
 * Field-for-field twin of TikuUserExercise, with the same eleven fields, types and accessors.
 * Neither class has a conversion method, so moving data between them means copying each field
 * through its getter and setter.
 */
package com.dravadex.norbedex.database.bean;

public class TikuUserExerciseNet {

    private Long id;
    /**
     * As in TikuUserExercise, exerciseId is an int kept apart from the nullable Long id, and it
     * defaults to 0.
     */
    private int exerciseId;
    private int userId;
    /**
     * exerciseType and status accept any String, including null. Compare them with equals, since
     * == tests identity.
     */
    private String exerciseType;
    /**
     * startTime stays 0 until set. A 0 is indistinguishable from a caller having stored 0 itself.
     */
    private long startTime;
    private String status;
    /**
     * totalTopic is a stored number, changed only by the constructor or setTotalTopic.
     */
    private int totalTopic;
    private int categoryId;
    private int subjectId;
    private int companyId;
    private int topicMode;

    public TikuUserExerciseNet() {
    }

    /**
     * The parameter order matches the TikuUserExercise constructor, so that class's getters can be
     * passed across in this order. Runs of adjacent ints can be swapped without a compile error.
     */
    public TikuUserExerciseNet(Long id, int exerciseId, int userId, String exerciseType, long startTime, String status, int totalTopic, int categoryId, int subjectId, int companyId, int topicMode) {
        this.id = id;
        this.exerciseId = exerciseId;
        this.userId = userId;
        this.exerciseType = exerciseType;
        this.startTime = startTime;
        this.status = status;
        this.totalTopic = totalTopic;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.companyId = companyId;
        this.topicMode = topicMode;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getExerciseId() {
        return this.exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getExerciseType() {
        return this.exerciseType;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalTopic() {
        return this.totalTopic;
    }

    public void setTotalTopic(int totalTopic) {
        this.totalTopic = totalTopic;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubjectId() {
        return this.subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getTopicMode() {
        return this.topicMode;
    }

    public void setTopicMode(int topicMode) {
        this.topicMode = topicMode;
    }

}

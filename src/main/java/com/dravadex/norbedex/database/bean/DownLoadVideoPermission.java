/*
 * Holds a record for a user, course and lesson, with a remaining count, a course status and two
 * percentages kept as strings. It implements Serializable, so any field added must also be
 * serializable. Two helpers parse the percentage strings into doubles for arithmetic and fall back
 * to 0.
 */
package com.dravadex.norbedex.database.bean;

import java.io.Serializable;

public class DownLoadVideoPermission implements Serializable {

    private Long id;
    private Long userId;
    private Long courseId;
    private Long lessonId;
    /**
     * residueDegree is a nullable Long, and nothing here decrements or checks it.
     */
    private Long residueDegree;
    private Integer courseStatus;
    /**
     * The percentages are kept as the strings they are given; only the double helpers below parse
     * them.
     */
    private String studyCountPercent;
    private String studyFinishPercent;

    public DownLoadVideoPermission() {
    }

    public DownLoadVideoPermission(Long id, Long userId, Long courseId, Long lessonId, Long residueDegree, Integer courseStatus, String studyCountPercent, String studyFinishPercent) {
        this.id = id;
        this.userId = userId;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.residueDegree = residueDegree;
        this.courseStatus = courseStatus;
        this.studyCountPercent = studyCountPercent;
        this.studyFinishPercent = studyFinishPercent;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCourseId() {
        return this.courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public Long getLessonId() {
        return this.lessonId;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public Long getResidueDegree() {
        return this.residueDegree;
    }

    public void setResidueDegree(Long residueDegree) {
        this.residueDegree = residueDegree;
    }

    public Integer getCourseStatus() {
        return this.courseStatus;
    }

    public void setCourseStatus(Integer courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getStudyCountPercent() {
        return this.studyCountPercent;
    }

    public void setStudyCountPercent(String studyCountPercent) {
        this.studyCountPercent = studyCountPercent;
    }

    public String getStudyFinishPercent() {
        return this.studyFinishPercent;
    }

    public void setStudyFinishPercent(String studyFinishPercent) {
        this.studyFinishPercent = studyFinishPercent;
    }

    /**
     * A null or unparseable percent gives 0.
     */
    public double getStudyCountPercentDouble() {
        // For example, "37.5" gives 37.5, while "37.5%" throws NumberFormatException, which is
        // swallowed and leaves 0.
        double value = 0;
        try {
            // A null string makes parseDouble throw NullPointerException, which the same catch
            // absorbs. Surrounding whitespace is accepted, so " 80 " gives 80.0.
            value = Double.parseDouble(studyCountPercent);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Parses studyFinishPercent the same way, so null, empty or non-numeric text gives 0. A real 0
     * therefore cannot be told apart from a failed parse.
     */
    public double getStudyFinishPercentDouble() {
        double value = 0;
        try {
            value = Double.parseDouble(studyFinishPercent);
        } catch (Exception e) {
        }
        return value;
    }

}

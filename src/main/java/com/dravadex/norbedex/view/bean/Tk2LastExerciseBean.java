/*
 * A serializable record of one exercise: its id, type and status codes, name, progress and chapter
 * and section ids. The id and the type, status, chapter and section values can be changed through
 * setters.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;

/**
 * 最近一次练习记录: the exercise the subject home offers to resume.
 */
public class Tk2LastExerciseBean implements Serializable {
    private long id;//练习记录id
    private int exerciseType;
    private int exerciseStatus;
    private String exerciseName;
    private int doneQsNum;//已做题数
    private int totalCount;//总题数
    private long chapterId;
    private long sectionId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public int getExerciseStatus() {
        return exerciseStatus;
    }

    public void setExerciseStatus(int exerciseStatus) {
        this.exerciseStatus = exerciseStatus;
    }

    /**
     * exerciseName, doneQsNum and totalCount have only getters here, so their values come from
     * however the object is filled rather than from this class. For example, doneQsNum 12 and
     * totalCount 40 means 28 questions are still left.
     */
    public String getExerciseName() {
        return exerciseName;
    }

    public int getDoneQsNum() {
        return doneQsNum;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }
}

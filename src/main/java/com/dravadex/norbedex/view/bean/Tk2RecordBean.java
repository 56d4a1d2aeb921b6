/*
 * A read-only serializable record of one exercise or exam attempt. totalCount is an int but
 * correctCount and score are strings, so comparing or adding them needs parsing first. createTime,
 * submitTime and lastStartTime stay as the strings they arrive as, and costTime counts seconds.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;

/**
 * 练习记录: one practice or exam record of a subject.
 */
public class Tk2RecordBean implements Serializable {
    private long id;
    private int exerciseType;
    private String exerciseName;
    private int exerciseStatus;
    private int totalCount;
    private String correctCount;
    private String score;
    private long costTime;//秒
    private String createTime;
    private String submitTime;
    private String lastStartTime;

    public long getId() {
        return id;
    }

    public int getExerciseType() {
        return exerciseType;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public int getExerciseStatus() {
        return exerciseStatus;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getCorrectCount() {
        return correctCount;
    }

    public String getScore() {
        return score;
    }

    public long getCostTime() {
        return costTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getLastStartTime() {
        return lastStartTime;
    }
}

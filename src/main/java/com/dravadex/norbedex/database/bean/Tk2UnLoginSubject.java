/*
 * Serializable value holder that groups subject, paper, chapter and section ids, an exercise type
 * and status code, a name, a finish count, a score and a cost time. The no-argument constructor
 * leaves the id and name null and every primitive at zero. The full constructor sets all eleven
 * fields in declaration order. Plain getters and setters expose each field with no checks.
 */
package com.dravadex.norbedex.database.bean;

import java.io.Serializable;

/**
 * 题库未登录做题记录
 */
public class Tk2UnLoginSubject implements Serializable {

    /**
     * Fixed serialization version: changing it makes previously serialized instances fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Only the id is a boxed Long, so it alone can hold null; every other numeric field falls back
     * to 0 or 0.0 when unset.
     */
    private Long id;
    private long subjectId;
    private long paperId;
    private long chapterId;
    private long sectionId;
    private int exerciseType;
    private int exerciseSatus;
    private String name;
    private int finishCount;
    private double score;
    private long costTime;

    public Tk2UnLoginSubject() {
    }

    /**
     * The arguments are positional and several share the type long or int, so swapping, say,
     * paperId and chapterId still compiles; keep call sites in the declared order.
     */
    public Tk2UnLoginSubject(Long id, long subjectId, long paperId, long chapterId, long sectionId, int exerciseType, int exerciseSatus, String name, int finishCount, double score, long costTime) {
        this.id = id;
        this.subjectId = subjectId;
        this.paperId = paperId;
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.exerciseType = exerciseType;
        this.exerciseSatus = exerciseSatus;
        this.name = name;
        this.finishCount = finishCount;
        this.score = score;
        this.costTime = costTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSubjectId() {
        return this.subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getPaperId() {
        return this.paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public long getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public long getSectionId() {
        return this.sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public int getExerciseType() {
        return this.exerciseType;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public int getExerciseSatus() {
        return this.exerciseSatus;
    }

    public void setExerciseSatus(int exerciseSatus) {
        this.exerciseSatus = exerciseSatus;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFinishCount() {
        return this.finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public double getScore() {
        return this.score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public long getCostTime() {
        return this.costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

}

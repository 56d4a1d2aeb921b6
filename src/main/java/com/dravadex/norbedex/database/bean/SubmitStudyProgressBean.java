/*
 * Carries one study-progress record: user, class-type and lecture ids, accumulated study length,
 * actual time, total millis, a play id, two history ids, a sync marker, quit and completion flags
 * and a nullable id, each with a getter and setter. The no-arg constructor leaves isSync at 0,
 * quitParam true and studyComplete false. The full constructor overwrites all thirteen fields, so
 * those defaults apply only on the no-arg path.
 */
package com.dravadex.norbedex.database.bean;

public class SubmitStudyProgressBean {
    long userId;
    long classTypeId;
    long lectureId;
    //累计学习时长
    long studyLength;
    //实际时间
    long actualTime;
    long totalMills;

    long palyUUID;
    int historyId;
    int historyAllId;

    /**
     * Kept as an int rather than a boolean; the no-arg constructor starts it at 0.
     */
    int isSync = 0;
    boolean quitParam = true;
    boolean studyComplete = false;
    /**
     * Boxed, so it can be null; the no-arg constructor leaves it null until setId is called.
     */
    private Long id;

    public SubmitStudyProgressBean() {

    }

    /**
     * Argument order differs from field order: id comes after isSync and before the two booleans.
     * Runs of same-typed long and int parameters mean a swapped pair still compiles, so callers
     * must match positions exactly.
     */
    public SubmitStudyProgressBean(long userId, long classTypeId, long lectureId,
                                   long studyLength, long actualTime, long totalMills, long palyUUID,
                                   int historyId, int historyAllId, int isSync, Long id,
                                   boolean quitParam, boolean studyComplete) {
        this.userId = userId;
        this.classTypeId = classTypeId;
        this.lectureId = lectureId;
        this.studyLength = studyLength;
        this.actualTime = actualTime;
        this.totalMills = totalMills;
        this.palyUUID = palyUUID;
        this.historyId = historyId;
        this.historyAllId = historyAllId;
        this.isSync = isSync;
        this.id = id;
        this.quitParam = quitParam;
        this.studyComplete = studyComplete;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getClassTypeId() {
        return this.classTypeId;
    }

    public void setClassTypeId(long classTypeId) {
        this.classTypeId = classTypeId;
    }

    public long getLectureId() {
        return this.lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public long getStudyLength() {
        return this.studyLength;
    }

    public void setStudyLength(long studyLength) {
        this.studyLength = studyLength;
    }

    public long getActualTime() {
        return this.actualTime;
    }

    public void setActualTime(long actualTime) {
        this.actualTime = actualTime;
    }

    public long getTotalMills() {
        return this.totalMills;
    }

    public void setTotalMills(long totalMills) {
        this.totalMills = totalMills;
    }

    public long getPalyUUID() {
        return this.palyUUID;
    }

    public void setPalyUUID(long palyUUID) {
        this.palyUUID = palyUUID;
    }

    public int getHistoryId() {
        return this.historyId;
    }

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public int getHistoryAllId() {
        return this.historyAllId;
    }

    public void setHistoryAllId(int historyAllId) {
        this.historyAllId = historyAllId;
    }

    public int getIsSync() {
        return this.isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getQuitParam() {
        return this.quitParam;
    }

    public void setQuitParam(boolean quitParam) {
        this.quitParam = quitParam;
    }

    public boolean getStudyComplete() {
        return this.studyComplete;
    }

    public void setStudyComplete(boolean studyComplete) {
        this.studyComplete = studyComplete;
    }
}

/*
 * Bundles the values for submitting playback study data: class-type and lecture ids, study length,
 * total milliseconds, a play UUID, actual time, a tally flag and two behaviour flags. The
 * nine-argument constructor is the only way to build one, and it sets every field. As a result,
 * the initial values given to quitParam and studyComplete are always overwritten by the arguments.
 */
package com.norbedex.edu.view.event;

/**
 * 提交播放信息
 */
public class SubmitStudyEvent {
    static String YDHXSTRING = "Example Vendor";
    boolean quitParam = true;// 离开是否需要提交数据，默认离开需要提交数据
    boolean studyComplete = false;// 学习时长是否满足条件

    /**
     * Mind the parameter order: isTallyDown comes before actualTime here. The first five
     * parameters are all longs, so passing two of them in the wrong order still compiles without
     * any warning.
     */
    public SubmitStudyEvent(long classTypeId, long lectureId, long studyLength, long totalMills
            , long playUUID, boolean isTallyDown, long actualTime, boolean quitParam, boolean
                                    studyComplete) {
        this.classTypeId = classTypeId;
        this.lectureId = lectureId;
        this.studyLength = studyLength;
        this.totalMills = totalMills;
        this.playUUID = playUUID;
        this.actualTime = actualTime;
        this.isTallyDown = isTallyDown;

        this.quitParam = quitParam;
        this.studyComplete = studyComplete;
    }

    /**
     * These are ordinary instance fields even though they are declared below the constructor; of
     * them, only playUUID and actualTime have setters.
     */
    long classTypeId;
    long lectureId;
    long studyLength;
    long totalMills;
    long playUUID;
    long actualTime;
    boolean isTallyDown;

    public long getClassTypeId() {
        return classTypeId;
    }

    public long getLectureId() {
        return lectureId;
    }

    public long getStudyLength() {
        return studyLength;
    }

    public long getTotalMills() {
        return totalMills;
    }

    public long getPlayUUID() {
        return playUUID;
    }

    public void setPlayUUID(long playUUID) {
        this.playUUID = playUUID;
    }

    public boolean isTallyDown() {

        return isTallyDown;
    }

    public long getActualTime() {
        return actualTime;
    }

    public void setActualTime(long actualTime) {
        this.actualTime = actualTime;
    }

    public boolean isQuitParam() {
        return quitParam;
    }

    public void setQuitParam(boolean quitParam) {
        this.quitParam = quitParam;
    }

    public boolean isStudyComplete() {
        return studyComplete;
    }

    public void setStudyComplete(boolean studyComplete) {
        this.studyComplete = studyComplete;
    }
}

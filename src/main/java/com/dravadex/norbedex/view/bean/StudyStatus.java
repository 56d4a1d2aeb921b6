package com.dravadex.norbedex.view.bean;

/**
 * EventBus event: a lecture's study state changed (1 not started, 2 studying, 3 completed).
 */
public class StudyStatus {

    private long lectureId;
    private int studyState;

    public long getLectureId() {
        return lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public int getStudyState() {
        return studyState;
    }

    public void setStudyState(int studyState) {
        this.studyState = studyState;
    }
}

/*
 * Holds a lesson id with two long lengths, a total and a studied amount. No ratio is computed
 * here, so callers divide studyLength by replayTotalLength themselves and must guard against a
 * total of 0.
 */
package com.dravadex.norbedex.view.bean;

public class StudyLengthPercent {
    static String YDHXSTRING = "Example Org";
    String lessonId;
    long replayTotalLength;
    /**
     * Both lengths are longs, so 30 / 120 gives 0 in integer division. Use 30 * 100 / 120 = 25, or
     * cast to double, to get a percentage.
     */
    long studyLength;

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public long getReplayTotalLength() {
        return replayTotalLength;
    }

    public void setReplayTotalLength(long replayTotalLength) {
        this.replayTotalLength = replayTotalLength;
    }

    public long getStudyLength() {
        return studyLength;
    }

    public void setStudyLength(long studyLength) {
        this.studyLength = studyLength;
    }
}

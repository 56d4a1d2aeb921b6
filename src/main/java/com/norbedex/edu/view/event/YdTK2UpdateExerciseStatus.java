/*
 * Says which exercise status to refresh, and the constructor used picks the mode. The
 * four-argument form sets flag 0 and stores the chapter and section ids. The two-argument form
 * sets flag 1 and stores only the type and record id. Receivers should check getFlag before
 * relying on chapterId or sectionId.
 */
package com.norbedex.edu.view.event;

import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;

public class YdTK2UpdateExerciseStatus {
    static String YDHXSTRING = "Example Vendor";
    long recordId;
    long chapterId, sectionId; //章节id，小节id
    int flag;//0 按章节小节刷新，1 只按类型和recordId刷新
    YdTk2ExerciseTypeEnum typeEnum;

    public YdTK2UpdateExerciseStatus(long chapterId, long sectionId,
                                     YdTk2ExerciseTypeEnum typeEnum, long recordId) {
        flag = 0;
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.recordId = recordId;
        this.typeEnum = typeEnum;
    }

    /**
     * chapterId and sectionId stay 0 here. Because setFlag can later switch the mode without
     * filling them, a flag of 0 does not prove the ids were set.
     */
    public YdTK2UpdateExerciseStatus(YdTk2ExerciseTypeEnum typeEnum, long recordId) {
        flag = 1;
        this.typeEnum = typeEnum;
        this.recordId = recordId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public YdTk2ExerciseTypeEnum getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(YdTk2ExerciseTypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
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

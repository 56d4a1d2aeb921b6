// Stand-in for the CC cloud classroom SDK's practice state (com.bokecc.sskt.base.bean), which can't
// be had: no practice runs in the stand-in room.
package com.bokecc.sskt.base.bean;

public class CCPracticeInfo {

    private int roomPracticingStatus;
    private int status;
    private long startTime;
    private String teacherSubUserId;

    public int getRoomPracticingStatus() {
        return roomPracticingStatus;
    }

    public int getStatus() {
        return status;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTeacherSubUserId() {
        return teacherSubUserId;
    }
}

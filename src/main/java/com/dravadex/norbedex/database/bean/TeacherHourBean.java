/*
 * Mutable holder of twelve fields, whose id is a primitive long unlike the Long ids of the other
 * beans here. The fields are four longs (id, teacherId, timeDate, stuId), four ints and four
 * Strings. Each getter and setter reads or writes one field, with no checks or derived values.
 */
package com.dravadex.norbedex.database.bean;

public class TeacherHourBean {

    /**
     * A primitive long, so a fresh instance reads 0 rather than null. An id of 0 cannot be told
     * apart from one that was never assigned.
     */
    private long id;
    private long teacherId;
    private String headpicUrl;
    private String teachername;
    /**
     * timeDate is a long while timeBegin and timeEnd are Strings. Nothing here checks that begin
     * precedes end or that either matches the date.
     */
    private long timeDate;
    private String timeBegin;
    private String timeEnd;
    /**
     * timeLenth is stored on its own and is not computed from timeBegin and timeEnd. Changing
     * either time through a setter leaves timeLenth as it was.
     */
    private int timeLenth;
    private int status;
    private long stuId;
    private int errorType;
    /**
     * An int, not a boolean, so it accepts any int value. Nothing limits it to 0 or 1.
     */
    private int isHasMeetHour;

    public TeacherHourBean() {
    }

    /**
     * The order is id, teacherId, headpicUrl, teachername, timeDate, timeBegin, timeEnd,
     * timeLenth, status, stuId, errorType, isHasMeetHour. Adjacent parameters share types, so a
     * misordered call still compiles.
     */
    public TeacherHourBean(long id, long teacherId, String headpicUrl, String teachername, long timeDate, String timeBegin, String timeEnd, int timeLenth, int status, long stuId, int errorType, int isHasMeetHour) {
        this.id = id;
        this.teacherId = teacherId;
        this.headpicUrl = headpicUrl;
        this.teachername = teachername;
        this.timeDate = timeDate;
        this.timeBegin = timeBegin;
        this.timeEnd = timeEnd;
        this.timeLenth = timeLenth;
        this.status = status;
        this.stuId = stuId;
        this.errorType = errorType;
        this.isHasMeetHour = isHasMeetHour;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTeacherId() {
        return this.teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getHeadpicUrl() {
        return this.headpicUrl;
    }

    public void setHeadpicUrl(String headpicUrl) {
        this.headpicUrl = headpicUrl;
    }

    public String getTeachername() {
        return this.teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public long getTimeDate() {
        return this.timeDate;
    }

    public void setTimeDate(long timeDate) {
        this.timeDate = timeDate;
    }

    public String getTimeBegin() {
        return this.timeBegin;
    }

    public void setTimeBegin(String timeBegin) {
        this.timeBegin = timeBegin;
    }

    public String getTimeEnd() {
        return this.timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public int getTimeLenth() {
        return this.timeLenth;
    }

    public void setTimeLenth(int timeLenth) {
        this.timeLenth = timeLenth;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStuId() {
        return this.stuId;
    }

    public void setStuId(long stuId) {
        this.stuId = stuId;
    }

    public int getErrorType() {
        return this.errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public int getIsHasMeetHour() {
        return this.isHasMeetHour;
    }

    public void setIsHasMeetHour(int isHasMeetHour) {
        this.isHasMeetHour = isHasMeetHour;
    }

}

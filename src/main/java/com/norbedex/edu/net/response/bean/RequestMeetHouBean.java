/*
 * Mutable set of a lesson date, start and end time strings, a meeting id list and a teacher count,
 * exposed through getters and setters that check nothing against each other.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

public class RequestMeetHouBean {
    static String YDHXSTRING = "示例机构";
    long lessonDate;
    String lessonTimeStart;
    String lessonTimeEnd;
    /**
     * The setter stores the caller's list itself and the getter hands back that same list, so a
     * change made through either reference shows in both.
     */
    List<Integer> meetIdArr;
    int teachers;

    public int getTeachers() {
        return teachers;
    }

    public void setTeachers(int teachers) {
        this.teachers = teachers;
    }

    public long getLessonDate() {
        return lessonDate;
    }

    public void setLessonDate(long lessonDate) {
        this.lessonDate = lessonDate;
    }

    public String getLessonTimeStart() {
        return lessonTimeStart;
    }

    public void setLessonTimeStart(String lessonTimeStart) {
        this.lessonTimeStart = lessonTimeStart;
    }

    public String getLessonTimeEnd() {
        return lessonTimeEnd;
    }

    public void setLessonTimeEnd(String lessonTimeEnd) {
        this.lessonTimeEnd = lessonTimeEnd;
    }

    public List<Integer> getMeetIdArr() {
        return meetIdArr;
    }

    public void setMeetIdArr(List<Integer> meetIdArr) {
        this.meetIdArr = meetIdArr;
    }
}

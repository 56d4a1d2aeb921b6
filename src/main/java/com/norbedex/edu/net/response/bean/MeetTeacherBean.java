/*
 * Holds one teacher's profile and counts as private fields read through getters, with no setters,
 * and is Serializable so an instance can be written and restored as a whole object.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;

/**
 * A teacher of a face-to-face course and the lessons one can book with them.
 */
public class MeetTeacherBean implements Serializable {
    /**
     * Being static, this string is shared by every instance and is not written out with the object
     * by Java serialization.
     */
    static String YDHXSTRING = "示例公司";

    private long id;
    private long teacherId;
    private String name;
    private String headpicUrl;
    private String resume;
    /**
     * score is a primitive double, so fractional ratings are kept and a value never set reads as
     * 0.0.
     */
    private double score;
    private int canMeetCount;
    private int finishedMeetLesson;
    private int courseCount;
    private int stuCount;
    /**
     * famousTeacher is false unless set, and its getter uses the is-prefix form for boolean
     * properties.
     */
    private boolean famousTeacher;

    public long getId() {
        return id;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public String getName() {
        return name;
    }

    public String getHeadpicUrl() {
        return headpicUrl;
    }

    public String getResume() {
        return resume;
    }

    public double getScore() {
        return score;
    }

    public int getCanMeetCount() {
        return canMeetCount;
    }

    public int getFinishedMeetLesson() {
        return finishedMeetLesson;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public int getStuCount() {
        return stuCount;
    }

    public boolean isFamousTeacher() {
        return famousTeacher;
    }
}

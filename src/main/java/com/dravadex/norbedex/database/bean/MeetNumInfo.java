/*
 * Mutable holder of a Long id and two int values, totalClassHour and lessonPlan.
 */
package com.dravadex.norbedex.database.bean;

public class MeetNumInfo {

    private Long id;
    /**
     * These are primitive ints, so they read 0 under the no-argument constructor. A 0 cannot be
     * told apart from a value that was never set, and only id can be null.
     */
    private int totalClassHour;
    private int lessonPlan;

    public MeetNumInfo() {
    }

    public MeetNumInfo(Long id, int totalClassHour, int lessonPlan) {
        this.id = id;
        this.totalClassHour = totalClassHour;
        this.lessonPlan = lessonPlan;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTotalClassHour() {
        return this.totalClassHour;
    }

    public void setTotalClassHour(int totalClassHour) {
        this.totalClassHour = totalClassHour;
    }

    public int getLessonPlan() {
        return this.lessonPlan;
    }

    public void setLessonPlan(int lessonPlan) {
        this.lessonPlan = lessonPlan;
    }

}

/*
 * Holds a lesson id string fixed by the constructor; there is no setter, only getLessonId.
 */
package com.norbedex.edu.view.event;

/**
 * 学习进度总览，学习百分比
 */

public class StudyLengthPercentEvent {
    static String YDHXSTRING = "Example Vendor";
    String lessonId;

    public String getLessonId() {
        return lessonId;
    }

    public StudyLengthPercentEvent(String lessonId) {
        this.lessonId = lessonId;
    }
}

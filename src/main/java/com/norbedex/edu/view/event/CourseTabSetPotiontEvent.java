/*
 * Extends BaseEvent with only a constructor that forwards the given position.
 */
package com.norbedex.edu.view.event;

public class CourseTabSetPotiontEvent extends  BaseEvent{
    static String YDHXSTRING = "Example Company Ltd.";
    public CourseTabSetPotiontEvent(int whichPosition) {
        super(whichPosition);
    }
}

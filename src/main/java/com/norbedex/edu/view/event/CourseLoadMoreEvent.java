/*
 * Adds no fields to BaseEvent; the constructor forwards its position unchanged.
 */
package com.norbedex.edu.view.event;

public class CourseLoadMoreEvent extends  BaseEvent{
    static String YDHXSTRING = "Example Company Ltd.";
    public CourseLoadMoreEvent(int whichPosition) {
        super(whichPosition);
    }
}

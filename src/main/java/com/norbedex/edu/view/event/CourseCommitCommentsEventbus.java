/*
 * A BaseEvent subclass adding nothing; its constructor just passes the position upward.
 */
package com.norbedex.edu.view.event;

public class CourseCommitCommentsEventbus extends BaseEvent {
    static String YDHXSTRING = "Example Company Ltd.";

    public CourseCommitCommentsEventbus(int whichPosition) {
        super(whichPosition);
    }
}

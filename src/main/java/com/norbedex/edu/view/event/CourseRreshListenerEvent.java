/*
 * Passes its int position to BaseEvent and defines nothing else of its own.
 */
package com.norbedex.edu.view.event;

public class CourseRreshListenerEvent   extends  BaseEvent{
    static String YDHXSTRING = "Example Company Ltd.";
    public CourseRreshListenerEvent(int whichPosition) {
        super(whichPosition);
    }
}

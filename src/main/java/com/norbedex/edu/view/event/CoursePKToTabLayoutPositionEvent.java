/*
 * Thin BaseEvent subclass whose one constructor hands its int position to the superclass.
 */
package com.norbedex.edu.view.event;

public class CoursePKToTabLayoutPositionEvent extends BaseEvent {

    static String YDHXSTRING = "Example Company Ltd.";
    public CoursePKToTabLayoutPositionEvent(int whichPostion) {

        super(whichPostion);
    }
}

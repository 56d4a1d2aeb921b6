/*
 * Subclasses BaseEvent without new state; the int argument goes straight to super.
 */
package com.norbedex.edu.view.event;

public class CourseGoneMainActivityBottomBarEvent extends BaseEvent{

    static String YDHXSTRING = "Example Company Ltd.";
    public CourseGoneMainActivityBottomBarEvent(int whichPostion) {
        super(whichPostion);
    }
}

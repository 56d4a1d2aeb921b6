/*
 * BaseEvent subclass with no extra state; construction simply delegates the int position to super.
 */
package com.norbedex.edu.view.event;

public class CourseVisibleMainActivityBottomBarEvent  extends BaseEvent{
    static String YDHXSTRING = "Example Company Ltd.";
    public CourseVisibleMainActivityBottomBarEvent(int whichPostion) {
        super(whichPostion);
    }
}

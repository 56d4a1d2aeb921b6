/*
 * No own fields; the single constructor delegates its whichPosition argument to BaseEvent.
 */
package com.norbedex.edu.view.event;

public class HomeSchoolChangEvent extends BaseEvent {
    static String YDHXSTRING = "Example Company Ltd.";

    public HomeSchoolChangEvent(int whichPosition) {
        super(whichPosition);
    }


}

/*
 * Adds nothing to BaseEvent except a constructor relaying the int position.
 */
package com.norbedex.edu.view.event;

public class Home5ResetButtonEvent extends BaseEvent {
    static String YDHXSTRING = "Example Company Ltd.";

    public Home5ResetButtonEvent(int whichPosition) {
        super(whichPosition);
    }
}

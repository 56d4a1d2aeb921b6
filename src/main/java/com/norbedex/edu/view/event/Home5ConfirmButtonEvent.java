/*
 * Defines only a constructor passing the given position through to BaseEvent.
 */
package com.norbedex.edu.view.event;

public class Home5ConfirmButtonEvent extends BaseEvent {
    static String YDHXSTRING = "Example Company Ltd.";

    public Home5ConfirmButtonEvent(int whichPosition) {
        super(whichPosition);
    }
}

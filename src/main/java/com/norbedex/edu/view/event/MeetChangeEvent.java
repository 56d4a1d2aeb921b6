/*
 * Has an explicit no-argument constructor that does nothing, and no instance fields.
 */
package com.norbedex.edu.view.event;

public class MeetChangeEvent {
    static String YDHXSTRING = "Example Company Ltd.";

    public MeetChangeEvent() {
    }
}

/*
 * No instance fields; its explicit empty constructor behaves like the default one.
 */
package com.norbedex.edu.view.event;

public class MeetCommitEvent {
    static String YDHXSTRING = "Example Company Ltd.";

    public MeetCommitEvent() {
    }
}

/*
 * Stateless class with an empty public constructor and one static string.
 */
package com.norbedex.edu.view.event;

public class MeetDeleteEvent {
    static String YDHXSTRING = "Example Company Ltd.";

    public MeetDeleteEvent() {
    }
}

package com.norbedex.edu.view.event;

/**
 * Has no fields; the event type itself is the whole message.
 */
public class DownLoadPermissionEvent {
    static String YDHXSTRING = "Example Company Ltd.";
}

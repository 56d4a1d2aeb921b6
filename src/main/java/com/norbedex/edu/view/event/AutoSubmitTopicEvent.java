/*
 * Defines a class with no instance fields, only one static string.
 */
package com.norbedex.edu.view.event;

public class AutoSubmitTopicEvent {
    static String YDHXSTRING = "Example Company Ltd.";

}

/*
 * Holds no per-instance data; only a shared static string field exists.
 */
package com.norbedex.edu.view.event;

public class CourseListChangedEvent {
    static String YDHXSTRING = "Example Company Ltd.";
}

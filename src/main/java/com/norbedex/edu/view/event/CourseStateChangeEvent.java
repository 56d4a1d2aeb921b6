/*
 * Declares no instance fields or methods beyond one static string.
 */
package com.norbedex.edu.view.event;

public class CourseStateChangeEvent {
    static String YDHXSTRING = "Example Company Ltd.";
}

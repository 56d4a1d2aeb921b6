/*
 * An empty class apart from a static string; carries no instance data.
 */
package com.norbedex.edu.view.event;

public class CourseDetailRefEvent {
    static String YDHXSTRING = "Example Company Ltd.";
}

/*
 * A stateless type: no instance fields, just one static string field.
 */
package com.norbedex.edu.view.event;

public class ExitSchoolEvent {
    static String YDHXSTRING = "Example Company Ltd.";
}

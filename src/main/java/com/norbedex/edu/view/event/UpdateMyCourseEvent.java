/*
 * Marker event with no fields; receivers act on its type only.
 */
package com.norbedex.edu.view.event;

public class UpdateMyCourseEvent {
    static String YDHXSTRING = "Example Vendor";
}

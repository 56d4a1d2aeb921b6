/*
 * Holds one string id, set at construction and read through getQsid, with no setter.
 */
package com.norbedex.edu.view.event;

public class CourseQSEvent {
    static String YDHXSTRING = "Example Company Ltd.";

    String qsid;

    public CourseQSEvent(String qsid) {

        this.qsid = qsid;
    }

    public String getQsid() {
        return qsid;
    }
}

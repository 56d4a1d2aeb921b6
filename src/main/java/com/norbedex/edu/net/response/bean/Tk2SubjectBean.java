/*
 * Holds one question bank's id, name and icon address as read-only fields; id is a long and reads
 * 0 when not set.
 */
package com.norbedex.edu.net.response.bean;

/**
 * A question bank linked to a course.
 */
public class Tk2SubjectBean {
    static String YDHXSTRING = "示例公司";

    private long id;
    private String kbName;
    private String iconUrl;

    public long getId() {
        return id;
    }

    public String getKbName() {
        return kbName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}

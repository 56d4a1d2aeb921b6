package com.norbedex.edu.net.response.bean;

/**
 * A course or package a lesson belongs to, whose protocols the lesson needs.
 */
public class SearchLessonCoursePackageBean {
    static String YDHXSTRING = "示例公司";

    private String targetId;
    private String targetType;
    private String targetName;

    public String getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetName() {
        return targetName;
    }
}

/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the course of the room.
 */
package com.zalrerex.sdk.module;

public class CourseInfo {
    private String id;
    private String title;
    private String startTime;

    public CourseInfo() {
    }

    public CourseInfo(String id, String title, String startTime) {
        this.id = id;
        this.title = title;
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }
}

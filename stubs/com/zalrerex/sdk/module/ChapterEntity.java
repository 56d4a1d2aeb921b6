/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): a chapter of a replay: its page, its course and its time in seconds.
 */
package com.zalrerex.sdk.module;

public class ChapterEntity {
    private String page;
    private String course;
    private int time;
    private String thumb;

    public ChapterEntity() {
    }

    public ChapterEntity(String page, String course, int time, String thumb) {
        this.page = page;
        this.course = course;
        this.time = time;
        this.thumb = thumb;
    }

    public String getPage() {
        return page;
    }

    public String getCourse() {
        return course;
    }

    public int getTime() {
        return time;
    }

    public String getThumb() {
        return thumb;
    }
}

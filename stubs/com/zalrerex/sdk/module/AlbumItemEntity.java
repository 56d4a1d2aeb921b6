/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): one replay of an album; duration is in seconds.
 */
package com.zalrerex.sdk.module;

public class AlbumItemEntity {
    private String id;
    private String title;
    private int duration;
    private String thumbSrc;

    public AlbumItemEntity() {
    }

    public AlbumItemEntity(String id, String title, int duration, String thumbSrc) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.thumbSrc = thumbSrc;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public String getThumbSrc() {
        return thumbSrc;
    }
}

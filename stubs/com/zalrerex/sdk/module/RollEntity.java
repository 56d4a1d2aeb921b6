/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the rolling announcement of the room.
 */
package com.zalrerex.sdk.module;

public class RollEntity {
    private String content;
    private String link;
    private long duration;

    public RollEntity() {
    }

    public RollEntity(String content, String link, long duration) {
        this.content = content;
        this.link = link;
        this.duration = duration;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public long getDuration() {
        return duration;
    }
}

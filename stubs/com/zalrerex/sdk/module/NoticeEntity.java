/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the notice of the room.
 */
package com.zalrerex.sdk.module;

public class NoticeEntity {
    private String content;
    private long time;

    public NoticeEntity() {
    }

    public NoticeEntity(String content, long time) {
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}

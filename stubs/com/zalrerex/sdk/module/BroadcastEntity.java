/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): a broadcast to the room.
 */
package com.zalrerex.sdk.module;

public class BroadcastEntity {
    private String message;
    private long time;

    public BroadcastEntity() {
    }

    public BroadcastEntity(String message, long time) {
        this.message = message;
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }
}

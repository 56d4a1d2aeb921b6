package com.zalrerex.cloudlive.newclassiclive.playback.event;

/**
 * The result of starting a replay: status 0 is success; any other status carries the failure
 * message as its data.
 */
public class PlaybackInitStatus {
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;

    private final int currentStatus;
    private final Object data;

    public PlaybackInitStatus(int currentStatus, Object data) {
        this.currentStatus = currentStatus;
        this.data = data;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public Object getData() {
        return data;
    }
}

package com.zalrerex.cloudlive.newclassiclive.live.event;

/**
 * A change of the teacher video: 0 start and 1 stop (data is the video index), 2 mode changing
 * (data is the old and new mode), 3 mode changed, 4 camera shown, 5 camera hidden.
 */
public class VideoStatus {
    private final int status;
    private final Object data;

    public VideoStatus(int status) {
        this(status, null);
    }

    public VideoStatus(int status, Object data) {
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }
}

/*
 * Stand-in for the Polyv VOD SDK's video information (the SDK can't be had; see stubs/standin).
 * It is read from the media published for the video id: its length and its byte size. The
 * published media is the one definition the video offers.
 */
package com.easefun.polyvsdk.vo;

import java.util.Locale;

public class PolyvVideoVO {

    private final String vid;
    private final String source;
    private final long durationMs;
    private final long fileSize;

    public PolyvVideoVO(String vid, String source, long durationMs, long fileSize) {
        this.vid = vid;
        this.source = source;
        this.durationMs = durationMs;
        this.fileSize = fileSize;
    }

    public String getVid() {
        return vid;
    }

    /** Where the media is read from: a file path or an http(s) URL. */
    public String getSource() {
        return source;
    }

    public long getDurationMillis() {
        return durationMs;
    }

    /** The number of definitions the video offers. */
    public int getDfNum() {
        return 1;
    }

    /** The length as HH:mm:ss. */
    public String getDuration() {
        long seconds = durationMs / 1000;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The byte size of the download at bitRate: the one definition's size whatever is asked. */
    public long getFileSizeMatchVideoType(int bitRate) {
        return fileSize;
    }
}

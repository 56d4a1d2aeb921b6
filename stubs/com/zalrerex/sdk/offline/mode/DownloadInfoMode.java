/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see offline/PlaybackDownloader): the
 * state of a replay download. state: 0 not started, 1 downloading, 2 paused, 3 waiting, 4 failed,
 * 5 done; sizes in bytes.
 */
package com.zalrerex.sdk.offline.mode;

public class DownloadInfoMode {
    public static final int STATE_NONE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_WAITING = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_DONE = 5;

    public String roomId;
    public String token;
    public String source;
    public String path;
    public long finishSize;
    public long totalSize;
    public int state;
}

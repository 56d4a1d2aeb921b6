// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: the members this app calls, over OkHttp 4.
package com.lzy.okgo.model;

import java.io.Serializable;

/** The state of an upload or a download: bytes done and in all, speed, and for downloads where the file goes. */
public class Progress implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    /** Bytes a second over the last update. */
    public transient long speed;
    public int status = NONE;
    public int priority;
    public Serializable extra1;
    public transient Throwable exception;

    private transient long lastRefreshTime = now();
    private transient long bytesSinceRefresh;

    /**
     * Adds count bytes; returns true when the change is worth reporting (every 300 ms and at the end),
     * with fraction and speed brought up to date.
     */
    public boolean add(long count) {
        currentSize += count;
        bytesSinceRefresh += count;
        long now = now();
        boolean done = totalSize > 0 && currentSize >= totalSize;
        if (now - lastRefreshTime < 300 && !done) return false;
        long interval = Math.max(now - lastRefreshTime, 1);
        speed = bytesSinceRefresh * 1000 / interval;
        lastRefreshTime = now;
        bytesSinceRefresh = 0;
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
        return true;
    }

    private static long now() {
        return System.nanoTime() / 1000000;
    }

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize
                + ", speed=" + speed + ", status=" + status + ", priority=" + priority + ", folder=" + folder
                + ", filePath=" + filePath + ", fileName=" + fileName + ", tag=" + tag + ", url=" + url + '}';
    }
}

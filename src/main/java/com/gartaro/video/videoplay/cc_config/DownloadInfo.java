/*
 * Holds one download's values. The video id, title and creation time are fixed at construction,
 * while status, progress and definition change through setters that return the same object.
 */
package com.gartaro.video.videoplay.cc_config;

import java.util.Date;

/**
 * One CC video download as CCDownloadHelper keeps it: the video, the file title, the status
 * (100 waiting, 200 downloading, 300 paused, 400 completed), the bytes done of the total, and the
 * definition downloaded.
 */
public class DownloadInfo {

    private String videoId;
    private String title;
    private int status;
    private long start;
    private long end;
    /**
     * The constructor doesn't set it, so it stays 0 until setDefinition is called.
     */
    private int definition;
    private Date createTime;

    public DownloadInfo(String videoId, String title, int status, long start, long end, Date createTime) {
        this.videoId = videoId;
        this.title = title;
        this.status = status;
        this.start = start;
        this.end = end;
        this.createTime = createTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns this so updates chain, as in info.setStatus(200).setStart(bytes).
     */
    public DownloadInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public long getStart() {
        return start;
    }

    public DownloadInfo setStart(long start) {
        this.start = start;
        return this;
    }

    public long getEnd() {
        return end;
    }

    public DownloadInfo setEnd(long end) {
        this.end = end;
        return this;
    }

    public int getDefinition() {
        return definition;
    }

    public DownloadInfo setDefinition(int definition) {
        this.definition = definition;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }
}

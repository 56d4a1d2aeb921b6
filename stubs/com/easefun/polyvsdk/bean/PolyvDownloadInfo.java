/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): one download as PolyvDownloadSQLiteHelper
 * stores it; percent and total are the bytes written and the bytes to write.
 */
package com.easefun.polyvsdk.bean;

public class PolyvDownloadInfo {

    private final String vid;
    private final String duration;
    private final long filesize;
    private final int bitrate;
    private final String title;
    private int fileType;
    private long percent;
    private long total;

    public PolyvDownloadInfo(String vid, String duration, long filesize, int bitrate, String title) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.title = title;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    /** 0 for a video, the only kind the stand-in downloads. */
    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}

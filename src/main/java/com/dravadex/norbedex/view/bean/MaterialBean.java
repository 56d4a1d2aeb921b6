/*
 * Describes one material file: download and view switches, file and lecture ids, a name, a format
 * and an upload time. The class only stores these values; getters and setters do no checks.
 */
package com.dravadex.norbedex.view.bean;

public class MaterialBean {
    long canDownLoad;

    /**
     * 是否显示
     */
    int canView;

    long fileId;


    /**
     * 名称
     */
    String name;

    /**
     * 文件格式
     */
    String format;


    long lectureId;

    /**
     * Boxed Long, unlike the other numbers, so it is null until set. getUploadTime returns that
     * null, and unboxing it into a long would throw NullPointerException.
     */
    Long uploadTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getLectureId() {
        return lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public long getCanDownLoad() {
        return canDownLoad;
    }

    public void setCanDownLoad(long canDownLoad) {
        this.canDownLoad = canDownLoad;
    }

    public Long getUploadTime() {
        return uploadTime;
    }

    /**
     * Takes a primitive long, so this setter cannot put null back once a time has been stored.
     */
    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getCanView() {
        return canView;
    }

    public void setCanView(int canView) {
        this.canView = canView;
    }
}

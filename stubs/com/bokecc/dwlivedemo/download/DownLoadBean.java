// Stand-in for the CC live SDK demo module's replay download record
// (com.bokecc.dwlivedemo.download), which the tree doesn't hold. taskStatus: 0 waiting, 1 not
// started, 2 downloading, 3 paused, 4 finished, 5 failed.
package com.bokecc.dwlivedemo.download;

public class DownLoadBean {

    private int id;
    private long lessonId;
    private String roomId;
    private String url;
    private String path;
    private int taskStatus;
    private long progress;
    private long total;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}

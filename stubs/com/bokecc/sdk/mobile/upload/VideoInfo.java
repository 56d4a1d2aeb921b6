// Stand-in for the CC VOD SDK's upload description (com.bokecc.sdk.mobile.upload), which can't be
// had: what the app fills in for Uploader, and the video id the service gives back.
package com.bokecc.sdk.mobile.upload;

public class VideoInfo {

    private String title;
    private String tags;
    private String description;
    private String filePath;
    private String userId;
    private String notifyUrl;
    private String videoId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}

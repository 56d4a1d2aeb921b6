/*
 * Holds one uploaded or picked media item as a Serializable bean, so it can travel between screens
 * as an intent extra. Depending on the caller, UploadFilePath holds a server-relative path, a full
 * http URL or a local file path.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter;

import java.io.Serializable;

public class UploadBean implements Serializable {

    static String YDHXSTRING = "Example Company Ltd.";

    /**
     * The screen that reads this value decides how to interpret it, either as a server path or as
     * a local file.
     */
    private String UploadFilePath;
    private int resourceId;

    private String id;

    private String videoId;

    private String  videoName,storageType,recPath;
    public UploadBean() {
    }

    public UploadBean(String uploadFilePath) {
        // The path constructors start the upload progress at 0, whereas the no-argument
        // constructor leaves it null.
        UploadFilePath = uploadFilePath;
        UploadFraction = 0f;
    }

    public UploadBean(String uploadFilePath, int resourceId) {
        UploadFilePath = uploadFilePath;
        UploadFraction = 0f;
        this.resourceId = resourceId;
    }

    public String getRecPath() {
        return recPath;
    }

    public void setRecPath(String recPath) {
        this.recPath = recPath;
    }

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stored as a boxed Float, so getUploadFraction can return null and unboxing that null would
     * throw.
     */
    private Float UploadFraction;




    public String getUploadFilePath() {
        return UploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        UploadFilePath = uploadFilePath;
    }

    public Float getUploadFraction() {
        return UploadFraction;
    }

    public void setUploadFraction(Float uploadFraction) {
        UploadFraction = uploadFraction;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return "UploadBean{" +
                "UploadFilePath='" + UploadFilePath + '\'' +
                ", resourceId=" + resourceId +
                ", UploadFraction=" + UploadFraction +
                '}';
    }
}

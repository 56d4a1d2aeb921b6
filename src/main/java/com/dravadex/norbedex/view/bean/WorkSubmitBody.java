/*
 * A write-only request object: every field has a setter and none has a getter, so it is only
 * filled in and then sent. All scalar values are strings, including ids and flags. Images go as a
 * list of ImgArrStrBody entries, the two deletion lists are lists of string ids, and voiceIds is
 * one string rather than a list.
 */
package com.dravadex.norbedex.view.bean;

import java.util.List;

/**
 * The JSON body of wapHomewrok/saveHomework. videoFlag: "3" images, "2" a video, "4" audio;
 * showArea "1" lets other students see the work.
 */
public class WorkSubmitBody {
    private String token;
    private String id;
    private String content;
    private String showArea;
    private String videoFlag;
    /**
     * Each image entry carries id, resourceId and sort as strings, and sort gives its position
     * among the images.
     */
    private List<ImgArrStrBody> imgArrStr;
    private List<String> delHrArrStr;
    private List<String> delRlArrStr;
    private String videoId;
    private String videoName;
    /**
     * A single string, unlike the list fields above.
     */
    private String voiceIds;

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShowArea(String showArea) {
        this.showArea = showArea;
    }

    public void setVideoFlag(String videoFlag) {
        this.videoFlag = videoFlag;
    }

    public void setImgArrStr(List<ImgArrStrBody> imgArrStr) {
        this.imgArrStr = imgArrStr;
    }

    public void setDelHrArrStr(List<String> delHrArrStr) {
        this.delHrArrStr = delHrArrStr;
    }

    public void setDelRlArrStr(List<String> delRlArrStr) {
        this.delRlArrStr = delRlArrStr;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVoiceIds(String voiceIds) {
        this.voiceIds = voiceIds;
    }

    /**
     * One image entry of imgArrStr. It also has only setters and is filled field by field before
     * being added to the list.
     */
    public static class ImgArrStrBody {
        private String id;
        private String resourceId;
        private String sort;

        public void setId(String id) {
            this.id = id;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}

package com.dravadex.norbedex.view.bean;

/**
 * 作业视频上传成功的返回: the video record the server made for the upload.
 */
public class UpLoadVideoBean {

    private VideoBean video;

    public VideoBean getVideo() {
        return video;
    }

    public static class VideoBean {
        private long id;
        private String videoName;

        public long getId() {
            return id;
        }

        public String getVideoName() {
            return videoName;
        }
    }
}

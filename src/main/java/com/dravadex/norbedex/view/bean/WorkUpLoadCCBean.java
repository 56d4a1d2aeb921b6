/*
 * A read-only response holding a numeric flag, the title, tag, description and notify_url strings,
 * and a nested VideoBean with the record's int id and name. There are no setters, so it is only
 * read after being filled.
 */
package com.dravadex.norbedex.view.bean;

/**
 * uploadVideo/uploadToCC: the CC upload ticket and the video record it fills.
 */
public class WorkUpLoadCCBean {
    private int flag;
    private String title;
    private String tag;
    private String description;
    private String notify_url;
    private VideoBean video;

    public int getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public VideoBean getVideo() {
        return video;
    }

    /**
     * The video record created for the upload, with an int id and its name.
     */
    public static class VideoBean {
        private int id;
        private String videoName;

        public int getId() {
            return id;
        }

        public String getVideoName() {
            return videoName;
        }
    }
}

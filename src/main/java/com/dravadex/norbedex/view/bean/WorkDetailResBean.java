/*
 * Read-only holder for one submission's detail. It has a list of pictures, one video, a list of
 * voice entries and a single returned-file entry, each typed by its own nested class. There are no
 * setters, so its values come from however the object is filled.
 */
package com.dravadex.norbedex.view.bean;

import java.util.List;

/**
 * wapHomewrok/getStuHomeworkDetail: the material of one submission (pictures, a video, voice
 * recordings) and the teacher's returned file.
 */
public class WorkDetailResBean {
    /**
     * The field name keeps its underscore, and its getter is named getRes_pics to match.
     */
    private List<ResPicsBean> res_pics;
    private WorkVideoBean video;
    private List<WorkVoicesBean> voices;
    private ResBean res;

    public List<ResPicsBean> getRes_pics() {
        return res_pics;
    }

    public WorkVideoBean getVideo() {
        return video;
    }

    public List<WorkVoicesBean> getVoices() {
        return voices;
    }

    public ResBean getRes() {
        return res;
    }

    /**
     * One picture of the submission: its own id, the resourceId it belongs to, and the URL it is
     * shown from.
     */
    public static class ResPicsBean {
        private int id;
        private int resourceId;
        private String picUrl;

        public int getId() {
            return id;
        }

        public int getResourceId() {
            return resourceId;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }

    public static class WorkVideoBean {
        private int id;
        private String videoName;

        public int getId() {
            return id;
        }

        public String getVideoName() {
            return videoName;
        }
    }

    /**
     * A voice entry keeps its name in a field called videoName, the same as WorkVideoBean;
     * storageType is an extra string beside it.
     */
    public static class WorkVoicesBean {
        private int id;
        private String videoName;
        private String storageType;

        public int getId() {
            return id;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getStorageType() {
            return storageType;
        }
    }

    /**
     * The single returned file, with only an id and a file name.
     */
    public static class ResBean {
        private int id;
        private String fileName;

        public int getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }
    }
}

package com.dravadex.norbedex.view.bean;

import java.util.List;

/**
 * wapHomewrok/preview: an attachment's kind (resource, pic, video, mp3, notview) and what opens
 * it. flag 0 means there is something to show.
 */
public class WorkPreViewBean {
    private int flag;
    private String resourceType;
    private String fileName;
    private String videoid;
    private List<String> piclist;

    public int getFlag() {
        return flag;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getVideoid() {
        return videoid;
    }

    public List<String> getPiclist() {
        return piclist;
    }
}

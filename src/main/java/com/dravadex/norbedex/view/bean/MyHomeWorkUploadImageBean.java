package com.dravadex.norbedex.view.bean;

/**
 * wapHomewrok/uplaodHomeworkImg: the stored resource an uploaded picture became.
 */
public class MyHomeWorkUploadImageBean {
    private int resourceId;

    public int getResourceId() {
        return resourceId;
    }
}

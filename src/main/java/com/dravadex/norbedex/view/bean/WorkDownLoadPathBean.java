package com.dravadex.norbedex.view.bean;

/**
 * wapHomewrok/homeworkDownload: the address the attachment is opened from.
 */
public class WorkDownLoadPathBean {
    private String path;

    public String getPath() {
        return path;
    }
}

package com.dravadex.norbedex.view.bean;

/**
 * Data of a file upload reply: the stored file's id, sent back with the form, and its address.
 */
public class InfoUpLoadFileBean {
    private int fileId;
    private String url;

    public int getFileId() {
        return fileId;
    }

    public String getUrl() {
        return url;
    }
}

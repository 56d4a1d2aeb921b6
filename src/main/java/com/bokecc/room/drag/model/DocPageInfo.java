/*
 * A data holder with no logic. The first ten fields have getters and setters, but uid, streamId
 * and flag have only getters, so only parsing fills them. When it arrives as the property of a
 * DomVideoBean, Gson fills it from the JSON.
 */
package com.bokecc.room.drag.model;

/**
 * One document of the room's document history (the "doc_latest_pages" list) or the property of a
 * synced document operation: which document, its current page and how it is shown.
 */
public class DocPageInfo {

    /**
     * Gson maps keys by field name, so renaming docid, userid or any other field here would stop
     * that key from being read.
     */
    private String docid;
    private String fileName;
    private int mode;
    /**
     * The page and totalPage values are unchecked ints: nothing keeps page within totalPage, and
     * each is 0 when the JSON lacks it.
     */
    private int page;
    private String pageTitle;
    private int totalPage;
    private String url;
    /**
     * The useSDK flag stays false when the key is absent.
     */
    private boolean useSDK;
    private String userid;
    private int docType;
    // set on the property of a video operation
    private String uid;
    private String streamId;
    private String flag;

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUseSDK() {
        return useSDK;
    }

    public void setUseSDK(boolean useSDK) {
        this.useSDK = useSDK;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public String getUid() {
        return uid;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getFlag() {
        return flag;
    }
}

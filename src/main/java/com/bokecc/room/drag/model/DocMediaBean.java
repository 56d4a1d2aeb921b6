package com.bokecc.room.drag.model;

/**
 * The state of a media element inside a document page: the document and page it belongs to, the
 * element data as JSON and the last handle (play, pause...) applied to it.
 */
public class DocMediaBean {

    private String docId;
    private int pageNum;
    private String dpData;
    private String handle;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getDpData() {
        return dpData;
    }

    public void setDpData(String dpData) {
        this.dpData = dpData;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }
}

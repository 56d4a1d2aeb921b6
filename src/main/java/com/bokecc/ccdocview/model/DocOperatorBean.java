/*
 * Carries the state of one document operation as a mutable bean: document, record and room ids, an
 * operation string, two groups of double placement fields, stacking and display values, page
 * numbers, file and page titles, URLs, user id, type and mode. Every field is private, with a
 * getter and setter that copy the value straight in or out, with no checks or derived values.
 * Consistency between fields, such as page against totalPage or roomId against docRoomId, is left
 * to whoever fills the bean. Unlike DocInfo it does not implement Serializable.
 */
package com.bokecc.ccdocview.model;

public class DocOperatorBean {
    //文档id
    private String docId;

    private String recordId;

    //文档操作
    private String operation;

    /**
     * These four doubles are stored exactly as given; no bounds are checked, so negative or very
     * large values pass through unchanged.
     */
    private double leftR;

    private double topR;

    private double widthR;

    private double heightR;

    /**
     * The in-prefixed group is stored apart from leftR/topR/widthR/heightR; setting one group
     * never updates the other.
     */
    private double inLeftR;

    private double inTopR;

    private double inWidthR;

    private double inHeightR;

    private int zIndex;

    private int display;

    private int pptDisplay;

    private String roomId;

    /**
     * Nothing ties page to totalPage, so a page of 12 with a totalPage of 10 is accepted as is.
     */
    private int page;

    private String fileName;

    private String pageTitle;

    private String url;

    private String picDomain;

    private int totalPage;

    /**
     * Set separately from roomId, and nothing here keeps the two equal.
     */
    private String docRoomId;

    private String userid;

    private int docType;

    private int s;

    private int x;

    private int y;

    public double getInLeftR() {
        return inLeftR;
    }

    public void setInLeftR(double inLeftR) {
        this.inLeftR = inLeftR;
    }

    public double getInTopR() {
        return inTopR;
    }

    public void setInTopR(double inTopR) {
        this.inTopR = inTopR;
    }

    public double getInWidthR() {
        return inWidthR;
    }

    public void setInWidthR(double inWidthR) {
        this.inWidthR = inWidthR;
    }

    public double getInHeightR() {
        return inHeightR;
    }

    public void setInHeightR(double inHeightR) {
        this.inHeightR = inHeightR;
    }


    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }


    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPicDomain() {
        return picDomain;
    }

    public void setPicDomain(String picDomain) {
        this.picDomain = picDomain;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isUseSDK() {
        return useSDK;
    }

    public void setUseSDK(boolean useSDK) {
        this.useSDK = useSDK;
    }

    /**
     * These fields are declared after their accessors; Java field order doesn't affect how they
     * are read or written.
     */
    private boolean useSDK;
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getPptDisplay() {
        return pptDisplay;
    }

    public void setPptDisplay(int pptDisplay) {
        this.pptDisplay = pptDisplay;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public double getLeftR() {
        return leftR;
    }

    public void setLeftR(double leftR) {
        this.leftR = leftR;
    }

    public double getTopR() {
        return topR;
    }

    public void setTopR(double topR) {
        this.topR = topR;
    }

    public double getWidthR() {
        return widthR;
    }

    public void setWidthR(double widthR) {
        this.widthR = widthR;
    }

    public double getHeightR() {
        return heightR;
    }

    public void setHeightR(double heightR) {
        this.heightR = heightR;
    }

    /**
     * The accessors are named getzIndex/setzIndex with a lower-case z, so callers must use that
     * exact spelling.
     */
    public int getzIndex() {
        return zIndex;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    /**
     * 从哪个会议室拉取的文档列表
     */
    public void setDocRoomId(String docRoomId) {
        this.docRoomId = docRoomId;
    }

    public String getDocRoomId() {
        return docRoomId;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

}

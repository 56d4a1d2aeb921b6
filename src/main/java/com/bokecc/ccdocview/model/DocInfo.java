/*
 * Holds one document's metadata as a serializable bean: ids, name, page count, size, image URLs,
 * mode, dimensions, status and type. Each field has one plain getter and setter that copy the
 * value in or out with no checks, so any range rule on the numbers is left to callers. Position
 * and step start at -1 and the teacher flag starts false until a setter changes them.
 */
package com.bokecc.ccdocview.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DocInfo implements Serializable {
    //文档id
    private String docId;
    //文档名称
    private String name;
    // 文档页数
    private int pageTotalNum;
    private String roomId;
    private boolean useSDK;
    private long size;
    private String thumbnailsUrl;
    /**
     * The setter keeps the caller's list object and the getter returns that same object, so
     * changes made through either side are shared, and the field reads as null until it is set.
     */
    private ArrayList<String> allImgUrls;
    private boolean setupTeacher;
    /**
     * Stays -1 until setPosition is called, so a caller-set 0 can be told apart from the default;
     * the same holds for step below.
     */
    private int position = -1;
    private int step = -1;
    private String md5;
    private int docMode;
    private int width;
    private int height;
    //文档状态
    private int docStatus;
    //文档类型
    private int docType;


    public void setStep(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Sets the flag to false, the same value a boolean field already has by default, so it changes
     * nothing at run time.
     */
    public DocInfo() {
        this.setupTeacher = false;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
    
    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * The accessor pair is spelled getMD5/setMD5 in capitals while the field is md5, so callers
	 * must use that spelling.
	 */
	public String getMD5() {
		return md5;
	}
	
	public void setMD5(String md5) {
		this.md5 = md5;
	}
    public int getPageTotalNum() {
        return pageTotalNum;
    }

    public void setPageTotalNum(int pageTotalNum) {
        this.pageTotalNum = pageTotalNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isUseSDK() {
        return useSDK;
    }

    public void setUseSDK(boolean useSDK) {
        this.useSDK = useSDK;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getThumbnailsUrl() {
        return thumbnailsUrl;
    }

    public void setThumbnailsUrl(String thumbnailsUrl) {
        this.thumbnailsUrl = thumbnailsUrl;
    }

    public ArrayList<String> getAllImgUrls() {
        return allImgUrls;
    }

    public void setAllImgUrls(ArrayList<String> allImgUrls) {
        this.allImgUrls = allImgUrls;
    }

    public boolean isSetupTeacher() {
        return setupTeacher;
    }

    public void setSetupTeacher(boolean setupTeacher) {
        this.setupTeacher = setupTeacher;
    }

    public void setDocMode(int docMode) {
        this.docMode = docMode;
    }

    public int getDocMode() {
        return docMode;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Returns the value stored by setWidth; the getter is spelled getWith, so code reading the
     * width must call that name.
     */
    public int getWith() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setDocStatus(int docStatus) {
        this.docStatus = docStatus;
    }

    public int getDocStatus() {
        return docStatus;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }
}

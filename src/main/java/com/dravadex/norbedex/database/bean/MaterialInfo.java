/*
 * Mutable holder of a Long id and three strings: fileNetUrl, fileNetUrlMd5 and localFilePath. The
 * getters and setters only read and write these fields, and no method derives one from another.
 */
package com.dravadex.norbedex.database.bean;

public class MaterialInfo {

    /**
     * A boxed Long, so it stays null after the no-argument constructor until it is set.
     */
    private Long id;
    private String fileNetUrl;
    private String fileNetUrlMd5;
    private String localFilePath;

    public MaterialInfo() {
    }

    /**
     * Stores each argument as given, with no checks. Nothing recomputes fileNetUrlMd5 when
     * fileNetUrl changes, so callers must keep the two in step.
     */
    public MaterialInfo(Long id, String fileNetUrl, String fileNetUrlMd5, String localFilePath) {
        this.id = id;
        this.fileNetUrl = fileNetUrl;
        this.fileNetUrlMd5 = fileNetUrlMd5;
        this.localFilePath = localFilePath;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileNetUrl() {
        return this.fileNetUrl;
    }

    public void setFileNetUrl(String fileNetUrl) {
        this.fileNetUrl = fileNetUrl;
    }

    public String getFileNetUrlMd5() {
        return this.fileNetUrlMd5;
    }

    public void setFileNetUrlMd5(String fileNetUrlMd5) {
        this.fileNetUrlMd5 = fileNetUrlMd5;
    }

    public String getLocalFilePath() {
        return this.localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

}

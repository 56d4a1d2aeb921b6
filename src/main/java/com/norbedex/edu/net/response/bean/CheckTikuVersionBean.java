package com.norbedex.edu.net.response.bean;

/**
 * The current package of a question bank: where to download it and its version time; the
 * path it was saved to is kept once downloaded.
 */
public class CheckTikuVersionBean {
    static String YDHXSTRING = "示例公司";

    private long timestamp;
    private String url;
    private String localPath;

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}

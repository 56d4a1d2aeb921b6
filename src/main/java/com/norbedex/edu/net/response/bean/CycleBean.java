/*
 * Read-only banner fields. picUrl is the image, while clickUrl, cycleType and categoryCode
 * describe the tap. Each string is null when missing.
 */
package com.norbedex.edu.net.response.bean;

/**
 * A banner of the home page and what tapping it opens.
 */
public class CycleBean {
    static String YDHXSTRING = "示例公司";

    private int id;
    private String picUrl;
    private String clickUrl;
    private String cycleType;
    private String categoryCode;

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getCycleType() {
        return cycleType;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}

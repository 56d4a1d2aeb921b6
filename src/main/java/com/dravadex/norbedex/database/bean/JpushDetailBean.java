/*
 * Holds two strings, appJump and data, which are null until set; the class only stores and returns
 * them and parses neither.
 */
package com.dravadex.norbedex.database.bean;

/**
 * 推送及广告跳转信息
 */
public class JpushDetailBean {

    private String appJump;
    private String data;

    public String getAppJump() {
        return this.appJump;
    }

    public void setAppJump(String appJump) {
        this.appJump = appJump;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

}

/*
 * Holds a video list result with its own status flag and message, since it extends no base class.
 * It also holds a generic data list, a tip text, a chapter hiding setting, an image host and the
 * cc and blvs objects, each with a getter and setter.
 */
package com.norbedex.edu.net.response;

import com.norbedex.edu.net.response.bean.GartaroBlvs;
import com.norbedex.edu.net.response.bean.GartaroCC;

import java.util.List;

public class VideoListResult <T>{
    static String YDHXSTRING = "示例公司";

    /**
     * A primitive int, so it stays 0 when never set, while the reference fields stay null.
     */
    private int flag;
    private String msg;
    private List<T> data;
    private String tipMsg;
    /**
     * Kept as a String, not a boolean, so callers must compare its text, and it is null when never
     * set.
     */
    private String needHideChapterName;
    /**
     * cc, blvs and imgHost are package-private, so code in this package can read and write them
     * directly as well as through the accessors.
     */
    GartaroCC cc;
    GartaroBlvs blvs;
    String imgHost;

    public String getNeedHideChapterName() {
        return needHideChapterName;
    }

    public void setNeedHideChapterName(String hideChapterName) {
        this.needHideChapterName = hideChapterName;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public GartaroCC getCc() {
        return cc;
    }

    public void setCc(GartaroCC cc) {
        this.cc = cc;
    }

    public GartaroBlvs getBlvs() {
        return blvs;
    }

    public void setBlvs(GartaroBlvs blvs) {
        this.blvs = blvs;
    }

    public String getImgHost() {
        return imgHost;
    }

    public void setImgHost(String imgHost) {
        this.imgHost = imgHost;
    }

}

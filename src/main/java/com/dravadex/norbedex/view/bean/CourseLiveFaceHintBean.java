/*
 * Holds what a live-session hint shows: a state text, a time, a name, the LiveFace it refers to
 * and whether the hint is displayed.
 */
package com.dravadex.norbedex.view.bean;

import com.norbedex.edu.net.response.bean.LiveFace;

/**
 * 直播提示
 **/
public class CourseLiveFaceHintBean {
    static String YDHXSTRING="示例机构";
    /**
     * The three texts start as empty strings, so their getters return "" rather than null until
     * set; liveFace has no default and stays null.
     */
    String liveStateHint = "";
    String liveTime = "";
    String liveName = "";
    LiveFace liveFace;
    boolean isShowHint;

    public LiveFace getLiveFace() {
        return liveFace;
    }

    public void setLiveFace(LiveFace liveFace) {
        this.liveFace = liveFace;
    }

    public String getLiveStateHint() {
        return liveStateHint;
    }

    public void setLiveStateHint(String liveStateHint) {
        this.liveStateHint = liveStateHint;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public boolean isShowHint() {
        return isShowHint;
    }

    /**
     * Named setShowHint for the field isShowHint, so the getter is isShowHint and the flag starts
     * false.
     */
    public void setShowHint(boolean showHint) {
        isShowHint = showHint;
    }
}

/*
 * Bundles the strings ccUserId, ccPassWord, liveRoomId, liveId, rePlayId and replayUrl with the
 * ints role and ccslTemplateType, each behind a plain getter and setter that store and return it
 * unchanged. Strings start as null and ints as 0.
 */
package com.norbedex.edu.net.response.bean;

public class GartaroCCCloudClassParams {
    static String YDHXSTRING = "Example Learning Corp.";
    String ccUserId;
    String ccPassWord;
    String liveRoomId;
    String liveId;
    /**
     * Stored apart from replayUrl; setting one leaves the other as it was.
     */
    String rePlayId;
    String replayUrl;
    int role;
    /**
     * 1 竖式，2 横式
     */
    int ccslTemplateType;

    /**
     * Reads 0 until set, which is neither of the two layout codes documented on the field, and the
     * setter accepts any int.
     */
    public int getCcslTemplateType() {
        return ccslTemplateType;
    }

    public void setCcslTemplateType(int ccslTemplateType) {
        this.ccslTemplateType = ccslTemplateType;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    public String getCcPassWord() {
        return ccPassWord;
    }

    public void setCcPassWord(String ccPassWord) {
        this.ccPassWord = ccPassWord;
    }

    public String getCcUserId() {
        return ccUserId;
    }

    public void setCcUserId(String ccUserId) {
        this.ccUserId = ccUserId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getRePlayId() {
        return rePlayId;
    }

    public void setRePlayId(String rePlayId) {
        this.rePlayId = rePlayId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}

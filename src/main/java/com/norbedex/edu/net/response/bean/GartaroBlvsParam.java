/*
 * Carries three string ids, chatUserId, blvsUserId and channelId, through plain accessors that
 * store and return each value as given; a field that was never set reads as null.
 */
package com.norbedex.edu.net.response.bean;

public class GartaroBlvsParam {
    static String YDHXSTRING = "Example Learning Corp.";
    String chatUserId;
    String blvsUserId;
    String channelId;

    public String getChatUserId() {
        return chatUserId;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public String getBlvsUserId() {
        return blvsUserId;
    }

    public void setBlvsUserId(String blvsUserId) {
        this.blvsUserId = blvsUserId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}

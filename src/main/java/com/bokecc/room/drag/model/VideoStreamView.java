/*
 * A mutable record that ties a remote stream to the view that renders it, plus display flags.
 * Nothing keeps these consistent, so a holder may have a stream but no texture, or the reverse.
 * DragActivity creates its local holder empty and hands it to the video layout only once its
 * stream is set.
 */
package com.bokecc.room.drag.model;

import android.view.View;

import com.bokecc.sskt.base.bean.SubscribeRemoteStream;

/**
 * A video of the room: whose it is, its stream, the view that renders it and where it is shown
 * (0 in the video bar, 1 on the board).
 */
public class VideoStreamView {

    private SubscribeRemoteStream stream;
    /**
     * The texture is held as a plain View, so any renderer view fits; this holder never releases
     * it.
     */
    private View texture;
    private String userId;
    private String userName;
    private int role;
    private int type;
    /**
     * The join time is a String, so ordering by it compares text, not time.
     */
    private String joinTime;
    /**
     * Only 0 and 1 carry a meaning; any other int is stored unchecked.
     */
    private int localVideoLocation;
    /**
     * The three show flags are independent and start false, so a new holder shows no tip, loading
     * indicator or placeholder until one is set.
     */
    private boolean showPipTip;
    private boolean showVideoLoading;
    private boolean showPlaceHolder;

    public SubscribeRemoteStream getStream() {
        return stream;
    }

    public void setStream(SubscribeRemoteStream stream) {
        this.stream = stream;
    }

    public View getTexture() {
        return texture;
    }

    public void setTexture(View texture) {
        this.texture = texture;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public int getLocalVideoLocation() {
        return localVideoLocation;
    }

    public void setLocalVideoLocation(int localVideoLocation) {
        this.localVideoLocation = localVideoLocation;
    }

    public boolean isShowPipTip() {
        return showPipTip;
    }

    public void setShowPipTip(boolean showPipTip) {
        this.showPipTip = showPipTip;
    }

    public boolean isShowVideoLoading() {
        return showVideoLoading;
    }

    public void setShowVideoLoading(boolean showVideoLoading) {
        this.showVideoLoading = showVideoLoading;
    }

    public boolean isShowPlaceHolder() {
        return showPlaceHolder;
    }

    public void setShowPlaceHolder(boolean showPlaceHolder) {
        this.showPlaceHolder = showPlaceHolder;
    }
}

// Stand-in for the CC replay SDK's login parameters (com.bokecc.sdk.mobile.live.replay.pojo), which
// can't be had: what the app hands to DWLiveReplay.startLogin.
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * Plain holder of replay login values; setters store without any check, and liveId and the viewer
 * fields have no getter here.
 */
public class ReplayLoginInfo {

    private String userId;
    private String roomId;
    private String liveId;
    private String recordId;
    private String viewerName;
    private String viewerToken;
    private String viewerCustomInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public void setViewerToken(String viewerToken) {
        this.viewerToken = viewerToken;
    }

    public void setViewerCustomInfo(String viewerCustomInfo) {
        this.viewerCustomInfo = viewerCustomInfo;
    }
}

// Stand-in for the CC live SDK's login parameters (com.bokecc.sdk.mobile.live.pojo), which can't be
// had: what the app hands to DWLive.startLogin.
package com.bokecc.sdk.mobile.live.pojo;

public class LoginInfo {

    private String roomId;
    private String userId;
    private String viewerName;
    private String viewerToken;
    private String viewerCustomInfo;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getViewerName() {
        return viewerName;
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

// Stand-in for the CC cloud classroom SDK's view of a member's stream (com.bokecc.sskt.base.bean),
// which can't be had: the stream with its owner and what the owner may do.
package com.bokecc.sskt.base.bean;

import com.bokecc.stream.bean.CCStream;

public class SubscribeRemoteStream {

    private CCStream remoteStream;
    private String userId;
    private String userName;
    private int userRole;
    private boolean allowAudio;
    private boolean allowVideo;
    private boolean allowDraw;
    private boolean setupTeacher;
    private boolean lock;

    public CCStream getRemoteStream() {
        return remoteStream;
    }

    public String getStreamId() {
        return remoteStream == null ? null : remoteStream.getStreamId();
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

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setAllowAudio(boolean allowAudio) {
        this.allowAudio = allowAudio;
    }

    public void setAllowVideo(boolean allowVideo) {
        this.allowVideo = allowVideo;
    }

    public void setAllowDraw(boolean allowDraw) {
        this.allowDraw = allowDraw;
    }

    public void setSetupTeacher(boolean setupTeacher) {
        this.setupTeacher = setupTeacher;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isLock() {
        return lock;
    }
}

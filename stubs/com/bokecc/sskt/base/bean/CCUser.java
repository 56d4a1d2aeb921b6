// Stand-in for the CC cloud classroom SDK's room member (com.bokecc.sskt.base.bean), which can't be
// had. lianmaiStatus: 0 idle, 1 hand raised, 3 speaking.
package com.bokecc.sskt.base.bean;

public class CCUser {

    private String userId;
    private String userName;
    private int userRole;
    private UserSetting userSetting = new UserSetting();
    private int lianmaiStatus;
    private int platForm;
    private String requestTime;
    private int rewardHammerIndex;
    private boolean sendFlower;
    private int flowerIndex;
    private String streamId;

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

    public UserSetting getUserSetting() {
        return userSetting;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.userSetting = userSetting;
    }

    public int getLianmaiStatus() {
        return lianmaiStatus;
    }

    /** Also stamps when a hand was raised (requestTime, in seconds). */
    public void setLianmaiStatus(int lianmaiStatus) {
        this.lianmaiStatus = lianmaiStatus;
        if (lianmaiStatus == 1) {
            requestTime = String.valueOf(System.currentTimeMillis() / 1000.0);
        }
    }

    public int getPlatForm() {
        return platForm;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public int getRewardHammerIndex() {
        return rewardHammerIndex;
    }

    public boolean getSendFlower() {
        return sendFlower;
    }

    public int getFlowerIndex() {
        return flowerIndex;
    }

    public String getStreamId() {
        return streamId;
    }

    /** What a member may do in the room, and whether a hand is up. */
    public static class UserSetting {

        private boolean allowAudio = true;
        private boolean allowVideo = true;
        private boolean allowChat = true;
        private boolean allowDraw;
        private boolean allowPPT;
        private boolean handUp;
        private boolean setupTeacher;

        public boolean isAllowAudio() {
            return allowAudio;
        }

        public void setAllowAudio(boolean allowAudio) {
            this.allowAudio = allowAudio;
        }

        public boolean isAllowVideo() {
            return allowVideo;
        }

        public void setAllowVideo(boolean allowVideo) {
            this.allowVideo = allowVideo;
        }

        public boolean isAllowChat() {
            return allowChat;
        }

        public boolean isAllowDraw() {
            return allowDraw;
        }

        public boolean isAllowPPT() {
            return allowPPT;
        }

        public boolean isHandUp() {
            return handUp;
        }

        public void setHandUp(boolean handUp) {
            this.handUp = handUp;
        }

        public boolean isSetupTeacher() {
            return setupTeacher;
        }
    }
}

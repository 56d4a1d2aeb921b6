// Stand-in for the CC cloud classroom SDK's room state (com.bokecc.sskt.base.bean), which can't be
// had: what the teacher set up and what runs in the room. The stand-in room has no teacher, so
// these are a new room's values: the class has not started (liveStatus 0, no liveTime, lastTime
// -1), no activity or grouping runs, chat and hand raising are allowed, and no media is inserted.
package com.bokecc.sskt.base.bean;

import org.json.JSONObject;

public class CCInteractBean {

    private final String userId;
    private final String userName;
    private final CCUser.UserSetting userSetting = new CCUser.UserSetting();
    private final GroupConfig groupConfig = new GroupConfig();
    private final JSONObject video = new JSONObject();
    private final JSONObject audio = new JSONObject();
    private final CustomFeedBackInfo customFeedBackInfo = new CustomFeedBackInfo();
    private final CCPracticeInfo practiceInfo = new CCPracticeInfo();
    private int liveStatus;
    private String liveTime;
    private long startTime;
    private long lastTime = -1;
    private int lianmaiMode;
    private int mediaMode;
    private int allowSubscribe = 1;
    private boolean assistCamera = true;
    private int audienceSpeak;
    private int cameraAngle;
    private boolean aollowChat = true;
    private boolean allow_hands = true;
    private boolean allow_feedback;
    private boolean allAllowAudio = true;
    private boolean disabled_talker_audio;
    private boolean disabled_talker_video;
    private boolean showCallNameDialog;
    private boolean allow_page_switch = true;
    private boolean switch_background;
    private boolean lock;
    private int wheat_condition;
    private int docZoomSwitch;
    private int dp_renderer_timeout;
    private int rollCallCutDownDuration;
    private int rushViewCutDownDuration;
    private int whiteBoardCutDownDuration;
    private String rollCallId;
    private String roomBackgroundColor;
    private String roomBackgroundUrl;
    private String whiteboardBgColor;
    private String liveId;
    private String zegoStreamId;
    private String mGroupId;
    private CCVersionInfo versionInfo;
    private CCRushAnswerInfo rushAnswerInfo;
    private WhiteBoardInfo whiteBoardInfo;
    private CCInteractiveInfo mCCInteractiveInfo;

    public CCInteractBean(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public CCUser.UserSetting getUserSetting() {
        return userSetting;
    }

    public GroupConfig getGroupConfig() {
        return groupConfig;
    }

    /** The inserted video's state; empty while none is inserted. */
    public JSONObject getVideo() {
        return video;
    }

    /** The inserted audio's state; empty while none is inserted. */
    public JSONObject getAudio() {
        return audio;
    }

    public boolean hasMedia() {
        return video.length() > 0 || audio.length() > 0;
    }

    public CustomFeedBackInfo getCustomFeedBackInfo() {
        return customFeedBackInfo;
    }

    public CCPracticeInfo getPracticeInfo() {
        return practiceInfo;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getLianmaiMode() {
        return lianmaiMode;
    }

    public int getMediaMode() {
        return mediaMode;
    }

    public int getAllowSubscribe() {
        return allowSubscribe;
    }

    public boolean getAssistCamera() {
        return assistCamera;
    }

    public void setAssistCamera(boolean assistCamera) {
        this.assistCamera = assistCamera;
    }

    public int getAudienceSpeak() {
        return audienceSpeak;
    }

    public int getCameraAngle() {
        return cameraAngle;
    }

    public boolean isAollowChat() {
        return aollowChat;
    }

    public boolean isAllow_hands() {
        return allow_hands;
    }

    public boolean isAllow_feedback() {
        return allow_feedback;
    }

    public boolean isAllAllowAudio() {
        return allAllowAudio;
    }

    public boolean isDisabled_talker_audio() {
        return disabled_talker_audio;
    }

    public boolean isDisabled_talker_video() {
        return disabled_talker_video;
    }

    public boolean isShowCallNameDialog() {
        return showCallNameDialog;
    }

    public boolean isAllow_page_switch() {
        return allow_page_switch;
    }

    public boolean isSwitch_background() {
        return switch_background;
    }

    public boolean isLock() {
        return lock;
    }

    public int getWheat_condition() {
        return wheat_condition;
    }

    public int getDocZoomSwitch() {
        return docZoomSwitch;
    }

    public int getDp_renderer_timeout() {
        return dp_renderer_timeout;
    }

    public int getRollCallCutDownDuration() {
        return rollCallCutDownDuration;
    }

    public int getRushViewCutDownDuration() {
        return rushViewCutDownDuration;
    }

    public int getWhiteBoardCutDownDuration() {
        return whiteBoardCutDownDuration;
    }

    public String getRollCallId() {
        return rollCallId;
    }

    public String getRoomBackgroundColor() {
        return roomBackgroundColor;
    }

    public String getRoomBackgroundUrl() {
        return roomBackgroundUrl;
    }

    public String getWhiteboardBgColor() {
        return whiteboardBgColor;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getZegoStreamId() {
        return zegoStreamId;
    }

    public String getmGroupId() {
        return mGroupId;
    }

    public CCVersionInfo getVersionInfo() {
        return versionInfo;
    }

    public CCRushAnswerInfo getRushAnswerInfo() {
        return rushAnswerInfo;
    }

    public WhiteBoardInfo getWhiteBoardInfo() {
        return whiteBoardInfo;
    }

    public CCInteractiveInfo getmCCInteractiveInfo() {
        return mCCInteractiveInfo;
    }

    /** The teacher's grouping: status and type, and the time left (ms). */
    public static class GroupConfig {

        private int status;
        private int type;
        private long cutdown_time;
        private boolean child_assist_switch;

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public long getCutdown_time() {
            return cutdown_time;
        }

        public void setCutdown_time(long cutdown_time) {
            this.cutdown_time = cutdown_time;
        }

        public boolean isChild_assist_switch() {
            return child_assist_switch;
        }
    }
}

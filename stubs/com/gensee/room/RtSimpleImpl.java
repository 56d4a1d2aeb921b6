/*
 * Stand-in for the Gensee live-room SDK's simple room helper (the SDK can't be had; see RtSdk). It
 * joins with the room parameters, joins as soon as the init succeeds, shows the active video of the
 * room in the view given to it (onVideoStart and onVideoEnd tell when there is one), and releases
 * the room after leaving it. Every room notice the app does not take over is ignored.
 */
package com.gensee.room;

import android.content.Context;

import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.common.ServiceType;
import com.gensee.entity.LiveInfo;
import com.gensee.media.IVideoIndication;
import com.gensee.routine.GSCountDownInfo;
import com.gensee.routine.GSResponderInfo;
import com.gensee.routine.LayoutInfo;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;

import java.util.Map;

public abstract class RtSimpleImpl implements IRoomCallBack, IAudioCallBack, IVideoCallBack {

    private final RtSdk rtSdk = new RtSdk();
    private IVideoIndication videoView;
    private long videoActiveId;

    public abstract Context onGetContext();

    /** The room was released; reason is that of the leave. */
    protected abstract void onRelease(int reason);

    protected abstract void onVideoStart();

    protected abstract void onVideoEnd();

    public RtSdk getRtSdk() {
        return rtSdk;
    }

    public void setVideoView(IVideoIndication videoView) {
        this.videoView = videoView;
    }

    /** The user whose video is shown, 0 for none. */
    public long getVideoActiveId() {
        return videoActiveId;
    }

    public boolean joinWithParam(String url, String rtParam) {
        rtSdk.setVideoCallBack(this);
        rtSdk.setAudioCallback(this);
        return rtSdk.initWithParam(url, rtParam, this);
    }

    public void leave(boolean endRoom) {
        rtSdk.leave(endRoom, null);
    }

    @Override
    public ServiceType getServiceType() {
        return rtSdk.getServiceType();
    }

    @Override
    public void onInit(boolean result) {
        if (result) {
            rtSdk.join(null);
        } else {
            onJoin(false);
        }
    }

    @Override
    public void onJoin(boolean result) {
    }

    @Override
    public void onRoomJoin(int result, UserInfo self, boolean isBreakout) {
    }

    @Override
    public void onRoomLeave(int reason) {
        rtSdk.release((success, code, description) -> onRelease(reason));
    }

    @Override
    public void onVideoActived(UserInfo user, boolean active) {
        if (active) {
            videoActiveId = user.getId();
            rtSdk.displayVideo(user.getId(), null);
            onVideoStart();
        } else if (user.getId() == videoActiveId) {
            rtSdk.unDisplayVideo(videoActiveId, null);
            videoActiveId = 0;
            onVideoEnd();
        }
    }

    @Override
    public void onVideoDataRender(long userId, int width, int height, int format, float rotation, byte[] data) {
        if (userId == videoActiveId && videoView != null) {
            videoView.onReceiveFrame(data, width, height);
        }
    }

    @Override
    public void onRoomLock(boolean locked) {
    }

    @Override
    public void onRoomUserJoin(UserInfo user) {
    }

    @Override
    public void onRoomUserUpdate(UserInfo user) {
    }

    @Override
    public void onRoomUserLeave(UserInfo user) {
    }

    @Override
    public void onRoomPublish(State state) {
    }

    @Override
    public void onRoomRecord(State state) {
    }

    @Override
    public void onRoomData(String key, long value) {
    }

    @Override
    public void onRoomData(String key, String value) {
    }

    @Override
    public void onRoomBroadcastMsg(String message) {
    }

    @Override
    public void onRoomRollcall(int seconds) {
    }

    @Override
    public void onRoomRollcallAck(long userId) {
    }

    @Override
    public void onRoomHandup(long userId, String data) {
    }

    @Override
    public void onRoomHanddown(long userId) {
    }

    @Override
    public void onRoomNavigate(String url) {
    }

    @Override
    public void onRoomPresentorChanged(long userId) {
    }

    @Override
    public void onRoomClassAlarm(int seconds) {
    }

    @Override
    public void onRoomClassSeparateCmd() {
    }

    @Override
    public void onRoomClassReuninCmd() {
    }

    @Override
    public void onRoomBroadcastCmd(Map properties) {
    }

    @Override
    public void onRoomDBTDataPrepared() {
    }

    @Override
    public void onRoomResponsderInfo(GSResponderInfo info) {
    }

    @Override
    public void onRoomCountDown(GSCountDownInfo info) {
    }

    @Override
    public void onRoomWebLayoutChange(int layout) {
    }

    @Override
    public void onRoomSubClassUserNum(int number) {
    }

    @Override
    public void onRoomPhoneServiceStatus(boolean on) {
    }

    @Override
    public void onRoomPhoneCallingStatus(String name, int duration, int state) {
    }

    @Override
    public void onChatMode(int mode) {
    }

    @Override
    public void onFreeMode(boolean free) {
    }

    @Override
    public void onLottery(byte command, String info) {
    }

    @Override
    public void onRandomSelect(byte role, String account) {
    }

    @Override
    public void onSettingSet(String key, int value) {
    }

    @Override
    public void onSettingSet(String key, String value) {
    }

    @Override
    public int onSettingQuery(String key, int defaultValue) {
        return defaultValue;
    }

    @Override
    public String onSettingQuery(String key) {
        return null;
    }

    @Override
    public void OnUpgradeNotify(String url) {
    }

    @Override
    public void onNetworkReport(byte level) {
    }

    @Override
    public void onNetworkBandwidth(int down, int up) {
    }

    @Override
    public void onLiveInfo(LiveInfo info) {
    }

    @Override
    public void onLayoutSync(LayoutInfo info) {
    }

    @Override
    public void onLessonTimerStart(long startTime) {
    }

    @Override
    public void onLessonTimerPaused(boolean paused) {
    }

    @Override
    public void onAudioJoinConfirm(boolean joined) {
    }

    @Override
    public void onAudioMicAvailable(boolean available) {
    }

    @Override
    public void onAudioMicOpened() {
    }

    @Override
    public void onAudioMicClosed() {
    }

    @Override
    public void onAudioSpeakerOpened() {
    }

    @Override
    public void onAudioSpeakerClosed() {
    }

    @Override
    public void onAudioLevel(int level, long userId) {
    }

    @Override
    public void onVideoJoinConfirm(boolean joined) {
    }

    @Override
    public void onVideoCameraAvailiable(boolean available) {
    }

    @Override
    public void onVideoCameraOpened() {
    }

    @Override
    public void onVideoCameraClosed() {
    }

    @Override
    public void onVideoJoin(UserInfo user) {
    }

    @Override
    public void onVideoLeave(long userId) {
    }

    @Override
    public void onVideoDisplay(UserInfo user) {
    }

    @Override
    public void onVideoUndisplay(long userId) {
    }
}

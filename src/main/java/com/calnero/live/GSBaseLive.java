/*
 * Drives one live-room session through the SDK's callback chain. joinLive creates an RtComp and
 * starts initialization, onInited passes the returned url to RtSdk.initWithParam, onInit joins on
 * success, and onRoomJoin records the local user and tells the OnNeedCallback listener. Errors,
 * join results and the leave result are shown through the IUINotify given to joinLive, so joinLive
 * must run before these callbacks fire. One RtSdk lives as long as this object and is released
 * after a failed join or a room leave; setDocView, setDocCallBack, displayVideo and getRtSdk all
 * act on it.
 */
package com.calnero.live;

import android.content.Context;

import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IDocCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.net.RtComp;
import com.gensee.room.RtSdk;
import com.gensee.routine.GSCountDownInfo;
import com.gensee.routine.GSResponderInfo;
import com.gensee.routine.LayoutInfo;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.calnero.avs.OnNeedCallback;

import java.util.Map;

/**
 * 直播
 *
 */
public class GSBaseLive  implements RtComp.Callback, IRoomCallBack, IAudioCallBack {
    /**
     * Replaced on each joinLive call; the previous instance is detached first.
     */
    private RtComp rtComp;
    private IUINotify mUiNotify;
    private Context context;
    private int mState;
    /**
     * Local user from a successful onRoomJoin; null before that, which lets displayVideo accept
     * any id.
     */
    private UserInfo self;
    private RtSdk mRtSdk = new RtSdk();
    private OnNeedCallback onNeedCallback;
    public void setOnNeedCallback(OnNeedCallback onNeedCallback) {
        this.onNeedCallback = onNeedCallback;
    }
    @Override
    public void OnUpgradeNotify(String s) {

    }

    @Override
    public void onErr(int errCode) {
        String strErr;
        strErr = "onErr " + errCode;

        mUiNotify.toastMsg(strErr);
    }

    @Override
    public void onInited(String url) {
        // Second init step: the url from RtComp initialization feeds RtSdk, whose result comes
        // back in onInit.
        mRtSdk.initWithParam("", url, this);
    }

    @Override
    public Context onGetContext() {
        // joinLive sets the context before starting; a null here is logged but still returned.
        if (context == null) {
            GenseeLog.e("你的代码中 onGetContext 中需要返回有效的context 才能加入直播 ");
        }
        return context;
    }

    @Override
    public void onInit(boolean success) {
        if (success) {
            // Joins the room only after a successful init; the outcome arrives in onRoomJoin.
            mRtSdk.join(null);
        } else {
            mUiNotify.toastMsg("onInit 初始化失败");
        }

    }

    @Override
    public void onJoin(boolean success) {

    }

    @Override
    public void onRoomJoin(int ret, UserInfo self, boolean join) {
        String strTip;

        // ret 0 means success; any other value releases the RtSdk and shows the code, e.g. "加入失败
        // 3", except 5, which gets its own fixed message.
        if (ret == 0) {
            this.self = self;
            strTip = "加入成功";

            // The listener is optional and is told only after self is stored.
            if (null != onNeedCallback) {
                onNeedCallback.onRoomJoinSuccess();
            }
        } else {
            strTip = "加入失败 " + ret;

            if (5 == ret) {
                strTip = "音频编码不匹配";
            }
            mRtSdk.release(null);
        }

        mUiNotify.toastMsg(strTip);
    }

    @Override
    public void onRoomPublish(State webcastPublish) {

    }

    @Override
    public void onRoomRecord(State webcastRecord) {

    }

    @Override
    public void onRoomLeave(int ret) {
        // Release runs before the toast on every leave, whatever ret is.
        mRtSdk.release(null);

        String strTip = "已退出直播间 " + ret;
        mUiNotify.toastMsg(strTip);
    }

    @Override
    public void onRoomLock(boolean lock) {

    }

    @Override
    public void onNetworkReport(byte level) {

    }

    @Override
    public void onNetworkBandwidth(int upload, int download) {

    }

    @Override
    public void onRoomUserJoin(UserInfo userinfo) {

    }

    @Override
    public void onRoomUserLeave(UserInfo userinfo) {

    }

    @Override
    public void onRoomUserUpdate(UserInfo userinfo) {

    }

    @Override
    public void onRoomData(String event, String name) {

    }

    @Override
    public void onRoomData(String name, long num) {

    }

    @Override
    public void onRoomHandup(long userId, String userName) {

    }

    @Override
    public void onRoomHanddown(long userId) {

    }

    @Override
    public void onRoomBroadcastCmd(Map arg0) {
    }

    @Override
    public void onRoomSubClassUserNum(int arg0) {

    }

    @Override
    public void onRoomCountDown(GSCountDownInfo arg0) {
    }

    @Override
    public void onRoomRollcall(int arg0) {
    }

    @Override
    public void onRoomResponsderInfo(GSResponderInfo arg0) {
    }

    @Override
    public void onRoomClassAlarm(int arg0) {
    }

    @Override
    public void onRoomClassReuninCmd() {
        // Follows the room's reunion and separate commands by moving this client to the main class
        // or the sub class.
        mRtSdk.switchRoomToMainClass();
    }

    @Override
    public void onRoomClassSeparateCmd() {
        mRtSdk.switchRoomToSubClass();
    }

    @Override
    public void onRoomWebLayoutChange(int arg0) {
    }

    @Override
    public void onRoomRollcallAck(long arg0) {
    }

    @Override
    public void onRoomPresentorChanged(long arg0) {
    }

    @Override
    public void onRoomNavigate(String arg0) {
    }

    @Override
    public void onRoomPhoneCallingStatus(String arg0, int arg1, int arg2) {
    }

    @Override
    public void onRoomPhoneServiceStatus(boolean arg0) {
    }

    @Override
    public void onRoomReconnecting() {
    }

    @Override
    public void onRoomDBTDataPrepared() {
    }

    @Override
    public void onRoomBroadcastMsg(String s) {

    }

    @Override
    public void onLottery(byte r, String msg) {
    }

    @Override
    public void onLayoutSync(LayoutInfo layoutInfo) {
    }

    @Override
    public void onRandomSelect(byte r, String msg) {
    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {
    }

    @Override
    public void onLessonTimerPaused(boolean arg0) {
    }

    @Override
    public void onLessonTimerStart(long arg0) {
    }

    @Override
    public void onChatMode(int arg0) {
    }

    @Override
    public void onFreeMode(boolean arg0) {
    }

    @Override
    public void onAudioJoinConfirm(boolean arg0) {
    }

    @Override
    public void onAudioLevel(int arg0, long arg1) {
    }

    @Override
    public void onAudioMicAvailable(boolean arg0) {

    }


    @Override
    public void onAudioMicClosed() {

    }

    @Override
    public void onAudioSpeakerClosed() {
    }

    @Override
    public void onAudioMicOpened() {

    }

    @Override
    public void onAudioSpeakerOpened() {
    }

    /**
     * These overrides return null and 0, so no service type or stored setting is offered to the
     * SDK; the int query returns 0 even when defVal differs.
     */
    @Override
    public ServiceType getServiceType() {
        return null;
    }

    @Override
    public String onSettingQuery(String key) {
        return null;
    }

    @Override
    public int onSettingQuery(String key, int defVal) {
        return 0;
    }

    @Override
    public void onSettingSet(String key, int value) {

    }

    @Override
    public void onSettingSet(String key, String value) {

    }

    public void joinLive(InitParam param, Context ctx, IUINotify uiNotify) {
        // A null context or param returns silently with no toast, since mUiNotify is not yet set
        // at that point; uiNotify itself is not checked.
        if (null == ctx || null == param) {
            return;
        }

        mUiNotify = uiNotify;
        context = ctx;

        if (rtComp != null) {
            // Detaching the old RtComp stops its later callbacks from reaching this object during
            // a new join.
            rtComp.setCallback(null);
        }
        rtComp = new RtComp(ctx, this);

        // Starts the chain whose url comes back through onInited.
        rtComp.initWithGensee(param);
    }

    public void setDocView(GSDocViewGx docView) {
        mRtSdk.setGSDocViewGx(docView);
    }

    public void setDocCallBack(IDocCallBack callBack) {
        mRtSdk.setDocCallback(callBack);
    }

    public void leave() {
        // Passes false and no result callback; cleanup happens in onRoomLeave.
        mRtSdk.leave(false, null);
    }

    public RtSdk getRtSdk() {
        return mRtSdk;
    }

    public boolean displayVideo(long nID){
        // Refuses the local user's own id and returns false without calling the SDK; before a
        // successful join self is null and every id goes through.
        if( null != self && self.getId() == nID )
        {
            return false;
        }

        return mRtSdk.displayVideo(nID, null);
    }

    public boolean unDisplayVideo(long nID) {
        if(mRtSdk!= null)
        {
            // Returns the SDK's immediate result; the task callback ignores its outcome.
            return mRtSdk.unDisplayVideo(nID, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean isOk, int errId, String reason) {

                }
            });
        }
        return false;
    }

}

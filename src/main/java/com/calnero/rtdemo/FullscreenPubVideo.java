/*
 * Runs a full-screen landscape camera publisher. The user first picks software or hardware
 * encoding, and then a chain of asynchronous SDK callbacks ends with the local camera being
 * broadcast. The chain runs showAlert, join, RtComp.initWithGensee, onInited, RtSdk.initWithParam,
 * then onInit (attach the preview and callbacks, then join), then onRoomJoin (store self, start
 * publishing), then onVideoJoinConfirm (open the camera), then onVideoCameraOpened (activate this
 * user's video). These steps share rtSdk, comp, self and the preview view. Tapping the preview
 * lists the camera's scene modes.
 */
package com.calnero.rtdemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.common.GenseeConfig;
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
import com.gensee.view.LocalVideoViewEx;

import java.util.List;
import java.util.Map;

public class FullscreenPubVideo extends Activity implements RtComp.Callback,
        IVideoCallBack, IRoomCallBack, IAudioCallBack {

    private RtSdk rtSdk;
    private RtComp comp;
    /**
     * Null until a successful onRoomJoin; onVideoCameraOpened reads its id to activate this user's
     * own video.
     */
    private UserInfo self;
    /**
     * Serves as both the content view and the SDK's local video source, and exposes the Camera
     * used by showModes.
     */
    private LocalVideoViewEx localVideoViewEx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 适配TV端
        GenseeConfig.isTV = true;

        localVideoViewEx = new LocalVideoViewEx(this);
        localVideoViewEx.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
        localVideoViewEx.setVideoSize(640, 480);
        // Hardware encoding is only the starting value; the choice made in showAlert overwrites it
        // before join runs.
        localVideoViewEx.setHardEncode(true);
        super.onCreate(savedInstanceState);
        setContentView(localVideoViewEx);

        // Tapping anywhere on the preview opens the scene-mode picker for the open camera.
        localVideoViewEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModes();
            }
        });
        rtSdk = new RtSdk();
        // The activity is both the context and the callback, so this component's results arrive in
        // onInited or onErr.
        comp = new RtComp(this, this);
        // Joining waits for the encoding choice: join is called only from that dialog's click
        // handler.
        showAlert();
    }

    /**
     * 选择摄像头的场景模式
     */
    private void showModes() {
        // Returns silently if the view has no camera yet, or if the device reports no scene modes
        // (null list).
        final Camera camera = localVideoViewEx.getCamera();
        if (camera == null) {
            return;
        }
        final Camera.Parameters parameters = camera.getParameters();
        final List<String> modes = parameters.getSupportedSceneModes();
        if (modes == null) {
            return;
        }
        String[] strings = new String[modes.size()];
        modes.toArray(strings);
        // Index 0 is preselected; the items are in the same order as modes, so which maps straight
        // back to a mode name.
        new AlertDialog.Builder(this).setSingleChoiceItems(strings, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String scene = modes.get(which);
                        // The Parameters object read when the dialog opened is changed and written
                        // back in full with setParameters.
                        parameters.setSceneMode(scene);
                        camera.setParameters(parameters);

                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void showAlert() {
        // Item 0 is software encoding and item 1 is hardware encoding.
        new AlertDialog.Builder(this).setSingleChoiceItems(new String[] {
                "软编", "硬编"
        }, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only index 1 selects hardware encoding, so any other index falls back to
                // software.
                if (1 == which) {
                    localVideoViewEx.setHardEncode(true);
                } else {
                    localVideoViewEx.setHardEncode(false);
                }
                // If the dialog is cancelled without a pick, this handler never runs and join is
                // not called.
                join();
            }

        }).create().show();
    }

    private void join() {
        // Builds the webcast join parameters (domain, live id, password, nickname); initWithGensee
        // is asynchronous and reports through onInited or onErr.
        InitParam initParam = new InitParam();

        initParam.setDomain("demo.gensee.com");
        initParam.setLiveId("YOUR_LIVE_ID");
        initParam.setJoinPwd("YOUR_JOIN_PASSWORD");
        initParam.setNickName("Andoid ");
        initParam.setServiceType(ServiceType.WEBCAST);

        comp.initWithGensee(initParam);
    }

    @Override
    public void onErr(int i) {
        toast("错误 ： 错误码：" + i);
    }

    @Override
    public void onInited(String rt) {
        // The string from the component goes to the room SDK with this activity as room callback;
        // the outcome comes back through onInit.
        rtSdk.initWithParam(null, rt, this);
    }

    @Override
    public Context onGetContext() {
        return this;
    }

    @Override
    public void onInit(boolean result) {
        if (!result) {
            toast("初始化失败");
            return;
        }
        // The local view and the audio and video callbacks are attached before join is called.
        rtSdk.setLocalVideoView(localVideoViewEx);
        rtSdk.setAudioCallback(this);
        rtSdk.setVideoCallBack(this);
        rtSdk.join(new OnTaskRet() {
            public void onTaskRet(boolean success, int code, String message) {
                // A failed join only shows a toast; success continues in onRoomJoin.
                if (!success) {
                    toast("加入失败");
                }
            }

        });
    }

    @Override
    public void onRoomJoin(int result, UserInfo userInfo, boolean isSelf) {
        // Result 0 means the join succeeded; any other code is dropped here without a message.
        if (result == 0) {
            toast("加入成功");
            self = userInfo;
            // Starts publishing with the running-state value; self is stored first because the
            // camera callbacks need it.
            rtSdk.roomPublish(State.S_RUNNING.getValue(), null);
        }
    }

    private void toast(final String str) {

        // SDK callbacks can call this from other threads, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(FullscreenPubVideo.this, str,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The room is left and the SDK released before the activity closes and the process ends.
        rtSdk.leave(false, null);
        rtSdk.release(null);
        super.onBackPressed();// 会关闭当前activity
        System.exit(0);// 杀掉整个应用,真正彻底的退出使用它。
    }

    @Override
    public ServiceType getServiceType() {
        return null;
    }

    @Override
    public void OnUpgradeNotify(String url) {

    }

    @Override
    public String onSettingQuery(String key) {
        return null;
    }

    @Override
    public int onSettingQuery(String key, int defValue) {
        return 0;
    }

    @Override
    public void onSettingSet(String key, String value) {

    }

    @Override
    public void onSettingSet(String key, int value) {

    }

    @Override
    public void onVideoActived(UserInfo userInfo, boolean active) {

    }

    @Override
    public void onVideoDataRender(long userId, int width, int height, int frameFormat,
            float displayRatio, byte[] data) {

    }

    @Override
    public void onVideoDisplay(UserInfo userInfo) {

    }

    @Override
    public void onVideoJoin(UserInfo userInfo) {

    }

    @Override
    public void onVideoLeave(long userId) {

    }

    @Override
    public void onVideoUndisplay(long userId) {

    }

    @Override
    public void onAudioJoinConfirm(boolean result) {

    }

    @Override
    public void onAudioLevel(int level, long userId) {

    }

    @Override
    public void onAudioMicAvailable(boolean available) {

    }

    @Override
    public void onAudioMicClosed() {

    }

    @Override
    public void onAudioMicOpened() {

    }

    @Override
    public void onAudioSpeakerClosed() {

    }

    @Override
    public void onAudioSpeakerOpened() {

    }

    @Override
    public void onChatMode(int mode) {

    }

    @Override
    public void onFreeMode(boolean free) {

    }

    @Override
    public void onJoin(boolean result) {

    }

    @Override
    public void onLayoutSync(LayoutInfo layoutInfo) {

    }

    @Override
    public void onLessonTimerPaused(boolean paused) {

    }

    @Override
    public void onLessonTimerStart(long time) {

    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {

    }

    @Override
    public void onLottery(byte cmd, String info) {

    }

    @Override
    public void onNetworkBandwidth(int up, int down) {

    }

    @Override
    public void onNetworkReport(byte level) {

    }

    @Override
    public void onRandomSelect(byte cmd, String info) {

    }

    @Override
    public void onRoomBroadcastCmd(Map cmd) {

    }

    @Override
    public void onRoomBroadcastMsg(String msg) {

    }

    @Override
    public void onRoomClassAlarm(int alarm) {

    }

    @Override
    public void onRoomClassReuninCmd() {

    }

    @Override
    public void onRoomClassSeparateCmd() {

    }

    @Override
    public void onRoomCountDown(GSCountDownInfo countDownInfo) {

    }

    @Override
    public void onRoomDBTDataPrepared() {

    }

    @Override
    public void onRoomData(String key, long value) {

    }

    @Override
    public void onRoomData(String key, String value) {

    }

    @Override
    public void onRoomHanddown(long userId) {

    }

    @Override
    public void onRoomHandup(long userId, String data) {

    }

    @Override
    public void onRoomLeave(int reason) {

    }

    @Override
    public void onRoomLock(boolean locked) {

    }

    @Override
    public void onRoomNavigate(String url) {

    }

    @Override
    public void onRoomPhoneCallingStatus(String name, int duration, int status) {

    }

    @Override
    public void onRoomPhoneServiceStatus(boolean status) {

    }

    @Override
    public void onRoomPresentorChanged(long userId) {

    }

    @Override
    public void onRoomPublish(State state) {

    }

    @Override
    public void onRoomReconnecting() {

    }

    @Override
    public void onRoomRecord(State state) {

    }

    @Override
    public void onRoomResponsderInfo(GSResponderInfo responderInfo) {

    }

    @Override
    public void onRoomRollcall(int timeout) {

    }

    @Override
    public void onRoomRollcallAck(long userId) {

    }

    @Override
    public void onRoomSubClassUserNum(int num) {

    }

    @Override
    public void onRoomUserJoin(UserInfo userInfo) {

    }

    @Override
    public void onRoomUserLeave(UserInfo userInfo) {

    }

    @Override
    public void onRoomUserUpdate(UserInfo userInfo) {

    }

    @Override
    public void onRoomWebLayoutChange(int layout) {

    }

    @Override
    public void onVideoCameraAvailiable(boolean available) {

    }

    @Override
    public void onVideoCameraClosed() {

    }

    @Override
    public void onVideoCameraOpened() {
        // Relies on self, which onRoomJoin set, to mark this user's own video as active.
        rtSdk.videoActive(self.getId(), true, null);
    }

    @Override
    public void onVideoJoinConfirm(boolean result) {
        // The camera opens only after video join is confirmed; a false result stops the chain
        // here.
        if (!result) {
            return;
        }
        rtSdk.videoOpenCamera(new OnTaskRet() {

            @Override
            public void onTaskRet(boolean success, int code, String message) {
                if (!success) {
                    // Failure to open the camera only shows a toast; success continues in
                    // onVideoCameraOpened.
                    toast("打开摄像头失败");
                }
            }
        });
    }

}

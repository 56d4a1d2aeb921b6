/*
 * Opens the front camera at 640x480 in YV12, shows its preview in the SurfaceView and hands a copy
 * of each preview frame to the SDK's video sender. Two chains run side by side. onCreate stores
 * the size and starts the room join: RtComp, then initWithParam, onInit, join and onRoomJoin.
 * surfaceCreated opens the camera on its own. Frames reach the SDK only after onVideoJoinConfirm
 * has asked the SDK to open its camera and onVideoCameraOpened has stored the sender; before that,
 * and after onVideoCameraClosed, each frame is copied and then dropped. A failed room join or any
 * room leave releases the SDK and finishes the activity.
 */
package com.calnero.rtdemo;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.common.RTSharedPref;
import com.gensee.common.ServiceType;
import com.gensee.entity.LiveInfo;
import com.gensee.net.RtComp;
import com.gensee.room.RTRoom;
import com.gensee.room.RtSdk;
import com.gensee.routine.GSCountDownInfo;
import com.gensee.routine.GSResponderInfo;
import com.gensee.routine.LayoutInfo;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.videoparam.IVideoCoreInterface;
import com.gensee.videoparam.VideoParam;
import com.calnero.demo.DemoConfig;
import com.calnero.demo.R;

import java.util.Map;

//自定义视频采集示例：自行打开摄像头，将预览数据交给SDK发送
public class CustomCaptureActvity extends BaseActivity implements SurfaceHolder.Callback, IRoomCallBack, IVideoCallBack {
    private RtSdk rtSdk;
    private static final String TAG = "CustomCaptureActvity";
    private SurfaceView surfaceView;
    /**
     * These values set the camera preview size, the prefs written in onCreate, the size in each
     * VideoParam and the answers in onSettingQuery, so changing them here changes all four
     * together.
     */
    final int previewWidth = 640;
    final int previewHeight = 480;
    private Camera camera;
    /**
     * Set by onVideoCameraOpened and cleared by onVideoCameraClosed. The preview callback reads it
     * on every frame, so its null check decides whether a frame is sent.
     */
    private IVideoCoreInterface videoSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fs_activity_custom_capture_actvity);

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        surfaceView.getHolder()
                .addCallback(this);

        // The width and height go under the same keys that onSettingQuery answers, so the stored
        // prefs and the query answers give the same size.
        RTSharedPref.initPref(this);
        RTSharedPref.getIns()
                .putInt("save.video.width", previewWidth);
        RTSharedPref.getIns()
                .putInt("save.video.height", previewHeight);

        // The join starts here, whether or not the surface exists yet. The camera may start before
        // or after the SDK is ready, and frames are only sent once videoSender is set.
        join();
    }


    //配置采集
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            //获取前置摄像头 可以自行修改
            int cameraCount = Camera.getNumberOfCameras();
            // This one object is reused after the loop by the frame callback and by
            // setCameraDisplayOrientation. It holds the info of the last camera queried, which is
            // the front camera when the loop breaks on one.
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // 前 1 后 0
            for (int cameraIndex = 0; cameraIndex < cameraCount; cameraIndex++) {
                Camera.getCameraInfo(cameraIndex, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {  //代表摄像头的方位，目前有定义值两个值分别为CAMERA_FACING_FRONT前置和CAMERA_FACING_BACK后置
                    camera = Camera.open(cameraIndex);
                    break;
                }
            }
            // If no camera faces front, camera stays null and all setup below is skipped. No
            // preview or frames are produced and no message is shown.
            if (camera != null) {
                Camera.Parameters params = camera.getParameters();
                params.setPreviewSize(previewWidth, previewHeight);
                // YV12 is the layout of the frame bytes that the callback later passes to
                // sendVideoData.
                params.setPreviewFormat(ImageFormat.YV12);

                // Continuous video focus is set only when the device lists it; other devices keep
                // their default focus mode.
                if (params.getSupportedFocusModes().contains(
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                // If the device rejects these parameters, setParameters throws, and the catch below
                // logs it, releases the camera and tells the user.
                camera.setParameters(params);

                camera.setPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        // The copy is made before the sender check, so a new array is allocated on
                        // every frame even while nothing is being sent.
                        byte[] buffer = new byte[data.length];
                        //复制数据
                        System.arraycopy(data, 0, buffer, 0, data.length);
                        //传递数据
                        if (videoSender != null) {
                            VideoParam param = new VideoParam();
                            param.fmt = 16;
                            param.width = previewWidth; //与采集分辨率一致
                            param.height = previewHeight;
                            // setDisplayOrientation only turns the on-screen preview, not these
                            // callback bytes, so each frame is tagged with the turn that makes it
                            // upright: the sensor orientation plus the display rotation.
                            param.rotate = (cameraInfo.orientation + getWindowManager().getDefaultDisplay().getRotation() * 90) % 360;
                            videoSender.sendVideoData(buffer, param);
                        }
                    }
                });
                // The display orientation and the preview surface are both set before
                // startPreview.
                setCameraDisplayOrientation(this, cameraInfo, camera);
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The callback is removed before release so no frame arrives on a released camera.
            // camera is set to null so that surfaceDestroyed skips it and does not release it a
            // second time.
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
            toastMsg("摄像头启动失败");
        }
    }


    //摄像头将采集到的数据旋转 避免坐标系不同  左右相反或错乱问题
    public static void setCameraDisplayOrientation(Activity activity, Camera.CameraInfo cameraInfo, Camera camera) {
        int rotation = activity.getWindowManager()
                .getDefaultDisplay()
                .getRotation();
        // If getRotation returns a value outside the four constants, degree stays 0 and only the
        // sensor orientation is used.
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
        }
        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front example: orientation 270 and degree 90 give (270 + 90) % 360 = 0, and the
            // mirror step gives (360 - 0) % 360 = 0.
            result = (cameraInfo.orientation + degree) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Adding 360 keeps the value non-negative when degree is larger than orientation:
            // orientation 90 with degree 270 gives (90 - 270 + 360) % 360 = 180.
            result = (cameraInfo.orientation - degree + 360) % 360;
        }

        camera.setDisplayOrientation(result);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Only the local camera is torn down here; the SDK stays joined. videoSender is left as it
        // is, and frames simply stop because there is no preview.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void join() {
        rtSdk = new RtSdk();
        // The video callback is registered before init, so the video events that follow the join
        // come to this activity.
        rtSdk.setVideoCallBack(this);
        // RtComp builds the init parameter from DemoConfig's settings. On success, onInited passes
        // it to initWithParam with this activity as the room callback, which leads to onInit. On
        // failure, onErr maps each known code to a message and shows any other code as a number.
        new RtComp(this, new RtComp.Callback() {

            @Override
            public void onInited(String initParam) {
                rtSdk.initWithParam("", initParam, CustomCaptureActvity.this);
            }

            @Override
            public void onErr(int arg) {
                GenseeLog.d(TAG, "onErr = " + arg);
                switch (arg) {
                    case -108:
                        toastMsg("第三方认证失败");
                        break;
                    case -107:
                        toastMsg("initParam 为null 或 昵称为空");
                        break;
                    case -106:
                        toastMsg("请选择正确服务类型（webcast meeting training）");
                        break;
                    case -104:
                        toastMsg("请检查网络");
                        break;
                    case -101:
                        toastMsg("连接超时，请重试");
                        break;
                    case -100:
                        toastMsg("domain不正确");
                        break;
                    case 0:
                        toastMsg("直播间不存在");
                        break;
                    case 4:
                        toastMsg("口令错误");
                        break;
                    default:
                        toastMsg("初始化错误，错误码：" + arg + ",请查对");
                        break;
                }
            }
        })
                .initWithGensee(DemoConfig.getIns()
                        .getInitParam());
    }


    @Override
    public void onInit(boolean b) {
        if (b) {
            // Only a successful init goes on to join. A failed init stops the chain, and the
            // activity stays open with no message.
            rtSdk.join(null);
        }
    }

    @Override
    public void onJoin(boolean b) {

    }

    @Override
    public void onRoomJoin(final int arg, UserInfo selfInfo, boolean b) {
        GenseeLog.d("CustomCaptureActvity", "onRoomJoin = " + arg + " self " + selfInfo);
        switch (arg) {
            case -1:
                toastMsg("加入参数错误");
                break;
            case 0:
                toastMsg("加入成功");
                break;
            case 1:
                break;
            case 2:
                toastMsg("直播间（课堂）被锁定");
                break;
            case 3:
                toastMsg("组织者已经加入（老师已经加入）");
                break;
            case 4:
                toastMsg("人数已满");
                break;
            case 5:
                toastMsg("音频编码不匹配");
                break;
            default:
                break;
        }
        // Every result other than 0 releases the SDK and closes the activity. This includes 1,
        // which shows no message, and any unlisted code.
        if (arg != 0) {
            release();
        }
    }

    private void release() {
        // The activity finishes only after the SDK confirms the release. finish is posted with
        // runOnUiThread because it is called from inside the task callback.
        rtSdk.release(new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {
                toastMsg("释放完成，你可以重新加入");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onRoomLeave(int arg) {
        // Any room leave releases the SDK, and through release it also finishes the activity.
        release();
    }


    @Override
    public void onRoomLock(boolean b) {

    }

    @Override
    public void onFreeMode(boolean b) {

    }

    @Override
    public void onChatMode(int i) {

    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {

    }

    @Override
    public void onRoomDBTDataPrepared() {

    }

    @Override
    public void onRoomRollcall(int i) {

    }

    @Override
    public void onRoomRollcallAck(long l) {

    }

    @Override
    public void onRoomHandup(long l, String s) {

    }

    @Override
    public void onRoomHanddown(long l) {

    }

    @Override
    public void onRoomCountDown(GSCountDownInfo gsCountDownInfo) {

    }

    @Override
    public void onRandomSelect(byte b, String s) {

    }

    @Override
    public void onLottery(byte b, String s) {

    }

    @Override
    public void OnUpgradeNotify(String s) {

    }

    @Override
    public void onLessonTimerStart(long l) {

    }

    @Override
    public void onLessonTimerPaused(boolean b) {

    }

    @Override
    public void onRoomBroadcastMsg(String s) {

    }

    @Override
    public void onRoomBroadcastCmd(Map map) {

    }

    @Override
    public void onRoomData(String s, long l) {

    }

    @Override
    public void onRoomData(String s, String s1) {

    }

    @Override
    public void onRoomPresentorChanged(long l) {

    }

    @Override
    public void onRoomClassAlarm(int i) {

    }

    @Override
    public void onRoomNavigate(String s) {

    }

    @Override
    public void onRoomResponsderInfo(GSResponderInfo gsResponderInfo) {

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
    public void onRoomPhoneServiceStatus(boolean b) {

    }

    @Override
    public void onRoomPhoneCallingStatus(String s, int i, int i1) {

    }

    @Override
    public void onRoomWebLayoutChange(int i) {

    }

    @Override
    public void onLayoutSync(LayoutInfo layoutInfo) {

    }

    @Override
    public void onRoomClassSeparateCmd() {

    }

    @Override
    public void onRoomClassReuninCmd() {

    }

    @Override
    public void onRoomSubClassUserNum(int i) {

    }

    @Override
    public void onRoomReconnecting() {

    }

    @Override
    public void onRoomPublish(State state) {

    }

    @Override
    public void onRoomRecord(State state) {

    }

    @Override
    public void onNetworkBandwidth(int i, int i1) {

    }

    @Override
    public void onNetworkReport(byte b) {

    }

    @Override
    public int onSettingQuery(String s, int i) {
        // The SDK is given the capture size, so the size it works with matches each VideoParam
        // sent. Every other integer setting gets 0.
        if ("save.video.width".equals(s)) {
            return previewWidth;
        }
        if ("save.video.height".equals(s)) {
            return previewHeight;
        }
        return 0;
    }

    @Override
    public String onSettingQuery(String s) {
        return null;
    }

    @Override
    public void onSettingSet(String s, int i) {

    }

    @Override
    public void onSettingSet(String s, String s1) {

    }

    @Override
    public void onVideoDisplay(UserInfo userInfo) {

    }

    @Override
    public void onVideoUndisplay(long l) {

    }

    @Override
    public ServiceType getServiceType() {
        return null;
    }

    @Override
    public Context onGetContext() {
        return this;
    }


    //这里监听视频加入结果
    @Override
    public void onVideoJoinConfirm(boolean isSuccess) {
        GenseeLog.i(TAG, "onVideoJoinConfirm " + isSuccess);
        if (isSuccess) {
            // The SDK's camera is opened only after a successful video join. Its completion comes
            // back in onVideoCameraOpened, not here.
            rtSdk.videoOpenCamera(null);
        }
    }

    //openCamera 返回，此时SDK已经完成内部一些准备工作，需要获取sender，用于发送视频数据
    @Override
    public void onVideoCameraOpened() {
        // The room's video event object is cast and used directly as the frame sender, which the
        // preview callback picks up on its next frame.
        videoSender = (IVideoCoreInterface) RTRoom.getIns()
                .getVideoEvent();
    }

    @Override
    public void onVideoCameraClosed() {
        // Clearing this stops sending from the next frame, while the local camera keeps showing
        // its preview.
        videoSender = null;
    }

    @Override
    public void onVideoJoin(UserInfo userInfo) {

    }

    @Override
    public void onVideoLeave(long l) {

    }

    @Override
    public void onVideoActived(UserInfo userInfo, boolean b) {

    }

    @Override
    public void onVideoDataRender(long l, int i, int i1, int i2, float v, byte[] bytes) {

    }

    @Override
    public void onVideoCameraAvailiable(boolean b) {

    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the activity directly. The leave goes
        // through onRoomLeave, where release finishes it.
        rtSdk.leave(false, null);
    }
}

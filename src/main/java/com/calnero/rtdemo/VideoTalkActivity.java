/*
 * Runs a one-to-one video call. startJoin hands init to RtComp, whose onInited initialises the
 * SDK; onInit then registers the video and audio callbacks and the local view and joins. The
 * camera opens only once two independent callbacks have set both the camera-available flag and the
 * video-join flag, and whichever of them arrives second triggers it. Only the first other user
 * whose video joins is displayed, with its frames drawn into otherVideoView1, until that user
 * leaves. A back press leaves the room, and onRoomLeave releases the SDK and finishes.
 */
package com.calnero.rtdemo;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;

import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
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
import com.gensee.view.GSVideoView;
import com.gensee.view.ILocalVideoView;
import com.gensee.view.beauty.GSLocalVideoView;
import com.calnero.demo.DemoConfig;
import com.calnero.demo.R;

import java.util.Map;

public class VideoTalkActivity extends Activity implements RtComp.Callback,
		IRoomCallBack, IVideoCallBack, IAudioCallBack {
	private RtSdk rtSdk;
	private RtComp comp;

	private GSLocalVideoView localVideoView;
	private GSVideoView otherVideoView1;
	/**
	 * Set by onVideoCameraAvailiable and onVideoJoinConfirm in either order; openCamara runs only
	 * while both are true.
	 */
	private boolean isVideoCameraAvailiable;
	private boolean isVideoJoinConfirm;
	/**
	 * Set in onRoomJoin only on a successful join, and used to skip one's own video and to pass
	 * the host flag on leave.
	 */
	private UserInfo self = null;

	/**
	 * Id of the single remote user being shown; 0 means none, which frees the slot for the next
	 * joiner.
	 */
	private long otherUserId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fs_activity_video_talk);

		localVideoView = (GSLocalVideoView) findViewById(R.id.localVideoViewEx);
		localVideoView.setOrientation(11);
		localVideoView.setVideoSize(640, 480);

		otherVideoView1 = (GSVideoView) findViewById(R.id.otherVideoView);

		startJoin();

		localVideoView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//切换摄像头
				localVideoView.doCameraSwitch();
			}
		});
		localVideoView.setOnCameraInfoListener(new ILocalVideoView.OnCameraInfoListener() {
			@Override
			public void onPreviewSize(int width, int height) {
			}

			@Override
			public void onManualFocus(boolean arg0) {
			}

			@Override
			public void onCameraOpen(boolean arg0) {
			}

			// For a back-facing camera, requests autofocus on the camera passed in after a
			// one-second delay, and ignores the focus result.
			@Override
			public void onCameraInfo(final Camera camera, Camera.CameraInfo info,
					int arg2) {
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					localVideoView.postDelayed(new Runnable() {

						@Override
						public void run() {
							camera.autoFocus(new Camera.AutoFocusCallback() {

								@Override
								public void onAutoFocus(boolean arg0, Camera arg1) {
								}

							});
						}

					}, 1000);
				}
			}
		});
	}

	/**
	 * rtSdk is created before RtComp starts, so onInited can call it. Any earlier RtComp has its
	 * callback cleared before being replaced, so its late reports do not reach this activity.
	 */
	private void startJoin() {
		rtSdk = new RtSdk();
		InitParam param = DemoConfig.getIns().getInitParam();
		if (comp != null) {
			comp.setCallback(null);
		}
		comp = new RtComp(this, this);
		comp.initWithGensee(param);

	}

	private void openCamara() {
		// 根据需求，是否开启摄像头推流
		rtSdk.videoOpenCamera(null);

	}

	private void openMic() {
		rtSdk.audioOpenMic(null);
	}

	@Override
	public void onInited(String joinInfo) {
		rtSdk.initWithParam("", joinInfo, this);
	}

	@Override
	public void onErr(int errCode) {
	}

	@Override
	public void onVideoCameraAvailiable(boolean vcAvailiable) {
		isVideoCameraAvailiable = vcAvailiable;
		if (isVideoCameraAvailiable && isVideoJoinConfirm) {
			openCamara();
		}
	}

	@Override
	public void onVideoDataRender(long userId, int width, int height,
			int format, float degree, byte[] data) {
		if (userId == otherUserId) {
			// 显示用户画面
			otherVideoView1.onReceiveFrame(data, width, height);
		}
	}

	@Override
	public void onVideoJoin(UserInfo userInfo) {
		if (userInfo == null || userInfo.getId() == self.getId()) {
			return;
		}
		if (otherUserId == 0) {
			otherUserId = userInfo.getId();
			// 第一参数如果是自己的id，则输出自己的画面；其他人的Id，则对应输出其他人画面
			rtSdk.displayVideo(otherUserId, null);
		}
	}

	@Override
	public void onVideoJoinConfirm(boolean success) {
		isVideoJoinConfirm = success;
		if (isVideoCameraAvailiable && isVideoJoinConfirm) {
			openCamara();
		}
	}

	@Override
	public void onVideoLeave(long uId) {
		if (uId == otherUserId) {
			rtSdk.unDisplayVideo(uId, null);
			otherUserId = 0;
		}
	}

	@Override
	public Context onGetContext() {
		return this.getApplicationContext();
	}

	@Override
	public void onInit(boolean isSucess) {
		if (isSucess) {
			rtSdk.setVideoCallBack(this);//音视频回调
			rtSdk.setAudioCallback(this);//音视频回调
			rtSdk.setLocalVideoView(localVideoView);
			rtSdk.join(null);
		}
	}

	@Override
	public void onRoomJoin(int errCode, UserInfo userInfo, boolean isLive) {
		if (errCode == 0) {
			self = userInfo;
		}
	}

	@Override
	public void onRoomLeave(int errCode) {
		rtSdk.release(null);
		finish();
	}

	@Override
	public void OnUpgradeNotify(String url) {

	}

	@Override
	public void onJoin(boolean confirm) {
	}

	@Override
	public void onBackPressed() {
		if (rtSdk != null) {
			rtSdk.leave(self != null && self.isHost(), null);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onFreeMode(boolean isFreeMode) {
	}

	@Override
	public void onChatMode(int mode) {
	}

	@Override
	public void onRoomPhoneServiceStatus(boolean callingService) {
	}

	@Override
	public void onRoomPhoneCallingStatus(String phoneNum, int status, int optUid) {
	}

	@Override
	public void onRoomRecord(State recordState) {
	}

	@Override
	public void onRoomPublish(State publishState) {
	}

	@Override
	public void onRoomLock(boolean lock) {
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
	public void onRoomDBTDataPrepared() {
	}

	@Override
	public void onRoomData(String key, String value) {
	}

	@Override
	public void onRoomData(String key, long value) {
	}

	@Override
	public void onRoomBroadcastMsg(String msg) {
	}

	@Override
	public void onRoomRollcall(int rollcallId) {
	}

	@Override
	public void onRoomRollcallAck(long userId) {
	}

	@Override
	public void onRoomHandup(long userId, String batch) {
	}

	@Override
	public void onRoomHanddown(long userId) {
	}

	@Override
	public void onRoomClassAlarm(int remain) {
	}

	@Override
	public void onRoomNavigate(String url) {
	}

	@Override
	public void onRoomBroadcastCmd(final Map content) {

	}

	@Override
	public void onRoomPresentorChanged(long userid) {

	}

	@Override
	public void onRoomWebLayoutChange(int layoutMode) {

	}

	@Override
	public void onNetworkBandwidth(final int upbandwidth,
			final int downbandwidth) {
	}

	@Override
	public void onNetworkReport(byte level) {

	}

	@Override
	public void onLessonTimerStart(long duration) {
	}

	@Override
	public void onLessonTimerPaused(boolean resume) {

	}

	@Override
	public ServiceType getServiceType() {
		return null;
	}

	@Override
	public void onVideoCameraOpened() {

	}

	@Override
	public void onVideoCameraClosed() {

	}

	@Override
	public void onVideoDisplay(UserInfo userInfo) {
	}

	@Override
	public void onVideoUndisplay(long userId) {

	}

	@Override
	public void onVideoActived(UserInfo actived, boolean on) {

	}

	@Override
	public void onRoomClassSeparateCmd() {

	}

	@Override
	public void onRoomClassReuninCmd() {
	}

	@Override
	public void onRoomSubClassUserNum(int userNum) {
	}

	@Override
	public void onRoomResponsderInfo(GSResponderInfo info) {
	}

	@Override
	public void onAudioMicAvailable(boolean micAvalilable) {
		// 通过该回调，表示麦克风可用。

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
	public void onAudioJoinConfirm(boolean success) {

	}

	@Override
	public void onAudioLevel(int lel, long uid) {
		
	}

	@Override
	public void onLayoutSync(LayoutInfo arg0) {
		
	}

	@Override
	public void onLottery(byte arg0, String arg1) {
		
	}

	@Override
	public void onRandomSelect(byte arg0, String arg1) {
		
	}

	@Override
	public void onLiveInfo(LiveInfo arg0) {
		
	}

	@Override
	public void onRoomCountDown(GSCountDownInfo arg0) {
		
	}

	@Override
	public void onSettingSet(String arg0, String arg1) {
		
	}

	@Override
	public void onSettingSet(String arg0, int arg1) {
		
	}

	@Override
	public String onSettingQuery(String arg0) {
		return null;
	}

	@Override
	public int onSettingQuery(String arg0, int arg1) {
		return 0;
	}

}

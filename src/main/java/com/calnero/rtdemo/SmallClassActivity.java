/*
 * Runs a small-class live session: a Join tap builds an RtComp, whose onInited callback passes the
 * init result to an anonymous RtSimpleImpl that joins the room, and the SDK callbacks then drive
 * the screen. The shared roomData map mirrors the room keys for the rostrum and the four asker
 * seats. dispatchRoomData compares each change with that map to open or close this user's mic and
 * camera. Medal and favour praise run through the IMedalPraiseCallback methods, which update
 * labels or show a ranking dialog. onCreate must create simpleImpl before initViews, because
 * initViews hands the live video view to it.
 */
package com.calnero.rtdemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.callback.IMedalPraiseCallback;
import com.gensee.media.IVideoIndication;
import com.gensee.net.RtComp;
import com.gensee.praise.PraiseInfo;
import com.gensee.praise.PraiseUserInfo;
import com.gensee.room.RtSdk;
import com.gensee.room.RtSimpleImpl;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.gensee.view.beauty.GSLocalVideoView;
import com.calnero.demo.DemoConfig;
import com.calnero.demo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallClassActivity extends Activity implements RtComp.Callback, IMedalPraiseCallback {

	/**
	 * Praise type keys passed to sendPraise and getPraiseRecvList, and matched against the type
	 * argument of the praise callbacks.
	 */
	public static final String PraiseType_Faour = "favour"; // 点赞
	public static final String PraiseType_Medal = "medal"; // 勋章

	private static final String TAG = "SmallClassActivity";

	private RtComp comp;

	private Button btnJoin;
	private Button btnLeave;

	/**
	 * Set only by simpleImpl's camera and mic opened/closed callbacks; videoOpenCamera and
	 * audioOpenMic check them to skip redundant open requests.
	 */
	private boolean isCameraOpen;
	private boolean isMicOpen;

	private IVideoIndication liveVideoView;
	private GSLocalVideoView localVideoView;
	private RelativeLayout localVideoViewRl;
	/**
	 * Built in processLocalViewSize each time the camera opens, as a copy separate from the
	 * container's params.
	 */
	private RelativeLayout.LayoutParams portraitLayoutParams;

	/**
	 * Room key to occupant user id for the rostrum and asker seats; initRoomData puts -1 in each,
	 * and a value of 0 from the room means the seat was cleared.
	 */
	private Map<String, Long> roomData;
	private RtSimpleImpl simpleImpl;
	/**
	 * Assigned in onRoomJoin only when the join result is 0; it stays null before that, which the
	 * seat helpers treat as "not seated".
	 */
	private UserInfo self;
	/**
	 * Tracks the host user from join and leave events; the favour button sends praise to this
	 * user.
	 */
	private UserInfo teacher;
	/**
	 * True when this user joined as host; onRoomData then stops dispatching seat changes, so a
	 * host's mic and camera aren't driven by seats.
	 */
	private boolean bInitHostJoin;
	private TextView txtFaour;
	private TextView txtMedal;
	private TextView txtRankingList;
	private boolean isFavourEnable;
	private boolean isMedalEnable;


	/**
	 * Wires every button and view; it needs simpleImpl to exist already, because the live video
	 * view is handed to it here.
	 */
	private void initViews() {
		btnJoin = findViewById(R.id.btnJoin);
		btnJoin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button stays disabled until onErr re-enables it, so repeated taps can't
				// start a second init.
				btnJoin.setEnabled(false);
				btnJoin.setText("正在加入。。。");

				// This activity is the init callback, so the outcome arrives at onInited or onErr.
				comp = new RtComp(getApplicationContext(), SmallClassActivity.this);
				comp.initWithGensee(DemoConfig.getIns().getInitParam());
			}
		});

		btnLeave = findViewById(R.id.btnLeave);
		btnLeave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leaveCast();
			}
		});

		liveVideoView = (IVideoIndication) findViewById(R.id.liveVideoView);
		simpleImpl.setVideoView(liveVideoView);

		localVideoViewRl = findViewById(R.id.localVideoViewRl);
		localVideoView = findViewById(R.id.localVideoView);
		localVideoView.setOrientation(13);

		findViewById(R.id.btnCloseVideo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				videoCloseCamera();
			}
		});

		findViewById(R.id.btnCloseAudio).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				audioCloseMic();
			}
		});

		txtMedal = (TextView) findViewById(R.id.medal);
		txtMedal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only a host can award medals; the user list is read fresh from the SDK at each
				// tap.
				if (self.isHost()) {
					final List<UserInfo> userList = simpleImpl.getRtSdk().getAllUsers();
					// Single-choice list with row 0 preselected; each row is a TextView showing
					// the user's name, reusing convertView when given.
					AlertDialog alertDialog = new AlertDialog.Builder(SmallClassActivity.this).setSingleChoiceItems(new BaseAdapter() {
						@Override
						public int getCount() {
							return userList == null ? 0 : userList.size();
						}

						@Override
						public Object getItem(int position) {
							return userList.get(position);
						}

						@Override
						public long getItemId(int position) {
							return position;
						}

						@Override
						public View getView(int position, View convertView, ViewGroup parent) {
							TextView view = null;
							if (convertView == null) {
								view = new TextView(SmallClassActivity.this);
							} else {
								view = (TextView) convertView;
							}

							view.setText(((UserInfo) getItem(position)).getName());
							return view;
						}
					}, 0, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							UserInfo userInfo = userList.get(which);

							// Host users are never sent a medal, but the dialog is dismissed
							// either way.
							if (!userInfo.isHost())
								simpleImpl.getRtSdk().sendPraise(SmallClassActivity.PraiseType_Medal, userInfo.getId(), userInfo.getName(), "很认真，很好", null);
							dialog.dismiss();
						}
					}).setTitle("选择").create();
					alertDialog.show();
				}
			}
		});

		txtFaour = (TextView) findViewById(R.id.faour);
		txtFaour.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A non-host sends favour to the current host, and only while one is in the room.
				if (!self.isHost() && teacher != null) {
					simpleImpl.getRtSdk().sendPraise(SmallClassActivity.PraiseType_Faour, teacher.getId(), teacher.getName(), "", null);
				}
			}
		});

		txtRankingList = (TextView) findViewById(R.id.rankingList);
		txtRankingList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Asks for the top 10 medal receivers; onPraiseRecvList shows the reply as a
				// ranking dialog.
				simpleImpl.getRtSdk().getPraiseRecvList(SmallClassActivity.PraiseType_Medal, 10, null);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fs_activity_smallclass);
		// Preferences must be ready before the callbacks below read VIDEO_SELF_ACTIVED, MIC_STATUS
		// and CAMERA_STATUS.
		PrefUtil.initPref(this);

		roomData = new HashMap<String, Long>();

		// Every seat key holds a value from the start, so roomData.get never returns null for
		// these keys when it is unboxed in comparisons with user ids.
		initRoomData();

		simpleImpl = new RtSimpleImpl() {

			@Override
			protected void onRelease(final int reason) {
				// Before the local state is reset, this user's asker seat and rostrum are cleared
				// in the room by writing 0, so the room doesn't keep a departed user seated.
				if (self != null) {
					if (isSelfOnAsker()) {
						String askerKey = getAskerIdByUserId(self.getId());
						if (!"".equals(askerKey))
							getRtSdk().roomSetData(askerKey, 0, null);
					}
					if (roomData.get("user.rostrum") == self.getId())
						getRtSdk().roomSetData("user.rostrum", 0, null);
				}

				initRoomData();

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String tip;
						// Known release reasons 0 to 3 get their own message; any other code falls
						// back to a generic one.
						switch (reason) {
							case 0:
								tip = "您已经成功退出";
								break;
							case 1:
								tip = "您已被踢出";
								break;
							case 2:
								tip = "时间已过";
								break;
							case 3:
								tip = "直播间已经被关闭";
								break;
							default:
								tip = "已退出";
						}

						// Skips the dialog once the activity is destroyed; otherwise the dialog's
						// button finishes the activity.
						if(isDestroyed())
							return;

						AlertUtil.showDialog(SmallClassActivity.this, tip, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}, null);
					}
				});

			}

			@Override
			public void onRoomUserLeave(UserInfo user) {
				// Clears teacher when the leaving user equals it, so favour taps stop until a host
				// joins again.
				if (user.equals(teacher)) {
					teacher = null;
				}
				super.onRoomUserLeave(user);
			}

			@Override
			public void onRoomUserJoin(UserInfo user) {
				if (user.isHost()) {
					teacher = user;
				}
				super.onRoomUserJoin(user);
			}

			@Override
			public Context onGetContext() {
				return getBaseContext();
			}

			@Override
			public void onJoin(boolean z) {
			}

			@Override
			protected void onVideoStart() {
			}

			@Override
			protected void onVideoEnd() {
			}

			@Override
			public void onVideoJoin(UserInfo user) {
				GenseeLog.d(TAG, "onVideoJoin() called with: user = [" + user + "]");

				super.onVideoJoin(user);
				// VIDEO_SELF_ACTIVED equal to 1 means this user's video should be published; when
				// this user's own video joins with the flag set, it is activated and the pref is
				// synced through onVideoActived.
				boolean bSelfActived = PrefUtil.getIns()
						.getInt("VIDEO_SELF_ACTIVED") == 1;

				if (self != null && self.getId() == user.getId()
						&& bSelfActived) {
					GenseeLog.d(TAG, "onVideoJoin bSelfActived = "
							+ bSelfActived);
					// 公开自己的视频，此处需要根据实际权益判断，是非需要直接打开视频
					simpleImpl.getRtSdk().videoActive(self.getId(),
							bSelfActived, null);
					onVideoActived(user, bSelfActived);
				}
			}

			@Override
			public void onVideoActived(UserInfo user, boolean bActived) {
				GenseeLog.d(TAG, "onVideoActived() called with: user = [" + user + "], bActived = [" + bActived + "]");

				super.onVideoActived(user, bActived);
				// Only for non-host joiners: an activation change for this user is saved to the
				// pref as 1 or 0, and another user's activation resets the pref to 0.
				if (self != null && !bInitHostJoin) {
					if (self.getId() == user.getId()) {
						PrefUtil.getIns().putInt(
								"VIDEO_SELF_ACTIVED",
								bActived ? 1 : 0);
						if (bActived && !isCameraOpen) {
							return;
						}
					} else if (self.getId() != user.getId() && bActived) {
						boolean bOtherActived = PrefUtil.getIns()
								.getInt("VIDEO_SELF_ACTIVED") == 1;
						if (bOtherActived) {
							PrefUtil.getIns().putInt(
									"VIDEO_SELF_ACTIVED", 0);
						}
					}
				}
			}

			@Override
			public void onVideoCameraOpened() {
				isCameraOpen = true;
				ToastOnUiThread("摄像头打开");

				// Resizes the local preview only once the camera has actually opened.
				processLocalViewSize();

			}

			@Override
			public void onVideoCameraClosed() {
				isCameraOpen = false;
				ToastOnUiThread("摄像头关闭");
			}

			@Override
			public void onAudioMicOpened() {
				isMicOpen = true;
				ToastOnUiThread("麦克风打开");
			}

			@Override
			public void onAudioMicClosed() {
				isMicOpen = false;
				ToastOnUiThread("麦克风关闭");
			}

			@Override
			public void onRoomData(final String key, final long value) {
				GenseeLog.d(TAG, "onRoomData key = " + key + "value = " + value);
				// dispatchRoomData runs before the put at the end, so it still sees the previous
				// occupant of the key in roomData; hosts skip the dispatch, and the map is updated
				// in every case.
				if (!bInitHostJoin) {
					dispatchRoomData(key, value);
				} else if ("user.rostrum".equals(key)
						&& self != null
						&& roomData.get("user.rostrum") == self
						.getId() && self.getId() != value) {
					roomData.put(key, value);
				}

				roomData.put(key, value);
			}

			@Override
			public void onRoomJoin(final int result, UserInfo self,
								   boolean svrFailover) {
				super.onRoomJoin(result, self, svrFailover);

				GenseeLog.d(TAG, "onRoomJoin() called with: result = [" + result + "], self = [" + self + "], svrFailover = [" + svrFailover + "]");
				// On success the local preview is attached, self is stored and the host claims the
				// rostrum by writing its own id to the room key.
				if (result == 0) {

					simpleImpl.getRtSdk().setLocalVideoView(localVideoView);

					SmallClassActivity.this.self = self;
					bInitHostJoin = (self != null && self.IsHost()) ? true
							: false;

					if(self.isHost()) {
						getRtSdk().roomSetData("user.rostrum", self.getId(), null);
					}

					// Praise is initialised only when a setting enabled it, passing -1 for an
					// enabled feature and -2 for a disabled one.
					if (isFavourEnable || isMedalEnable) {
						RtSdk rtSdk = simpleImpl.getRtSdk();
						rtSdk.initMedalPraise(SmallClassActivity.this,
								isMedalEnable ? -1
										: -2,
								isFavourEnable ? -1
										: -2);
					}
				}

				runOnUiThread(new Runnable() {
					public void run() {
						String msg = null;
						// Result 0 marks the button and shows a toast; any other result shows a
						// dialog whose button leaves the room with leave(false).
						switch (result) {
						case 0:
							btnJoin.setText("已加入");
							AlertUtil.toast(SmallClassActivity.this, "您已加入成功");
							break;
						case 1:
							msg = "加入失败，重试或联系管理员";
							break;
						case 2:
							msg = "直播间已被锁定";
							break;
						case 3:
							msg = "老师已经加入，请以其他身份加入";
							break;
						case 4:
							msg = "人数已满，联系管理员";
							break;
						case 5:
							msg = "编码不匹配";
							break;
						case 6:
							msg = "已经超过直播结束时间";
							break;
						default:
							msg = "其他结果码：" + result + "联系管理员";
							break;
						}

						if (null != msg) {
							AlertUtil.showDialog(
									SmallClassActivity.this,
									msg,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											leave(false);
										}
									}, null);
						}
					}
				});
			}

			@Override
			public void onSettingSet(String key, int value) {
				// A nonzero value enables the feature; a hidden medal label keeps its space
				// (INVISIBLE), while the ranking label is removed from layout (GONE).
				if ("medal.enable".equals(key)) {
					isMedalEnable = (value != 0);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							txtMedal.setVisibility(isMedalEnable ? View.VISIBLE
									: View.INVISIBLE);
							txtRankingList
									.setVisibility(isMedalEnable ? View.VISIBLE
											: View.GONE);
						}
					});
				} else if ("praise.enable".equals(key)) {
					isFavourEnable = (value != 0);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							txtFaour.setVisibility(isFavourEnable ? View.VISIBLE
									: View.INVISIBLE);
						}
					});
				}
			}

			@Override
			public void onRoomClassReuninCmd() {
				// The class reunion and separate commands simply move this client to the main
				// class or a sub class.
				simpleImpl.getRtSdk().switchRoomToMainClass();
			}

			@Override
			public void onRoomClassSeparateCmd() {
				simpleImpl.getRtSdk().switchRoomToSubClass();
			}
		};

		initViews();
	}

	/**
	 * Sizes the preview to 30% of the screen height, rounded up to a multiple of 16, at 16:9; e.g.
	 * 1080 px gives 324, then 336 wide and 189 high.
	 */
	private void processLocalViewSize() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);

				int width = dm.heightPixels * 3 / 10;
				int remainder = width % 16;
				if (remainder > 0) {
					width = width + 16 - remainder;
				}
				int height = width * 9 / 16;
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) localVideoViewRl
						.getLayoutParams();
				params.width = width;
				params.height = height;

				localVideoViewRl.setLayoutParams(params);

				/***** 竖直屏时(因填充模式原因需要修改视图大小) ****/
				portraitLayoutParams = new RelativeLayout.LayoutParams(
						localVideoView.getLayoutParams()); // 要独立新建，不然会影响外层容器尺寸

				portraitLayoutParams.width = width;
				// Portrait fill uses 4:3 inside the 16:9 box: for width 336 the view is 448 high,
				// and negative margins of (448-189)/2 = 129 extend it equally past the container's
				// top and bottom while it stays centered.
				int portraitHeight = (portraitLayoutParams.width * 4) / 3;
				int remainderHeight = (portraitHeight - height) / 2;
				portraitLayoutParams.height = portraitHeight;
				portraitLayoutParams.topMargin = -remainderHeight;
				portraitLayoutParams.bottomMargin = -remainderHeight;
				portraitLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);

				localVideoView.setLayoutParams(portraitLayoutParams);
			}
		});
	}

	/**
	 * Reacts to a seat change before roomData is updated, so roomData.get(key) here is the
	 * previous occupant; only changes that involve this user touch the mic or camera.
	 */
	private void dispatchRoomData(String key, long value) {
		if ("user.rostrum".equals(key)) {
			if (value == 0) {
				// A cleared rostrum closes this user's devices only if they held it and don't also
				// sit in an asker seat.
				if (isSelfOnRostrum() && !isSelfOnAsker()) { // 不在提问席位
					audioCloseMic();
					videoCloseCamera();
				}
			} else if (self != null && value == self.getId()) {
				ToastOnUiThread("上讲台");
				// Taking the rostrum frees any asker seat this user held and lowers the raised
				// hand.
				if (roomData.get("user.asker") == value
						|| roomData.get("user.asker.1") == value
						|| roomData.get("user.asker.2") == value
						|| roomData.get("user.asker.3") == value) {
					String askerKey = getAskerIdByUserId(value);
					if (!"".equals(askerKey))
						simpleImpl.getRtSdk().roomSetData(askerKey, 0, null);
				}
				simpleImpl.getRtSdk().roomHanddown(false, null);
				if (!isMicOpen) {
					// 未开麦，并且老师不允许则不开启
					if (((roomData.get("user.rostrum") != self
							.getId()) || PrefUtil.getIns().getInt(
							"MIC_STATUS") == 1)) {
						audioOpenMic();
					} else {
						return;
					}
				}

				if (!isCameraOpen) {
					if (((roomData.get("user.rostrum") != self
							.getId()) || PrefUtil.getIns().getInt(
							"CAMERA_STATUS") == 1)) {
						// The pref is marked before opening, so onVideoJoin will publish this
						// user's video; if the camera is already open it is activated at once.
						PrefUtil.getIns().putInt("VIDEO_SELF_ACTIVED",
								1);
						videoOpenCamera();
					} else {
						return;
					}
				} else {
					GenseeLog
							.i(TAG, "KEY_USER_ROSTRUM self videoActive true");
					simpleImpl.getRtSdk()
							.videoActive(self.getId(), true, null);
				}
			} else if (null != self
					&& roomData.get("user.rostrum") == self.getId()
					&& self.getId() != value) {
				simpleImpl.getRtSdk().audioCloseMic(null);
				videoCloseCamera();
			}
		} else if ("user.asker".equals(key)
				|| "user.asker.1".equals(key)
				|| "user.asker.2".equals(key)
				|| "user.asker.3".equals(key)) {
			if (value == 0) {
				// A cleared asker seat closes devices only if this user held that seat and isn't
				// on the rostrum.
				if (roomData.get(key) == self.getId()
						&& roomData.get("user.rostrum") != self.getId()) {
					simpleImpl.getRtSdk().audioCloseMic(null);
					videoCloseCamera();
					ToastOnUiThread("下提问席");
				}
			} else {
				if (value == self.getId()) {
					ToastOnUiThread("上提问席");
					// Taking an asker seat vacates the rostrum if this user held it.
					if (roomData.get("user.rostrum") == value) {
						simpleImpl.getRtSdk().roomSetData(
								"user.rostrum", 0, null);
					}
					if (!isMicOpen) {
						// isSelfOnAsker reads the seats as they were before this change, so a user
						// already seated needs MIC_STATUS (or CAMERA_STATUS) equal to 1 before the
						// device opens; otherwise the method returns early.
						if (isSelfOnAsker()
								&& PrefUtil.getIns().getInt(
										"MIC_STATUS") != 1) {
							return;
						}
						audioOpenMic();
					}
					if (!isCameraOpen) {
						if (isSelfOnAsker()
								&& PrefUtil.getIns().getInt(
										"CAMERA_STATUS") != 1)
							return;
						videoOpenCamera();
					} else {
						// When the camera is already open and this user's video is the active one,
						// it is deactivated.
						if (self != null
								&& self.getId() == simpleImpl
										.getVideoActiveId())
							simpleImpl.getRtSdk().videoActive(self.getId(),
									false, null);
					}
					simpleImpl.getRtSdk().roomHanddown(false, null);
				} else if (value != self.getId() && roomData.get(key) == self.getId()) {
					simpleImpl.getRtSdk().audioCloseMic(null);
					videoCloseCamera();
				}
			}
		}
	}

	/**
	 * Posts the toast with runOnUiThread, so SDK callbacks on any thread can call it.
	 */
	private void ToastOnUiThread(final String message) {
		SmallClassActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SmallClassActivity.this, message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 关闭麦克风
	 */
	public void audioCloseMic() {
		GenseeLog.d(TAG, "audioCloseMic() called");
		simpleImpl.getRtSdk().audioCloseMic(null);
	}

	/**
	 * The open helpers skip the SDK call while the matching flag shows the device open; the close
	 * helpers always call through.
	 */
	public void audioOpenMic() {
		GenseeLog.d(TAG, "audioOpenMic() called");
		if (!isMicOpen) {
			simpleImpl.getRtSdk().audioOpenMic(null);
		}
	}

	private void videoCloseCamera() {
		GenseeLog.d(TAG, "videoCloseCamera() called");
		simpleImpl.getRtSdk().videoCloseCamera(null);
	}

	private void videoOpenCamera() {
		GenseeLog.d(TAG, "videoOpenCamera() called");
		if (!isCameraOpen) {
			simpleImpl.getRtSdk().videoOpenCamera(null);
		}
	}

	/**
	 * True if any of the four asker keys holds this user's id; false before the join sets self.
	 */
	private boolean isSelfOnAsker() {
		if (null == self)
			return false;

		return (roomData.get("user.asker") == self.getId())
				|| (roomData.get("user.asker.1") == self.getId())
				|| (roomData.get("user.asker.2") == self.getId())
				|| (roomData.get("user.asker.3") == self.getId());
	}

	public boolean isSelfOnRostrum() {
		if (null == self)
			return false;
		if (roomData.get("user.rostrum") == self.getId()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks the keys in a fixed order and returns the first that holds userId, or "" when none
	 * does; callers test for "" before clearing.
	 */
	private String getAskerIdByUserId(long userId) {
		String askerKey = "";
		if (roomData.get("user.asker") == userId) {
			askerKey = "user.asker";
		}

		if ("".equals(askerKey)) {
			if (roomData.get("user.asker.1") == userId) {
				askerKey = "user.asker.1";
			}
		}

		if ("".equals(askerKey)) {
			if (roomData.get("user.asker.2") == userId) {
				askerKey = "user.asker.2";
			}
		}

		if ("".equals(askerKey)) {
			if (roomData.get("user.asker.3") == userId) {
				askerKey = "user.asker.3";
			}
		}

		return askerKey;
	}

	/************************** 其他方法 ******************************************************************/

	/**
	 * 重置讲台和提问席位的用户数据
	 */
	private void initRoomData() {
		roomData.put("user.rostrum", (long) -1);
		roomData.put("user.asker", (long) -1);
		roomData.put("user.asker.1", (long) -1);
		roomData.put("user.asker.2", (long) -1);
		roomData.put("user.asker.3", (long) -1);
	}

	@Override
	public void onInited(String rtParam) {
		GenseeLog.d(TAG, "rtParam = " + rtParam);
		simpleImpl.joinWithParam("", rtParam);
	}

	@Override
	public void onErr(final int errId) {
		GenseeLog.d(TAG, "onErr = " + errId);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				btnJoin.setText("加入");
				btnJoin.setEnabled(true);
				AlertUtil.showDialog(SmallClassActivity.this,
						getErrMsg(errId), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
							}
						}, null);
			}
		});
	}

	private String getErrMsg(int id) {
		String msg = null;
		switch (id) {
		case -108: // 第三方认证非法
			msg = "第三方认证失败";
			break;
		default:
			// Any other code is shown as a number for the user to look up.
			msg = "初始化错误:错误码" + id + "，请参考文档中的错误码说明";
			break;
		}
		return msg;
	}

	private void leaveCast() {
		// Detaching the init callback stops a pending init from reaching onInited or onErr after
		// the user chose to leave.
		if (null != comp) {
			comp.setCallback(null);
			comp = null;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否退出直播");
		builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				simpleImpl.leave(false);
			}
		});
		// A host gets a second message and an extra button that calls leave(true); a non-host only
		// gets leave(false).
		if (self != null && self.isHost()) {
			builder.setMessage("退出-仅离开直播房间，\n退出并结束-将关闭直播房间");
			builder.setNegativeButton("退出并结束",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							simpleImpl.leave(true);
						}
					});
		}
		AlertDialog d = builder.create();
		d.show();
	}

	@Override
	public void onBackPressed() {
		// Inside a room, Back asks for confirmation instead of closing the activity. Outside one it
		// detaches the init callback first, so no join result arrives after closing.
		if (null != self) {
			leaveCast();
		} else {
			if (null != comp) {
				comp.setCallback(null);
				comp = null;
			}
			super.onBackPressed();
		}
	}

	/**
	 * Changes a label only when the info belongs to this user; for favour a host sees received and
	 * others see remaining, and for medals the reverse.
	 */
	private void update(final String type, final PraiseUserInfo praiseUserInfo) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (PraiseType_Faour.equals(type)) {
					if (praiseUserInfo.getUserId() == self.getId())
						txtFaour.setText("点赞"
								+ (self.isHost() ? praiseUserInfo.getRecv()
								: praiseUserInfo.getRemain()));
				} else if (PraiseType_Medal.equals(type)) {
					if (praiseUserInfo.getUserId() == self.getId())
						txtMedal.setText("勋章"
								+ (self.isHost() ? praiseUserInfo.getRemain()
								: praiseUserInfo.getRecv()));
				}
			}
		});
	}

	@Override
	public void onPraiseInfo(int result, String type, PraiseUserInfo praiseInfo) {
		GenseeLog.d(TAG, "onSetPraiseInfo result = " + result + " type = "
				+ type + praiseInfo);
		update(type, praiseInfo);
	}

	@Override
	public void onPraiseTotal(int result, final String type, final int total) {
		GenseeLog.d(TAG, "onGetPraiseTotal result = " + result + " type = "
				+ type + " total = " + total);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Totals update only the host's favour label or a non-host's medal label.
				if (self.isHost() && PraiseType_Faour.equals(type)) {
					txtFaour.setText("获得点赞" + total);
				} else if (!self.isHost() && PraiseType_Medal.equals(type)) {
					txtMedal.setText("获得勋章" + total);
				}
			}
		});
	}

	@Override
	public void onPraiseRecvList(int result, final String type,
			final PraiseInfo[] infos) {
		GenseeLog.d(
				TAG,
				"onGetPraiseRecvList result = " + result + " type = " + type
						+ " len = " + (infos == null ? 0 : infos.length));
		// Only a successful medal reply opens the ranking dialog; anything else is just logged.
		if (result == 0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (PraiseType_Medal.equals(type)) {
						AlertDialog dialog = new AlertDialog.Builder(
								SmallClassActivity.this).setAdapter(
								new RankingAdapter(infos), null).setTitle(
								"勋章排行top10").setNegativeButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}).create();
						dialog.show();
					}
				}
			});
		}
	}

	/**
	 * Lists ranking entries; a null array gives an empty list, and each row's ItemHolder is cached
	 * in the view tag.
	 */
	class RankingAdapter extends BaseAdapter {
		private PraiseInfo[] infos;

		public RankingAdapter(PraiseInfo[] infos) {
			this.infos = infos;
		}

		@Override
		public int getCount() {
			return infos == null ? 0 : infos.length;
		}

		@Override
		public Object getItem(int position) {
			return infos[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder itemHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(SmallClassActivity.this)
						.inflate(R.layout.fs_rank_item_layout, null);
				itemHolder = new ItemHolder(convertView);
				convertView.setTag(itemHolder);
			} else {
				itemHolder = (ItemHolder) convertView.getTag();
			}
			itemHolder.update((PraiseInfo) getItem(position));
			return convertView;
		}

		class ItemHolder {
			private TextView rank;
			private TextView name;

			public ItemHolder(View view) {
				rank = (TextView) view.findViewById(R.id.rank);
				name = (TextView) view.findViewById(R.id.name);
			}

			public void update(PraiseInfo item) {
				if (item != null) {
					// The rank column shows the entry's total count, not its position.
					rank.setText("" + item.getTotal());
					name.setText(item.getUserName());
				}
			}
		}

	}

	@Override
	public void onPraiseNotify(String type, boolean isSender, int remain,
			PraiseUserInfo sender, PraiseUserInfo receiver, String reason) {
		GenseeLog.d(
				TAG,
				"onSendPraiseNotify " + " type = " + type + " sender = "
						+ sender + " receiver = " + receiver);
		// Only the receiver is passed on, so update changes a label only when this user received
		// the praise.
		update(type, receiver);
	}

	@Override
	public void onSendPraiseInBatch(int result, String type, PraiseUserInfo me) {

	}
}

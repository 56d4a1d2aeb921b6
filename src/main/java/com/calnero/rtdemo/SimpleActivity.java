/*
 * Joins a live room through RtSimpleImpl and shows the outcome with buttons and dialogs. Pressing
 * init builds an RtComp from DemoConfig's parameters, and onInited passes the resulting string to
 * simpleImpl.joinWithParam. onRoomJoin and onRelease map result codes to messages; a failed join
 * leads to leave, and a release leads to finish. onErr restores the init button. Back only closes
 * the screen before any join callback, and otherwise leaves the room.
 */
package com.calnero.rtdemo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gensee.net.RtComp;
import com.gensee.room.RtSimpleImpl;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSVideoView;
import com.calnero.demo.DemoConfig;
import com.calnero.demo.R;

public class SimpleActivity extends Activity implements RtComp.Callback {

	private static final String TAG = "SimpleActivity";
	private RtComp comp;
	private UserInfo self;
	private RtSimpleImpl simpleImpl;
	private GSVideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fs_activity_simple);
		// The anonymous subclass routes the SDK's join, publish and release events into this
		// activity's UI.
		simpleImpl = new RtSimpleImpl() {

			@Override
			public Context onGetContext() {
				return getBaseContext();
			}

			@Override
			protected void onVideoStart() {
				GenseeLog.d(TAG, "onVideoStart");
			}

			@Override
			protected void onVideoEnd() {
				GenseeLog.d(TAG, "onVideoEnd");
			}

			@Override
			public void onRoomJoin(final int result, UserInfo info,
					boolean replay) {
				super.onRoomJoin(result, info, replay);
				// Set for any result code, so a non-null self only means onRoomJoin has run;
				// onBackPressed uses that to choose between leaving and closing.
				SimpleActivity.this.self = info;
				GenseeLog.d(TAG, "onRoomJoin");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String msg = null;
						switch (result) {
						case 0:
							btnInit.setText("已加入");
							AlertUtil.toast(SimpleActivity.this, "您已加入成功");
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

						// Only non-zero codes set msg, for example code 4 gives the full-room
						// text; confirming the dialog calls leave(false).
						if (null != msg) {
							AlertUtil.showDialog(SimpleActivity.this, msg,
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
			public void onRoomDBTDataPrepared() {
			}

			@Override
			public void onJoin(boolean result) {
			}

			@Override
			public void onRoomClassReuninCmd() {
			}

			@Override
			public void onRoomClassSeparateCmd() {
			}

			@Override
			public void onRoomSubClassUserNum(int i) {
			}

			@Override
			public void onRoomPublish(State state) {
				super.onRoomPublish(state);

			}

			@Override
			protected void onRelease(final int code) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String msg;
						switch (code) {
						case 0:
							msg = "您已经成功退出";
							break;
						case 1:
							msg = "您已被踢出";
							break;
						case 2:
							msg = "时间已过";
							break;
						case 3:
							msg = "直播间已经被关闭";
							break;
						default:
							msg = "已退出";
							break;
						}
						// A dialog cannot be shown on a destroyed activity, so the release message
						// is dropped if the screen is already gone.
						if (isDestroyed()) {
							return;
						}
						AlertUtil.showDialog(SimpleActivity.this, msg,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										finish();
									}
								}, null);
					}
				});
			}

		};

		initView();
	}

	private Button btnInit, btnLeave, btnVie;

	private void initView() {

		videoView = (GSVideoView) findViewById(R.id.surface_casting_cus);
		btnInit = (Button) findViewById(R.id.init);
		this.btnInit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button is disabled to block duplicate joins, and only onErr enables it
				// again.
				btnInit.setEnabled(false);
				btnInit.setText("正在加入。。。");
				// A new component is created on each press, using the application context rather
				// than the activity.
				comp = new RtComp(getApplicationContext(), SimpleActivity.this);
				comp.initWithGensee(DemoConfig.getIns().getInitParam());
			}
		});
		btnLeave = (Button) findViewById(R.id.btnExit);
		btnLeave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				leaveCast();
			}
		});

		btnVie = (Button) findViewById(R.id.vie);
		btnVie.setVisibility(View.GONE);
		simpleImpl.setVideoView(videoView);

		findViewById(R.id.btnVideo).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Each press cycles the render mode: ADPT_XY to FILL_XY to CENTER and back
						// to ADPT_XY.
						GSVideoView.RenderMode mode = videoView.getRenderMode();
						switch (mode) {
						case RM_ADPT_XY:
							videoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
							break;
						case RM_FILL_XY:
							videoView.setRenderMode(GSVideoView.RenderMode.RM_CENTER);
							break;
						case RM_CENTER:
							videoView.setRenderMode(GSVideoView.RenderMode.RM_ADPT_XY);
							break;
						}
					}
				});

		findViewById(R.id.vie).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The count comes from a text field; an empty or non-numeric value makes
						// Integer.valueOf throw, and zero or a negative count submits nothing.
						int vieCount = Integer
								.valueOf(((EditText) findViewById(R.id.vieCount))
										.getText().toString());
						for (int i = 0; i < vieCount; i++) {
							GenseeLog.d(TAG, "vieToAnswerFirstSubmit i = " + i);
							btnVie.setText("抢答" + i);
							simpleImpl.getRtSdk().vieToAnswerFirstSubmit(null);
						}
					}
				});

		simpleImpl.getRtSdk().setQACallback(null);
	}

	@Override
	public void onInited(final String rtParams) {
		GenseeLog.d(TAG, "rtParam = " + rtParams);
		// Passes an empty string as the first argument together with the parameters produced by
		// the component.
		simpleImpl.joinWithParam("", rtParams);
	}

	@Override
	public void onErr(final int e) {
		GenseeLog.d(TAG, "onErr = " + e);

		runOnUiThread(new Runnable() {
			public void run() {
				btnInit.setText("加入");
				btnInit.setEnabled(true);
				AlertUtil.showDialog(SimpleActivity.this, getErrMsg(e), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}, null);
			}
		});
	}

	private String getErrMsg(int e) {
		String msg = "";
		switch (e) {
		// Only -108 has its own message; every other code is shown with its number.
		case -108:
			msg = "第三方认证失败";
			break;
		default:
			msg = "初始化错误:" + "错误码" + e + "，请参考文档中的错误码说明";
			break;
		}
		return msg;
	}

	private void leaveCast() {
		if (null != comp) {
			// The callback is cleared before the reference is dropped, so a pending init result no
			// longer reaches this activity; the leave result comes back through onRelease.
			comp.setCallback(null);
			comp = null;
		}
		simpleImpl.leave(false);
	}

	@Override
	public void onBackPressed() {
		// With no onRoomJoin yet there is no room to leave, so only the pending component is
		// detached and the screen closes.
		if (this.self == null) {
			if (null != comp) {
				comp.setCallback(null);
				comp = null;
			}
			super.onBackPressed();
			return;
		}

		leaveCast();
	}

}

/*
 * Joins a live room and shows its shared documents, then reflects the room's audio-processing
 * flags on four buttons. onCreate builds the views and calls initParam, and RtComp then reports
 * through one of two paths: onInited with join info, or onLoginEnd with a login result. Both paths
 * call initRtSDK before initialising the SDK, and the SDK then calls onInit, which joins the room,
 * and onRoomJoin, which schedules the flag queries. onDocOpened and onDocPageReady share the doc
 * field to forward one document's current page to the second doc view. A back press leaves the
 * room, and onRoomLeave releases the SDK and finishes the activity.
 */
package com.calnero.rtdemo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IDocCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.LoginResEntity;
import com.gensee.net.RtComp;
import com.gensee.pdu.AbsAnno;
import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;
import com.gensee.qa.QaQuestion;
import com.gensee.room.RTRoom;
import com.gensee.room.RtSdk;
import com.gensee.routine.GSCountDownInfo;
import com.gensee.routine.GSResponderInfo;
import com.gensee.routine.LayoutInfo;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.calnero.demo.DemoConfig;
import com.calnero.demo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoDocChatList extends Activity implements View.OnClickListener,
		IRoomCallBack, IDocCallBack {

	protected static final String TAG = "VideoDocChatList";

	/**
	 * The first view is handed to the SDK in initRtSDK; the second receives pages only through its
	 * handler in onDocPageReady.
	 */
	private GSDocViewGx docViewGx, docview1;
	private ListView listView;
	private BaseAdapter adapter;
	/**
	 * Backing list for the adapter below; getCount, getItem and getView all read it by position.
	 */
	private List<String> data = new ArrayList<String>();
	/**
	 * Null until initRtSDK runs and reset to null by RtComp's onErr; onBackPressed uses this to
	 * choose between leaving the room and a plain back.
	 */
	private RtSdk rtSdk = null;
	RtComp comp = null;
	int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fs_activity_vi_doc_chat);
		docViewGx = (GSDocViewGx) findViewById(R.id.docView);
		docview1 = (GSDocViewGx) findViewById(R.id.docView1);
		
		listView = (ListView) findViewById(R.id.listview);
		listView.setBackgroundColor(Color.BLUE);
		adapter = new BaseAdapter() {

			@Override
			public View getView(int position, View arg1, ViewGroup arg2) {
				View view = null;
				TextView text = null;
				if (arg1 == null) {
					text = new TextView(listView.getContext());
					text.setBackgroundColor(Color.RED);
					view = text;
				} else {
					text = (TextView) arg1;
					view = arg1;
				}
				text.setText(data.get(position));
				return view;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public int getCount() {
				return data.size();
			}

			@Override
			public Object getItem(int position) {
				return data.get(position);
			}
		};

		listView.setAdapter(adapter);
		findViewById(R.id.btnList).setOnClickListener(this);
		findViewById(R.id.btnVideoView).setOnClickListener(this);
		findViewById(R.id.btnVadView).setOnClickListener(this);
		findViewById(R.id.btnAgcView).setOnClickListener(this);
		findViewById(R.id.btnEcView).setOnClickListener(this);
		findViewById(R.id.btnNsView).setOnClickListener(this);

		initParam();
	}

	/**
	 * runOnUiThread lets this be called from the SDK task callbacks in onRoomJoin; the selected
	 * state and the label suffix both follow open, so they cannot disagree. The other three flag
	 * methods below work the same way on their own buttons.
	 */
	private void ec(final boolean open) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Button button = (Button) findViewById(R.id.btnEcView);
				button.setSelected(open);
				button.setText("回音消除已" + (open ? "开" : "关"));
			}
		});
	}
	private void vad(final boolean open) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Button button = (Button) findViewById(R.id.btnVadView);
				button.setSelected(open);
				button.setText("静音检测已" + (open ? "开" : "关"));
			}
		});
	}
	private void agc(final boolean open) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Button button = (Button) findViewById(R.id.btnAgcView);
				button.setSelected(open);
				button.setText("音量自适已" + (open ? "开" : "关"));
			}
		});
	}
	private void ns(final boolean open) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Button button = (Button) findViewById(R.id.btnNsView);
				button.setSelected(open);
				button.setText("噪音抑制已" + (open ? "开" : "关"));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * RtComp is subclassed inline to override onLoginEnd, and given a callback for onErr and
	 * onInited. Whichever path fires calls initRtSDK first, so rtSdk is non-null when its init
	 * method is called.
	 */
	private void initParam() {
		comp = new RtComp(this, new RtComp.Callback() {
			@Override
			public void onErr(final int err) {
				// Only the toast is posted to the UI thread; clearing rtSdk happens on the calling
				// thread, so a later back press takes the default path.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(VideoDocChatList.this, "onErr " + err,
								Toast.LENGTH_SHORT).show();
					}
				});
				rtSdk = null;
			}

			@Override
			public void onInited(final String joinInfo) {
				initRtSDK();
				rtSdk.initWithParam("", joinInfo, VideoDocChatList.this);
			}

		} ) {

			@Override
			protected void onLoginEnd(LoginResEntity loginRes) {
				// The client API address is set on the login result before it is passed to
				// initWithWebApi.
				initRtSDK();
				loginRes.setClientApi("http://product.gensee.com/clientapi/apichannel?sc=0");
				rtSdk.initWithWebApi(loginRes, VideoDocChatList.this);
			}
		} ;
		
		comp.initWithGensee(DemoConfig.getIns().getInitParam());

	}

	/**
	 * Creates a fresh RtSdk each time, replacing any earlier one, and wires the first doc view and
	 * the callbacks before the caller initialises it. The chat and QA callbacks only log their
	 * enable states.
	 */
	private void initRtSDK() {
		rtSdk = new RtSdk();
		rtSdk.setGSDocViewGx(docViewGx);
		rtSdk.setDocCallback(this);
		rtSdk.setChatCallback(new IChatCallBack() {
			
			@Override
			public void onChatMessage(ChatMsg chatMsg) {
			}
			
			@Override
			public void onChatJoinConfirm(boolean errCode) {
			}
			
			@Override
			public void onChatEnable(boolean chatEnable) {
				GenseeLog.d(TAG, "onChatEnable "+chatEnable);
			}
			
			@Override
			public void onChatCensor(long userId, String chatMsg) {
			}
		});
		rtSdk.setQACallback(new IQACallback() {
			
			@Override
			public void onQaSettingUpdate(boolean enable, boolean askEnable, boolean answerEnable) {
				GenseeLog.d(TAG, "onQaSettingUpdate "+answerEnable);
			}
			
			@Override
			public void onQaQuestion(QaQuestion question, int opt) {
			}
			
			@Override
			public void onQaJoinConfirm(int errCode) {
			}
		});

	}

	@Override
	public void onInit(boolean isLogin) {
		if (isLogin) {
			rtSdk.join(null);
		}
	}

	@Override
	public void onRoomJoin(int errCode, UserInfo userInfo, boolean joinRoom) {
		// read the audio processing flags some time after joining and show them on the buttons
		listView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Each query's success flag drives its button directly: for example,
				// audioGetAgcFlag reporting success=true calls agc(true), which selects the AGC
				// button and sets its label to the on form.
				RTRoom.getIns().getRoutine().audioGetAgcFlag(new OnTaskRet() {
					
					@Override
					public void onTaskRet(boolean success, int rest, String des) {
						agc(success);
					}
				});
				RTRoom.getIns().getRoutine().audioGetVadFlag(new OnTaskRet() {
					
					@Override
					public void onTaskRet(boolean success, int rest, String des) {
						vad(success);
					}
				});
				RTRoom.getIns().getRoutine().audioGetNoiseFlag(new OnTaskRet() {
					
					@Override
					public void onTaskRet(boolean success, int rest, String des) {
						ns(success);
					}
				});
				RTRoom.getIns().getRoutine().audioGetEcFlag(new OnTaskRet() {
					
					@Override
					public void onTaskRet(boolean success, int rest, String des) {
						ec(success);
					}
				});
			}
		}, 10000);
	}

	@Override
	public void onRoomLeave(int errCode) {
		rtSdk.release(new OnTaskRet() {
			@Override
			public void onTaskRet(boolean success, int ret, String errMsg) {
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
	public void onClick(View v) {

	}

	@Override
	public ServiceType getServiceType() {
		return null;
	}

	@Override
	public void onLessonTimerStart(long arg0) {
		
	}

	@Override
	public void onLessonTimerPaused(boolean arg0) {
		
	}

	@Override
	public void onNetworkBandwidth(int arg0, int arg1) {
		
	}

	@Override
	public void onNetworkReport(byte arg0) {
		
	}

	@Override
	public void onJoin(boolean arg0) {
		
	}

	@Override
	public Context onGetContext() {
		return this;
	}

	@Override
	public void OnUpgradeNotify(String arg0) {
		
	}

	@Override
	public void onDocPublish(int arg0, boolean arg1, boolean arg2, boolean arg3) {
		
	}

	@Override
	public void onDocJoinConfirm(boolean arg0) {
		
	}

	@Override
	public void onDocOpened(PduDoc arg0) {
		if (arg0 != null && arg0.getDocName().contains("模")) {
			doc = arg0;
		}
	}

	@Override
	public void onDocClosed(int arg0) {
		
	}

	@Override
	public void onDocPageSize(int arg0, int arg1) {
		
	}

	@Override
	public void onPageChanged(int arg0, int arg1, int arg2, int arg3) {
		
	}

	@Override
	public void onDocPageReady(int arg0, PduPage arg1, byte[] arg2) {
		// once the first page of the remembered document is ready, pass its current page to the second doc view
		if (doc != null && doc.getDocId() == arg1.getDocId() && arg1.getPageId() == 0) {
			Handler handler = docview1.getHandler();
			handler.sendMessage(handler.obtainMessage(138, doc.getCurPage()));
		}
	}

	/**
	 * Shared between onDocOpened, which writes it, and onDocPageReady, which reads it; null until
	 * a matching document opens.
	 */
	PduDoc doc;
	@Override
	public void onDocGotoPage(int arg0, int arg1, int arg2) {
		
	}

	@Override
	public void onDocGotoAnimation(int arg0, int arg1, int arg2) {
		
	}

	@Override
	public void onDocSavedOnServer(int arg0, boolean arg1, boolean arg2) {
		
	}

	@Override
	public void onDocRename(int arg0, String arg1) {
		
	}

	@Override
	public void onDocReceiveAnno(int arg0, int arg1, AbsAnno anno) {
		
	}

	@Override
	public void onDocRemoveAnno(int arg0, int arg1, long arg2) {
		
	}

	@Override
	public void onDocUploadStatus(String arg0, int arg1, int arg2) {
		
	}

	@Override
	public void onBackPressed() {
		if (comp != null) {
			comp.setCallback(null);
		}
		if (rtSdk != null) {
			rtSdk.leave(false, null);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onFreeMode(boolean arg0) {
		
	}

	@Override
	public void onChatMode(int arg0) {
		
	}

	@Override
	public void onRoomPhoneServiceStatus(boolean arg0) {
		
	}

	@Override
	public void onRoomPhoneCallingStatus(String phoneNum, final int status, int retCode) {
	}

	@Override
	public void onRoomRecord(State arg0) {
		
	}

	@Override
	public void onRoomPublish(State arg0) {
		
	}

	@Override
	public void onRoomLock(boolean arg0) {
		
	}

	@Override
	public void onRoomUserJoin(UserInfo arg0) {
		
	}

	@Override
	public void onRoomUserLeave(UserInfo arg0) {
		
	}

	@Override
	public void onRoomUserUpdate(UserInfo arg0) {
		
	}

	@Override
	public void onRoomDBTDataPrepared() {
		
	}

	@Override
	public void onRoomData(String arg0, long arg1) {
		
	}

	@Override
	public void onRoomData(String arg0, String arg1) {
		
	}

	@Override
	public void onRoomBroadcastMsg(String arg0) {
		
	}

	@Override
	public void onRoomRollcall(int arg0) {
		
	}

	@Override
	public void onRoomRollcallAck(long arg0) {
		
	}

	@Override
	public void onRoomHandup(long arg0, String arg1) {
		
	}

	@Override
	public void onRoomHanddown(long arg0) {
		
	}

	@Override
	public void onRoomClassAlarm(int arg0) {
		
	}

	@Override
	public void onRoomNavigate(String arg0) {
		
	}

	@Override
	public void onRoomBroadcastCmd(Map arg0) {
		
	}

	@Override
	public void onRoomPresentorChanged(long arg0) {
		
	}

	@Override
	public void onRoomWebLayoutChange(int arg0) {
		
	}

	@Override
	public void onRoomClassSeparateCmd() {
		
	}

	@Override
	public void onRoomClassReuninCmd() {
		
	}

	@Override
	public void onRoomSubClassUserNum(int arg0) {
		
	}

	@Override
	public void onRoomResponsderInfo(GSResponderInfo arg0) {
		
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
	public void onRoomReconnecting() {
		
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

	@Override
	public void onLayoutSync(LayoutInfo arg0) {
		
	}

}

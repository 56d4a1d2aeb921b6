package com.bokecc.room.drag.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.SoundPool;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.ImageUploader;
import com.bokecc.room.drag.common.utils.RoomFileHelper;
import com.bokecc.room.drag.common.utils.ToastUtils;
import com.bokecc.room.drag.listener.DragEventManager;
import com.bokecc.room.drag.listener.RoomBroadcastReceiver;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.chat.SimpleChatView;
import com.bokecc.room.drag.view.dialog.PenWarnDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.interact.InteractGroupListener;
import com.bokecc.room.drag.view.menu.CCFeedBackView;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.MenuLeftView;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.room.drag.view.widget.CupView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.example.ccbarleylibrary.CCBarLeyCallBack;
import com.example.ccchatlibrary.CCChatManager;
import com.tstudy.blepenlib.BlePenStreamManager;
import com.tstudy.blepenlib.data.BleDevice;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

import permissions.dispatcher.PermissionRequest;

/**
 * Abstract room screen shared by both layouts. With classType 0 it drives menuView and
 * docMenuView, and with classType 1 it drives menuLeftView and simpleChatView.
 */
public abstract class DocVideoSyncActivity extends CCRoomActivity {

	/**
	 * 教室类型
	 */
	protected int classType = 0;
	protected MenuView menuView; // 基础工具栏
	protected MenuLeftView menuLeftView;
	protected DocMenuView docMenuView;
	protected boolean exiting;
	protected CCBoardViewGroup boardViewGroup;
	protected SimpleChatView simpleChatView;
	protected int handsUpStatus;
	protected int userRole;
	protected DragEventManager penManager;
	private ServiceConnection mediaServiceConnection;
	private SoundPool soundPool;
	protected CCTopView topView;
	protected InteractGroupListener interactView;
	private CCUser currentUser;
	protected RoomFileHelper groupRemindController;

	public ChatView.ChatEventListener chatEventListener;
	protected ConcurrentHashMap<String, String> domHistoryHashMap;
	private DocPageCallback docListener;
	private DocLoadListener docLoadListener;
	protected LitterBoardDrawView drawView;

	protected CupView cupView;

	protected boolean cameraEnabled = false;
	protected CCFeedBackView feedBackView;
	private boolean groupExitPending;
	private Runnable hideHintRunnable;
	private Handler handler;
	private View exitGroupRoot;
	protected HashMap<String, Long> receiveTimes = new HashMap<>();
	private PenScanCallback penScanCallback;
	private boolean bluetoothRequested;
	private Intent screenCaptureIntent;
	private String docId;
	private BleDevice mBleDevice;
	private RoomBroadcastReceiver roomReceiver;

	private void setDocPageCallback(DocPageCallback docListener) {
		this.docListener = docListener;
	}

	private void setDocLoadListener(DocLoadListener docLoadListener) {
		this.docLoadListener = docLoadListener;
	}

	@Override
	public void onDestroy() {
		Tools.log(getLocalClassName(), "onLifeRecycle onDestroy");
		CCYktLogManager.onLifeRecycleLog("onDestroy");
		// All cleanup runs in one try block, so an exception from any step skips every step after
		// it. super.onDestroy() still runs in every case.
		try {
			if (km.getInteractBean().isSwitch_background()) {
				onBackgroundSwitch();
			}
			if (receiveTimes != null) {
				receiveTimes.clear();
			}
			if (mBleDevice != null) {
				BlePenStreamManager.getInstance().disconnect(mBleDevice);
			}
			penScanCallback = null;
			if (boardViewGroup != null) {
				boardViewGroup.release();
			}
			if (domHistoryHashMap != null) {
				domHistoryHashMap.clear();
			}
			if (soundPool != null) {
				soundPool.release();
				soundPool = null;
			}
			if (drawView != null) {
				drawView.release();
			}
			if (groupRemindController != null) {
				groupRemindController.release();
			}
			if (chatEventListener != null) {
				chatEventListener = null;
			}
			// handler is not null-checked here. If it were null, the cup, pen, receiver and
			// service cleanup below would all be skipped.
			handler.removeCallbacks(hideHintRunnable);
			if (cupView != null) {
				cupView.release();
			}
			if (penManager != null) {
				penManager.unregisterListener();
			}
			if (roomReceiver != null) {
				// The receiver is unregistered before its listener is cleared, so no broadcast can
				// arrive after the listener is gone.
				unregisterReceiver(roomReceiver);
				roomReceiver.setListener(null);
			}
			if (mediaServiceConnection != null) {
				unbindService(mediaServiceConnection);
			}
			if (screenCaptureIntent != null) {
				// On API 29 and up, this service is started by the screen capture path in
				// onActivityResult, so it is stopped here.
				stopService(screenCaptureIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Tools.handleException(TAG, e);
		}
		super.onDestroy();
	}

	/**
	 * finish() leads to onDestroy, which releases boardViewGroup a second time.
	 */
	@Override
	public void releaseViewData() {
		releaseViewNoFinish();
		finish();
	}

	public void releaseViewNoFinish() {
		Tools.log(TAG, "releaseViewDataNotFinish");
		// exiting is set before any view is torn down.
		exiting = true;
		if (topView != null) {
			topView.release();
			topView = null;
		}
		if (interactView != null) {
			interactView.reset();
		}
		// menuLeftView, docMenuView and menuView are not null-checked, so the views for the
		// current classType must already exist.
		if (classType == 1) {
			menuLeftView.release();
		} else if (classType == 0) {
			docMenuView.releaseViewData();
			menuView.release();
		}
		if (boardViewGroup != null) {
			boardViewGroup.release();
		}
		// Both this method and pauseViews reset STREAM_TYPE_16 to false.
		SPUtil.getIntsance().put("STREAM_TYPE_16", false);
	}

	/**
	 * 图片选择、相机拍照、反馈截屏及蓝牙开启请求的回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 0:
			case 1:
			case 2:
			case 4:
			case 5:
				bluetoothRequested = false;
				Tools.loge("QQ", "openSystemAlbum:true");
				new ImageUploader(DocVideoSyncActivity.this, requestCode, data, new ImageUploader.ImageUploadListener() {
					@Override
					public void onUploadComplete(String url, int width, int height) {
						switch (requestCode) {
							case 0:
								// In roomType 3 the picture goes privately to every user with role
								// 0. Otherwise it goes to currentUser, or to everyone when
								// currentUser is null.
								if (roomType == 3) {
									for (CCUser user : CCAtlasClient.getInstance().getUserList()) {
										if (user.getUserRole() == 0) {
											CCChatManager.getInstance().sendPrivatePic(url, user);
										}
									}
								} else {
									if (currentUser == null) {
										CCChatManager.getInstance().sendPic(url);
									} else {
										CCChatManager.getInstance().sendPrivatePic(url, currentUser);
									}
								}
								break;
							// Video is switched off only if the camera was enabled. The photo then
							// falls through to case 1.
							case 2:
								if (cameraEnabled) {
									CCAtlasClient.getInstance().enableVideo(false);
								}
								// 拍照的图片同样放到白板上
							case 1:
								if (boardViewGroup != null) {
									boardViewGroup.insertImage(url, width, height);
								}
								break;
							case 4:
							case 5:
								// Requests 4 and 5 target the small board. If drawView is gone,
								// the uploaded image is dropped.
								if (drawView == null) {
									return;
								}
								drawView.insertImage(url, width, height);
								break;
							default:
								break;
						}
					}
				});
				break;
			// Request 13 re-runs checkBluetooth only when the user allowed it. Any other result
			// shows the no-permission toast.
			case 13:
				bluetoothRequested = false;
				if (resultCode == RESULT_OK) {//允许就继续开启蓝牙
					checkBluetooth();
				} else {
					Tools.showToast(R.string.cc_pan_no_permissions, false);
				}
				break;
			case 111:
				bluetoothRequested = false;
				break;
			case 3: // 反馈截屏
				if (resultCode == RESULT_OK) {
					// Up to API 28 the projection is taken directly. From API 29 on,
					// MediaProjection must run inside a foreground service, so the result code and
					// data travel to it as intent extras.
					if (Build.VERSION.SDK_INT <= 28) {
						MediaProjection projection = null;
						// getMediaProjection exists only from API 21. Below that, projection stays
						// null and the version-too-low toast is shown.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
							projection = manager.getMediaProjection(resultCode, data);
						}
						if (projection == null) {
							Tools.showToast(getResources().getString(R.string.cc_saas_cut_view_failed_version_low));
							Tools.log(TAG, "onActivityResult?系统版本过低，截屏失败");
							return;
						}
						feedBackView.startScreenCapture(projection, this);
					} else {
						// Without screenCaptureIntent the capture result is dropped.
						if (screenCaptureIntent != null) {
							screenCaptureIntent.putExtra("code", resultCode);
							screenCaptureIntent.putExtra("data", data);
							screenCaptureIntent.putExtra("flag", 0);
							startForegroundService(screenCaptureIntent);
						}
					}
				} else if (resultCode == RESULT_CANCELED) {
					Tools.log(TAG, "onActivityResult/REQUEST_FEEDBACK_CUTVIEW ? 用户取消");
				}
				break;
		}
	}

	public void resumeViews() {
		if (classType == 0) {
			if (menuView != null) {
				menuView.onResume();
			}
		} else if (classType == 1) {
			if (menuLeftView != null) {
				menuLeftView.onResume();
			}
		}
		// A docId still set when the screen resumes triggers deleteDocument().
		if (docId != null) {
			deleteDocument();
		}
		if (boardViewGroup != null) {
			boardViewGroup.onResume();
		}
		// Roles 0 and 4 skip showDoc; every other role shows the pusher's document.
		if (userRole != 0 && userRole != 4) {
			showDoc(CCAtlasClient.getInstance().getUserIdInPusher(), false);
		}
		if (classType == 1) {
			if (simpleChatView != null) {
				simpleChatView.setVisibility(View.VISIBLE);
			}
		}
	}

	public void pauseViews() {
		if (classType == 1) {
			if (simpleChatView != null) {
				simpleChatView.closeChat();
				// When the chat panel is showing, closeChat gets 300 ms before the view is hidden.
				// Otherwise the view is hidden at once.
				int delay = 0;
				if (simpleChatView.getChatViewVisibility() == View.VISIBLE) {
					delay = 300;
				}
				simpleChatView.postDelayed(new Runnable() {
					@Override
					public void run() {
						simpleChatView.setVisibility(View.GONE);
					}
				}, delay);
			}
		}
		if (interactView != null) {
			interactView.reset();
		}
		if (boardViewGroup != null) {
			boardViewGroup.onPause();
		}
		// Pausing always turns smart pen mode to 0.
		setSmartPenMode(0);
		SPUtil.getIntsance().put("STREAM_TYPE_16", false);
	}

	/**
	 * A null array, null entries and dialogs that are not visible are all skipped.
	 */
	public void dismissDialogs(PenWarnDialog... dialogs) {
		if (dialogs == null) {
			return;
		}
		for (PenWarnDialog dialog : dialogs) {
			if (dialog != null && dialog.isVisible()) {
				dialog.dismiss();
			}
		}
	}

	@Override
	public void onVolumeChange(boolean isOpen) {
		if (boardViewGroup != null) {
			boardViewGroup.onVolumeChange(isOpen);
		}
	}

	@Override
	public void forceExit() {
		finish();
	}

	public void showCameraPermissionDialog(final PermissionRequest permissionRequest) {
		new AlertDialog.Builder(this)
				.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						permissionRequest.proceed();
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						permissionRequest.cancel();
					}
				}).setCancelable(false)
				.setMessage("当前应用需要开启相机扫码和进行推流")
				.show();
	}

	void showCameraDeniedToast() {
		Tools.showToast("相机权限被拒绝，并且不会再次询问", false);
	}

	private interface DocLoadListener {
		void onPagesLoaded(JSONArray jsonArray, ArrayList<DocPageInfo> list);

		void onError();
	}

	private interface DocPageCallback {
		void onPageInfoUpdated(JSONArray jsonArray, ArrayList<DocPageInfo> list);

		void onPageInfoEmpty();
	}

	/**
	 * With true, this shows the exit hint, marks the exit as pending and schedules
	 * hideHintRunnable after 1000 ms. With false, it starts leaving the publishing state
	 * immediately.
	 */
	public void setHintVisible(boolean visible) {
		if (visible) {
			exitGroupRoot.setVisibility(View.VISIBLE);
			groupExitPending = true;
			handler.postDelayed(hideHintRunnable, 1000L);
		} else {
			exitPublishing(visible);
		}
	}

	/**
	 * The loading indicator and the exiting flag are set before any network call.
	 */
	private void exitPublishing(boolean visible) {
		showLoading();
		CCAtlasClient.getInstance().setClearUserCache(false);
		exiting = true;
		if (!visible) {
			// Only with handsUpStatus 3 is the stream withdrawn first: role 1 through the nested
			// unpublish and handsDown chain, other roles through unLocalPublish. Every other
			// status exits the group directly.
			if (handsUpStatus == 3) {
				if (userRole == 1) {
					km.unpublish(new CCAtlasCallBack<Void>() {
						@Override
						public void onSuccess(Void aVoid) {
							// 取消推流
							km.unpublish(new CCAtlasCallBack<Void>() {
								@Override
								public void onSuccess(Void aVoid) {
									CCAtlasClient.getInstance().handsDown(new CCBarLeyCallBack<Void>() {
										@Override
										public void onSuccess(Void aVoid) {
											exitGroupToStudentRoom();
											restoreVideoViews();
										}

										@Override
										public void onFailure(String msg) {
											dismissLoading();
											ToastUtils.showToast(msg);
										}
									});
									restoreVideoViews();
								}

								@Override
								public void onFailure(int code, String reason) {
									ToastUtils.showToast(reason);
									restoreVideoViews();
								}
							});
							exitGroupToStudentRoom();
							restoreVideoViews();
						}

						@Override
						public void onFailure(int code, String reason) {
							ToastUtils.showToast(reason);
							restoreVideoViews();
						}
					});
				} else {
					km.unLocalPublish(new CCAtlasCallBack<Void>() {
						@Override
						public void onSuccess(Void aVoid) {
							exitGroupToStudentRoom();
							restoreVideoViews();
						}

						@Override
						public void onFailure(int code, String reason) {
							ToastUtils.showToast(reason);
							restoreVideoViews();
						}
					});
				}
			} else {
				exitGroupToStudentRoom();
			}
		} else {
			exitGroupToStudentRoom();
		}
		// This runs right after the asynchronous calls are started, not when they finish.
		SPUtil.getIntsance().put("setTeacherPermission", false);
	}

}

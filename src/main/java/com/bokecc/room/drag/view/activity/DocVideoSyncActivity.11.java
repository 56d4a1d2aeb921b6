package com.bokecc.room.drag.view.activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.LocationUtils;
import com.bokecc.room.drag.common.utils.ToastUtils;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.BoardChatAdapter;
import com.bokecc.room.drag.view.chat.SimpleChatView;
import com.bokecc.room.drag.view.dialog.CCLowBatteryDialog;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.MenuListener;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.example.ccbarleylibrary.CCBarLeyCallBack;
import com.tstudy.blepenlib.BlePenStreamManager;
import com.tstudy.blepenlib.callback.BleScanCallback;
import com.tstudy.blepenlib.data.BleDevice;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Base activity for a room with a document board, video and smart pen. Subclasses build the views,
 * join the room and report readiness. This class handles leaving, group switching, board callbacks
 * and pen scanning.
 */
public abstract class DocVideoSyncActivity extends CCRoomActivity {
    /**
     * If a redirect handles a call, PatchProxy reports isSupported and the method returns without
     * running its own body. Every method here begins with this check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected int classType = 0;
    private boolean isPenEnabled = false;
    private boolean bluetoothRequested;
    protected CCGroupBean groupBean;
    protected boolean exiting;
    private boolean groupExitPending;
    private boolean isBleScanning;

    private CCSmartPenDialog smartPenDialog;
    private CCLowBatteryDialog lowBatteryDialog;

    // UI界面
    protected ImageView backgroundImage;

    protected CCTopView topView;

    protected SimpleChatView simpleChatView;
    protected MenuView menuView;
    protected DocMenuView docMenuView;
    private View countdownView;
    protected int handsUpStatus;

    private Runnable hideHintRunnable;
    private Handler handler;

    // Leaves the group room, exits the group and returns to the main student room.
    private void exitGroupToStudentRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        atlasClient.leave(new CCAtlasCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
            public void onSuccess(Void object) {
                onVoidSuccess((Void) object);
            }

            public void onVoidSuccess(Void obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 500, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                // hasLeftRoom is set as soon as leave succeeds, before exitGroup runs. If
                // exitGroup later fails, the flag stays true even though this activity remains
                // open.
                DocVideoSyncActivity.this.hasLeftRoom = true;
                DocVideoSyncActivity.this.atlasClient.exitGroup(new CCAtlasCallBack<Object>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
                    public void onSuccess(Object obj2) {
                        if (PatchProxy.proxy(new Object[]{obj2}, this, changeQuickRedirect, false, 502, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The views are released without finishing here. finish() is called on its
                        // own after the next activity has been started.
                        DocVideoSyncActivity.this.releaseViewNoFinish();
                        DocVideoSyncActivity.this.isInRoom = false;
                        // Set only after exitGroup succeeds. Only setCountdownVisible(true) clears
                        // it again in this class.
                        DocVideoSyncActivity.this.groupExitPending = true;
                        DocVideoSyncActivity.this.dismissLoading();
                        Intent intent = new Intent();
                        intent.setClass(DocVideoSyncActivity.this, SaasStudentRoomActivity.class);
                        intent.putExtra("SeesionidKey", DocVideoSyncActivity.this.sessionId);
                        intent.putExtra("RoomIdKey", DocVideoSyncActivity.this.roomId);
                        intent.putExtra("UserAccountKey", DocVideoSyncActivity.this.userAccount);
                        intent.putExtra("AreaCodeKey", DocVideoSyncActivity.this.areaCode);
                        intent.putExtra("KeyLayoutMode", DocVideoSyncActivity.this.roomType);
                        intent.putExtra("is_group_start", false);
                        intent.putExtra("is_group_exit", true);
                        // NEW_TASK is added and this activity then finishes. This exit path closes
                        // itself, unlike leaveGroupToMainRoom, which never calls finish().
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        DocVideoSyncActivity.this.startActivity(intent);
                        DocVideoSyncActivity.this.finish();
                    }

                    @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
                    public void onFailure(int i, String str) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 503, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DocVideoSyncActivity.this.dismissLoading();
                        ToastUtils.showToast(str);
                    }
                });
            }

            @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
            public void onFailure(int i, String str) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 501, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                DocVideoSyncActivity.this.dismissLoading();
                ToastUtils.showToast(str);
            }
        });
    }

    public void setCountdownVisible(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 407, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // True shows the countdown and clears the pending exit flag. False starts leaving the room
        // instead of just hiding a view.
        if (z) {
            this.groupExitPending = false;
            this.countdownView.setVisibility(0);
            // hideHintRunnable runs 1000 ms after the countdown is shown.
            this.handler.postDelayed(this.hideHintRunnable, 1000L);
            return;
        }
        stopPublishingAndLeave();
    }

    // Stops publishing (and lowers the hand) if needed before leaving the room.
    private void stopPublishingAndLeave() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cache flag is set before any leave request is made, so it is already in effect when
        // the leave callbacks run.
        CCAtlasClient.getInstance().setClearUserCache(false);
        // No loading dialog is shown on an activity that is already finishing.
        if (!isFinishing()) {
            showLoading();
        }
        // exiting is set before the asynchronous chain starts. It stays true even if a later step
        // fails.
        this.exiting = true;
        // With handsUpStatus 3 the order is unpublish, then handsDown, then leave. Any other
        // status leaves the room directly.
        if (this.handsUpStatus == 3) {
            this.atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
                public void onSuccess(Void object) {
                    onVoidSuccess((Void) object);
                }

                public void onVoidSuccess(Void obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 504, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CCAtlasClient.getInstance().handsDown(new CCBarLeyCallBack<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.example.ccbarleylibrary.CCBarLeyCallBack
                        public void onSuccess(Void object) {
                            onVoidSuccess((Void) object);
                        }

                        public void onVoidSuccess(Void obj2) {
                            if (PatchProxy.proxy(new Object[]{obj2}, this, changeQuickRedirect, false, 506, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DocVideoSyncActivity.this.leaveGroupToMainRoom();
                        }

                        @Override // com.example.ccbarleylibrary.CCBarLeyCallBack
                        public void onFailure(String str) {
                            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 507, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DocVideoSyncActivity.this.dismissLoading();
                            ToastUtils.showToast(str);
                        }
                    });
                    // This runs right after handsDown is requested and does not wait for its
                    // result. Video views are restored whether handsDown succeeds or fails.
                    DocVideoSyncActivity.this.restoreVideoViews();
                }

                @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
                public void onFailure(int i, String str) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 505, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // If unpublish fails, neither handsDown nor leave is called, so the user stays
                    // in the room.
                    ToastUtils.showToast(str);
                    DocVideoSyncActivity.this.restoreVideoViews();
                }
            });
        } else {
            leaveGroupToMainRoom();
        }
        // This preference is written synchronously, before any of the asynchronous unpublish,
        // handsDown or leave callbacks have completed.
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    // Leaves the current room and opens the group room for the user's role.
    private void leaveGroupToMainRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.atlasClient.leave(new CCAtlasCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
            public void onSuccess(Void object) {
                onVoidSuccess((Void) object);
            }

            public void onVoidSuccess(Void obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 508, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                DocVideoSyncActivity.this.releaseViewData();
                DocVideoSyncActivity.this.dismissLoading();
                DocVideoSyncActivity.this.isInRoom = false;
                // If there is no group or group user, the room is still left and released, but no
                // other room is opened.
                if (DocVideoSyncActivity.this.groupBean != null && DocVideoSyncActivity.this.groupBean.getCcGroupUser() != null) {
                    Intent intent = new Intent();
                    // Role 0 opens the teacher room and role 1 opens the student group room.
                    if (DocVideoSyncActivity.this.groupBean.getCcGroupUser().getRole() == 0) {
                        intent.setClass(DocVideoSyncActivity.this, SaasTeacherRoomActivity.class);
                    } else if (DocVideoSyncActivity.this.groupBean.getCcGroupUser().getRole() == 1) {
                        intent.setClass(DocVideoSyncActivity.this, SaasStudentGroupActivity.class);
                    }
                    // The session and room ids come from the group user, not from this activity.
                    // The main room ids go along separately under their own keys.
                    intent.putExtra("SeesionidKey", DocVideoSyncActivity.this.groupBean.getCcGroupUser().getSessionId());
                    intent.putExtra("RoomIdKey", DocVideoSyncActivity.this.groupBean.getCcGroupUser().getRoomId());
                    intent.putExtra("UserAccountKey", DocVideoSyncActivity.this.userAccount);
                    intent.putExtra("AreaCodeKey", DocVideoSyncActivity.this.areaCode);
                    intent.putExtra("KeyLayoutMode", DocVideoSyncActivity.this.roomType);
                    intent.putExtra("is_group_start", true);
                    intent.putExtra("main_roomid", DocVideoSyncActivity.this.mainRoomId);
                    intent.putExtra("main_sessionId", DocVideoSyncActivity.this.mainSessionId);
                    intent.putExtra("group_name", DocVideoSyncActivity.this.groupBean.getGroupName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    DocVideoSyncActivity.this.startActivity(intent);
                }
            }

            @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
            public void onFailure(int i, String str) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 509, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                DocVideoSyncActivity.this.dismissLoading();
                ToastUtils.showToast(str);
            }
        });
    }

    public abstract void initRoomView();

    public void onRoomViewReady() {}

    public abstract void joinRoom();

    public void onPenSettingsChanged() {}

    public abstract boolean isRoomReady();

    public void showDomVideo(DomVideoBean bean) {}

    public void resetRoomState() {}

    /**
     * This is a no-op here and is only kept for subclasses that still override it.
     */
    @Deprecated
    public void subscribeStream(SubscribeRemoteStream stream) throws StreamException {}

    @Deprecated
    public void unsubscribeStream(SubscribeRemoteStream stream) throws StreamException {}

    public void stopPreview() {}

    private interface DocLoadListener {
        void onPagesLoaded(JSONArray array, ArrayList<DocPageInfo> pageInfoList);

        void onError();
    }

    private interface DocPageCallback {
        void onPageInfoUpdated(JSONArray array, ArrayList<DocPageInfo> pageInfoList);

        void onPageInfoEmpty();
    }

    /**
     * Forwards board events to this activity's views, menus and pen dialogs.
     */
    private class BoardEventHandler implements BoardChatAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void setCanDraw(boolean z) {
            if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 531, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The board's flag is treated as full screen. True hides the top bar and background
            // (GONE) and false shows them again.
            Tools.log(DocVideoSyncActivity.this.TAG, "changeSize isFullScreen： " + z);
            if (z) {
                DocVideoSyncActivity.this.topView.setVisibility(8);
                DocVideoSyncActivity.this.backgroundImage.setVisibility(8);
            } else {
                DocVideoSyncActivity.this.topView.setVisibility(0);
                DocVideoSyncActivity.this.backgroundImage.setVisibility(0);
            }
            // Both dialogs may be absent, and each is told about the full-screen change only if it
            // exists.
            if (DocVideoSyncActivity.this.smartPenDialog != null) {
                DocVideoSyncActivity.this.smartPenDialog.setIsFullScreen(z);
            }
            if (DocVideoSyncActivity.this.lowBatteryDialog != null) {
                DocVideoSyncActivity.this.lowBatteryDialog.setIsFullScreen(z);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void setReadOnly(boolean z) {
            if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 532, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // classType 1 toggles the chat view and classType 0 toggles the menus. Any other
            // classType leaves every view unchanged.
            if (DocVideoSyncActivity.this.classType == 1) {
                DocVideoSyncActivity.this.simpleChatView.setVisibility(z ? 8 : 0);
            } else if (DocVideoSyncActivity.this.classType == 0) {
                DocVideoSyncActivity.this.menuView.setVisibility(z ? 8 : 0);
                if (DocVideoSyncActivity.this.docMenuView != null) {
                    DocVideoSyncActivity.this.docMenuView.setVisibility(z ? 8 : 0);
                }
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void setDocList(DocListBean docListBean) {
            if (PatchProxy.proxy(new Object[]{docListBean}, this, changeQuickRedirect, false, 533, new Class[]{DocListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (DocVideoSyncActivity.this.docMenuView != null) {
                DocVideoSyncActivity.this.docMenuView.addDocList(docListBean);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void showName(String str) {
            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 534, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // showName removes a whole doc list and showTitle removes a single doc item. Both do
            // nothing when there is no doc menu.
            if (DocVideoSyncActivity.this.docMenuView != null) {
                DocVideoSyncActivity.this.docMenuView.removeDocList(str);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void showTitle(String str) {
            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 535, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (DocVideoSyncActivity.this.docMenuView != null) {
                DocVideoSyncActivity.this.docMenuView.removeDocItem(str);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void showDoc(String str, boolean z) {
            if (PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 536, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            DocVideoSyncActivity.this.showDoc(str, z);
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void onPrevPage() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 537, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            DocVideoSyncActivity.this.onPenSettingsChanged();
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void onNextPage() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 538, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            DocVideoSyncActivity.this.showBoardTools();
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void onZoomIn() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 539, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Pen scanning needs location services; ask the user to turn them on first.
            if (!LocationUtils.isLocationEnabled(DocVideoSyncActivity.this.activity)) {
                DocVideoSyncActivity.this.bluetoothRequested = true;
                Tools.showToast(R.string.cc_pan_open_gps, false);
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                DocVideoSyncActivity.this.startActivityForResult(intent, 111);
                return;
            }
            if (DocVideoSyncActivity.this.smartPenDialog != null) {
                DocVideoSyncActivity.this.smartPenDialog.updateState(1, DocVideoSyncActivity.this.isPenEnabled);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void onZoomOut() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 540, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (DocVideoSyncActivity.this.smartPenDialog != null) {
                // Pen info is requested before the dialog switches to state 4.
                BlePenStreamManager.getInstance().getPenInfo();
                DocVideoSyncActivity.this.smartPenDialog.updateState(4, DocVideoSyncActivity.this.isPenEnabled);
            }
        }
    }

    /**
     * Only for classType 0: the doc menu is hidden while the main menu is visible and shown while
     * it is hidden.
     */
    protected class DocMenuVisibilityListener implements MenuListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DocMenuVisibilityListener() {
        }

        @Override // com.bokecc.room.drag.view.menu.MenuListener
        public void onMenuVisibleChanged(boolean z) {
            if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 541, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (DocVideoSyncActivity.this.classType == 0 && DocVideoSyncActivity.this.docMenuView != null) {
                DocVideoSyncActivity.this.docMenuView.setVisibility(z ? 8 : 0);
            }
        }
    }

    /**
     * Relays BLE pen scan progress to the smart-pen dialog and tracks whether a scan is running.
     */
    private class BleScanHandler extends BleScanCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.tstudy.blepenlib.callback.BleScanCallback
        public void onScanStarted(boolean z) {
            if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 527, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(DocVideoSyncActivity.this.TAG, "onScanStarted:" + z);
            // This flag lets onScanFinished tell a finished scan from one whose result window was
            // already closed.
            DocVideoSyncActivity.this.isBleScanning = true;
            if (DocVideoSyncActivity.this.smartPenDialog != null) {
                DocVideoSyncActivity.this.smartPenDialog.onScanStarted(z);
            }
        }

        @Override // com.tstudy.blepenlib.callback.BleScanCallback
        public void onLeScan(BleDevice bleDevice) {
            if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 528, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onLeScan(bleDevice);
        }

        @Override // com.tstudy.blepenlib.callback.BleScanCallback
        public void onScanning(BleDevice bleDevice) {
            if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 529, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                return;
            }
            // A device without a name logs as "null".
            Tools.log(DocVideoSyncActivity.this.TAG, "onScanning:" + bleDevice.getName());
            if (DocVideoSyncActivity.this.smartPenDialog != null) {
                DocVideoSyncActivity.this.smartPenDialog.onScanning(bleDevice);
            }
        }

        @Override // com.tstudy.blepenlib.callback.BleScanCallback
        public void onScanFinished(List<BleDevice> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 530, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(DocVideoSyncActivity.this.TAG, "onScanFinished:" + list);
            // If the flag was already cleared, the result is only logged and the dialog is left
            // alone.
            if (!DocVideoSyncActivity.this.isBleScanning) {
                Tools.logw(DocVideoSyncActivity.this.TAG, "手动关闭扫描结果窗口");
                return;
            }
            DocVideoSyncActivity.this.isBleScanning = false;
            // A non-empty list moves the dialog to state 3. A null or empty list shows the
            // not-found toast and returns to state 1. Nothing happens when there is no dialog.
            if (list != null && !list.isEmpty()) {
                if (DocVideoSyncActivity.this.smartPenDialog != null) {
                    DocVideoSyncActivity.this.smartPenDialog.updateState(3, DocVideoSyncActivity.this.isPenEnabled);
                    return;
                }
                return;
            }
            if (DocVideoSyncActivity.this.smartPenDialog != null) {
                Tools.showToast(R.string.cc_pan_no_find, false);
                DocVideoSyncActivity.this.smartPenDialog.updateState(1, DocVideoSyncActivity.this.isPenEnabled);
            }
        }
    }

}

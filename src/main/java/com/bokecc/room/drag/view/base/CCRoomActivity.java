/*
 * Every room screen shares this base. onCreate sets the handles and derives the user id, key and
 * name from the start values before any subclass hook runs, so beforeSetContentView, initView and
 * join all see them. Leaving goes through exitRoom, which waits for leave before releasing the
 * screen. The background paths call leave and don't wait for its result. One loading dialog and
 * one exit dialog are reused, and both are closed in onDestroy.
 */
package com.bokecc.room.drag.view.base;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the room screens. It reads the room the screen was started for from its extras, builds
 * the screen (beforeSetContentView, getLayoutId, initView) and joins the room (join). Room events
 * (MyEBEvent) posted on the EventBus reach onInteractEvent on the main thread.
 */
public abstract class CCRoomActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();

    /**
     * Set in onCreate before any hook; atlasClient is the shared client instance that every screen
     * gets from getInstance.
     */
    protected Context context;
    protected Context appContext;
    protected Activity roomActivity;
    protected CCAtlasClient atlasClient;
    protected LocalBroadcastManager localBroadcastManager;

    // 房间参数
    protected String sessionId;
    protected String roomId;
    protected String userAccount;
    protected String areaCode;
    protected int roomType;
    protected int screenOrientation;
    protected String userId;
    protected String userName;
    protected String userKey;
    protected String nickName;
    protected byte[] bleLicenseKey;

    // 分组
    protected boolean groupStarted;
    protected boolean isMainRoom;
    protected String mainRoomId;
    protected String mainSessionId;
    protected String groupName;
    protected String groupId;

    // 房间状态
    protected boolean isInRoom;
    /**
     * hasLeftRoom is set only by a successful exitRoom, while isInRoom is also cleared by
     * onBackgroundSwitch before its leave call answers.
     */
    protected boolean hasLeftRoom;
    protected boolean kickedOut;
    protected boolean classStarted;
    protected boolean handsUpFlag;
    protected boolean userListChanged;
    protected boolean exitOnHomeKey;
    protected String teacherUserId;
    protected String currentStreamId;
    protected long joinDuration;
    protected long timeOffset;

    /**
     * Created on first use and reused, so two showLoading calls show one dialog carrying the newer
     * message.
     */
    private ProgressDialog loadingDialog;
    /**
     * Holds at most one dialog: showDialog dismisses the previous one before showing another.
     */
    private AlertDialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        roomActivity = this;
        appContext = getApplicationContext();
        atlasClient = CCAtlasClient.getInstance();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        Intent intent = getIntent();
        sessionId = intent.getStringExtra("SeesionidKey");
        roomId = intent.getStringExtra("RoomIdKey");
        userAccount = intent.getStringExtra("UserAccountKey");
        areaCode = intent.getStringExtra("AreaCodeKey");
        // Missing int extras default to 0 and missing boolean extras to false.
        roomType = intent.getIntExtra("KeyLayoutMode", 0);
        screenOrientation = intent.getIntExtra("ScreenDirectionKey", 0);
        groupStarted = intent.getBooleanExtra("is_group_start", false);
        mainRoomId = intent.getStringExtra("main_roomid");
        mainSessionId = intent.getStringExtra("main_sessionId");
        groupName = intent.getStringExtra("group_name");
        // Coming back from a group is going back to the main room.
        isMainRoom = intent.getBooleanExtra("is_group_exit", false);
        // In a group room the room id doubles as the group id; outside a group there is none.
        groupId = groupStarted ? roomId : null;
        // The account doubles as the user id and the session id as the key that join sends.
        userId = userAccount;
        userKey = sessionId;
        // The name comes from the shared client, not from the intent.
        userName = atlasClient.getUserName();
        nickName = userName;
        // Set before joining, so the background paths treat the screen as in the room from here
        // on.
        isInRoom = true;

        // Order matters: beforeSetContentView runs before a layout exists (the shown subclasses
        // set userRole there), initView after setContentView so views can be found, and join last
        // so its callbacks find the views built.
        beforeSetContentView();
        setContentView(getLayoutId());
        initView();
        // Registered before join, so room events posted while joining are delivered; EventBus
        // needs the @Subscribe method onRoomEvent on this class to accept the registration.
        EventBus.getDefault().register(this);
        join();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomEvent(MyEBEvent event) {
        onInteractEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no event reaches onInteractEvent while the screen is torn down.
        EventBus.getDefault().unregister(this);
        dismissLoading();
        // A dialog still showing on a destroyed activity would leak its window, hence the
        // dismissals.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Called when the user sends the screen away, for example with the home key; subclasses
        // react in onHomeKeyPressed.
        onHomeKeyPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Only the music stream is checked: any volume above 0 counts as open, and a missing
            // AudioManager as closed. The key still goes to super, so the system handles it as
            // usual.
            onVolumeChange(audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        }
        return super.onKeyUp(keyCode, event);
    }

    public abstract void beforeSetContentView();

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void join();

    public abstract void initData();

    /**
     * Releases the room's views and closes the screen.
     */
    public abstract void releaseViewData();

    /**
     * An event of the room; see MyEBEvent.
     */
    public void onInteractEvent(MyEBEvent event) {
    }

    /**
     * Empty defaults; each subclass overrides only the ones it needs.
     */
    public void onDomVideoChanged(DomVideoBean domVideoBean) {
    }

    public void onVolumeChange(boolean isOpen) {
    }

    public void onRoomDataCleared() {
    }

    public void onBoardResized() {
    }

    public void setupContentViews() {
    }

    public void onBluetoothRequestReturned() {
    }

    public void onHomeKeyPressed() {
    }

    /**
     * Leaves the room, then releases the screen.
     */
    public void exitRoom() {
        showLoading();
        // isInRoom and hasLeftRoom change only on success; on failure the screen stays open and
        // the error is toasted.
        atlasClient.leave(new CCAtlasCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {
                isInRoom = false;
                hasLeftRoom = true;
                dismissLoading();
                releaseViewData();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                dismissLoading();
                toastOnUiThread(errMsg);
            }
        });
    }

    /**
     * Finishes the screen without calling leave.
     */
    public void forceExit() {
        finish();
    }

    /**
     * A room whose settings don't let it run in the background is left when the screen goes
     * there.
     */
    public void releaseOnBackground() {
        // isFinishing keeps a screen that is already closing from starting another leave.
        if (isInRoom && !isFinishing()) {
            exitRoom();
        }
    }

    /**
     * The screen ends while the room was kept running in the background: leave it.
     */
    public void onBackgroundSwitch() {
        if (!isInRoom) {
            return;
        }
        // Cleared before the call, so a second call returns at once; the outcome of leave is
        // ignored either way.
        isInRoom = false;
        atlasClient.leave(new CCAtlasCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
    }

    /**
     * The pen's button or the screen going off: treated like going to the background.
     */
    public void handleButtonEvent() {
        // Leaves when the room's settings are missing or don't allow the background; with
        // isSwitch_background true the room keeps running.
        if (atlasClient.getInteractBean() == null || !atlasClient.getInteractBean().isSwitch_background()) {
            releaseOnBackground();
        }
    }

    public boolean canOperateUserList() {
        // Only roles 0 and 4, as the shared client reports them, may act on the user list; the
        // teacher and assistant screens set those roles.
        return atlasClient.getRole() == 0 || atlasClient.getRole() == 4;
    }

    /**
     * Hands a changed user list to the screen as the user list event (4101).
     */
    public void updateUserList(List<CCUser> users) {
        userListChanged = false;
        MyEBEvent event = new MyEBEvent();
        event.what = 4101;
        // A copy is handed on, so later changes to the caller's list don't reach what the screen
        // received.
        event.obj = new ArrayList<>(users);
        onInteractEvent(event);
    }

    /**
     * Logs which devices the room may use: camera, microphone and storage.
     */
    public void checkAndUploadDeviceStatusActivityPermission() {
        // Each check only reads the current grant; nothing is requested here.
        boolean camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean audio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        CCYktLogManager.onPermissionLog(camera, audio, storage);
    }

    public void showLoading() {
        showLoading(0);
    }

    public void showLoading(int messageId) {
        // Nothing is shown on a finishing screen, where the dialog would outlive its window.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // 0 means no message, so showLoading() after showLoading(R.string.enter_room) clears the
        // text of the dialog already showing.
        loadingDialog.setMessage(messageId == 0 ? null : getString(messageId));
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Asks whether to leave the room; confirming leaves it.
     */
    public void showExitDialog(String message) {
        showDialog(message, true);
    }

    /**
     * Tells why the room ends; its only button closes the screen.
     */
    public void showExitDialogOneBtn(String message) {
        showDialog(message, false);
    }

    private void showDialog(String message, final boolean askToLeave) {
        if (isFinishing()) {
            return;
        }
        // A new dialog replaces any one showing, so only the latest message stays on screen.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        // Not cancelable, so the back key can't dismiss it and the user must pick a button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message).setCancelable(false);
        if (askToLeave) {
            // Cancel only closes the dialog. Confirm goes through exitRoom, which closes the
            // screen only if leave succeeds.
            builder.setNegativeButton(R.string.cc_saas_cancel, null)
                    .setPositiveButton(R.string.cc_saas_affirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitRoom();
                        }
                    });
        } else {
            // The one button finishes the screen at once, without calling leave.
            builder.setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    forceExit();
                }
            });
        }
        exitDialog = builder.show();
    }

    public void toastOnUiThread(final String message) {
        // Posts to the main thread, so callbacks on other threads can toast; on the main thread it
        // runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CCRoomActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

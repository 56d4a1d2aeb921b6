/*
 * Opens the live and replay player screens after logging in to the live SDK. toLive and toBack set
 * up the SDK application wrapper, show a progress dialog and fill in the login info. They also
 * store the activity and dialog as weak references in shared fields, then start an asynchronous
 * login. When a login callback fires, it reads those fields, dismisses the dialog, and either
 * opens the player or shows the error in a toast; if the activity has already been collected, it
 * skips both. The replay screen is started for a result with RequestCode, so its result returns to
 * the calling activity.
 */
package com.bokecc;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.dwlivedemo.activity.ReplayPlayActivity;
import com.bokecc.livemodule.utils.SPUtil;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import java.lang.ref.WeakReference;

public class CCLiveSDKManager {

    private static CCLiveSDKManager instance;
    /**
     * The request code that toBack passes to startActivityForResult when it opens the replay
     * screen.
     */
    public static final int RequestCode = 10;//请求码
    public static final int ResultCode = 11;//结果码

    private CCLiveSDKManager() {
    }

    public static CCLiveSDKManager getInstance() {
        if (instance == null) {
            synchronized (CCLiveSDKManager.class) {
                if (instance == null) {
                    instance = new CCLiveSDKManager();
                }
            }
        }
        return instance;
    }

    public CCLiveSDKManager init(Application app) {
        DWApplication.getInstance().init(app);
        return this;
    }

    public void onTerminate(){
        DWApplication.getInstance().onTerminate();
    }

    /**
     * Replaces the previous pair, so a login that is still pending reads the activity and dialog
     * of the latest call, not those of the call that started it.
     */
    public void setWeakSource(Activity activity, ProgressDialog dialog) {
        weakActivity = new WeakReference<>(activity);
        weakDialog = new WeakReference<>(dialog);
    }

    public void toLive(final Activity activity, String roomId, String userId, String viewerToken,
                       String viewerName, int allowcreencap) {
        // Passes an empty custom info string, which toLive treats as none and leaves unset.
        toLive(activity,roomId,userId,viewerToken,viewerName,allowcreencap,"");
    }


    public void toLive(final Activity activity, String roomId, String userId, String viewerToken,
                       String viewerName, int allowcreencap, String viewerCustomInfo) {
        // Runs on every call with the activity's application, whether or not init was called
        // earlier.
        DWApplication.getInstance().init(activity.getApplication());

        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.show();

        final LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);
        loginInfo.setViewerName(viewerName);
        loginInfo.setViewerToken(viewerToken);
        // TextUtils.isEmpty is true for both null and "", so either one leaves the custom info
        // unset.
        if (!TextUtils.isEmpty(viewerCustomInfo)) {
            loginInfo.setViewerCustomInfo(viewerCustomInfo);
        }

        setWeakSource(activity,dialog);

        DWLive.getInstance().startLogin(loginInfo, new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // The weak references are read when the callback fires. A null result means the
                // dialog or activity was collected or never stored, and that step is skipped.
                ProgressDialog dialog = weakDialog != null ? weakDialog.get() : null;
                Activity acti = weakActivity != null ? weakActivity.get() : null;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (acti != null) {
                    // Only allowcreencap == 1 is passed as true; any other number, 0 or 2 alike,
                    // is passed as false.
                    LivePlayActivity.openActivity(acti, false, loginInfo.getUserId(), loginInfo.getViewerName(),
                            loginInfo.getRoomId(),allowcreencap == 1);
                }
            }

            @Override
            public void onLoginFailed(int errorCode, final String errorMsg) {
                final ProgressDialog dialog = weakDialog != null ? weakDialog.get() : null;
                final Activity acti = weakActivity != null ? weakActivity.get() : null;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (acti != null) {
                    // The toast is posted through runOnUiThread, so it is shown on the activity's
                    // main thread whichever thread delivers the callback.
                    acti.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(acti, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onException(DWLiveException expection) {
                final ProgressDialog dialog = weakDialog != null ? weakDialog.get() : null;
                final Activity acti = weakActivity != null ? weakActivity.get() : null;
                final Exception ex = expection;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (acti != null) {
                    acti.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(acti, ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

    }

    /**
     * Shared by toLive and toBack. Weak references let the activity and dialog be collected while
     * a login is still pending.
     */
    private WeakReference<Activity> weakActivity;
    private WeakReference<ProgressDialog> weakDialog;

    /**
     * 回放直播回顾
     */
    public void toBack(Activity activity, final String userId, final String roomId, final String liveId, final String recordId, final String viewerName, final String viewerToken,
                       final String lessonId, final String playTime, final int allowcreencap) {

        // Defaults to no viewer custom info and isVideoMain false.
        toBack(activity,userId,roomId,liveId,recordId,viewerName,viewerToken,lessonId,playTime,allowcreencap,"",false);
    }

    /**
     * 回放直播回顾
     */
    public void toBack(Activity activity, final String userId, final String roomId, final String liveId, final String recordId, final String viewerName, final String viewerToken,
                       final String lessonId, final String playTime, final int allowcreencap ,final String viewerCustomInfo, final boolean isVideoMain) {

        DWApplication.getInstance().init(activity.getApplication());

        // A finishing activity stops the flow here, before any dialog is shown or any login is
        // started.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.show();
        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();

        replayLoginInfo.setUserId(userId);
        replayLoginInfo.setRoomId(roomId);
        replayLoginInfo.setLiveId(liveId);
        replayLoginInfo.setRecordId(recordId);
        replayLoginInfo.setViewerName(viewerName);
        replayLoginInfo.setViewerToken(viewerToken);
        if(!TextUtils.isEmpty(viewerCustomInfo)){
            replayLoginInfo.setViewerCustomInfo(viewerCustomInfo);
        }

        setWeakSource(activity,dialog);

        final ReplayLoginInfo replayLoginInfoL = replayLoginInfo;
        DWLiveReplay.getInstance().startLogin(replayLoginInfo, new DWLiveReplayLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
                ProgressDialog dialog = weakDialog != null ? weakDialog.get() : null;
                Activity acti = weakActivity != null ? weakActivity.get() : null;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (acti != null) {
                    // 查看回顾
                    SPUtil.getInstance().put("recordid",replayLoginInfoL.getRecordId());
                    SPUtil.getInstance().put("lastposition",Long.parseLong(playTime));
                    Intent it = new Intent(acti, ReplayPlayActivity.class);
                    it.putExtra("isVideoMain",isVideoMain);
                    it.putExtra("lessonId", lessonId);
                    it.putExtra("recordId", replayLoginInfoL.getRecordId());
                    // The extra is true only when allowcreencap is exactly 1.
                    it.putExtra("isDisAllowScreenShot",allowcreencap == 1);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if a ReplayPlayActivity already exists in the
                    // task, the activities above it are finished before it is shown.
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    acti.startActivityForResult(it,RequestCode);
                }
            }

            // The only failure path of this listener: it dismisses the dialog and toasts the
            // exception's localized message, and the replay screen is not opened.
            @Override
            public void onException(DWLiveException expection) {
                final ProgressDialog dialog = weakDialog != null ? weakDialog.get() : null;
                final Activity acti = weakActivity != null ? weakActivity.get() : null;
                final Exception ex = expection;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (acti != null) {
                    acti.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(acti, ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}

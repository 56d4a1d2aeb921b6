package com.norbedex.edu.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.data.UserSetting;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.V2UserTokenBean;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.event.LoginOutEvent;
import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.database.DaoInstance;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.help.OutOnlineTryAgainActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks through the app's live activities (the stack the application keeps) and shows the
 * forced-logout dialog.
 */
public class ApplicationUtils {

    private static ConfirmDialog exitDialog;

    private static List<Activity> activities() {
        BaseModuleApplication application = BaseModuleApplication.getInstance();
        if (application == null || application.getActivityStack() == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(application.getActivityStack());
    }

    /**
     * The newest live activity whose class has this simple name, or null.
     */
    public static Activity getBaseActivity(String simpleName) {
        List<Activity> list = activities();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass().getSimpleName().equals(simpleName)) {
                return list.get(i);
            }
        }
        return null;
    }

    public static Activity getMainActivity() {
        return getBaseActivity("MainActivity");
    }

    public static OutOnlineTryAgainActivity getOutOnlineTryAgainActivity() {
        for (Activity activity : activities()) {
            if (activity instanceof OutOnlineTryAgainActivity) {
                return (OutOnlineTryAgainActivity) activity;
            }
        }
        return null;
    }

    /**
     * True when the only live activity is a login page.
     */
    public static boolean isOnlyLoginActivity() {
        List<Activity> list = activities();
        return list.size() == 1 && list.get(0).getClass().getSimpleName().contains("Login");
    }

    /**
     * Finishes every live activity.
     */
    public static void removePreActivity() {
        for (Activity activity : activities()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Tells the user the login is over and sends them to log in again: type 0 when the token is
     * no longer valid, 1 when the account logged in on another device. Confirming clears the
     * stored user, gets a fresh token as a log-out does, then opens the login page. One dialog at
     * a time; it shows over the top activity.
     */
    public static void showExitDialog(int type) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity top = BaseModuleApplication.getInstance() == null ? null : BaseModuleApplication.getInstance().getTopActivity();
            if (top == null || top.isFinishing() || (exitDialog != null && exitDialog.isShowing())) {
                return;
            }
            String content = type == 1 ? "您的账号已在其他设备登录，请重新登录" : "登录已失效，请重新登录";
            ConfirmDialog dialog = new ConfirmDialog(top);
            dialog.setText("提示", content);
            dialog.setRightBtnText("确定");
            dialog.setCanBackCancel(false);
            dialog.setOnlyOnclick(v -> {
                dialog.dismiss();
                DaoSession daoSession = DaoInstance.getInstance().getDaoSession();
                daoSession.getUserInfoDao().deleteAll();
                UserSetting.getInstance().clearUserInfo(top);
                new YDTokenManager(true).toBuildToken(new YDTokenManager.YDTokenManagerCallBack() {
                    @Override
                    public void onSuccess(GartaroApiResult<V2UserTokenBean> result) {
                        EventBus.getDefault().post(new LoginOutEvent());
                        ModeController.startLogin(top);
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.getDefault().post(new LoginOutEvent());
                        ModeController.startLogin(top);
                    }
                });
            });
            exitDialog = dialog;
            dialog.show();
        });
    }
}

package com.dravadex.norbedex.basemodule.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts for the whole app. Each call shows its text with the application context set by init,
 * or the context passed in; calls from other threads are posted to the main thread. Empty text
 * shows nothing.
 */
public class YDToastUtil {

    private static Context appContext;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void show(CharSequence msg) {
        showMessage(appContext, msg, Toast.LENGTH_SHORT, false);
    }

    public static void showCenter(CharSequence msg) {
        showMessage(appContext, msg, Toast.LENGTH_SHORT, true);
    }

    public static void showStringToast(Context context, CharSequence msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToast(Context context, int resId) {
        Context target = context != null ? context : appContext;
        if (target == null) {
            return;
        }
        showMessage(target, target.getString(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showMessage(Context context, CharSequence msg, int duration) {
        showMessage(context, msg, duration, false);
    }

    /**
     * Shows a server's error message, whether the build is a private school's or the shared one.
     */
    public static void showErrorInfo(boolean isPrivate, String msg) {
        show(msg);
    }

    private static void showMessage(Context context, CharSequence msg, int duration, boolean center) {
        Context target = context != null ? context : appContext;
        if (target == null || CheckUtil.isEmpty(msg)) {
            return;
        }
        Runnable toast = () -> {
            Toast t = Toast.makeText(target, msg, duration);
            if (center) {
                t.setGravity(Gravity.CENTER, 0, 0);
            }
            t.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            mainHandler.post(toast);
        }
    }
}

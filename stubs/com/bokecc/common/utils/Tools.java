// Stand-in for the CC SDKs' general helpers (com.bokecc.common.utils), which can't be had: logging,
// toasts, strings and sizes, read through the application CCInteractSDK was started with.
package com.bokecc.common.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.bokecc.sskt.base.common.util.CCInteractSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tools {

    private static final String TAG = "CCTools";

    private static Context context() {
        return CCInteractSDK.getInstance().getContext();
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logi(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logw(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void handleException(String msg) {
        Log.e(TAG, msg);
    }

    public static void handleException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void handleException(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static void showToast(String msg) {
        showToast(msg, false);
    }

    /** longTime shows it for the long duration. */
    public static void showToast(final String msg, final boolean longTime) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context(), msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

    public static void showToast(int resId, boolean longTime) {
        showToast(getString(resId), longTime);
    }

    public static int dipToPixel(float dip) {
        return (int) (dip * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    /** A filled shape of the color with corners of radiusDip. */
    public static GradientDrawable getGradientDrawable(int color, int radiusDip) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dipToPixel(radiusDip));
        return drawable;
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** A time of day (HH:mm) from epoch ms. */
    public static String getTimeLongToString(long time) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** mm:ss from ms. */
    public static String getTimeStrmmss(long time) {
        long seconds = time / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String intToHex(int value) {
        return "0x" + Integer.toHexString(value);
    }
}

/*
 * Static, stateless helpers the video players call with a Context or Activity. They turn a
 * playback position into a clock string, and read screen size and convert dp to pixels from the
 * display metrics. They also classify the active network and check an Activity is still usable.
 * Brightness is read and set by mapping the window's 0–1 float to the 0–255 scale, falling back to
 * the system setting.
 */
package com.dravadex.norbedex.view.fragment.video.huode;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

/**
 * Screen, brightness, network and time helpers of the video players. Brightness runs from 0 to
 * 255, as the system's setting does.
 */
public class MultiUtils {

    /**
     * 毫秒转成 分:秒 (或 时:分:秒)，如 65000 → "01:05"
     */
    public static String millsecondsToMinuteSecondStr(long millseconds) {
        // Negative input counts as 0, and integer division drops leftover milliseconds; e.g.
        // 3725999 ms → 3725 s → 1 h, 62 % 60 = 2 min, 5 s → "01:02:05".
        long seconds = Math.max(0, millseconds) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            // %02d is only a minimum width, so hours are never wrapped; 100 hours prints as
            // "100:…".
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, seconds % 60);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel; e.g. 10 dp at
        // density 2.75 → 27.5 + 0.5 → 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 0 没有网络, 1 WiFi, 2 移动网络
     */
    public static int getNetWorkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network and a network that is not connected all give 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Every connected type other than WiFi is reported as 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * 播放授权的验证码: the account plays without one
     */
    public static String getVerificationCode() {
        return "";
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static int getSystemBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * The window's own brightness when it has one, else the system's.
     */
    public static int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative window value means the window follows the system setting; otherwise 0–1 is
        // scaled and truncated, e.g. 0.5 → 127.
        return brightness < 0 ? getSystemBrightness(activity) : (int) (brightness * 255);
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Clamped before dividing, e.g. 300 → 255 → 1.0; changing the field alone shows nothing
        // until setAttributes hands the params back.
        params.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(params);
    }
}

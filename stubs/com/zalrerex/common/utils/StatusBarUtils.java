/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): the status bar of an activity.
 */
package com.zalrerex.common.utils;

import android.app.Activity;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Hides the status bar for full screen, shows it again otherwise. */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}

/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): the orientation of the player screen: which one it is in, turning it, and following the device when that is on.
 */
package com.zalrerex.comon_ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

public final class ScreenSwitchUtils {

    private static ScreenSwitchUtils instance;

    private Activity activity;
    private boolean portrait = true;
    private boolean fullScreen;
    private boolean switchAuto = true;

    private ScreenSwitchUtils() {
    }

    public static synchronized ScreenSwitchUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenSwitchUtils();
        }
        if (context instanceof Activity) {
            instance.activity = (Activity) context;
        }
        return instance;
    }

    /** Follows the device orientation while started, if following is on. */
    public void start(Activity activity) {
        this.activity = activity;
        if (switchAuto) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public void stop() {
        if (activity != null) {
            activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void isOpenSwitchAuto(boolean on) {
        switchAuto = on;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setIsPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setIsFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /** Turns the screen to the other orientation. */
    public void toggleScreen() {
        if (activity == null) {
            return;
        }
        activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void destroy() {
        activity = null;
    }
}

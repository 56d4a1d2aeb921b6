package com.dravadex.norbedex.basemodule.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main looper for running work on the UI thread.
 */
public class YdMainLooper extends Handler {

    private static YdMainLooper instance;

    private YdMainLooper() {
        super(Looper.getMainLooper());
    }

    public static synchronized YdMainLooper getInstance() {
        if (instance == null) {
            instance = new YdMainLooper();
        }
        return instance;
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        getInstance().postDelayed(runnable, delayMillis);
    }
}

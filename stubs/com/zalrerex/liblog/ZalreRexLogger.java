/*
 * Stand-in for the zalrerex live SDK log (the SDK can't be had): its log, written to logcat.
 */
package com.zalrerex.liblog;

import android.util.Log;

public final class ZalreRexLogger {
    private static final String TAG = "ZalreRex";

    private ZalreRexLogger() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}

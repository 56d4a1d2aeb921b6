/*
 * Stand-in for the Gensee live-room SDK's log (the SDK can't be had): writes to logcat under the
 * tag given, or "GenseeLog".
 */
package com.gensee.utils;

import android.util.Log;

public final class GenseeLog {

    private static final String TAG = "GenseeLog";

    private GenseeLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}

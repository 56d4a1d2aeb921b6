// Stand-in for the CC SDKs' interaction module log (com.bokecc.interact.utils), which can't be had:
// this device's log.
package com.bokecc.interact.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

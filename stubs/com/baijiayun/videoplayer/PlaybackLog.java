/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had; see
 * SignalSelector): the log of the replay engine, in logcat.
 */
package com.baijiayun.videoplayer;

import android.util.Log;

public final class PlaybackLog {
    private PlaybackLog() {
    }

    public static void log(String message) {
        Log.d("PlaybackLog", message);
    }
}

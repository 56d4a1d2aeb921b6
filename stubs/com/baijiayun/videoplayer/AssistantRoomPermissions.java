/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had; see
 * SignalSelector): the error report of the replay engine; the stand-in writes it to logcat.
 */
package com.baijiayun.videoplayer;

import android.util.Log;

public final class AssistantRoomPermissions {
    private static final AssistantRoomPermissions INSTANCE = new AssistantRoomPermissions();

    private AssistantRoomPermissions() {
    }

    public static AssistantRoomPermissions getInstance() {
        return INSTANCE;
    }

    public void report(String message) {
        Log.w("PlaybackReport", message);
    }
}

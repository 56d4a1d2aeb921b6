/*
 * Passes each message straight to Android's debug log under the given tag.
 */
package com.easefun.polyvsdk.migrate;

import android.util.Log;

/**
 * The player's debug log.
 */
public final class PLVCommonLog {

    private PLVCommonLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}

/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the preferences of the SDK, kept in shared preferences of the app.
 */
package com.gensee.common;

import android.content.Context;
import android.content.SharedPreferences;

public final class RTSharedPref {
    private static RTSharedPref instance;
    private final SharedPreferences preferences;

    private RTSharedPref(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("gensee_rt", Context.MODE_PRIVATE);
    }

    public static synchronized void initPref(Context context) {
        if (instance == null) {
            instance = new RTSharedPref(context);
        }
    }

    /** Null before initPref. */
    public static RTSharedPref getIns() {
        return instance;
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}

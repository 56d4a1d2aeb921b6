/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): flags kept in named shared preferences.
 */
package com.zalrerex.common.utils;

import android.content.Context;

public final class SharedPreferencesUtil {

    private SharedPreferencesUtil() {
    }

    public static void saveBoolean(Context context, String name, String key, boolean value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /** false when nothing was saved. */
    public static boolean getBoolean(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}

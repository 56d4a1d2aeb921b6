// Stand-in for the CC cloud classroom SDK's preferences helper (com.bokecc.sskt.base.common.util),
// which can't be had: one private preferences file.
package com.bokecc.sskt.base.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("cc_sskt_base", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void saveInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }
}

package com.dravadex.norbedex.basemodule.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device's own id: a random UUID made on first use and kept in the app's preferences, so it
 * stays the same until the app's data is cleared.
 */
public class DeviceInfoUtils {

    private static final String PREFERENCE_NAME = "device_info";
    private static final String KEY_UUID = "uuid";

    public static synchronized String getUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String uuid = preferences.getString(KEY_UUID, null);
        if (CheckUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}

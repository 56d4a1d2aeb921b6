// Stand-in for the CC live SDK demo module's preferences (com.bokecc.livemodule.utils), which the
// tree doesn't hold: a private preferences file of the application DWApplication was given. The app
// leaves the replay to resume here, and ReplayPlayActivity reads it.
package com.bokecc.livemodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bokecc.dwlivedemo.DWApplication;

public class SPUtil {

    private static final SPUtil INSTANCE = new SPUtil();

    public static SPUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return DWApplication.getInstance().getContext().getSharedPreferences("live_module_sp", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public long getLong(String key) {
        return preferences().getLong(key, 0L);
    }
}

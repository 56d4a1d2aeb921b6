// Stand-in for the CC cloud classroom SDK's device checks (com.bokecc.sskt.base.common.util), which
// can't be had: read from the device's configuration.
package com.bokecc.sskt.base.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public class SoftKeyboardUtil {

    /** A large or extra-large screen. */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** No hardware menu or back key, so the system draws a navigation bar. */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        return !ViewConfiguration.get(context).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }
}

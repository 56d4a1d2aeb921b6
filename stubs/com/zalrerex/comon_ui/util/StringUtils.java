/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): text helpers.
 */
package com.zalrerex.comon_ui.util;

import android.content.Context;
import android.widget.Toast;

public final class StringUtils {

    private StringUtils() {
    }

    public static void tip(Context context, String message) {
        if (context != null && message != null && !message.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The number in text, or defaultValue when there is none. */
    public static long getLong(String text, long defaultValue) {
        try {
            return text == null ? defaultValue : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): short messages.
 */
package com.zalrerex.common.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}

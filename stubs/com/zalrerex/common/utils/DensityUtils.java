/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): screen measures.
 */
package com.zalrerex.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}

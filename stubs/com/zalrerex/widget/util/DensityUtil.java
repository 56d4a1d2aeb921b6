/*
 * Stand-in for the zalrerex widget library (the SDK can't be had): screen measures.
 */
package com.zalrerex.widget.util;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

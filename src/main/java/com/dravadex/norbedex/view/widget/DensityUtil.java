package com.dravadex.norbedex.view.widget;

import android.content.Context;

/**
 * Converts the home page's dp sizes to pixels for the device.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

// Stand-in for the CC SDKs' screen size helper (com.bokecc.common.utils), which can't be had: read
// from the device's display.
package com.bokecc.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The whole display, system bars included. */
    public static Point getRealHeight(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size;
    }
}

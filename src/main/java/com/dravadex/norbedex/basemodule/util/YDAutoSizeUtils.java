package com.dravadex.norbedex.basemodule.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/sp conversions through the application's display metrics, which AutoSize adapts to the
 * design width, so sizes made here match the adapted layouts.
 */
public class YDAutoSizeUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static DisplayMetrics metrics() {
        return appContext != null ? appContext.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    /**
     * The screen width in dp.
     */
    public static int getWithInDp() {
        DisplayMetrics metrics = metrics();
        return (int) (metrics.widthPixels / metrics.density + 0.5f);
    }
}

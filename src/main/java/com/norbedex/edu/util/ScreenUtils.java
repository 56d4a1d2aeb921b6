/*
 * Reads screen size, status bar height, orientation and display cutouts from the context's
 * resources and the activity's window.
 */
package com.norbedex.edu.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Screen sizes in pixels and the status bar.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        // Display metrics follow the current orientation, so width and height swap when the screen
        // rotates.
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The status bar height is the platform's own dimension, 0 when the resource cannot be
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The height of a sheet that rises from the bottom: three sevenths of the screen.
     */
    public static int getBottomDialogHeight(Context context) {
        // Multiplying before dividing keeps precision in integers: a height of 2340 gives 7020 / 7
        // = 1002.
        return getScreenHeight(context) * 3 / 7;
    }

    public static boolean isPortrait(Context context) {
        // Anything not landscape, including an undefined orientation, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True when the display has a cutout (notch) at its edge.
     */
    public static boolean hasNotch(Activity activity) {
        // Display cutouts exist only from API 28 (P), so older devices always report none.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // Root window insets are null until the decor view is attached, so calling this too early
        // reports no notch.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }
}

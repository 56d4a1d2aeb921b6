// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: adapts the density
// of given resources again, for views and dialogs whose resources the system reset.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSize.autoConvertDensity(resources, sizeInDp, isBaseOnWidth);
    }

    public static void autoConvertDensityBaseOnWidth(Resources resources, float designWidthInDp) {
        AutoSize.autoConvertDensity(resources, designWidthInDp, true);
    }
}

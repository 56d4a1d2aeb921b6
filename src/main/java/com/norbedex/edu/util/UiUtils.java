package com.norbedex.edu.util;

import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

/**
 * dp to pixels at the adapted density.
 */
public class UiUtils {

    public static int dp2px(float dp) {
        return YDAutoSizeUtils.dp2px(dp);
    }
}

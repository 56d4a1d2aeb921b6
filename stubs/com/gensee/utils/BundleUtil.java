/*
 * Stand-in for the Gensee live-room SDK's bundle reader (the SDK can't be had).
 */
package com.gensee.utils;

import android.os.Bundle;

public final class BundleUtil {

    private BundleUtil() {
    }

    /** The text under key, "" when the bundle is missing or holds none. */
    public static String getStringFormBundle(Bundle bundle, String key) {
        if (bundle == null) {
            return "";
        }
        Object value = bundle.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}

/*
 * Wraps Bundle getters so that a null bundle returns the default instead of throwing. The shorter
 * overloads fill in "", 0 or 0L as that default.
 */
package com.norbedex.edu.util;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Reads a value from a Bundle that may be null: a missing bundle or key gives the default.
 */
public class BundleUtil {

    public static String getStringFormBundle(Bundle bundle, String key) {
        return getStringFormBundle(bundle, key, "");
    }

    public static String getStringFormBundle(Bundle bundle, String key, String defaultValue) {
        // A null bundle or an absent key returns defaultValue. Passing null as defaultValue can
        // therefore make this return null.
        return bundle != null && bundle.containsKey(key) ? bundle.getString(key, defaultValue) : defaultValue;
    }

    public static int getIntFormBundle(Bundle bundle, String key) {
        return getIntFormBundle(bundle, key, 0);
    }

    public static int getIntFormBundle(Bundle bundle, String key, int defaultValue) {
        // getInt also returns defaultValue when the key holds a value of another type, so a wrong
        // type looks the same as a missing key.
        return bundle != null ? bundle.getInt(key, defaultValue) : defaultValue;
    }

    public static long getLongFormBundle(Bundle bundle, String key) {
        return getLongFormBundle(bundle, key, 0L);
    }

    public static long getLongFormBundle(Bundle bundle, String key, long defaultValue) {
        return bundle != null ? bundle.getLong(key, defaultValue) : defaultValue;
    }

    public static double getDoubleFormBundle(Bundle bundle, String key) {
        // No overload takes a default here, so a missing bundle or key always gives 0.0.
        return bundle != null ? bundle.getDouble(key, 0d) : 0d;
    }

    public static boolean getBooleanFormBundle(Bundle bundle, String key, boolean defaultValue) {
        return bundle != null ? bundle.getBoolean(key, defaultValue) : defaultValue;
    }

    public static Serializable getSerializableFormBundle(Bundle bundle, String key) {
        // This and getParcelableFormBundle return null for a null bundle or an absent key, with no
        // default to pass.
        return bundle != null ? bundle.getSerializable(key) : null;
    }

    public static <T extends Parcelable> T getParcelableFormBundle(Bundle bundle, String key) {
        return bundle != null ? bundle.getParcelable(key) : null;
    }
}

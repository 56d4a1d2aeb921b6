/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): formats a play position.
 */
package com.easefun.polyvsdk.util;

import java.util.Locale;

public final class PolyvTimeUtils {

    private PolyvTimeUtils() {
    }

    /** Milliseconds as mm:ss, or HH:mm:ss from an hour on. */
    public static String generateTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

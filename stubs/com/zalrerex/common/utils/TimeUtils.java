/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): formats play times.
 */
package com.zalrerex.common.utils;

import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** Seconds as HH:MM:SS. */
    public static String displayHHMMSS(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}

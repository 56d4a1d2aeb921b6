package com.dravadex.norbedex.basemodule.util;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drops repeated taps: a tap within INTERVAL of the one before counts as a repeat.
 */
public class AntiShakeUtils {

    private static final long INTERVAL = 500;
    private static final Map<View, Long> lastClicks = new WeakHashMap<>();
    private static long lastClickTime;

    /**
     * True when this view was tapped less than INTERVAL ago; the time of this tap is kept.
     */
    public static boolean check(View view) {
        if (view == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        Long last = lastClicks.put(view, now);
        return last != null && now - last < INTERVAL;
    }

    /**
     * True when any tap checked here came less than INTERVAL ago.
     */
    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean repeat = now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return repeat;
    }
}

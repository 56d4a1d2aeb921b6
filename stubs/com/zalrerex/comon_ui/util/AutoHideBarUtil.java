/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): hides the player bars five seconds after they were shown or last touched.
 */
package com.zalrerex.comon_ui.util;

import android.os.Handler;
import android.os.Looper;

public final class AutoHideBarUtil {

    public interface OnHideBarListener {
        void hideBar();
    }

    private static final long HIDE_AFTER_MS = 5000;
    private static final AutoHideBarUtil INSTANCE = new AutoHideBarUtil();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnHideBarListener listener;
    private final Runnable hide = () -> {
        if (listener != null) {
            listener.hideBar();
        }
    };

    private AutoHideBarUtil() {
    }

    public static AutoHideBarUtil getInstance() {
        return INSTANCE;
    }

    public void setOnHideBarListener(OnHideBarListener listener) {
        this.listener = listener;
    }

    public void startHideTimer() {
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, HIDE_AFTER_MS);
    }

    public void endHideTimer() {
        handler.removeCallbacks(hide);
    }

    public void resetHideTimer() {
        startHideTimer();
    }
}

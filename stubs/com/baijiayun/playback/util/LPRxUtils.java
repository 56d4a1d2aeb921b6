/*
 * Stand-in for the Baijiayun player SDK's Rx helpers (the SDK can't be had).
 */
package com.baijiayun.playback.util;

import io.reactivex.disposables.Disposable;

public final class LPRxUtils {

    private LPRxUtils() {
    }

    /** Disposes a subscription that is still running; null is ignored. */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

/*
 * Stand-in for the Polyv VOD SDK's storage probe (the SDK can't be had). The SDK looks up the
 * device's storage mounts and then calls the app back, which chooses the download folder.
 */
package com.easefun.polyvsdk;

import android.content.Context;

import standin.Media;

public final class PolyvDevMountInfo {

    public interface OnLoadCallback {
        void callback();
    }

    private static final PolyvDevMountInfo INSTANCE = new PolyvDevMountInfo();

    private PolyvDevMountInfo() {
    }

    public static PolyvDevMountInfo getInstance() {
        return INSTANCE;
    }

    /** Reports the storage as loaded once the app's storage folders can be read. */
    public void init(Context context, OnLoadCallback callback) {
        Context app = context.getApplicationContext();
        Media.background(() -> {
            app.getExternalFilesDir(null);
            Media.main(callback::callback);
        });
    }
}

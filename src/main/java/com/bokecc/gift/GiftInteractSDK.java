/*
 * Provides a lazily created, process-wide entry point that initialises the underlying interact SDK
 * and requests hot patches for this library. Callers get the instance through getInstance and call
 * init with a Context. init logs and swallows any exception, and it records the Context weakly
 * either way.
 */
package com.bokecc.gift;

import android.content.Context;
import android.util.Log;

import com.bokecc.ccrobust.CCRobust;
import com.bokecc.ccrobust.CCRobustCallBack;
import com.bokecc.interact.InteractSDK;
import com.bokecc.robust.Patch;

import java.lang.ref.WeakReference;
import java.util.List;

public class GiftInteractSDK {
    private WeakReference<Context> contextRef;

    public static GiftInteractSDK getInstance() {
        // The holder class loads on the first call here, so class initialisation creates the
        // instance lazily and thread-safely.
        return SdkHolder.instance;
    }

    public void init(Context context) {
        try {
            InteractSDK.getInstance().init(context);

            // Load hot patches only when the CCRobust library is present
            Class ccRobustClass = Class.forName("com.bokecc.ccrobust.CCRobust");
            if (ccRobustClass != null) {
                // Patches are keyed by package name and version name; every callback below is
                // empty, so patch results and errors are ignored.
                CCRobust.loadPatch(context, GiftBuildConfig.LIBRARY_PACKAGE_NAME + ".patch", GiftBuildConfig.LIBRARY_PACKAGE_NAME, GiftBuildConfig.VERSION_NAME, false, true, new CCRobustCallBack() {
                    @Override
                    public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
                    }

                    @Override
                    public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
                    }

                    @Override
                    public void onPatchApplied(boolean result, Patch patch) {
                    }

                    @Override
                    public void logNotify(String log, String where) {
                    }

                    @Override
                    public void exceptionNotify(Throwable throwable, String where) {
                    }
                });
            }
        } catch (Exception e) {
            Log.e("GiftInteractSDK", "init failed", e);
        }

        // This runs after the try block, so the Context is stored even when init fails.
        contextRef = new WeakReference<>(context);
    }

    private static class SdkHolder {
        public static GiftInteractSDK instance = new GiftInteractSDK();
    }

    private GiftInteractSDK() {
    }
}

/*
 * Process-wide singleton that starts the interact SDK and then asks CCRobust to load patches for
 * this module. init is its only operation. After the PatchProxy check, it runs both steps in one
 * try block so that any failure is logged, and it then keeps a weak reference to the context.
 */
package com.bokecc.chatroom;

import android.content.Context;
import android.util.Log;

import com.bokecc.ccrobust.CCRobust;
import com.bokecc.ccrobust.CCRobustCallBack;
import com.bokecc.interact.InteractSDK;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.Patch;
import com.bokecc.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.List;

public class ChatRoomInteractSDK {

    /**
     * Static redirect handle passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak, so holding the context here does not keep it from being collected; nothing in this
     * class reads it back.
     */
    private WeakReference<Context> contextRef;

    public static ChatRoomInteractSDK getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        // a loaded patch may take over this method
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // Class.forName throws when CCRobust is absent, so patch loading is skipped. Every
        // exception here, including one from InteractSDK init, is logged and not rethrown.
        try {
            InteractSDK.getInstance().init(context);
            Class<?> robustClass = Class.forName("com.bokecc.ccrobust.CCRobust");
            if (robustClass != null) {
                // All five callback methods are empty, so patch list, fetch and apply results,
                // logs and exceptions reported through them are dropped.
                CCRobust.loadPatch(context, "com.bokecc.chatroom.patch", "com.bokecc.chatroom", "1.2.9", false, true, new CCRobustCallBack() {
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
                    public void exceptionNotify(Throwable error, String where) {

                    }
                });
            }
        } catch (Exception e) {
            Log.w("ChatRoomInteractSDK", "init step failed", e);
        }
        // Set after the try even when a step failed, but not when a patch handled init and
        // returned early.
        contextRef = new WeakReference<>(context);
    }

    /**
     * INSTANCE is built when getInstance first touches this holder, not when the outer class
     * loads.
     */
    private static class SingletonHolder {
        public static ChatRoomInteractSDK INSTANCE = new ChatRoomInteractSDK();
    }

    private ChatRoomInteractSDK() {}
}

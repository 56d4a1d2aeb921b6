package com.bokecc.room.drag;

import android.app.Application;
import android.content.Context;

import com.bokecc.sskt.base.common.util.CCInteractSDK;

/**
 * Entry of the small-class room module: holds the application context the room's views and
 * helpers use, and starts the classroom SDK with it.
 */
public class CCSaasRoomInteractSDK {

    private static CCSaasRoomInteractSDK instance;

    private Context context;

    private CCSaasRoomInteractSDK() {
    }

    public static synchronized CCSaasRoomInteractSDK getInstance() {
        if (instance == null) {
            instance = new CCSaasRoomInteractSDK();
        }
        return instance;
    }

    public void init(Application app) {
        context = app.getApplicationContext();
        CCInteractSDK.getInstance().init(context);
    }

    /**
     * Null until init has run.
     */
    public Context getContext() {
        return context;
    }

    public void onTerminate() {
        CCInteractSDK.getInstance().onTerminate();
        context = null;
    }
}

// Stand-in for the CC cloud classroom SDK's entry (com.bokecc.sskt.base.common.util), which can't
// be had: it keeps the application the SDKs were started with, which Tools and the project's SPUtil
// read.
package com.bokecc.sskt.base.common.util;

import android.content.Context;

public class CCInteractSDK {

    private static final CCInteractSDK INSTANCE = new CCInteractSDK();
    private Context context;

    public static CCInteractSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void onTerminate() {
        context = null;
    }
}

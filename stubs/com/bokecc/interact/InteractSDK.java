// Stand-in for the CC SDKs' interaction module entry (com.bokecc.interact), which can't be had: its
// requests need nothing from the application, so init has nothing to set up.
package com.bokecc.interact;

import android.content.Context;

public class InteractSDK {

    private static final InteractSDK INSTANCE = new InteractSDK();

    public static InteractSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}

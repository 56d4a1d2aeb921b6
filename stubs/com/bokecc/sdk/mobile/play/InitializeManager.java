// Stand-in for the CC VOD SDK's start-up (com.bokecc.sdk.mobile.play), which can't be had. The
// stand-in has no native player or license to load, so there is nothing to set up.
package com.bokecc.sdk.mobile.play;

import android.content.Context;

public class InitializeManager {

    private static final InitializeManager INSTANCE = new InitializeManager();

    public static InitializeManager getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
    }
}

// Stand-in for the CC SDKs' HTTP client (com.bokecc.interact.common), which can't be had: hands the
// interaction requests on to the served OkHttp, and their answers to the main thread.
package com.bokecc.interact.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class Http {

    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Http() {
    }
}

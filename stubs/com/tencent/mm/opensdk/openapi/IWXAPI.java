/*
 * Stand-in for the WeChat OpenSDK (see WXAPIFactory): the app's channel to WeChat.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands a request to WeChat; false when it can't be delivered. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from the intent WeChat started the app with; false when it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

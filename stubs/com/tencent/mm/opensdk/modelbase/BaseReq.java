/*
 * Stand-in for the WeChat OpenSDK (see openapi/WXAPIFactory): a request to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** A ConstantsAPI.COMMAND_ value. */
    public abstract int getType();
}

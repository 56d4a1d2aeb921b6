/*
 * Stand-in for the Polyv live-scenes SDK (the SDK can't be had): the account a scene plays the
 * channel with, set after the login.
 */
package com.easefun.polyv.livecommon.module.config;

public final class PLVLiveChannelConfigFiller {

    private static String userId;
    private static String appId;
    private static String appSecret;

    private PLVLiveChannelConfigFiller() {
    }

    public static void setupAccount(String userId, String appId, String appSecret) {
        PLVLiveChannelConfigFiller.userId = userId;
        PLVLiveChannelConfigFiller.appId = appId;
        PLVLiveChannelConfigFiller.appSecret = appSecret;
    }

    /** Whether an account was set up; the scenes only play for one. */
    public static boolean hasAccount() {
        return userId != null && appId != null && appSecret != null;
    }

    public static String getAppId() {
        return appId;
    }
}

/*
 * Stand-in for the Polyv live-scenes SDK (the SDK can't be had): logs a viewer in to a channel's
 * live or to one of its replays (see PLVSceneLoginManager).
 */
package com.plv.livescenes.feature.login;

public interface IPLVSceneLoginManager {

    interface OnLoginListener<T> {
        void onLoginSuccess(T result);

        void onLoginFailed(String errorMessage, Throwable error);
    }

    void loginLiveNew(String appId, String appSecret, String userId, String channelId, OnLoginListener<PLVLiveLoginResult> listener);

    void loginPlaybackNew(String appId, String appSecret, String userId, String channelId, String vid,
                          OnLoginListener<PLVPlaybackLoginResult> listener);
}

/*
 * Stand-in for the Polyv live-scenes SDK's login (the SDK can't be had). Polyv's service can't be
 * reached, so the login checks the parameters the way the service does before it looks the
 * channel up (an account, a secret, a user and a numeric channel id, and a video for a replay) and
 * answers on the main thread: a channel that passes is a plain camera channel in the device's
 * language; one that doesn't fails with the reason.
 */
package com.plv.livescenes.feature.login;

import android.text.TextUtils;

import com.plv.livescenes.config.PLVLiveChannelType;

import java.util.Locale;

import standin.Media;

public class PLVSceneLoginManager implements IPLVSceneLoginManager {

    @Override
    public void loginLiveNew(String appId, String appSecret, String userId, String channelId, OnLoginListener<PLVLiveLoginResult> listener) {
        String problem = problem(appId, appSecret, userId, channelId);
        Media.main(() -> {
            if (problem != null) {
                listener.onLoginFailed(problem, new IllegalArgumentException(problem));
            } else {
                listener.onLoginSuccess(new PLVLiveLoginResult(channelId, PLVLiveChannelType.ALONE, langType()));
            }
        });
    }

    @Override
    public void loginPlaybackNew(String appId, String appSecret, String userId, String channelId, String vid,
                                 OnLoginListener<PLVPlaybackLoginResult> listener) {
        String problem = problem(appId, appSecret, userId, channelId);
        if (problem == null && TextUtils.isEmpty(vid)) {
            problem = "回放视频id为空";
        }
        String reason = problem;
        Media.main(() -> {
            if (reason != null) {
                listener.onLoginFailed(reason, new IllegalArgumentException(reason));
            } else {
                listener.onLoginSuccess(new PLVPlaybackLoginResult(channelId, vid, PLVLiveChannelType.ALONE, langType()));
            }
        });
    }

    private static String problem(String appId, String appSecret, String userId, String channelId) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
            return "appId或appSecret为空";
        }
        if (TextUtils.isEmpty(userId)) {
            return "userId为空";
        }
        if (TextUtils.isEmpty(channelId) || !TextUtils.isDigitsOnly(channelId)) {
            return "频道号错误";
        }
        return null;
    }

    private static String langType() {
        return Locale.getDefault().getLanguage().equals("zh") ? "zh_CN" : "en";
    }
}

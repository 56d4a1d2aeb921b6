/*
 * Stand-in for the Polyv live-scenes SDK's API client (the SDK can't be had). Polyv's service
 * can't be reached; the one call the app makes, the replay lookup, is answered from what is known
 * of the video here: a video whose media was published to the VOD stand-in (standin.Media, where
 * PolyvUploader also publishes uploads) comes from the VOD library, any other is a recording of the
 * channel. A request without a signature or a video id fails, as the service refuses it.
 */
package com.plv.livescenes.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.plv.foundationsdk.log.qos.loading.PLVQosLoadingTracer;
import com.plv.livescenes.model.PLVPlaybackVO2;

import io.reactivex.Observable;
import standin.Media;

public final class PLVApiManager {

    /** The live-status part of the API. */
    public static final class LiveStatusApi {

        private LiveStatusApi() {
        }

        public Observable<PLVPlaybackVO2> getPlaybackData(PLVQosLoadingTracer tracer, String appId, String channelId, long timestamp,
                                                          String vid, String playbackType, String sign, String signatureMethod,
                                                          String signatureNonce, String encryptData) {
            return Observable.fromCallable(() -> {
                tracer.begin();
                try {
                    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(sign) || TextUtils.isEmpty(signatureNonce)) {
                        throw new IllegalArgumentException("签名错误");
                    }
                    if (TextUtils.isEmpty(vid)) {
                        throw new IllegalArgumentException("视频id为空");
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("vid", vid);
                    data.addProperty("channelId", channelId);
                    data.addProperty("playbackOrigin", Media.resolve(vid) != null ? "vod" : "playback");
                    return new PLVPlaybackVO2(data, false);
                } finally {
                    tracer.end();
                }
            });
        }
    }

    private static final LiveStatusApi LIVE_STATUS_API = new LiveStatusApi();

    private PLVApiManager() {
    }

    public static LiveStatusApi getPlvLiveStatusApi() {
        return LIVE_STATUS_API;
    }
}

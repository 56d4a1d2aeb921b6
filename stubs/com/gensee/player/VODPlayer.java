/*
 * Stand-in for the Gensee SDK's recorded-lesson (VOD) player (the SDK can't be had; see net/RtComp).
 * The Gensee web service that turns a site's domain and a lesson number (or live id) into the
 * recording can't be reached, so the recording is the media published for that number or live id
 * (standin.Media); the parameters are checked the way the service does first. It answers on the
 * main thread: onInit with 0 and the recording's length, or with an error code and 0; then the
 * play position once a second and onCompletion when the recording has played to its end.
 */
package com.gensee.player;

import android.text.TextUtils;

import com.gensee.entity.InitParam;

import standin.Media;
import standin.PlaybackClock;

public class VODPlayer {

    public static final int ERR_PARAM = -107;
    public static final int ERR_DOMAIN = -100;
    public static final int ERR_NOT_EXIST = -101;
    public static final int ERR_MEDIA = -103;

    public interface VODPlayerListener {
        /** result 0 and the length in ms when the recording is ready and playing, else an ERR_ code. */
        void onInit(int result, long durationMs);

        void onPosition(long positionMs);

        void onCompletion();
    }

    private PlaybackClock clock;

    public void play(InitParam param, final VODPlayerListener listener) {
        release();
        String id = param == null ? null : TextUtils.isEmpty(param.getNumber()) ? param.getLiveId() : param.getNumber();
        final int error = param == null || TextUtils.isEmpty(id) ? ERR_PARAM
                : TextUtils.isEmpty(param.getDomain()) || !param.getDomain().matches("[A-Za-z0-9.-]+(:\\d+)?") ? ERR_DOMAIN
                : Media.resolve(id) == null ? ERR_NOT_EXIST : 0;
        if (error != 0) {
            Media.main(() -> listener.onInit(error, 0));
            return;
        }
        final String source = Media.resolve(id);
        final PlaybackClock playClock = new PlaybackClock(new PlaybackClock.Listener() {
            @Override
            public void onProgress(long positionMs) {
                listener.onPosition(positionMs);
            }

            @Override
            public void onCompletion() {
                listener.onCompletion();
            }
        });
        clock = playClock;
        Media.background(() -> {
            long duration;
            try {
                duration = Media.durationMs(source);
            } catch (Exception e) {
                duration = -1;
            }
            final long length = duration;
            Media.main(() -> {
                if (clock != playClock) {
                    return;
                }
                if (length <= 0) {
                    clock = null;
                    listener.onInit(ERR_MEDIA, 0);
                    return;
                }
                playClock.load(length);
                playClock.start();
                listener.onInit(0, length);
            });
        });
    }

    public void release() {
        if (clock != null) {
            clock.release();
            clock = null;
        }
    }
}

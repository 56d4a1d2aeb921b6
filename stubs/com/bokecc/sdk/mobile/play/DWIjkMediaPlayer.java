// Stand-in for the CC VOD SDK's player (com.bokecc.sdk.mobile.play), which can't be had: it plays
// on a clock instead of decoding. It loads the video it was given (a CC video id from the stand-in
// service, see VodSource, through the local DRMServer when one runs; or a file or URL), tells
// buffering as the bytes come in, reads the duration and picture size from the media's headers,
// reports prepared, then advances the position with the uptime clock at the set speed and reports
// completion at the end. It draws no picture, so the surface is not used.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.util.VodSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * prepareAsync starts load on its own thread, and every result reaches the listeners through post
 * on the main looper, where it is dropped once generation has moved on. From there, state decides
 * whether start, pause, seekTo and stop take effect. scheduleCompletion keeps one completion
 * callback pending for the time left at the current speed.
 */
public class DWIjkMediaPlayer implements IMediaPlayer {

    public static final int NORMAL_DEFINITION = 10;
    public static final int HIGH_DEFINITION = 20;

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, STOPPED, ERROR, END }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    /** Bumped by stop, reset and release, so that a load still running is dropped. */
    private volatile int generation;

    private String videoId;
    private String userId;
    private String apiKey;
    /** A file path or URL, set by setDataSource or setOfflineVideoPath; null plays videoId. */
    private String source;
    private int drmServerPort;
    private int definition = NORMAL_DEFINITION;
    private boolean audioOnly;

    private long duration;
    private int videoWidth;
    private int videoHeight;
    private PlayInfo playInfo;
    private Map<String, Integer> definitions;

    private long position;
    private long startedAt;
    private float speed = 1f;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnDreamWinErrorListener onDreamWinErrorListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            state = State.COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(DWIjkMediaPlayer.this);
            }
        }
    };

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
        this.userId = userId;
        this.apiKey = apiKey;
        source = null;
        state = State.INITIALIZED;
    }

    public void setOfflineVideoPath(String path, Context context) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        source = path;
        state = State.INITIALIZED;
    }

    public void setDataSource(String path) throws IOException {
        source = path;
        state = State.INITIALIZED;
    }

    /** Forgets the video the player was given; reset alone keeps it for a definition switch. */
    public void clearMediaData() {
        videoId = null;
        userId = null;
        apiKey = null;
        source = null;
    }

    public void setDRMServerPort(int port) {
        drmServerPort = port;
    }

    public void setDefaultDefinition(int definition) {
        this.definition = definition;
    }

    /** Loads the given video again in the asked definition. */
    public void setDefinition(Context context, int definition) throws IOException {
        if (source == null && videoId == null) {
            throw new IOException("no video to play");
        }
        // The asked definition is stored here but never picks a rendition: playInfo and
        // definitions always report VodSource.DEFINITION, unlike the SDK, which switches to the
        // chosen rendition.
        this.definition = definition;
        state = State.INITIALIZED;
        prepareAsync();
    }

    public void setAudioPlay(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public void setCustomId(String customId) {
    }

    public void setSurface(Surface surface) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setKeepInBackground(boolean keepInBackground) {
    }

    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED || source == null && videoId == null) {
            post(generation, () -> fail(MEDIA_ERROR_UNKNOWN));
            return;
        }
        state = State.PREPARING;
        final int loading = generation;
        final String path = source;
        final String id = videoId, user = userId, key = apiKey;
        final int port = drmServerPort;
        info(MEDIA_INFO_BUFFERING_START);
        new Thread(() -> load(loading, path, id, user, key, port), "DWIjkMediaPlayer").start();
    }

    private void load(final int loading, String path, String id, String user, String key, int port) {
        try {
            // The whole media is read into memory before prepared is reported, where the real
            // player reports prepared once the stream is probed and buffered, not fully fetched.
            String from = path != null ? path : VodSource.videoUrl(id, user, key).toString();
            if (port > 0 && from.startsWith("http")) {
                from = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port
                        + "/?url=" + URLEncoder.encode(from, "UTF-8");
            }
            final int[] shown = {-1};
            byte[] media = VodSource.read(from, (read, total) -> {
                final int percent = total > 0 ? (int) (read * 100 / total) : 0;
                if (percent != shown[0]) {
                    shown[0] = percent;
                    post(loading, () -> {
                        if (onBufferingUpdateListener != null) {
                            onBufferingUpdateListener.onBufferingUpdate(this, percent);
                        }
                    });
                }
                return loading == generation;
            });
            final long[] found = VodSource.probe(media);
            post(loading, () -> {
                info(MEDIA_INFO_BUFFERING_END);
                if (found == null) {
                    fail(MEDIA_ERROR_UNSUPPORTED);
                } else {
                    prepared(found);
                }
            });
        } catch (final HuodeException e) {
            post(loading, () -> {
                state = State.ERROR;
                if (onDreamWinErrorListener != null) {
                    onDreamWinErrorListener.onPlayError(e);
                }
            });
        } catch (IOException e) {
            post(loading, () -> fail(MEDIA_ERROR_IO));
        }
    }

    private void prepared(long[] found) {
        duration = found[0];
        videoWidth = audioOnly ? 0 : (int) found[1];
        videoHeight = audioOnly ? 0 : (int) found[2];
        playInfo = new PlayInfo(VodSource.DEFINITION);
        definitions = Collections.singletonMap(VodSource.DEFINITION_NAME, VodSource.DEFINITION);
        position = 0;
        state = State.PREPARED;
        if (videoWidth > 0 && onVideoSizeChangedListener != null) {
            // The sample aspect is always reported as 1:1 here, whatever the media holds, unlike
            // the real player, which passes the stream's own ratio.
            onVideoSizeChangedListener.onVideoSizeChanged(this, videoWidth, videoHeight, 1, 1);
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    /** An error the listener does not take ends playback, as with the platform player. */
    private void fail(int what) {
        state = State.ERROR;
        handler.removeCallbacks(completion);
        boolean handled = onErrorListener != null && onErrorListener.onError(this, what, 0);
        if (!handled && onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    private void info(int what) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(this, what, 0);
        }
    }

    private void post(final int loading, final Runnable action) {
        handler.post(() -> {
            if (loading == generation) {
                action.run();
            }
        });
    }

    public void start() {
        if (state == State.COMPLETED) {
            position = 0;
        } else if (state != State.PREPARED && state != State.PAUSED) {
            return;
        }
        state = State.STARTED;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public void pause() {
        if (state == State.STARTED) {
            position = getCurrentPosition();
            state = State.PAUSED;
            handler.removeCallbacks(completion);
        }
    }

    public void stop() {
        if (state == State.STARTED || state == State.PAUSED || state == State.PREPARED
                || state == State.COMPLETED || state == State.PREPARING) {
            position = getCurrentPosition();
            generation++;
            handler.removeCallbacks(completion);
            state = State.STOPPED;
        }
    }

    public void reset() {
        generation++;
        handler.removeCallbacks(completion);
        state = State.IDLE;
        source = null;
        duration = 0;
        position = 0;
        videoWidth = 0;
        videoHeight = 0;
        playInfo = null;
        definitions = null;
    }

    public void release() {
        reset();
        clearMediaData();
        state = State.END;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onDreamWinErrorListener = null;
    }

    @Override
    public void seekTo(long msec) {
        if (state != State.PREPARED && state != State.STARTED && state != State.PAUSED && state != State.COMPLETED) {
            return;
        }
        position = Math.max(0, Math.min(msec, duration));
        if (state == State.COMPLETED) {
            state = State.PAUSED;
        }
        if (state == State.STARTED) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (state == State.STARTED) {
            position = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
            this.speed = speed;
            scheduleCompletion();
        } else {
            this.speed = speed;
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, (long) Math.ceil((duration - position) / speed));
    }

    public long getCurrentPosition() {
        if (state != State.STARTED) {
            return position;
        }
        return Math.min(duration, position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return state == State.STARTED;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /** Definition name to definition, for the one rendition the service keeps; null before prepared. */
    public Map<String, Integer> getDefinitions() {
        return definitions;
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
        onDreamWinErrorListener = listener;
    }

    public void setOnAuthMsgListener(OnAuthMsgListener listener) {
    }

    public void setOnHotspotListener(OnHotspotListener listener) {
    }
}

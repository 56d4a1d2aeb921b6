/*
 * Stand-in for the Polyv VOD SDK's video view (the SDK can't be had; see stubs/standin). It loads
 * the video given to it, a Polyv id (a finished download of it, else the media published for it)
 * or a plain media URI, reads its length from the media, reports the video's status and that it is
 * prepared, then plays it on a PlaybackClock: position callbacks about once a second, pause/play and
 * completion. It draws no picture. An id is only played once an account is configured on
 * PolyvSDKClient; an unknown or unreadable video is reported through the play-error listener.
 */
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.player.PolyvPlayerMediaController;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.easefun.polyvsdk.vo.listener.IPLVVideoTokenRequestListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import standin.Media;
import standin.PlaybackClock;

public class PolyvVideoView extends PolyvVideoViewListenerEvent implements PlaybackClock.Listener {

    /** The status reported for a video that loaded and can be played. */
    public static final int STATUS_NORMAL = 60;

    private static final Map<String, Long> LAST_POSITIONS = new HashMap<>();

    private final PlaybackClock clock = new PlaybackClock(this);
    private PolyvPlayerMediaController mediaController;
    private View bufferingIndicator;
    private IPLVVideoTokenRequestListener tokenRequestListener;
    private PolyvVideoVO video;
    private String vid;
    private int bitRate;
    private int loadCount;
    private long resumeAt = -1;
    private boolean prepared;
    private boolean autoContinue;
    private boolean needGestureDetector;
    private boolean playingBeforeStop;
    private boolean activityStopped;
    private boolean openAd;
    private boolean openTeaser;
    private boolean openQuestion;
    private boolean openSRT;
    private boolean openPreload;
    private int preloadCount;

    public PolyvVideoView(Context context) {
        this(context, null);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads the Polyv video vid at bitRate; mustFromLocal plays it only from a finished download. */
    public void setVid(String vid, int bitRate, boolean mustFromLocal) {
        release();
        this.vid = vid;
        this.bitRate = bitRate;
        int load = ++loadCount;
        if (TextUtils.isEmpty(vid)) {
            failLoading(load, PolyvPlayErrorReason.VID_EMPTY);
            return;
        }
        if (!PolyvSDKClient.getInstance().isConfigured()) {
            failLoading(load, PolyvPlayErrorReason.NOT_CONFIGURED);
            return;
        }
        showBuffering(true);
        boolean local = PolyvSDKClient.getInstance().findDownloaded(vid, bitRate) != null;
        if (mustFromLocal && !local) {
            failLoading(load, PolyvPlayErrorReason.VIDEO_NOT_FOUND);
            return;
        }
        Media.background(() -> {
            boolean known = local || Media.resolve(vid) != null;
            PolyvVideoVO loaded = known ? Video.load(vid, bitRate) : null;
            Media.main(() -> {
                if (loaded == null) {
                    failLoading(load, known ? PolyvPlayErrorReason.LOADING_VIDEO_ERROR : PolyvPlayErrorReason.VIDEO_NOT_FOUND);
                    return;
                }
                if (!local && tokenRequestListener != null) {
                    tokenRequestListener.onRequestToken(loaded, vid, PolyvSDKClient.getInstance().getViewerId(), Build.MODEL);
                }
                prepare(load, loaded);
            });
        });
    }

    /** Loads a plain media file or URL, without a Polyv id. */
    public void setVideoURI(Uri uri) {
        release();
        String source = uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        this.vid = source;
        int load = ++loadCount;
        showBuffering(true);
        Media.background(() -> {
            PolyvVideoVO loaded;
            try {
                long length = Media.isRemote(source) ? -1 : new File(source).length();
                loaded = new PolyvVideoVO(source, source, Media.durationMs(source), length);
            } catch (IOException e) {
                loaded = null;
            }
            PolyvVideoVO result = loaded;
            Media.main(() -> {
                if (load != loadCount) {
                    return;
                }
                if (result == null) {
                    showBuffering(false);
                    if (onErrorListener != null) {
                        onErrorListener.onError();
                    }
                    return;
                }
                prepare(load, result);
            });
        });
    }

    private void failLoading(int load, int reason) {
        if (load != loadCount) {
            return;
        }
        showBuffering(false);
        if (onVideoPlayErrorListener != null) {
            onVideoPlayErrorListener.onVideoPlayError(reason);
        }
    }

    private void prepare(int load, PolyvVideoVO loaded) {
        if (load != loadCount) {
            return;
        }
        video = loaded;
        clock.load(loaded.getDurationMillis());
        prepared = true;
        showBuffering(false);
        if (onVideoStatusListener != null) {
            onVideoStatusListener.onStatus(STATUS_NORMAL);
        }
        Long last = autoContinue ? LAST_POSITIONS.get(vid) : null;
        if (resumeAt >= 0) {
            clock.seekTo(resumeAt);
        } else if (last != null) {
            clock.seekTo(last);
        }
        resumeAt = -1;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
        if (load != loadCount) {
            return;
        }
        if (activityStopped) {
            playingBeforeStop = true;
        } else {
            start();
        }
    }

    public void start() {
        if (!prepared || clock.isPlaying()) {
            return;
        }
        clock.start();
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPlay();
        }
    }

    public void pause() {
        if (!clock.isPlaying()) {
            return;
        }
        clock.pause();
        rememberPosition();
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPause();
        }
    }

    public void seekTo(long positionMs) {
        if (prepared) {
            clock.seekTo(positionMs);
        }
    }

    public boolean isPlaying() {
        return clock.isPlaying();
    }

    public int getDuration() {
        return prepared ? (int) clock.duration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? (int) clock.position() : 0;
    }

    /** The whole media is at hand once prepared: the stand-in reads it from a file or a published source. */
    public int getBufferPercentage() {
        return prepared ? 100 : 0;
    }

    public boolean isCompletedState() {
        return prepared && clock.isCompleted();
    }

    public boolean isInPlaybackState() {
        return prepared;
    }

    public PolyvVideoVO getVideo() {
        return video;
    }

    /** Plays the same video at another bit rate, from the same position. */
    public void changeBitRate(int bitRate) {
        if (vid == null || video == null || bitRate == this.bitRate) {
            return;
        }
        long position = clock.position();
        setVid(vid, bitRate, false);
        resumeAt = position;
    }

    public void setSpeed(float speed) {
        clock.setSpeed(speed);
    }

    public float getSpeed() {
        return clock.getSpeed();
    }

    /** Sets the media volume, 0 to 100. */
    public void setVolume(int volume) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(100, volume)) * max / 100, 0);
    }

    /** Sets the window's brightness, 0 to 100. */
    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = Math.max(1, Math.min(100, brightness)) / 100f;
        activity.getWindow().setAttributes(params);
    }

    public void setMediaController(PolyvPlayerMediaController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    public void setPlayerBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    public void setVideoTokenRequestListener(IPLVVideoTokenRequestListener listener) {
        tokenRequestListener = listener;
    }

    /** With autoContinue a video goes on from where it was left. */
    public void setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    public void setNeedGestureDetector(boolean need) {
        needGestureDetector = need;
    }

    /** Ends a gesture in progress; taps are the only gesture the stand-in knows. */
    public void clearGestureInfo() {
        setPressed(false);
    }

    /** Adverts, teasers, in-video questions, subtitles and preloading come from the service; the stand-in keeps the choice. */
    public void setOpenAd(boolean open) {
        openAd = open;
    }

    public void setOpenTeaser(boolean open) {
        openTeaser = open;
    }

    public void setOpenQuestion(boolean open) {
        openQuestion = open;
    }

    public void setOpenSRT(boolean open) {
        openSRT = open;
    }

    public void setOpenPreload(boolean open, int count) {
        openPreload = open;
        preloadCount = count;
    }

    public void onActivityResume() {
        activityStopped = false;
        if (playingBeforeStop) {
            playingBeforeStop = false;
            start();
        }
    }

    /** Pauses for a stopped activity; returns whether the video was playing. */
    public boolean onActivityStop() {
        boolean wasPlaying = clock.isPlaying();
        activityStopped = true;
        playingBeforeStop = wasPlaying;
        pause();
        return wasPlaying;
    }

    /** Stops and forgets the video; the listeners stay for the next one. */
    public void release() {
        if (prepared) {
            rememberPosition();
        }
        loadCount++;
        resumeAt = -1;
        clock.release();
        prepared = false;
        playingBeforeStop = false;
        video = null;
        showBuffering(false);
    }

    public void destroy() {
        release();
        clearListeners();
        tokenRequestListener = null;
        mediaController = null;
    }

    private void rememberPosition() {
        if (vid != null) {
            LAST_POSITIONS.put(vid, clock.position());
        }
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onProgress(long positionMs) {
        if (onGetCurrentPositionListener != null) {
            onGetCurrentPositionListener.onGet(vid, (int) positionMs);
        }
    }

    @Override
    public void onCompletion() {
        LAST_POSITIONS.remove(vid);
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onCompletion();
        }
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needGestureDetector) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && onGestureClickListener != null) {
            boolean left = event.getX() < getWidth() / 2f;
            onGestureClickListener.callback(left, !left);
        }
        return true;
    }
}

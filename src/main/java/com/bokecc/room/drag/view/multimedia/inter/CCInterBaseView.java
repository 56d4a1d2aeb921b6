/*
 * Abstract base for inserted-media players: subclasses supply the actual player through the
 * abstract methods, and this class drives the progress ticks. On a main-thread Handler,
 * updateProgress runs once at start and then every second, until handlePlayStop, pausePlayback or
 * closeView removes the callback. startPlayback resumes a paused player or else starts a new one.
 * Bounds are kept in fields and forwarded to the CCDragScaleView.
 */
package com.bokecc.room.drag.view.multimedia.inter;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bokecc.room.drag.view.widget.CCDragScaleView;

import org.json.JSONObject;

/**
 * Base of the players of media inserted into the room (audio or video): the play state, the
 * floating window it sits in, and the progress shown once a second while it plays.
 */
public abstract class CCInterBaseView extends FrameLayout {

    private static final long PROGRESS_INTERVAL = 1000L;

    protected final InterViewListener listener;
    protected final AudioManager audioManager;
    protected final CCDragScaleView dragView;
    /**
     * Bound to the main looper, so progress ticks run on the UI thread whichever thread starts
     * playback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // 1 a stream of the room, 2 a file
    protected int mediaKind;
    // 1 video, 2 audio
    protected int mediaType;
    protected boolean isVideo;
    protected boolean audioPlaying;
    protected boolean videoPlaying;
    protected boolean paused;
    protected String userId;
    protected String mediaId;
    protected String mediaName;
    protected String rid;
    protected long seekPosition;
    private long savedPosition;
    private int x;
    private int y;
    private int width;
    private int height;

    /**
     * Reschedules itself after each tick, so it keeps running until removeCallbacks is called.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public CCInterBaseView(Context context, InterViewListener listener) {
        super(context);
        this.listener = listener;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.dragView = new CCDragScaleView(context);
        // Runs from the base constructor before the subclass's field initialisers, so initView
        // must not rely on subclass fields that have initialisers.
        initView(context);
    }

    public abstract void initView(Context context);

    public abstract void onResume();

    public abstract void onStop();

    public abstract void onDimensionChanged(int width, int height);

    public abstract void onRemoteJson(JSONObject json);

    public abstract void onLocalJson(JSONObject json);

    public abstract String getMediaName();

    public abstract String getMediaId();

    public abstract void setMediaInfo(boolean isVideo, boolean isStartPlay, String userId, String name, String mediaId,
                                      int width, int height);

    public abstract void startPlayer(boolean isVideo, String uid);

    public abstract void resumeMedia();

    public abstract void pauseMedia();

    public abstract void seekMedia(long position);

    public abstract void closeMedia();

    public abstract long mediaPlayerDuration();

    public abstract long mediaPlayerCurrentPosition();

    public abstract void setVolume2(int volume);

    public abstract boolean isInteractive();

    public abstract void hideView();

    public abstract void setVolumeProgress(int progress);

    public abstract void updateProgress();

    public abstract void onVideoEnabled(boolean enabled);

    public abstract void onAudioEnabled(boolean enabled);

    /**
     * Where the player stands over the board.
     */
    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        dragView.setBounds(x, y, width, height, null);
    }

    public void updateBounds(int x, int y, int width, int height, CCDragScaleView.DragScaleListener listener) {
        setBounds(x, y, width, height);
        // setBounds has already passed a null listener, so dragView is given the bounds twice, and
        // only the second call carries the listener.
        dragView.setBounds(x, y, width, height, listener);
    }

    /**
     * The player's layout (type 1 opened) as the teacher placed it.
     */
    public void syncMediaLayout(int type, int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    public void handlePlayStart() {
        paused = false;
        // Removing first means repeated starts never stack a second tick loop, which would double
        // the update rate.
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    public void handlePlayStop() {
        handler.removeCallbacks(progress);
        audioPlaying = false;
        videoPlaying = false;
    }

    public void startPlayback() {
        // The paused flag chooses the path: after pausePlayback the media resumes, and otherwise
        // startPlayer begins with the stored isVideo and userId.
        if (paused) {
            resumeMedia();
        } else {
            startPlayer(isVideo, userId);
        }
        paused = false;
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    public void pausePlayback() {
        pauseMedia();
        paused = true;
        handler.removeCallbacks(progress);
    }

    public void seekToProgress(int position) {
        seekMedia(position);
        updateProgress();
    }

    /**
     * Keeps where the media was when the player is minimised.
     */
    public void saveState() {
        savedPosition = mediaPlayerCurrentPosition();
    }

    public void closeView(boolean closeMedia) {
        handler.removeCallbacks(progress);
        if (closeMedia) {
            closeMedia();
        }
        // The view is detached before the listener is told, so onClose sees it already out of the
        // layout.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onClose(this);
        }
    }
}

/*
 * Stand-in for the Polyv VOD SDK's media controller (the SDK can't be had). The app draws its own
 * controls; this one passes play, pause and position to the video view it is attached to, shows
 * and hides, and turns the screen: landscape fills the parent layout given to initConfig,
 * portrait gives it back its height.
 */
package com.easefun.polyvsdk.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.PolyvVideoView;

public class PolyvPlayerMediaController extends FrameLayout {

    private PolyvVideoView videoView;
    private ViewGroup parentLayout;
    private int portraitHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private String title;
    private boolean showing;
    private boolean disabled;
    private boolean canBigScreen = true;
    private boolean onlyLandScape;

    public PolyvPlayerMediaController(Context context) {
        this(context, null);
    }

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** Called by PolyvVideoView.setMediaController. */
    public void setMediaPlayer(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    /** The layout that holds the player, resized on a screen turn. */
    public void initConfig(ViewGroup parentLayout) {
        this.parentLayout = parentLayout;
        if (parentLayout.getLayoutParams() != null) {
            portraitHeight = parentLayout.getLayoutParams().height;
        }
    }

    public void setVidTitle(String title) {
        this.title = title;
    }

    public String getVidTitle() {
        return title;
    }

    /** The video is ready: the controls show. */
    public void preparedView() {
        disabled = false;
        show();
    }

    public void show() {
        if (disabled) {
            return;
        }
        showing = true;
        setVisibility(VISIBLE);
    }

    public void hide() {
        showing = false;
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return showing;
    }

    /** Hides the controls until the next video is prepared. */
    public void disable() {
        disabled = true;
        hide();
    }

    public void setCanBigScreen(boolean canBigScreen) {
        this.canBigScreen = canBigScreen;
    }

    public void setIsOnlyLandScape(boolean onlyLandScape) {
        this.onlyLandScape = onlyLandScape;
    }

    public void changeToLandscape() {
        if (!canBigScreen) {
            return;
        }
        turn(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void changeToPortrait() {
        if (onlyLandScape) {
            return;
        }
        turn(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portraitHeight);
    }

    private void turn(int orientation, int height) {
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
        if (parentLayout != null && parentLayout.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = parentLayout.getLayoutParams();
            params.height = height;
            parentLayout.setLayoutParams(params);
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void resume() {
        if (videoView != null) {
            videoView.start();
        }
    }

    public void playOrPause() {
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    public long getCurrentPosition() {
        return videoView == null ? 0 : videoView.getCurrentPosition();
    }

    public long getDuration() {
        return videoView == null ? 0 : videoView.getDuration();
    }

    public void stopPlayback() {
        if (videoView != null) {
            videoView.release();
        }
        hide();
    }

    public void destroy() {
        stopPlayback();
        videoView = null;
        parentLayout = null;
    }
}

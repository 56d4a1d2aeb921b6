/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see HtSdk): the replay being played.
 * HtSdk fills it in when a replay loads.
 */
package com.zalrerex.sdk.module;

import com.zalrerex.sdk.config.LifeConfig;

public class PlaybackInfo {

    private static final PlaybackInfo INSTANCE = new PlaybackInfo();

    private String liveId;
    private String title;
    private long durationSeconds;
    private User user;
    private LifeConfig lifeConfig;
    private boolean album;
    private int currentAlbumIndex;

    private PlaybackInfo() {
    }

    public static PlaybackInfo getInstance() {
        return INSTANCE;
    }

    /** Called by HtSdk for a replay that loaded. */
    public void load(String liveId, String title, long durationSeconds, User user) {
        this.liveId = liveId;
        this.title = title;
        this.durationSeconds = durationSeconds;
        this.user = user;
        lifeConfig = null;
        album = false;
        currentAlbumIndex = 0;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getTitle() {
        return title;
    }

    /** The length in seconds. */
    public long getDurationLong() {
        return durationSeconds;
    }

    public User getUser() {
        return user;
    }

    /** The settings the host made for the replay; none here. */
    public LifeConfig getLifeConfig() {
        return lifeConfig;
    }

    public boolean isAlbum() {
        return album;
    }

    public int getCurrentAlbumIndex() {
        return currentAlbumIndex;
    }

    public void setCurrentAlbumIndex(int currentAlbumIndex) {
        this.currentAlbumIndex = currentAlbumIndex;
    }
}

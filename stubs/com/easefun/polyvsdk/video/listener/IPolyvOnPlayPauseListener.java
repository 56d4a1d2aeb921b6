/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): called by PolyvVideoView when playing starts, pauses or ends.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPlayPauseListener {
    void onPause();

    void onPlay();

    void onCompletion();
}

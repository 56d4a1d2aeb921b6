/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): called by PolyvVideoView once the video is loaded and its length known.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}

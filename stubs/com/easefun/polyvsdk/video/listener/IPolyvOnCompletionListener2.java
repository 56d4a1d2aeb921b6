/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): called by PolyvVideoView when the video has played to its end.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}

/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): called by PolyvVideoView when the media can't be played.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnErrorListener2 {
    /** Returns true when the app has handled the error. */
    boolean onError();
}

/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): called by PolyvVideoView when the video can't be loaded, with a PolyvPlayErrorReason.
 */
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.video.PolyvPlayErrorReason;

public interface IPolyvOnVideoPlayErrorListener2 {
    /** Returns true when the app has handled the error. */
    boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int errorReason);
}

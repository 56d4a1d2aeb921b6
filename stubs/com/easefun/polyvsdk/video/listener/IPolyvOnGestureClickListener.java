/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): called by PolyvVideoView on a tap, with the half of the view that was tapped.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureClickListener {
    void callback(boolean left, boolean right);
}

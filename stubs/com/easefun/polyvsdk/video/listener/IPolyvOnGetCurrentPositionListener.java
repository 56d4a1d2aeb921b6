/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): called by PolyvVideoView about once a second while playing, with the position in milliseconds.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGetCurrentPositionListener {
    void onGet(String vid, int millisecond);
}

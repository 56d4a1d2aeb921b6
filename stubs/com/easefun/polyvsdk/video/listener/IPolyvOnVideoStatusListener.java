/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): called by PolyvVideoView with the status of the loaded video (PolyvVideoView.STATUS_NORMAL when it plays).
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoStatusListener {
    void onStatus(int status);
}

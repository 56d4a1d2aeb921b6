/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the video windows of the room.
 */
package com.zalrerex.sdk.event;

public interface OnVideoChangeListener {
    void onVideoStart(int videoIndex);

    void onVideoStop(int videoIndex);

    void onVideoModeChanging(int oldMode, int newMode);

    void onVideoModeChanged();

    void onCameraShow();

    void onCameraHide();
}

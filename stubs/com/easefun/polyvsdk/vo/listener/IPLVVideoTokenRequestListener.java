/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): asked by PolyvVideoView for the play token of an online video before it plays it.
 */
package com.easefun.polyvsdk.vo.listener;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

public interface IPLVVideoTokenRequestListener {
    /** Returns the token for vid; video is the loaded video information, viewerId and the model the viewer and device. */
    String onRequestToken(PolyvVideoVO video, String vid, String viewerId, String model);
}

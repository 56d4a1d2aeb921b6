/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): a view that shows the video frames of a room.
 */
package com.gensee.media;

public interface IVideoIndication {
    /** data is a YUV 4:2:0 frame of width by height, luma plane first. */
    void onReceiveFrame(byte[] data, int width, int height);
}

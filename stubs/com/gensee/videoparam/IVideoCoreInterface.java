/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): sends video frames the app captured itself into a room.
 */
package com.gensee.videoparam;

public interface IVideoCoreInterface {
    void sendVideoData(byte[] data, VideoParam param);
}

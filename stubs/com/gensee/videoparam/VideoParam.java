/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the shape of a video frame sent into a room.
 */
package com.gensee.videoparam;

public class VideoParam {
    public int fmt;
    public int width;
    public int height;
    public int rotate;
}

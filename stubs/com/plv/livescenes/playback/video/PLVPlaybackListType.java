/*
 * Stand-in for the Polyv live-scenes SDK (the SDK can't be had): where a replayed video comes
 * from, the recordings of a channel or the VOD library.
 */
package com.plv.livescenes.playback.video;

public enum PLVPlaybackListType {
    PLAYBACK,
    VOD
}

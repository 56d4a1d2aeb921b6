/*
 * Stand-in for the Polyv live-scenes SDK (the SDK can't be had): the kinds of live channel.
 */
package com.plv.livescenes.config;

public enum PLVLiveChannelType {
    /** A camera stream alone. */
    ALONE,
    /** A camera stream with slides. */
    PPT,
    /** An interactive seminar. */
    SEMINAR
}

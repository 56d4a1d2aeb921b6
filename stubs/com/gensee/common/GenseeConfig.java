/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): SDK-wide settings.
 */
package com.gensee.common;

public final class GenseeConfig {
    /** Set by an app running on a TV: the rooms use the landscape layouts. */
    public static boolean isTV;

    private GenseeConfig() {
    }
}

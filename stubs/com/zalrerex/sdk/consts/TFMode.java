/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): what the SDK is started for.
 */
package com.zalrerex.sdk.consts;

public enum TFMode {
    LIVE_NORMAL,
    PLAYBACK_NORMAL
}

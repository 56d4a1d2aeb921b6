/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the advert played before a replay; duration is in seconds.
 */
package com.zalrerex.sdk.config;

public class ADConfig {
    private final int duration;
    private final boolean skipAD;

    public ADConfig(int duration, boolean skipAD) {
        this.duration = duration;
        this.skipAD = skipAD;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isSkipAD() {
        return skipAD;
    }
}

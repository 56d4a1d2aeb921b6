/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the state of a replay: 1 paused, 2 playing, 3 ended, 4 failed (desc says why), 5 stopped.
 */
package com.zalrerex.sdk.event;

public interface OnVideoStatusChangeListener {
    void onVideoStatusChange(int status, String desc);
}

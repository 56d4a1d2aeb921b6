/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the state of the live: launched (or failed), started, stopped, and the user sent out.
 */
package com.zalrerex.sdk.event;

public interface LiveInListener {
    void onLaunch();

    void onInitFail(String errorMsg);

    void onLiveStart();

    void onLiveStop();

    void memberForceout();

    void memberKick();
}

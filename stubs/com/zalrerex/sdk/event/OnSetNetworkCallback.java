/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the answer to a change of network line.
 */
package com.zalrerex.sdk.event;

public interface OnSetNetworkCallback {
    void onSwitchSuccess();

    void onSwitchError(String msg);
}

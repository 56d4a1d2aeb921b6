/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the advert played before a replay.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.config.ADConfig;

public interface OnADVideoListener {
    void onADPrepare(ADConfig adConfig);

    void onADVideoStatusChange(int status, String desc);

    void OnADCountDownTime(int second);
}

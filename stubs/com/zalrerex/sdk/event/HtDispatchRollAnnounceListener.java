/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the rolling announcement of the room.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.RollEntity;

public interface HtDispatchRollAnnounceListener {
    void receiveRollAnnounce(RollEntity rollEntity);
}

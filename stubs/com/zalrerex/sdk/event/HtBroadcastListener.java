/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the broadcasts of the room.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.BroadcastEntity;

public interface HtBroadcastListener {
    void receiveBroadcast(BroadcastEntity broadcastEntity);
}

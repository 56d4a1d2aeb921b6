/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the lotteries of the room.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.LotteryResult;

public interface HtLotteryListener {
    void lotteryStart();

    void lotteryStop(LotteryResult result);
}

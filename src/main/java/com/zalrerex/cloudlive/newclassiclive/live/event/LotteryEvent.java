/*
 * Carries one lottery result together with a start or stop status, and both are final. The
 * one-argument constructor always marks the event as stopped, while the two-argument one takes any
 * int status without checking it.
 */
package com.zalrerex.cloudlive.newclassiclive.live.event;

import com.zalrerex.sdk.module.LotteryResult;

/**
 * 抽奖事件
 */
public class LotteryEvent {
    private final LotteryResult lotteryResult;
    private final int status;
    public static final int LOTTERY_START = 1;
    public static final int LOTTERY_STOP = 2;

    public LotteryEvent(LotteryResult lotteryResult){
        this.status = LOTTERY_STOP;
        this.lotteryResult = lotteryResult;
    }

    public LotteryEvent(int status, LotteryResult lotteryResult){
        this.status = status;
        this.lotteryResult = lotteryResult;
    }

    public int getStatus() {
        return status;
    }

    public LotteryResult getLotteryResult() {
        return lotteryResult;
    }
}

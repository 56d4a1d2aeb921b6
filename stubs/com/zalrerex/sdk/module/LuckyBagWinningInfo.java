/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the winners of a lucky bag.
 */
package com.zalrerex.sdk.module;

import java.util.List;

public class LuckyBagWinningInfo {
    private int winnerNum;
    private List<LuckyBagWinnerInfo> winners;

    public LuckyBagWinningInfo() {
    }

    public LuckyBagWinningInfo(int winnerNum, List<LuckyBagWinnerInfo> winners) {
        this.winnerNum = winnerNum;
        this.winners = winners;
    }

    public int getWinnerNum() {
        return winnerNum;
    }

    public List<LuckyBagWinnerInfo> getWinners() {
        return winners;
    }
}

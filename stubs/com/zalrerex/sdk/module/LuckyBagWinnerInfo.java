/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): a winner of a lucky bag.
 */
package com.zalrerex.sdk.module;

public class LuckyBagWinnerInfo {
    private String xid;
    private String nickname;

    public LuckyBagWinnerInfo() {
    }

    public LuckyBagWinnerInfo(String xid, String nickname) {
        this.xid = xid;
        this.nickname = nickname;
    }

    public String getXid() {
        return xid;
    }

    public String getNickname() {
        return nickname;
    }
}

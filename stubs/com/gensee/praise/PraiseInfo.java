/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): one line of a praise ranking.
 */
package com.gensee.praise;

public class PraiseInfo {
    private final long userId;
    private final String userName;
    private final int total;

    public PraiseInfo(long userId, String userName, int total) {
        this.userId = userId;
        this.userName = userName;
        this.total = total;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getTotal() {
        return total;
    }
}

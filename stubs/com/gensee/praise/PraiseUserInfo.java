/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the praise a user received and has left to give.
 */
package com.gensee.praise;

public class PraiseUserInfo {
    private final long userId;
    private final String userName;
    private final int recv;
    private final int remain;

    public PraiseUserInfo(long userId, String userName, int recv, int remain) {
        this.userId = userId;
        this.userName = userName;
        this.recv = recv;
        this.remain = remain;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getRecv() {
        return recv;
    }

    /** How many the user may still give; -1 for no limit. */
    public int getRemain() {
        return remain;
    }
}

// Stand-in for the CC cloud classroom SDK's reward notice (com.bokecc.sskt.base.bean), which can't
// be had: sent by a teacher, whom the stand-in room never has.
package com.bokecc.sskt.base.bean;

public class SendReward {

    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}

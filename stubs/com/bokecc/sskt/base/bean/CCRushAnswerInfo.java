// Stand-in for the CC cloud classroom SDK's quick-answer round (com.bokecc.sskt.base.bean), which
// can't be had: sent by a teacher, whom the stand-in room never has.
package com.bokecc.sskt.base.bean;

public class CCRushAnswerInfo {

    private int duration;
    private String rushAnswerId;
    private String rushUserId;
    private int status;

    public int getDuration() {
        return duration;
    }

    public String getRushAnswerId() {
        return rushAnswerId;
    }

    public String getRushUserId() {
        return rushUserId;
    }

    public int getStatus() {
        return status;
    }
}

// Stand-in for the CC cloud classroom SDK's dice activity (com.bokecc.sskt.base.bean), which can't
// be had: sent by a teacher, whom the stand-in room never has.
package com.bokecc.sskt.base.bean;

public class CCDiceInfo {

    private String activityId;
    private int dicePoint;
    private int status;
    private int type;

    public String getActivityId() {
        return activityId;
    }

    public int getDicePoint() {
        return dicePoint;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}

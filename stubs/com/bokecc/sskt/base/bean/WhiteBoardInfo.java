// Stand-in for the CC cloud classroom SDK's small whiteboard activity (com.bokecc.sskt.base.bean),
// which can't be had: sent by a teacher, whom the stand-in room never has.
package com.bokecc.sskt.base.bean;

public class WhiteBoardInfo {

    private String activity;
    private int status;
    private String public_user_id;
    private String public_user_name;

    public String getActivity() {
        return activity;
    }

    public int getStatus() {
        return status;
    }

    public String getPublic_user_id() {
        return public_user_id;
    }

    public String getPublic_user_name() {
        return public_user_name;
    }
}

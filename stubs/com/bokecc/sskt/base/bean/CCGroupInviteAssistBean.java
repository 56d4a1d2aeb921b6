// Stand-in for the CC cloud classroom SDK's group-help invitation (com.bokecc.sskt.base.bean),
// which can't be had: sent by a teacher, whom the stand-in room never has.
package com.bokecc.sskt.base.bean;

public class CCGroupInviteAssistBean {

    private String roomId;
    private int type;
    private String userId;

    public String getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }
}

// Stand-in for the CC cloud classroom SDK's user room status (com.bokecc.sskt.base.bean), which
// can't be had.
package com.bokecc.sskt.base.bean;

public class CCUserRoomStatus {

    private String userId;

    public String getUserId() {
        return userId;
    }
}

package com.bokecc.room.ui.model;

import com.bokecc.sskt.base.bean.CCUser;

/**
 * A user of the room's user list, with their place in the queue for the mic.
 */
public class RoomUser {

    private final CCUser user;
    private final int maiIndex;

    public RoomUser(CCUser user, int maiIndex) {
        this.user = user;
        this.maiIndex = maiIndex;
    }

    public CCUser getUser() {
        return user;
    }

    public int getMaiIndex() {
        return maiIndex;
    }
}

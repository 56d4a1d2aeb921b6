package com.bokecc.room.drag.view.userlist;

/**
 * Asked whether the user may manage the user list.
 */
public interface UserListCallback {

    boolean canOperate();
}

package com.bokecc.room.drag.view.interact;

/**
 * The student accepted the teacher's invitation to go on the mic.
 */
public interface InviteListener {

    void onInvite();
}

/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): a change of who may chat: 0 unmuted, 1 muted, 2 all muted, 3 all unmuted.
 */
package com.zalrerex.comon_ui.bean;

public class ChatStatus {
    private final int currentStatus;

    public ChatStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }
}

/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the room and the user watching it; disableall is 1 while everyone is muted.
 */
package com.zalrerex.sdk.module;

public class RoomInfo {
    private String roomId;
    private String title;
    private User user;
    private int disableall;

    public RoomInfo() {
    }

    public RoomInfo(String roomId, String title, User user, int disableall) {
        this.roomId = roomId;
        this.title = title;
        this.user = user;
        this.disableall = disableall;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }

    public int getDisableall() {
        return disableall;
    }
}

// Stand-in for the CC cloud classroom SDK's room (com.bokecc.sskt.base.bean), which can't be had.
package com.bokecc.sskt.base.bean;

public class Room {

    private final String roomId;
    private final String roomName;

    public Room(String roomId, String roomName) {
        this.roomId = roomId;
        this.roomName = roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }
}

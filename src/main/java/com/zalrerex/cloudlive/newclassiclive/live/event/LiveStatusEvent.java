/*
 * An immutable status message for the live screen: a status code plus, only when built with the
 * two-argument form, the room. The codes skip 4.
 */
package com.zalrerex.cloudlive.newclassiclive.live.event;

import com.zalrerex.sdk.module.RoomInfo;

/**
 * 直播状态事件: 1 wait, 2 start (with the room), 3 stop, 5 forced out, 6 kicked.
 */
public class LiveStatusEvent {
    public static final int LIVE_WAIT = 1;
    public static final int LIVE_START = 2;
    public static final int LIVE_STOP = 3;
    public static final int MEMBER_FORCE_OUT = 5;
    public static final int MEMBER_KICK = 6;

    private final int status;
    private final RoomInfo roomInfo;

    /**
     * The one-argument form leaves the room null.
     */
    public LiveStatusEvent(int status) {
        this(status, null);
    }

    public LiveStatusEvent(int status, RoomInfo roomInfo) {
        this.status = status;
        this.roomInfo = roomInfo;
    }

    public int getStatus() {
        return status;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
}

/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): the orientation a player starts in.
 */
package com.easefun.polyvsdk.enums;

public enum BlvsPlayMode {
    portrait(0),
    landScape(1);

    private final int code;

    BlvsPlayMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The mode with code, or null. */
    public static BlvsPlayMode getPlayMode(int code) {
        for (BlvsPlayMode mode : values()) {
            if (mode.code == code) {
                return mode;
            }
        }
        return null;
    }
}

/*
 * Carries only the code passed to BaseEvent; it declares no fields of its own.
 */
package com.norbedex.edu.view.event;

/**
 * 播放或者暂停
 */

public class VideoPlayFalgEvent extends BaseEvent {
    static String YDHXSTRING = "Example Vendor";

    public VideoPlayFalgEvent(int code) {
        super(code);
    }

}

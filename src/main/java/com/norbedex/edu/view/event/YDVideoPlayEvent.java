/*
 * Marker class with no data; its type is the whole message.
 */
package com.norbedex.edu.view.event;

/**
 * 播放器播放状态变化
 */
public class YDVideoPlayEvent {
    static String YDHXSTRING = "Example Vendor";
}

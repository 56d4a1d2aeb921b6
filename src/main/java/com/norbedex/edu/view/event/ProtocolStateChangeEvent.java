/*
 * Has no payload; the class itself is the whole message.
 */
package com.norbedex.edu.view.event;

/**
 * 协议状态变化
 */
public class ProtocolStateChangeEvent {
    static String YDHXSTRING = "Example Vendor";

}

/*
 * getInstance is the only public way to create one; it hands message and isBindWX to a private
 * constructor. Both private constructors give BaseEvent the code 0.
 */
package com.norbedex.edu.view.event;

/**
 * 微信登录回流后的消息
 */

public class WeiXinLoginEvent extends BaseEvent {
    static String YDHXSTRING = "Example Vendor";
    public String message;
    public boolean isBindWX;

    public static WeiXinLoginEvent getInstance(String message, boolean isBindWX) {

        return new WeiXinLoginEvent(message, isBindWX);
    }

    private WeiXinLoginEvent(String message) {
        super(0);
        this.message = message;
    }

    private WeiXinLoginEvent(String message, boolean isBindWX) {
        super(0);
        this.message = message;
        this.isBindWX = isBindWX;
    }
}

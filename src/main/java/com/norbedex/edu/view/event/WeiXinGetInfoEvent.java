/*
 * Built only through getInstance, which calls the two-argument private constructor and fixes the
 * BaseEvent code at 0. The public message and isBindWX fields can still be written afterwards.
 */
package com.norbedex.edu.view.event;

/**
 * 微信获取基础信息完毕
 */

public class WeiXinGetInfoEvent extends BaseEvent {
    static String YDHXSTRING = "Example Vendor";
    public String message;
    public boolean isBindWX;/*是否可以走绑定微信号接口*/

    public static WeiXinGetInfoEvent getInstance(String message, boolean isBindWX) {

        return new WeiXinGetInfoEvent(message, isBindWX);
    }

    private WeiXinGetInfoEvent(String message) {
        super(0);
        this.message = message;
    }

    private WeiXinGetInfoEvent(String message, boolean isBindWX) {
        super(0);
        this.message = message;
        this.isBindWX = isBindWX;
    }
}

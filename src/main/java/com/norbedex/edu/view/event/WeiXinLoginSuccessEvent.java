/*
 * getInstance wraps the private constructor and sets only username. isBindWX keeps its default of
 * false unless some holder assigns the public field.
 */
package com.norbedex.edu.view.event;

/**
 * 微信登录完毕获取的一些字段
 */
public class WeiXinLoginSuccessEvent {
    static String YDHXSTRING = "Example Vendor";
    public String username;
    public boolean isBindWX;

    public static WeiXinLoginSuccessEvent getInstance(String username) {

        return new WeiXinLoginSuccessEvent(username);
    }

    private WeiXinLoginSuccessEvent(String username) {
        this.username = username;
    }
}

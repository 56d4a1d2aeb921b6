/*
 * Has no fields; receivers tell it apart only by its class.
 */
package com.norbedex.edu.view.event;

/**
 * 注册成功，登录成功
 */
public class RegisterLoginEvent {
    static String YDHXSTRING = "Example Vendor";

}

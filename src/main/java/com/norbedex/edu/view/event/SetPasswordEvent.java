/*
 * Empty marker class; its type alone carries the signal.
 */
package com.norbedex.edu.view.event;

/**
 * 设置密码
 */
public class SetPasswordEvent {
    static String YDHXSTRING = "Example Vendor";

}

/*
 * Carries nothing; its class is the only information passed.
 */
package com.norbedex.edu.view.event;

/**
 * 验证手机号
 */
public class ToCheckPhoneEvent {
    static String YDHXSTRING = "Example Vendor";

}

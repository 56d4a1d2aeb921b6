/*
 * Marker event with no fields; receivers can only react to its class.
 */
package com.norbedex.edu.view.event;

/**
 * 完善资料的状态变化
 */
public class PerfectInfoViewContentChangeEvent {
    static String YDHXSTRING = "Example Vendor";
}

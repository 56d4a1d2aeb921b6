/*
 * Empty marker class; no values travel with it.
 */
package com.norbedex.edu.view.event;

/**
 * 主题回流
 */

public class TopicBackEvent {
    static String YDHXSTRING = "Example Vendor";
}

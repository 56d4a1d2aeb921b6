/*
 * Marker event without fields; only its type matters.
 */
package com.norbedex.edu.view.event;

/**
 * 查看试题
 */

public class TryTopicEvent {
    static String YDHXSTRING = "Example Vendor";

}

/*
 * Marker event with no data; posting it is the whole signal.
 */
package com.norbedex.edu.view.event;

/**
 * 底部tab切换
 */
public class TabChangeEvent {
    static String YDHXSTRING = "Example Vendor";

}

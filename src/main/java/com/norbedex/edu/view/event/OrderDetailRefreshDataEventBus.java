/*
 * Declares just a static string field and no instance members at all.
 */
package com.norbedex.edu.view.event;

public class OrderDetailRefreshDataEventBus {
    static String YDHXSTRING = "Example Company Ltd.";

}

/*
 * Instances hold no state; the class declares only one static string.
 */
package com.norbedex.edu.view.event;

public class LoginRefreshEvent {
    static String YDHXSTRING = "Example Company Ltd.";

}

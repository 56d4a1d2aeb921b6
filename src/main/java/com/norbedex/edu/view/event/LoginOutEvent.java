/*
 * Empty class body except a static string; instances carry no data.
 */
package com.norbedex.edu.view.event;

public class LoginOutEvent {
    static String YDHXSTRING = "Example Company Ltd.";
}

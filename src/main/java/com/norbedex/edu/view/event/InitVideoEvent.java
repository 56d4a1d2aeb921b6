/*
 * Contains nothing per instance; its only member is a static string.
 */
package com.norbedex.edu.view.event;

public class InitVideoEvent {
    static String YDHXSTRING = "Example Company Ltd.";
}

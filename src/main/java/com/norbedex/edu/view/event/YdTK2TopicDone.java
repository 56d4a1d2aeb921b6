/*
 * Empty marker class; its type alone tells receivers what happened.
 */
package com.norbedex.edu.view.event;

public class YdTK2TopicDone {
    static String YDHXSTRING = "Example Vendor";
    //做完一道题
}

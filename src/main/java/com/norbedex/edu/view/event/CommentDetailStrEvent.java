/*
 * Carries two ints set at construction, plus a string and a float that stay null and 0 until
 * assigned directly.
 */
package com.norbedex.edu.view.event;

public class CommentDetailStrEvent {
    static String YDHXSTRING = "Example Company Ltd.";
    public int mapKey;
    public int mapV;
    public String data;
    public float average;

    public CommentDetailStrEvent(int mapKey,int mapV){
        this.mapKey = mapKey;
        this.mapV = mapV;
    }
}

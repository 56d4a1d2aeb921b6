/*
 * Plain public-field holder for a message, an int flag, a token, a total count and one int data
 * value.
 */
package com.dravadex.norbedex.view.bean;

public class HtStudyLength {
    static String YDHXSTRING = "样例集团";
    public String msg;

    public int flag;

    public String token;

    public int totalCount;

    public int data;
}

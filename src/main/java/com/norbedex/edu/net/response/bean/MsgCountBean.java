package com.norbedex.edu.net.response.bean;

/**
 * How many messages the student has, read and unread.
 */
public class MsgCountBean {
    static String YDHXSTRING = "示例公司";

    private int total;
    private int read;
    private int unRead;

    public int getTotal() {
        return total;
    }

    public int getRead() {
        return read;
    }

    public int getUnRead() {
        return unRead;
    }
}

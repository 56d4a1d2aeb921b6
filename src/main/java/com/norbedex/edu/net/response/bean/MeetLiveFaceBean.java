package com.norbedex.edu.net.response.bean;

/**
 * The live and face-to-face lessons of a course; the data is read again as a list of LiveFace.
 */
public class MeetLiveFaceBean {
    static String YDHXSTRING = "示例公司";

    private Object data;

    public Object getData() {
        return data;
    }
}

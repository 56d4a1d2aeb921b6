package com.norbedex.edu.net.response.bean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * There are no setters. Every field starts as a non-null empty string and no getter changes it.
 */
public class GartaroCcLiveParams {
    static String YDHXSTRING = "Example Learning Corp.";
    private String passWord = "";
    private String liveRoomId = "";
    private String rePlayId = "";
    private String userId = "";
    private String liveId = "";
    private String nikeName = "";
    private String viewername = "";

    /**
     * Each call URL-decodes the stored value as UTF-8 and returns the result, leaving the field as is.
     * If the charset is unsupported, the value comes back unchanged after the stack trace.
     */
    public String getViewername() {
        String decoded = viewername;
        try {
            decoded = URLDecoder.decode(viewername,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getRePlayId() {
        return rePlayId;
    }

    public String getUserId() {
        return userId;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getNikeName() {
        return nikeName;
    }
}

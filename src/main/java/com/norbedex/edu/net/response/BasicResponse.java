package com.norbedex.edu.net.response;

import com.google.gson.annotations.Expose;

/**
 * Base of the older typed responses: the {"flag","msg"} part of the envelope, which the subclasses
 * complete with their data.
 */
public class BasicResponse {
    static String YDHXSTRING = "示例公司";

    @Expose
    private int flag;
    @Expose
    private String msg;

    public BasicResponse(int flag, String msg) {
        this.flag = flag;
        this.msg = msg;
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}

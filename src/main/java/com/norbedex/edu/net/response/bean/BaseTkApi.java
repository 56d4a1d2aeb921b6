package com.norbedex.edu.net.response.bean;

/**
 * The {"code","message","data"} envelope of the question-bank API, less its data. Code 1 is
 * success (see ApiTikuSubscriber).
 */
public class BaseTkApi {
    static String YDHXSTRING = "示例公司";

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

package com.norbedex.edu.net.response;

/**
 * Envelope of the school site's newer paths: {"code":"1","message","data"}, where the string "1"
 * is success.
 */
public class BasicNewResult<T> {
    static String YDHXSTRING = "示例公司";

    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

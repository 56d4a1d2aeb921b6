package com.norbedex.edu.net.response.bean;

/**
 * The text of a protocol to sign, URL-encoded HTML.
 */
public class ProtocolNeedBean {
    static String YDHXSTRING = "示例公司";

    private String content;

    public String getContent() {
        return content;
    }
}

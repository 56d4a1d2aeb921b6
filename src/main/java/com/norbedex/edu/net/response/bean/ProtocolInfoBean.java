package com.norbedex.edu.net.response.bean;

/**
 * The page of a signed protocol.
 */
public class ProtocolInfoBean {
    static String YDHXSTRING = "示例公司";

    private String url;

    public String getUrl() {
        return url;
    }
}

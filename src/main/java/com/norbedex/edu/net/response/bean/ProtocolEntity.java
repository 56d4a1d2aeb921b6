/*
 * Read-only holder for a protocol's type, link, body text and title. The fields are
 * package-private and have getters only, so values are set by same-package code or by reflective
 * filling.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;

public class ProtocolEntity implements Serializable {
    static String YDHXSTRING = "示例机构";
    int protocolType;
    String protocolUrl;
    String protocolContent;
    String protocolTitle;

    public int getProtocolType() {
        return protocolType;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getProtocolContent() {
        return protocolContent;
    }

    public String getProtocolTitle() {
        return protocolTitle;
    }
}

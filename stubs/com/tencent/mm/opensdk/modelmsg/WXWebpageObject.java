/*
 * Stand-in for the WeChat OpenSDK (see openapi/WXAPIFactory): a web page to share.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}

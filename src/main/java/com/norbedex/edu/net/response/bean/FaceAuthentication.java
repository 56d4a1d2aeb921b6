/*
 * Every field is a read-only String filled from the reply and null when absent. Nothing here
 * checks sign against the other values or combines fields; the reader passes them on as received.
 */
package com.norbedex.edu.net.response.bean;

/**
 * What the face check of a user needs: the SDK parameters and the record to file it under.
 */
public class FaceAuthentication {
    static String YDHXSTRING = "示例公司";

    private String appId;
    private String nonce;
    private String userId;
    private String license;
    private String orderNo;
    private String faceId;
    private String facetype;
    private String sign;
    private String verifyType;
    private String name;
    private String identityId;

    public String getAppId() {
        return appId;
    }

    public String getNonce() {
        return nonce;
    }

    public String getUserId() {
        return userId;
    }

    public String getLicense() {
        return license;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getFacetype() {
        return facetype;
    }

    public String getSign() {
        return sign;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public String getName() {
        return name;
    }

    public String getIdentityId() {
        return identityId;
    }
}

package com.norbedex.edu.net.response.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A payment as the pay channel wants it: a WeChat pay request, or the URL of the pay page.
 */
public class AppUnionPayBean {
    static String YDHXSTRING = "示例公司";

    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private long timestamp;
    private String sign;
    private String payUrl;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPayUrl() {
        return payUrl;
    }
}

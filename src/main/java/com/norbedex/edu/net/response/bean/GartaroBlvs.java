/*
 * Holds a set of string identifiers and keys: appId and appSecret, three sdk fields, a parallel
 * set of three private_ fields, and a code. Each field has a getter that returns the stored
 * reference and a setter that replaces it, with no checks, copying or derived values. Every field
 * is null until it is set. Because the fields are package-private, other classes in this package
 * can also read or overwrite them directly.
 */
package com.norbedex.edu.net.response.bean;

public class GartaroBlvs {
    static String YDHXSTRING = "Example Learning Corp.";
    String appId;
    String appSecret;
    String sdkSecretKey;
    String sdkPramsKey;
    String sdkScretStr;


    /**
     * These fields are independent of the sdk fields above with matching names, so setting one of
     * a pair never changes the other.
     */
    String private_sdkSecretKey;
    String private_sdkPramsKey;
    String private_sdkScretStr;
    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSdkSecretKey() {
        return sdkSecretKey;
    }

    public void setSdkSecretKey(String sdkSecretKey) {
        this.sdkSecretKey = sdkSecretKey;
    }

    public String getSdkPramsKey() {
        return sdkPramsKey;
    }

    public void setSdkPramsKey(String sdkPramsKey) {
        this.sdkPramsKey = sdkPramsKey;
    }

    public String getSdkScretStr() {
        return sdkScretStr;
    }

    public void setSdkScretStr(String sdkScretStr) {
        this.sdkScretStr = sdkScretStr;
    }

    public String getPrivate_sdkSecretKey() {
        return private_sdkSecretKey;
    }

    public void setPrivate_sdkSecretKey(String private_sdkSecretKey) {
        this.private_sdkSecretKey = private_sdkSecretKey;
    }

    public String getPrivate_sdkPramsKey() {
        return private_sdkPramsKey;
    }

    public void setPrivate_sdkPramsKey(String private_sdkPramsKey) {
        this.private_sdkPramsKey = private_sdkPramsKey;
    }

    public String getPrivate_sdkScretStr() {
        return private_sdkScretStr;
    }

    public void setPrivate_sdkScretStr(String private_sdkScretStr) {
        this.private_sdkScretStr = private_sdkScretStr;
    }


    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }



}

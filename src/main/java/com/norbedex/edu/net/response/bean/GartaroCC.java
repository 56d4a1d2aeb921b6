/*
 * Holds four private strings, a ccUserId and ccApiKey pair plus their private_ counterparts, each
 * reached only through a getter and setter that store and return the value unchanged and give null
 * before any set.
 */
package com.norbedex.edu.net.response.bean;

public class GartaroCC {
    static String YDHXSTRING = "Example Learning Corp.";
    private String ccUserId;
    private String ccApiKey;
    private String private_ccUserId;

    public String getCcUserId() {
        return ccUserId;
    }

    public void setCcUserId(String ccUserId) {
        this.ccUserId = ccUserId;
    }

    public String getCcApiKey() {
        return ccApiKey;
    }

    public void setCcApiKey(String ccApiKey) {
        this.ccApiKey = ccApiKey;
    }

    public String getPrivate_ccUserId() {
        return private_ccUserId;
    }

    public void setPrivate_ccUserId(String private_ccUserId) {
        this.private_ccUserId = private_ccUserId;
    }

    public String getPrivate_ccApiKey() {
        return private_ccApiKey;
    }

    public void setPrivate_ccApiKey(String private_ccApiKey) {
        this.private_ccApiKey = private_ccApiKey;
    }

    /**
     * Declared below the accessors that use it, which Java allows because a field is visible in
     * the whole class body.
     */
    private String private_ccApiKey;
}

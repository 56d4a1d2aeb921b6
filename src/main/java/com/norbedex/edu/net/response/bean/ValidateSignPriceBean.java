/*
 * Wraps one boolean, reSign, which is false until setReSign stores a value.
 */
package com.norbedex.edu.net.response.bean;

public class ValidateSignPriceBean {
    static String YDHXSTRING = "Example Learning Corp.";
    boolean reSign;

    public boolean isReSign() {
        return reSign;
    }

    public void setReSign(boolean reSign) {
        this.reSign = reSign;
    }
}

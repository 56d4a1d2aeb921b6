package com.dravadex.norbedex.view.bean;

/**
 * The answer to drawing a coupon from the home page: flag "0" when drawn; result is the message
 * either way.
 */
public class DrawCouponBean {
    private String flag;
    private String result;

    public String getFlag() {
        return flag;
    }

    public String getResult() {
        return result;
    }
}

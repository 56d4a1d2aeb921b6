/*
 * Holds a coupon's amounts, limits and id. It is Serializable, so it can be put into an Intent
 * extra or a Bundle.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney.bean;

import java.io.Serializable;

public class CouponTopDetailBean implements Serializable {
    static String YDHXSTRING = "Example Corp";
    public double insCashNum;
    public String timeLimitTo;
    public double overNum;
    public double overCutNum;
    public String useWay;
    public double discountNum;
    public int couponId;
}

/*
 * Carries the figures of one order as read-only fields: several money amounts as doubles, what was
 * spent from recharge and points, the coupon and pay type, and a validity time as a long. Nothing
 * here derives one amount from another; each is kept as received.
 */
package com.norbedex.edu.net.response.bean;

/**
 * An order as the pay page shows it: prices, what was used to pay and how long it stays valid.
 */
public class OrderBean {
    static String YDHXSTRING = "示例公司";

    private int id;
    private String orderNum;
    private String commodityName;
    private String commdityType;
    /**
     * Every money amount is a double, so arithmetic on them can carry binary rounding error, e.g.
     * 0.1 + 0.2 gives 0.30000000000000004; round or format before display or comparison.
     */
    private double originalPrice;
    private double realPrice;
    private double payPrice;
    private double reduceCost;
    private double dealPrice;
    private double alreadPay;
    private double usedRecharge;
    /**
     * integralUsed is an int count, unlike the double money fields around it.
     */
    private int integralUsed;
    private String couponCode;
    private String payType;
    private int mixFlag;
    /**
     * validTime is a long whose unit is not fixed in this class.
     */
    private long validTime;

    public int getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommdityType() {
        return commdityType;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public double getReduceCost() {
        return reduceCost;
    }

    public double getDealPrice() {
        return dealPrice;
    }

    public double getAlreadPay() {
        return alreadPay;
    }

    public double getUsedRecharge() {
        return usedRecharge;
    }

    public int getIntegralUsed() {
        return integralUsed;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getPayType() {
        return payType;
    }

    public int getMixFlag() {
        return mixFlag;
    }

    public long getValidTime() {
        return validTime;
    }
}

/*
 * Holds one coupon from the home page list: its ids, how it is used, its amounts and the scope it
 * applies to. Every field is only read once parsed, since the class has no setters.
 */
package com.dravadex.norbedex.view.bean;

/**
 * A coupon offered on the home page (MainPageBean.couponList). cclId is not 0 once the user has
 * drawn it.
 */
public class HomeCouponsListBean {
    private int id;
    private int cclId;
    /** 0 cash, 1 full reduction, 2 discount. */
    private int useWay;
    private String timeLimitStr;
    /**
     * The amounts are doubles as parsed; values such as 0.1 are not exact in binary, so format
     * them before showing them.
     */
    private double insCashNum;
    private double overNum;
    private double overCutNum;
    private double discountNum;
    /** 0 single course, 1 course package. */
    private int commodityType;
    /**
     * useRange and multiCommodityFlag are plain ints as sent, with no meanings fixed in this
     * class.
     */
    private int useRange;
    private int multiCommodityFlag;
    /**
     * The scope names are kept as plain strings next to useRange.
     */
    private String discipline;
    private String courseLine;
    private String rangeItemPackageCategory;

    public int getId() {
        return id;
    }

    public int getCclId() {
        return cclId;
    }

    public int getUseWay() {
        return useWay;
    }

    public String getTimeLimitStr() {
        return timeLimitStr;
    }

    public double getInsCashNum() {
        return insCashNum;
    }

    public double getOverNum() {
        return overNum;
    }

    public double getOverCutNum() {
        return overCutNum;
    }

    public double getDiscountNum() {
        return discountNum;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public int getUseRange() {
        return useRange;
    }

    public int getMultiCommodityFlag() {
        return multiCommodityFlag;
    }

    public String getDiscipline() {
        return discipline;
    }

    public String getCourseLine() {
        return courseLine;
    }

    public String getRangeItemPackageCategory() {
        return rangeItemPackageCategory;
    }
}

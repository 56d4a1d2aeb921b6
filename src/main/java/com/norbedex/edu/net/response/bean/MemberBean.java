/*
 * Holds one membership offer as received: level text, ids, price, discount, an icon string and an
 * open-way code, each in a package-private field with a plain getter and setter and no checks or
 * conversions.
 */
package com.norbedex.edu.net.response.bean;

public class MemberBean {
    static String YDHXSTRING = "Example Education Ltd.";
    String memberLevel;

    /**
     * 会员id
     */
    int memberId;
    /**
     * 课程ID
     */
    long classTypeId;
    /**
     * companyId and classTypeId are long while memberId is int, so a member id above
     * Integer.MAX_VALUE cannot be held here.
     */
    long companyId;
    /**
     * 购买会员价格
     */
    double memberPrice;
    /**
     * Stored beside memberPrice, but no method here applies it to the price; both are doubles kept
     * as received.
     */
    double memberDiscount;
    String ico;
    int openWay;

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public double getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(double memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(long classTypeId) {
        this.classTypeId = classTypeId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public int getOpenWay() {
        return openWay;
    }

    public void setOpenWay(int openWay) {
        this.openWay = openWay;
    }
}

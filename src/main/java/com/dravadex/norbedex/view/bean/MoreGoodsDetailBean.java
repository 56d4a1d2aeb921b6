/*
 * Holds one order's details: paid and due amounts, real price, reduction, order number and times,
 * a pay status, a forbid-pay int and an untyped invoice value. It also holds two lists, one of
 * course entries and one of payment records. Each nested type is a plain holder of its own fields,
 * and the outer class only keeps references to the lists it is given.
 */
package com.dravadex.norbedex.view.bean;

import java.util.List;

public class MoreGoodsDetailBean {
    static String YDHXSTRING = "样例集团";
    /**
     * The amount fields are doubles stored exactly as set. No relation among alreadPay, needPay,
     * realPrice and reduceCost is computed or enforced here.
     */
    private double alreadPay;
    private List<CourseInfoBean> courseInfo;
    private int forbiddenPay;
    /**
     * invalidTime is kept as text while validTime is a long, so the two cannot be compared without
     * converting one of them first.
     */
    private String invalidTime;
    /**
     * Declared as Object, so callers must check its runtime type before using it; it is null until
     * set.
     */
    private Object invoiceInfo;
    private double needPay;
    private String orderNum;
    private String orderTime;
    private List<PayHistoryBean> payHistory;
    private String payStatus;
    private double realPrice;
    private double reduceCost;
    private long validTime;


    public double getReduceCost() {
        return reduceCost;
    }

    public void setReduceCost(double reduceCost) {
        this.reduceCost = reduceCost;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public double getNeedPay() {
        return needPay;
    }

    public void setNeedPay(double needPay) {
        this.needPay = needPay;
    }

    public double getAlreadPay() {
        return alreadPay;
    }

    public void setAlreadPay(double alreadPay) {
        this.alreadPay = alreadPay;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getForbiddenPay() {
        return forbiddenPay;
    }

    public void setForbiddenPay(int forbiddenPay) {
        this.forbiddenPay = forbiddenPay;
    }

    public Object getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(Object invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    /**
     * Returns the list reference itself, which is null until setCourseInfo is called.
     */
    public List<CourseInfoBean> getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(List<CourseInfoBean> courseInfo) {
        this.courseInfo = courseInfo;
    }

    public List<PayHistoryBean> getPayHistory() {
        return payHistory;
    }

    public void setPayHistory(List<PayHistoryBean> payHistory) {
        this.payHistory = payHistory;
    }

    /**
     * Static nested class, so it can be created without an enclosing MoreGoodsDetailBean. It holds
     * one course's cover URL, name, price and status text.
     */
    public static class CourseInfoBean {
        private String coverUrl;
       private String commodityName;
       private double realPrice;
       private String courseStatus;

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(double realPrice) {
            this.realPrice = realPrice;
        }

        public String getCourseStatus() {
            return courseStatus;
        }

        public void setCourseStatus(String courseStatus) {
            this.courseStatus = courseStatus;
        }
    }

    /**
     * Static nested class for one payment record: pay time and status as text, an amount as a
     * double and a pay type as text. Its payStatus is separate from the order-level payStatus
     * above.
     */
    public static class PayHistoryBean {
        private String payTime;
        private double payPrice;
        private String payStatus;
        private String payType;

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }
}

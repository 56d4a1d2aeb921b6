/*
 * Coupon tabs numbered 1 to 4; each label holds one %d, so String.format(COUPON_USED.getDes(), 3)
 * yields "已使用(3)".
 */
package com.norbedex.edu.view.typeEnum;

public enum MyCouponEunm {
    COUPON_USED(1, "已使用(%d)"), COUPON_NOT_USED(2, "未使用(%d)"), COUPON_EXPIRED(3, "已过期(%d)"), COUPON_FAILURE(4, "已失效(%d)");

    private MyCouponEunm(int type, String des) {
        this.type = type;
        this.des = des;
    }

    private int type;

    private String des;

    public int getType() {
        return type;
    }

    public String getDes() {
        return des;
    }
}

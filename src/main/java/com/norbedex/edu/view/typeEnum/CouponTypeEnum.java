/*
 * Maps the coupon type codes "0" to "3" to constants that carry a label and a sort rank, and that
 * rank does not follow declaration order.
 */
package com.norbedex.edu.view.typeEnum;

/**
 * 抵现券		0
 * 满减券		1
 * 折扣券		2
 * 代金券		3
 */
public enum CouponTypeEnum {

    /**抵现券*/
    CASH("0", "抵现券", 3),
    /**满减券*/
    CUT("1","满减券",1),
    /**折扣券*/
    DISCOUNT("2", "折扣券", 2),
    /*** 代金券*/
    OKBUY("3","代金券",4)
    ;

    private CouponTypeEnum(String type, String des, int sortid) {
        this.type = type;
        this.des = des;
        this.sortid = sortid;
    }

    /**
     * Case-insensitive scan over all four codes; a null code or an unrecognised one such as "9"
     * falls back to CASH.
     */
    public static CouponTypeEnum getTypeEnumByType(String type) {
        CouponTypeEnum[] modes = CouponTypeEnum.values();
        for (CouponTypeEnum mode : modes) {
            if (mode.getType().equalsIgnoreCase(type)) {
                return mode;
            }
        }
        return CouponTypeEnum.CASH;
    }

    private String type;

    private String des;

    /**
     * Rank used for ordering: ascending sortid gives CUT 1, DISCOUNT 2, CASH 3, OKBUY 4.
     */
    private int sortid;

    public String getType() {
        return type;
    }

    public String getDes() {
        return des;
    }

    public int getSortid() {
        return sortid;
    }
}

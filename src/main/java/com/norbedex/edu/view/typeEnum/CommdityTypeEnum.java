/*
 * Catalogue of commodity kinds, each pairing a name string equal to its constant identifier with a
 * Chinese label, and getTypeEnumByName turns an incoming name string back into a constant.
 */
package com.norbedex.edu.view.typeEnum;

public enum CommdityTypeEnum {
    /**
     * 课程
     */
    COMMODITY_CLASS("COMMODITY_CLASS", "课程"),
    /**
     * 课程重复购买商品
     */
    COMMODITY_CLASS_REBUY("COMMODITY_CLASS_REBUY", "课程重复购买"),
    /**
     * 付费批阅
     */
    COMMODITY_EXAM_PAY("COMMODITY_EXAM_PAY", "付费批阅"),
    /**
     * 付费批阅
     */
    COMMODITY_KB_PAY("COMMODITY_KB_PAY", "付费批阅"),
    /**
     * 付费考试
     */
    COMMODITY_TYPE_EXAM("COMMODITY_TYPE_EXAM", "付费考试"),

    /**
     * 一对一答疑
     */
    COMMODITY_FAQ("COMMODITY_FAQ", "一对一答疑"),
    /**
     * 课时
     */
    COMMODITY_LESSON("COMMODITY_LESSON", "课时"),
    /**
     * 课程包
     */
    COMMODITY_PACKAGE("COMMODITY_PACKAGE", "课程包"),
    /**
     * 积分
     */
    INTEGRAL("INTEGRAL", "积分"),
    /**
     * 会员
     */
    MEMBER("MEMBER", "会员"),
    /**
     * 余额
     */
    YUER("YUER", "余额"),
    /**
     * 多商品订单
     */
    COMMODITY_MIX("COMMODITY_MIX", "多商品订单"),
    OTHER("OTHER", "其他");

    private CommdityTypeEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    /**
     * Scans values() in declaration order and matches ignoring case, so "integral" gives INTEGRAL;
     * a null or unknown name matches nothing, because equalsIgnoreCase(null) is false, and falls
     * through to OTHER instead of returning null.
     */
    public static CommdityTypeEnum getTypeEnumByName(String name) {
        CommdityTypeEnum[] mode = CommdityTypeEnum.values();
        for (CommdityTypeEnum cu : mode) {
            if (cu.getName().equalsIgnoreCase(name)) {
                return cu;
            }
        }
        return CommdityTypeEnum.OTHER;
    }

    private String name;

    private String desc;

    public String getName() {
        return name;
    }


    /**
     * COMMODITY_EXAM_PAY and COMMODITY_KB_PAY share the same label, so only getName tells them
     * apart.
     */
    public String getDesc() {
        return desc;
    }

}

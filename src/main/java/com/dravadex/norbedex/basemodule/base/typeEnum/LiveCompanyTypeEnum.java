/*
 * Maps short lowercase provider codes for live streaming to constants with a display description,
 * and decides which providers offer replay. getTypeEnumByName turns code text into a constant, and
 * any unknown code becomes LIVE_COMPANY_TYPE_OTHER. hasBackType then answers the replay question
 * for that constant.
 */
package com.dravadex.norbedex.basemodule.base.typeEnum;

public enum LiveCompanyTypeEnum {
    LIVE_COMPANY_TYPE_BJY("bjy", "百家云"),
    LIVE_COMPANY_TYPE_ZS("zs", "展示 "),
    LIVE_COMPANY_TYPE_HT("ht", "欢拓"),
    LIVE_COMPANY_TYPE_BLVS("blvs", "保利威视"),
    LIVE_COMPANY_TYPE_TKY("tky", "拓课云"),
    LIVE_COMPANY_TYPE_CC("cc", "cc直播"),
    LIVE_COMPANY_TYPE_CC_CLOUD_CLASS("ccsl", "cc小班课"),
    LIVE_COMPANY_TYPE_YS_CLASS("ys", "云枢直播"),
    LIVE_COMPANY_TYPE_YD_CLASS("yd", "云朵小班课"),
    LIVE_COMPANY_TYPE_OTHER("LIVE_COMPANY_TYPE_OTHER", "其他"),;


    /**
     * Short code matched without regard to case by getTypeEnumByName. For LIVE_COMPANY_TYPE_OTHER,
     * the code is the constant's own name.
     */
    private String name;
    private String desc;

    LiveCompanyTypeEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }


    public static LiveCompanyTypeEnum getTypeEnumByName(String name) {
        // Scans in declaration order, so "BJY" yields LIVE_COMPANY_TYPE_BJY. A null or unmatched
        // code falls through to LIVE_COMPANY_TYPE_OTHER, so the result is never null.
        for (LiveCompanyTypeEnum typeEnum : LiveCompanyTypeEnum.values()) {
            if (typeEnum.getName().equalsIgnoreCase(name)) {
                return typeEnum;
            }
        }
        return LIVE_COMPANY_TYPE_OTHER;
    }

    /**
     * 是否具有回放
     */
    public static boolean hasBackType(LiveCompanyTypeEnum typeEnum){
        // Uses reference comparisons only, so a null argument gives false. Every constant except
        // LIVE_COMPANY_TYPE_YS_CLASS and LIVE_COMPANY_TYPE_OTHER gives true: ht gives true, ys
        // gives false.
        boolean res = false;
        boolean hasBack = typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_BLVS
                || typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_BJY
                || typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC
                || typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC_CLOUD_CLASS;

        hasBack = hasBack
                ||  typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_HT
                ||  typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_ZS
                ||  typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_TKY
                ||  typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_YD_CLASS;

        hasBack = hasBack
                ||  typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_ZS
                ||  typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_HT
                ||  typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_TKY;
        if(hasBack){
            res = true;
        }
        return res;
    }


    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}

/*
 * Sale states of a class (on sale, stopped or unpublished), with a resolver from status strings.
 */
package com.norbedex.edu.view.typeEnum;

public enum PublishStatusEnum {
    CLASS_ON_SALE("CLASS_ON_SALE", "在售"),
    CLASS_STOP_SALE("CLASS_STOP_SALE", "停售"),
    CLASS_UNPUBLISHED("CLASS_UNPUBLISHED", "未上架");

    private PublishStatusEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    /**
     * Case-insensitive scan; null or unknown strings resolve to CLASS_ON_SALE, so an unrecognised
     * status is treated the same as on sale.
     */
    public static PublishStatusEnum getTypeEnumByName(String name) {
        PublishStatusEnum[] mode = PublishStatusEnum.values();
        for (PublishStatusEnum cu : mode) {
            if (cu.getName().equalsIgnoreCase(name)) {
                return cu;
            }
        }
        return PublishStatusEnum.CLASS_ON_SALE;
    }

    private String name;

    private String desc;

    public String getName() {
        return name;
    }


    public String getDesc() {
        return desc;
    }
}

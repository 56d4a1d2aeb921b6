/*
 * Meeting result codes: 0 for the normal case and the negative values -1 to -4 for the other
 * outcomes.
 */
package com.norbedex.edu.view.typeEnum;

public enum MeetErrorTypeEnum {
    TYPE_NORMAL(0),
    TYPE_OUT(-1),
    TYPE_MEETED(-2),
    TYPE_OTHER(-3),
    TYPE_DEL_MEETED(-4);

    MeetErrorTypeEnum(int type) {
        this.type = type;

    }

    /**
     * Linear match on the int code; any unlisted value such as -5 or 1 maps to TYPE_NORMAL.
     */
    public static MeetErrorTypeEnum getTypeEnumByKey(int type) {
        MeetErrorTypeEnum[] modes = MeetErrorTypeEnum.values();
        for (MeetErrorTypeEnum mode : modes) {
            if (mode.getType() == type) {
                return mode;
            }
        }
        return MeetErrorTypeEnum.TYPE_NORMAL;
    }

    private int type;

    public int getType() {
        return type;
    }
}

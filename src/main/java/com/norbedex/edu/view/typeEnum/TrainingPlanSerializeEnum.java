/*
 * Serial states of a training plan: none 0, updating 1, completed 2. There is no getter for the
 * code, so it is read only through getTypeEnumByCode.
 */
package com.norbedex.edu.view.typeEnum;

public enum TrainingPlanSerializeEnum {
    STATE_NO(0, "无状态"),
    STATE_UPDATEING(1, "更新中"),
    STATE_COMPLETE(2, "已完结");

    TrainingPlanSerializeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Unknown codes such as 3 or -1 resolve to STATE_NO, the same result as code 0.
     */
    public static TrainingPlanSerializeEnum getTypeEnumByCode(int code) {
        TrainingPlanSerializeEnum[] modes = TrainingPlanSerializeEnum.values();
        for (TrainingPlanSerializeEnum mode : modes) {
            if (mode.code == code) {
                return mode;
            }
        }
        return TrainingPlanSerializeEnum.STATE_NO;
    }

    private int code;
    private String desc;

    public String getDesc() {
        return desc;
    }
}

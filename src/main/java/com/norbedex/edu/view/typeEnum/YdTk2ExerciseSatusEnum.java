/*
 * Lists practice states by int code and keeps only the code; the *_ORDER constants reuse codes 1
 * to 3, so a code alone does not identify one constant.
 */
package com.norbedex.edu.view.typeEnum;

/**
 * 练习状态
 */
public enum YdTk2ExerciseSatusEnum {

    NOT_START("NOT_START", "未开始", 1),
    EXERCISING("EXERCISING", "练习中", 2),
    PAUSING("PAUSING", "暂定练习", 3),
    SUBMITTED("SUBMITTED", "练习已提交", 4),
    INVALID("INVALID", "已作废", 5),


    NOT_START_ORDER("NOT_START_ORDER", "开始刷题", 1),
    EXERCISING_ORDER("EXERCISING", "继续刷题", 2),
    SUBMITTED_ORDER("SUBMITTED", "重新刷题", 3);

    private YdTk2ExerciseSatusEnum(String key, String desc, int code) {
        this.code = code;
    }

    private int code;

    public int getCode() {
        return code;
    }



}

/*
 * Lists the five ways an answer-sheet item can be shown, each with a key, a description and an int
 * code from 1 to 5; lookups go from code to constant, and isWrong groups the two wrong states.
 */
package com.norbedex.edu.view.typeEnum;

/**
 * 答题卡显示方式
 */
public enum YdTk2CardEnum {

    MODE_CORRECT("CORRECT", "正确", 1),

    MODE_WRONG("WRONG", "错误", 2),

    MODE_HALF_WRONG("HALF_WRONG", "半对", 3),

    MODE_DONE("DONE", "已做", 4),

    MODE_TODO("TODO", "未做", 5);


    private YdTk2CardEnum(String key, String desc, int code) {
        this.key = key;
        this.desc = desc;
        this.code = code;
    }

    private String key;
    private int code;
    private String desc;

    public static YdTk2CardEnum getTypeEnumByCode(int code) {
        for (YdTk2CardEnum type : YdTk2CardEnum.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        // Any code that matches no constant, for example 0 or 6, falls back to MODE_TODO.
        return MODE_TODO;
    }

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public String getDesc() {
        return desc;
    }

    public static boolean isWrong(int code){
        return code == MODE_WRONG.getCode() || code == MODE_HALF_WRONG.getCode();
    }
}

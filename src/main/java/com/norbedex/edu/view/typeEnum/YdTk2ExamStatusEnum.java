/*
 * Lists exam statuses, each with a key, a display text and a numeric code. Entries can be looked
 * up by constant name or by code, and EXAM_ALL is returned when nothing matches. Codes do not
 * follow declaration order: EXAM_WAIT_PUBLISH (7) is declared before codes 4 to 6.
 */
package com.norbedex.edu.view.typeEnum;

//考试状态
//key:英文名称, desc:展示名称, code:状态码

public enum YdTk2ExamStatusEnum {
    EXAM_ALL("EXAM_ALL", "全部" , 0),
    EXAM_PASS("EXAM_PASS", "已通过", 1),
    EXAM_NO_PASS("EXAM_NO_PASS", "未通过", 2),
    EXAM_WAIT_EXAM("EXAM_WAIT_EXAM", "待考试", 3),
    EXAM_WAIT_PUBLISH("EXAM_WAIT_PUBLISH", "待公布", 7),
    EXAM_WAIT_VIEW("EXAM_WAIT_VIEW", "待批阅", 4),
    EXAM_VIEW("EXAM_VIEW", "已批阅", 5),
    EXAM_INVALID("EXAM_INVALID", "考试作废", 6);

    private int code;
    private String key;
    private String desc;

    YdTk2ExamStatusEnum(String key, String desc, int code) {
        this.key = key;
        this.desc = desc;
        this.code = code;
    }

    public static YdTk2ExamStatusEnum getTypeEnumByName(String name) {
        for (YdTk2ExamStatusEnum ytese : YdTk2ExamStatusEnum.values()) {
            // Compares against name(), not key; every key here equals its constant name, so both
            // spellings resolve the same way, in any letter case.
            if (ytese.name().equalsIgnoreCase(name)) {
                return ytese;
            }
        }
        // EXAM_ALL is a real status (code 0) as well as the fallback, so callers cannot tell a
        // match from a miss by the result alone.
        return EXAM_ALL;
    }

    public static YdTk2ExamStatusEnum getTypeEnumByCode(int code) {
        for (YdTk2ExamStatusEnum ytese : YdTk2ExamStatusEnum.values()) {
            if (ytese.code == code) {
                return ytese;
            }
        }
        // Code 8 or any other unlisted value returns EXAM_ALL.
        return EXAM_ALL;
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
}

/*
 * Exercise kinds, each with a name string, a label and an integer code. The codes do not follow
 * declaration order and skip 4, running 1, 0, 3, 2, 5, 6.
 */
package com.norbedex.edu.view.typeEnum;

public enum ExerciseTypeEnum {
    /**
     * 快速做题
     */
    EXERCISE_TYPE_15("EXERCISE_TYPE_15", "快速做题", 1),
    /**
     * 章节练习
     */
    EXERCISE_TYPE_CHAPTER("EXERCISE_TYPE_CHAPTER", "章节练习", 0),
    /**
     * 考试题
     */
    EXERCISE_TYPE_EXAM("EXERCISE_TYPE_EXAM", "考试题", 3),
    /**
     * 模拟真题
     */
    EXERCISE_TYPE_PAPER("EXERCISE_TYPE_PAPER", "模拟真题", 2),
    /**
     * 课后测验 章节
     */
    EXERCISE_TYPE_COURSECHAPTER("EXERCISE_TYPE_COURSECHAPTER", "课后测验章节", 5),
    /**
     * 课后测验 试卷
     */
    EXERCISE_TYPE_COURSEPAPER("EXERCISE_TYPE_COURSEPAPER", "课后测验试卷", 6);

    ExerciseTypeEnum(String name, String desc, int code) {
        this.name = name;
        this.desc = desc;
        this.code = code;
    }

    /**
     * 根据类型获取Enum
     */
    public static ExerciseTypeEnum getTypeEnumByName(String name) {
        ExerciseTypeEnum[] mode = ExerciseTypeEnum.values();
        for (ExerciseTypeEnum etype : mode) {
            if (etype.name().equalsIgnoreCase(name)) {
                return etype;
            }
        }
        return ExerciseTypeEnum.EXERCISE_TYPE_CHAPTER;
    }

    private int code;
    private String name;
    private String desc;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}

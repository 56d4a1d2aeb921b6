/*
 * Lists practice and exam modes, each with a key, a display description, a unique int code, a mode
 * of "exercise", "exam" or empty, and a type of "isTest", "isExam" or empty. Lookups map code to
 * constant and constant to code, and both fall back to CHAPTER_EXERCISE_EXAM. Description, mode
 * and type have setters, so they are mutable state shared by every user of a constant.
 * initExerciseTypeValue resets five of the descriptions.
 */
package com.norbedex.edu.view.typeEnum;

import java.io.Serializable;

public enum YdTk2ExerciseTypeEnum implements Serializable {

    CHAPTER_EXERCISE("CHAPTER_EXERCISE", "章节练习", 1, "exercise", "isTest"),

    CHAPTER_EXERCISE_EXAM("CHAPTER_EXERCISE_EXAM", "章节练习", 2, "exam", "isTest"),
    
    SMART_EXERCISE("SMART_EXERCISE", "智能组卷", 3, "exam", "isTest"),
    
    QUICK_EXERCISE("QUICK_EXERCISE", "快速做题", 4, "exam", "isTest"),
    
    SIMULATE_EXERCISE("SIMULATE_EXERCISE", "真题模拟", 5, "exam", "isExam"),

    EVERY_DAY_EXERCISE("EVERY_DAY_EXERCISE", "每日一练", 6, "exam", "isExam"),

    ORDER_EXERCISE("ORDER_EXERCISE", "顺序做题", 7, "exercise", "isTest"),

    EXAM_CERT_EXERCISE("EXAM_CERT_EXERCISE", "证书考试", 8, "exam", "isExam"),

    EXAM_RANDOM_EXERCISE("EXAM_RANDOM_EXERCISE", "随机抽题考试", 9, "exam", ""),

    EXAM_PAY_EXERCISE("EXAM_PAY_EXERCISE", "付费批卷", 10, "exam", ""),

    //申请报考
    APPLY_EXERCISE("APPLY_EXERCISE", "申请报考考试", 21, "exam", ""),

    WRONG_QUESTION_AGAIN("WRONG_QUESTION_AGAIN","错题再做一次",11,"",""),

    WRONG_QUESTION_ANALYSIS("WRONG_QUESTION_ANALYSIS","错题查看解析",12,"",""),

    COLLECT_QUESTION_ANALYSIS("COLLECT_QUESTION_AGAIN","收藏查看解析",13,"",""),

    AFTER_HOMEWORK_PAPER_EXERCISE("AFTER_HOMEWORK_PAPER_EXERCISE", "课后作业", 14, "exam", "isExam"),

    AFTER_TEST_CHAPTER_EXERCISE("AFTER_TEST_CHAPTER_EXERCISE", "课后测验", 15, "exam", "isTest"),

    AFTER_TEST_PAPER_EXERCISE("AFTER_TEST_PAPER_EXERCISE", "课后测验", 16, "exam", "isExam"),

    AFTER_PRACTICE_CHAPTER_EXERCISE("TEST_CHAPTER_EXERCISE", "课后练习", 17, "exam", "isTest"),

    AFTER_PRACTICE_PAPER_EXERCISE("TEST_PAPER_EXERCISE", "课后练习", 18, "exam", "isExam"),

    /**
     * Shares the key TEST_PAPER_EXERCISE with AFTER_PRACTICE_PAPER_EXERCISE, so keys are not
     * unique; the lookups in this enum go by code instead.
     */
    COURSE_PRACTISE_EXERCISE("TEST_PAPER_EXERCISE", "随堂练习", 19, "exam", ""),;

    private YdTk2ExerciseTypeEnum(String key, String desc, int code, String mode, String type) {
        this.key = key;
        this.desc = desc;
        this.code = code;
        this.mode = mode;
        this.type = type;
    }

    private String key;
    private int code;
    private String desc;
    private String mode;
    private String type;

    /**
     * ISTEST and ISEXAM equal the strings passed as type to the constants above.
     */
    public static final String ISTEST = "isTest";
    public static final String ISEXAM = "isExam";
    public static final String WRONG = "wrong";
    public static final String ANALYSE = "analyse";

    /**
     * Writes back the same descriptions the constructor gave these five constants, which undoes
     * any earlier setDesc calls on them.
     */
    public static void initExerciseTypeValue() {
        CHAPTER_EXERCISE.setDesc("章节练习");
        CHAPTER_EXERCISE_EXAM.setDesc("章节练习");
        SIMULATE_EXERCISE.setDesc("真题模拟");
        QUICK_EXERCISE.setDesc("快速做题");
        SMART_EXERCISE.setDesc("智能组卷");
    }


    /**
     * 根据Code获取刷题类型
     * @param code
     * @return
     */
    public static YdTk2ExerciseTypeEnum getTypeEnumByCode(int code) {
        for (YdTk2ExerciseTypeEnum type : YdTk2ExerciseTypeEnum.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        // Codes with no constant, such as 20 or 0, fall back to CHAPTER_EXERCISE_EXAM (code 2).
        return CHAPTER_EXERCISE_EXAM;
    }


    /**
     * 根据刷题类型获取Code
     * @param enm
     * @return
     */
    public static int getCodeEnumByType(YdTk2ExerciseTypeEnum enm) {
        for (YdTk2ExerciseTypeEnum type : YdTk2ExerciseTypeEnum.values()) {
            if (type == enm) {
                return type.getCode();
            }
        }
        // Reached only when enm is null, since every non-null constant appears in values(); the
        // result is then 2.
        return CHAPTER_EXERCISE_EXAM.getCode();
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
    /**
     * Changes the description seen by every caller of this constant, because enum instances are
     * singletons.
     */
    public void setDesc(String desc){
        this.desc = desc;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}

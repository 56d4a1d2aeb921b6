/*
 * Lists exam categories, each with a key, a description and a code from 0 to 4. Three lookups are
 * offered: constant name to constant, code to description text, and code to the matching
 * YdTk2ExerciseTypeEnum constant.
 */
package com.norbedex.edu.view.typeEnum;

/**
 * 考试类型
 */
public enum YdTk2ExamTypeEnum {

    EXAM_STATE_ALL("EXAM_STATE_ALL", "全部", 0),
    EXAM_STATE_CERTIFICATE("EXAM_CERT_EXERCISE", "证书类考试", 1),
    EXAM_STATE_RANDOM("EXAM_RANDOM_EXERCISE", "随机抽题考试", 2),
    EXAM_STATE_PAY("EXAM_PAY_EXERCISE", "付费批卷考试", 3),
    EXAM_STATE_APPLY("EXAM_STATE_APPLY", "申请报考考试", 4);

    private YdTk2ExamTypeEnum(String key, String desc, int code) {
        this.key = key;
        this.desc = desc;
        this.code = code;
    }

    private String key;
    private int code;
    private String desc;

    public static YdTk2ExamTypeEnum getTypeEnumByName(String name){
        for(YdTk2ExamTypeEnum type : YdTk2ExamTypeEnum.values()){
            // Compares against the constant name, such as EXAM_STATE_PAY, not the key, and ignores
            // case; a null or unknown name matches nothing and yields EXAM_STATE_ALL.
            if(type.name().equalsIgnoreCase(name)){
                return type;
            }
        }
        return EXAM_STATE_ALL;
    }

    public static String getTypeEnumByName(int code){
        for(YdTk2ExamTypeEnum type : YdTk2ExamTypeEnum.values()){
            if(type.getCode() == code){
                return type.getDesc();
            }
        }
        // Unknown codes give an empty string rather than null.
        return "";
    }


    public static YdTk2ExerciseTypeEnum getTypeExerciseByCode(int code){
        if(code == EXAM_STATE_CERTIFICATE.getCode()){
           return YdTk2ExerciseTypeEnum.EXAM_CERT_EXERCISE;
        }
        if(code == EXAM_STATE_RANDOM.getCode()){
          return   YdTk2ExerciseTypeEnum.EXAM_RANDOM_EXERCISE;
        }
        if(code == EXAM_STATE_PAY.getCode()){
            return YdTk2ExerciseTypeEnum.EXAM_PAY_EXERCISE;
        }
        // Codes 0 (all), 4 (apply) and any unlisted value reach here, so callers must handle null.
        return null;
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

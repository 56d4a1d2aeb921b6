/*
 * Lists the teaching methods (live, face-to-face and one-to-one booking) with their labels, and
 * resolves a method name string to its constant.
 */
package com.norbedex.edu.view.typeEnum;

public enum CourseTypeEnum {
    TEACH_METHOD_LIVE("TEACH_METHOD_LIVE", "直播"),
    TEACH_METHOD_FACE("TEACH_METHOD_FACE", "面授"),
    TEACH_METHOD_MEET("TEACH_METHOD_MEET", "一对一约课");

    private CourseTypeEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    /**
     * Matches each name ignoring case; null or unknown input yields TEACH_METHOD_LIVE, so this
     * method never returns null.
     */
    public static CourseTypeEnum getTypeEnumByName(String name) {
        CourseTypeEnum[] mode = CourseTypeEnum.values();
        for (CourseTypeEnum cu : mode) {
            if (cu.getName().equalsIgnoreCase(name)) {
                return cu;
            }
        }
        return CourseTypeEnum.TEACH_METHOD_LIVE;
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

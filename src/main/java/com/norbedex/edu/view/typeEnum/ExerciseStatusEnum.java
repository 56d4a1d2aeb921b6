/*
 * In-progress and finished exercise states, each holding a string equal to its constant
 * identifier; no method here converts a string back.
 */
package com.norbedex.edu.view.typeEnum;

public enum ExerciseStatusEnum {
    /**
     * 进行中的练习
     */
    EXERCISE_STATUS_ING("EXERCISE_STATUS_ING"),
    /**
     * 已完成的练习
     */
    EXERCISE_STATUS_FINISH("EXERCISE_STATUS_FINISH");

    private ExerciseStatusEnum(String name) {
        this.name = name;
    }

    private String name;

    public String getName() {
        return name;
    }
}

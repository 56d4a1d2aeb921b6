/*
 * Mutable pair of a Long id and a boxed Integer correctFlag.
 */
package com.dravadex.norbedex.database.bean;

public class TikuUserExerciseAnswerNet {

    private Long id;
    /**
     * Boxed, so it can be null as well as any int value. Unboxing a null value for a comparison
     * with an int throws NullPointerException.
     */
    private Integer correctFlag;

    public TikuUserExerciseAnswerNet() {
    }

    public TikuUserExerciseAnswerNet(Long id, Integer correctFlag) {
        this.id = id;
        this.correctFlag = correctFlag;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCorrectFlag() {
        return this.correctFlag;
    }

    public void setCorrectFlag(Integer correctFlag) {
        this.correctFlag = correctFlag;
    }

}

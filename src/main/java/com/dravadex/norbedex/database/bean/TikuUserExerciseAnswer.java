/*
 * Holds only a nullable Long id. Unlike TikuUserExerciseAnswerNet, it has no correctFlag field.
 */
package com.dravadex.norbedex.database.bean;

public class TikuUserExerciseAnswer {

    private Long id;

    public TikuUserExerciseAnswer() {
    }

    public TikuUserExerciseAnswer(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

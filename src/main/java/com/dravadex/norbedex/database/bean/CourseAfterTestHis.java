/*
 * Links an exercise, a user and a test, plus an isNet int, under a nullable Long id. Apart from
 * the id, every field is primitive and reads 0 until set.
 */
package com.dravadex.norbedex.database.bean;

public class CourseAfterTestHis {

    private Long id;
    /**
     * exerciseId is an int while userId and testId are long, so assigning a long id here needs a
     * narrowing cast.
     */
    private int exerciseId;
    private long userId;
    private long testId;
    /**
     * isNet is an int rather than a boolean, and any value is stored without a range check.
     */
    private int isNet;

    public CourseAfterTestHis() {
    }

    public CourseAfterTestHis(Long id, int exerciseId, long userId, long testId, int isNet) {
        this.id = id;
        this.exerciseId = exerciseId;
        this.userId = userId;
        this.testId = testId;
        this.isNet = isNet;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getExerciseId() {
        return this.exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTestId() {
        return this.testId;
    }

    public void setTestId(long testId) {
        this.testId = testId;
    }

    public int getIsNet() {
        return this.isNet;
    }

    public void setIsNet(int isNet) {
        this.isNet = isNet;
    }

}

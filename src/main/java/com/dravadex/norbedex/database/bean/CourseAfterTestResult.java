/*
 * Holds only a nullable Long id, set through either constructor or the setter and returned
 * unchanged.
 */
package com.dravadex.norbedex.database.bean;

public class CourseAfterTestResult {

    private Long id;

    public CourseAfterTestResult() {
    }

    public CourseAfterTestResult(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

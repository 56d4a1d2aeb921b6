/*
 * Holds a single Long id, which is null until set by the constructor or by setId.
 */
package com.dravadex.norbedex.database.bean;

public class OpenCourse {

    private Long id;

    public OpenCourse() {
    }

    public OpenCourse(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

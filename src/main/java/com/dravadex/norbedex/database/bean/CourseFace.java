/*
 * Holds just a boxed Long id, which stays null until the constructor or setter sets it.
 */
package com.dravadex.norbedex.database.bean;

public class CourseFace {

    private Long id;

    public CourseFace() {
    }

    public CourseFace(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

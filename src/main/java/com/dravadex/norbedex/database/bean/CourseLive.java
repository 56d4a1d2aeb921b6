/*
 * Holds just a nullable Long id, set by the constructor or setter and returned as it is.
 */
package com.dravadex.norbedex.database.bean;

public class CourseLive {

    private Long id;

    public CourseLive() {
    }

    public CourseLive(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

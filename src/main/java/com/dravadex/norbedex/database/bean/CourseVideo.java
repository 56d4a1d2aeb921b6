/*
 * Wraps one boxed Long id that stays null until it is passed to the constructor or setter.
 */
package com.dravadex.norbedex.database.bean;

public class CourseVideo {

    private Long id;

    public CourseVideo() {
    }

    public CourseVideo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

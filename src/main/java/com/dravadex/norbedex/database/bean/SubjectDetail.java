/*
 * Holds a single Long id, which stays null until it is assigned.
 */
package com.dravadex.norbedex.database.bean;

public class SubjectDetail {

    private Long id;

    public SubjectDetail() {
    }

    public SubjectDetail(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

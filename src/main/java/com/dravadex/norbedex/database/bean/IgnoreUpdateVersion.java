/*
 * Wraps one nullable Long id, with a no-arg constructor, a constructor that sets the id, and a
 * getter and setter.
 */
package com.dravadex.norbedex.database.bean;

public class IgnoreUpdateVersion {

    private Long id;

    public IgnoreUpdateVersion() {
    }

    public IgnoreUpdateVersion(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

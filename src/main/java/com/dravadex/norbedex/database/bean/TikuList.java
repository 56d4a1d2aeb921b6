/*
 * Holds only a nullable Long id, with a plain getter and setter.
 */
package com.dravadex.norbedex.database.bean;

public class TikuList {

    private Long id;

    public TikuList() {
    }

    public TikuList(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

/*
 * Holds a single Long id, which is null until set through the constructor or setId.
 */
package com.dravadex.norbedex.database.bean;

public class TikuUserCollect {

    private Long id;

    public TikuUserCollect() {
    }

    public TikuUserCollect(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

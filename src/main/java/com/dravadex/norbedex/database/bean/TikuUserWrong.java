/*
 * Mutable holder for one nullable Long id, set through the constructor or the setter.
 */
package com.dravadex.norbedex.database.bean;

public class TikuUserWrong {

    private Long id;

    public TikuUserWrong() {
    }

    public TikuUserWrong(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

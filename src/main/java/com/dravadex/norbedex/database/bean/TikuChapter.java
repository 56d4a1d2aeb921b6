/*
 * Holds a single Long id, which is null under the no-argument constructor.
 */
package com.dravadex.norbedex.database.bean;

public class TikuChapter {

    private Long id;

    public TikuChapter() {
    }

    public TikuChapter(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

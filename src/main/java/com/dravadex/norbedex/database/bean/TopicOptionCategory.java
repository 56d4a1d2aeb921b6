/*
 * Mutable holder for a single nullable Long id, given either through the constructor or later
 * through the setter.
 */
package com.dravadex.norbedex.database.bean;

public class TopicOptionCategory {

    private Long id;

    public TopicOptionCategory() {
    }

    public TopicOptionCategory(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

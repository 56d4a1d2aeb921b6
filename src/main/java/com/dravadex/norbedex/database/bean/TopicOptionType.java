/*
 * Mutable holder wrapping a single nullable Long id, set by the constructor or by the setter.
 */
package com.dravadex.norbedex.database.bean;

public class TopicOptionType {

    private Long id;

    public TopicOptionType() {
    }

    public TopicOptionType(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

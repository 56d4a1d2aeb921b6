/*
 * Mutable holder for one nullable Long id, supplied through the constructor or afterwards through
 * the setter.
 */
package com.dravadex.norbedex.database.bean;

public class TopicOptionConfig {

    private Long id;

    public TopicOptionConfig() {
    }

    public TopicOptionConfig(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

/*
 * Mutable holder for a single nullable Long id, set via the constructor or the setter.
 */
package com.dravadex.norbedex.database.bean;

public class WaterHomePage {

    private Long id;

    public WaterHomePage() {
    }

    public WaterHomePage(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

/*
 * Mutable pair of a nullable Long id and a name string.
 */
package com.dravadex.norbedex.database.bean;

public class QaHistory {

    private Long id;
    private String name;

    public QaHistory() {
    }

    /**
     * Both arguments are stored as given, so either one may be null.
     */
    public QaHistory(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

}

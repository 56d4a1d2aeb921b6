/*
 * Holds only a nullable Long id, read and written through getId and setId.
 */
package com.dravadex.norbedex.database.bean;

public class SearchSubjectHistory {

    private Long id;

    public SearchSubjectHistory() {
    }

    public SearchSubjectHistory(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

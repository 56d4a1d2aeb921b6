/*
 * Holds only a Long id, which is null until it is set through the constructor or setId.
 */
package com.dravadex.norbedex.database.bean;

public class SaveMeetHourBean {

    private Long id;

    public SaveMeetHourBean() {
    }

    public SaveMeetHourBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

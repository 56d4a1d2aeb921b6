/*
 * Has the same shape as TikuPaper: a Long id, an int remote_id and a name string, here called
 * section_name.
 */
package com.dravadex.norbedex.database.bean;

public class TikuSection {

    private Long id;
    /**
     * Under the no-argument constructor, remote_id defaults to 0 and id to null. The two are kept
     * independently, and neither is derived from the other.
     */
    private int remote_id;
    private String section_name;

    public TikuSection() {
    }

    public TikuSection(Long id, int remote_id, String section_name) {
        this.id = id;
        this.remote_id = remote_id;
        this.section_name = section_name;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRemote_id() {
        return this.remote_id;
    }

    public void setRemote_id(int remote_id) {
        this.remote_id = remote_id;
    }

    public String getSection_name() {
        return this.section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

}

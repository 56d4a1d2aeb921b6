/*
 * Mutable holder of a Long id, an int remote_id and a paper_name string. The snake_case field
 * names carry through to getRemote_id and getPaper_name.
 */
package com.dravadex.norbedex.database.bean;

public class TikuPaper {

    private Long id;
    /**
     * remote_id is kept separately from id. A fresh instance therefore holds a null id but a
     * remote_id of 0.
     */
    private int remote_id;
    private String paper_name;

    public TikuPaper() {
    }

    public TikuPaper(Long id, int remote_id, String paper_name) {
        this.id = id;
        this.remote_id = remote_id;
        this.paper_name = paper_name;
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

    public String getPaper_name() {
        return this.paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

}

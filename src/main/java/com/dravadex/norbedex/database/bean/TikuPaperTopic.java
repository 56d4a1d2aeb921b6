/*
 * Mutable holder of a Long id and two ints, paper_id and topic_id, each read and written through
 * its own getter and setter.
 */
package com.dravadex.norbedex.database.bean;

public class TikuPaperTopic {

    private Long id;
    /**
     * Both are primitive ints, so neither can be null and each defaults to 0, whereas id is a
     * boxed Long.
     */
    private int paper_id;
    private int topic_id;

    public TikuPaperTopic() {
    }

    public TikuPaperTopic(Long id, int paper_id, int topic_id) {
        this.id = id;
        this.paper_id = paper_id;
        this.topic_id = topic_id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPaper_id() {
        return this.paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public int getTopic_id() {
        return this.topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

}

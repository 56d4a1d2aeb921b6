/*
 * Mutable holder of a Long id and three ints: remote_id, chapter_id and section_id.
 */
package com.dravadex.norbedex.database.bean;

public class TikuTopic {

    private Long id;
    private int remote_id;
    /**
     * All three ints are primitives that default to 0. Nothing here checks them against any other
     * record.
     */
    private int chapter_id;
    private int section_id;

    public TikuTopic() {
    }

    /**
     * The three adjacent int parameters after id (remote_id, chapter_id, section_id) can be
     * swapped without a compile error.
     */
    public TikuTopic(Long id, int remote_id, int chapter_id, int section_id) {
        this.id = id;
        this.remote_id = remote_id;
        this.chapter_id = chapter_id;
        this.section_id = section_id;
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

    public int getChapter_id() {
        return this.chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getSection_id() {
        return this.section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

}

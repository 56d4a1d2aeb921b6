/*
 * Mutable holder of a Long id, an int subjectId, a path string and a long createTime.
 */
package com.dravadex.norbedex.database.bean;

public class TikuDBVersion {

    private Long id;
    private int subjectId;
    private String path;
    /**
     * A primitive long that starts at 0. Nothing here stamps it, so whoever creates the object
     * must set it explicitly.
     */
    private long createTime;

    public TikuDBVersion() {
    }

    /**
     * Stores the arguments as given. The path is not checked for existence or format.
     */
    public TikuDBVersion(Long id, int subjectId, String path, long createTime) {
        this.id = id;
        this.subjectId = subjectId;
        this.path = path;
        this.createTime = createTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSubjectId() {
        return this.subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}

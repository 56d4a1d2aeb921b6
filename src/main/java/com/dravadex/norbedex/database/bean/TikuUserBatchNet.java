/*
 * Field-for-field twin of TikuUserBatch, with the same Long id, batchName string, five ints and
 * matching accessors. Neither class has a conversion method, so moving data between them means
 * copying each field.
 */
package com.dravadex.norbedex.database.bean;

public class TikuUserBatchNet {

    private Long id;
    private String batchName;
    /**
     * The five ints read 0 when never set. Only id and batchName can be null.
     */
    private int chapterId;
    private int sectionId;
    private int categoryId;
    private int subjectId;
    private int userId;

    public TikuUserBatchNet() {
    }

    /**
     * The parameter order matches the TikuUserBatch constructor, so a field-by-field copy can pass
     * that class's getters across in this order.
     */
    public TikuUserBatchNet(Long id, String batchName, int chapterId, int sectionId, int categoryId, int subjectId, int userId) {
        this.id = id;
        this.batchName = batchName;
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.userId = userId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBatchName() {
        return this.batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public int getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getSectionId() {
        return this.sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubjectId() {
        return this.subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}

/*
 * Mutable holder of a Long id and two ints, batchId and topicId.
 */
package com.dravadex.norbedex.database.bean;

public class TikuUserBatchTopic {

    private Long id;
    /**
     * Both are primitive ints, so each defaults to 0 and can never be null. The constructor takes
     * them in the order batchId, topicId.
     */
    private int batchId;
    private int topicId;

    public TikuUserBatchTopic() {
    }

    public TikuUserBatchTopic(Long id, int batchId, int topicId) {
        this.id = id;
        this.batchId = batchId;
        this.topicId = topicId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getBatchId() {
        return this.batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public int getTopicId() {
        return this.topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

}

/*
 * Holds only a nullable Long id. Unlike TikuUserBatchTopic, it has no batchId or topicId fields.
 */
package com.dravadex.norbedex.database.bean;

public class TikuUserBatchTopicNet {

    private Long id;

    public TikuUserBatchTopicNet() {
    }

    public TikuUserBatchTopicNet(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}

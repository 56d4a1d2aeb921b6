/*
 * Mutable holder of a Long id and three boxed Integer values: freeStuTry, nologinTopicFlag and
 * getTopicNum.
 */
package com.dravadex.norbedex.database.bean;

public class TikuTopicConfig {

    private Long id;
    /**
     * All three are Integer rather than int, so each can be null. Unboxing a null one, as in
     * arithmetic or a comparison with an int, throws NullPointerException.
     */
    private Integer freeStuTry;
    private Integer nologinTopicFlag;
    private Integer getTopicNum;

    public TikuTopicConfig() {
    }

    public TikuTopicConfig(Long id, Integer freeStuTry, Integer nologinTopicFlag, Integer getTopicNum) {
        this.id = id;
        this.freeStuTry = freeStuTry;
        this.nologinTopicFlag = nologinTopicFlag;
        this.getTopicNum = getTopicNum;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getFreeStuTry() {
        return this.freeStuTry;
    }

    public void setFreeStuTry(Integer freeStuTry) {
        this.freeStuTry = freeStuTry;
    }

    public Integer getNologinTopicFlag() {
        return this.nologinTopicFlag;
    }

    public void setNologinTopicFlag(Integer nologinTopicFlag) {
        this.nologinTopicFlag = nologinTopicFlag;
    }

    /**
     * The field itself is named getTopicNum, so its accessor is getGetTopicNum and its setter is
     * setGetTopicNum.
     */
    public Integer getGetTopicNum() {
        return this.getTopicNum;
    }

    public void setGetTopicNum(Integer getTopicNum) {
        this.getTopicNum = getTopicNum;
    }

}

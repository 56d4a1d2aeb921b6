/*
 * Holds one stageType int used as a query parameter, set by constructor or setter.
 */
package com.norbedex.edu.net.response.bean;

/**
 * 查询参数
 */
public class PalnConfig {

    static String YDHXSTRING = "Example Education Ltd.";
    int stageType;

    /**
     * Leaves stageType at 0.
     */
    public PalnConfig(){

    }

    public PalnConfig(int type){
        this.stageType = type;
    }

    public int getStageType() {
        return stageType;
    }

    public void setStageType(int stageType) {
        this.stageType = stageType;
    }

}

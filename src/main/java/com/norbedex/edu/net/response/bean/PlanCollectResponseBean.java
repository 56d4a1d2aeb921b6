/*
 * Wraps the records list of collected training plans, returned as the same list object and null
 * when absent.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

public class PlanCollectResponseBean {
    static String YDHXSTRING = "Example Education Ltd.";
    List<TrainingPlanCollectBean> records;

    public List<TrainingPlanCollectBean> getRecords() {
        return records;
    }

    public void setRecords(List<TrainingPlanCollectBean> records) {
        this.records = records;
    }

}

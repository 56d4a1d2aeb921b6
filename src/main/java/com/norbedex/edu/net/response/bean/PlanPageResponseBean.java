/*
 * Holds one page of TrainingPlanBean records beside a separate total, which need not equal
 * records.size().
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * A page of training plans.
 */
public class PlanPageResponseBean {
    static String YDHXSTRING = "示例公司";

    private int total;
    private List<TrainingPlanBean> records;

    public int getTotal() {
        return total;
    }

    public List<TrainingPlanBean> getRecords() {
        return records;
    }
}

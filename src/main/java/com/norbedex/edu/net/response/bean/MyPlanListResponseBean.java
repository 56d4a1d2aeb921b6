/*
 * Holds one batch of a user's training plans: int counters for expired, removed and studying plans
 * plus the rows list, each stored unchanged.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

public class MyPlanListResponseBean {
    static String YDHXSTRING = "Example Education Ltd.";
    int expiredNum;
    int removedNum;
    int studyingNum;
    /**
     * Null when the response has no rows key, while the counters stay 0.
     */
    List<MyTrainingPlanBean> rows;

    public int getExpiredNum() {
        return expiredNum;
    }

    public void setExpiredNum(int expiredNum) {
        this.expiredNum = expiredNum;
    }

    public int getRemovedNum() {
        return removedNum;
    }

    public void setRemovedNum(int removedNum) {
        this.removedNum = removedNum;
    }

    public int getStudyingNum() {
        return studyingNum;
    }

    public void setStudyingNum(int studyingNum) {
        this.studyingNum = studyingNum;
    }

    public List<MyTrainingPlanBean> getRows() {
        return rows;
    }

    public void setRows(List<MyTrainingPlanBean> rows) {
        this.rows = rows;
    }
}

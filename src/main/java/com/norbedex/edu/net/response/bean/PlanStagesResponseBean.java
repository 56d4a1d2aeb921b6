/*
 * Holds training-plan stages: courses outside any stage, the list of all stage types, and a map
 * from string keys to course lists.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;
import java.util.Map;

public class PlanStagesResponseBean {
    static String YDHXSTRING = "Example Education Ltd.";
    List<CourseBean> outStage;
    List<TrainingPlanStageTypesBean> allStage;
    /**
     * Each map value is a whole course list, so one key groups many CourseBean items; an absent
     * key yields null.
     */
    Map<String,List<CourseBean>> map;

    public List<CourseBean> getOutStage() {
        return outStage;
    }

    public void setOutStage(List<CourseBean> outStage) {
        this.outStage = outStage;
    }

    public List<TrainingPlanStageTypesBean> getAllStage() {
        return allStage;
    }

    public void setAllStage(List<TrainingPlanStageTypesBean> allStage) {
        this.allStage = allStage;
    }

    public Map<String, List<CourseBean>> getMap() {
        return map;
    }

    public void setMap(Map<String, List<CourseBean>> map) {
        this.map = map;
    }
}

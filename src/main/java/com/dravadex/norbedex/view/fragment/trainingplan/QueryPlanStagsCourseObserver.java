/*
 * Turns the plan-stage course reply into list data for a TrainingPlanStageModeBaseFragment. The
 * shared hasStage flag decides between building stages with their courses as sub-items and
 * building a flat course list. Either result goes through the fragment's init method before its
 * fill method.
 */
package com.dravadex.norbedex.view.fragment.trainingplan;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.PlanStagesResponseBean;
import com.norbedex.edu.net.response.bean.TrainingPlanStageTypesBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Reply of course/api/plan/queryPlanStagsCourse. A plan with stages gets its stages, each with the
 * courses the reply maps to its id; a plan without gets its course list. Learning limits are
 * applied before the fragment shows them.
 */
public class QueryPlanStagsCourseObserver extends GartaroProgressSubscriber<Response<String>> {
    /**
     * This is a reference and not a copy, so the flag is read only when the reply arrives, and a
     * value set by the caller after construction still counts.
     */
    private final Ref.BooleanRef hasStage;
    private final TrainingPlanStageModeBaseFragment fragment;

    public QueryPlanStagsCourseObserver(Ref.BooleanRef hasStage, TrainingPlanStageModeBaseFragment fragment, TrainingPlanDetailActivity activity) {
        super(activity);
        this.hasStage = hasStage;
        this.fragment = fragment;
    }

    @Override
    protected void onHandleSuccess(Response<String> response) {
        GartaroApiResult<PlanStagesResponseBean> result = JsonUtil.json2Bean(response.body(),
                new TypeToken<GartaroApiResult<PlanStagesResponseBean>>() {
                });
        // A null, unsuccessful or data-less reply returns without filling the fragment.
        if (result == null || !result.isSuccess() || result.getData() == null) {
            return;
        }
        PlanStagesResponseBean data = result.getData();
        if (hasStage.element) {
            // A null or empty stage list becomes an empty list, so the fragment is still filled.
            List<TrainingPlanStageTypesBean> stages = CheckUtil.isNotEmpty(data.getAllStage()) ? data.getAllStage() : new ArrayList<>();
            for (TrainingPlanStageTypesBean stage : stages) {
                // Courses are looked up by the stage id as a string, and a stage with no entry
                // gets no sub-items.
                List<CourseBean> courses = data.getMap() == null ? null : data.getMap().get(String.valueOf(stage.getId()));
                if (courses != null) {
                    for (CourseBean course : courses) {
                        stage.addSubItem(course);
                    }
                }
            }
            fragment.fillDataWithStage(fragment.initCourseStatueWithStage(stages));
        } else {
            // A null or empty course list becomes an empty list, so fillData still runs.
            List<CourseBean> courses = CheckUtil.isNotEmpty(data.getOutStage()) ? data.getOutStage() : new ArrayList<>();
            fragment.fillData(fragment.initCourseStatueWithCourse(courses));
        }
    }
}

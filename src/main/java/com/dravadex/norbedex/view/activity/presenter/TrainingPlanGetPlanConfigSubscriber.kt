/*
 * Reads the plan-config reply to choose a stage type, then passes that type, together with the
 * plan fetched by the first request, to the view's fillData. Every reply outcome reaches fillData,
 * so the plan is shown even without a usable config.
 */
package com.dravadex.norbedex.view.activity.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.PalnConfig
import com.norbedex.edu.net.response.bean.TrainingPlanBean
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailConstract

/**
 * Reply of course/plan/config/config/{id}: how the stages are shown (stageType 1 to 4; 1 when the
 * config can't be had). The view then shows the plan.
 */
class TrainingPlanGetPlanConfigSubscriber(val presenter: TrainingPlanDetailPresenter, val data: TrainingPlanBean, val view: TrainingPlanDetailConstract.View?) :
    GartaroProgressSubscriber<Response<String>>(view) {

    override fun onHandleSuccess(response: Response<String>) {
        val result = JsonUtil.json2Bean<GartaroApiResult<PalnConfig>>(response.body(), object : TypeToken<GartaroApiResult<PalnConfig>>() {})
        // A failed reply, a null result, missing data or a stageType outside 1..4 all fall back to
        // 1. For example, a stageType of 0 or 5 becomes 1, and 3 stays 3.
        val stageType = if (result != null && result.isSuccess && result.data != null && result.data.stageType in 1..4) result.data.stageType else 1
        view?.fillData(data, stageType)
    }
}

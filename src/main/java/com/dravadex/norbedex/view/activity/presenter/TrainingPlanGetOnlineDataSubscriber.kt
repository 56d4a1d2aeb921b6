/*
 * Parses the plan-detail reply into a TrainingPlanBean. When the reply is marked successful and
 * carries a plan, it passes the plan and the class package id to the presenter's getPlanConfig,
 * which starts the config request. Otherwise the view shows the reply's message.
 */
package com.dravadex.norbedex.view.activity.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.TrainingPlanBean
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailConstract

/**
 * Reply of course/api/plan/detail/{id}: the plan, whose display config is asked for next.
 */
class TrainingPlanGetOnlineDataSubscriber(val presenter: TrainingPlanDetailPresenter, val classPackageId: Long, val view: TrainingPlanDetailConstract.View?) :
    GartaroProgressSubscriber<Response<String>>(view) {

    override fun onHandleSuccess(response: Response<String>) {
        val result = JsonUtil.json2Bean<GartaroApiResult<TrainingPlanBean>>(response.body(), object : TypeToken<GartaroApiResult<TrainingPlanBean>>() {})
        if (result != null && result.isSuccess && result.data != null) {
            presenter.getPlanConfig(classPackageId, result.data)
        } else {
            // A null result gives an empty message, so the view is still told of the failure.
            view?.noticeError(result?.msg ?: "")
        }
    }
}

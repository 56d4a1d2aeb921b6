/*
 * Handles the reply to collecting a training plan. The body is parsed into a plain JsonObject, and
 * its flag field decides the outcome. On flag 0 the view shows a success toast and sets its
 * collection state to true; any other flag shows the server's msg.
 */
package com.dravadex.norbedex.view.activity.presenter

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailConstract

/**
 * Reply of coursePackage/collClassPackage for a training plan: flag 0 marks it collected.
 */
class TrainingPlanCollClassPackageSubscriber(val presenter: TrainingPlanDetailPresenter, val view: TrainingPlanDetailConstract.View?) :
    GartaroProgressSubscriber<Response<String>>(view) {

    override fun onHandleSuccess(response: Response<String>) {
        val result = JsonUtil.json2Bean<JsonObject>(response.body(), object : TypeToken<JsonObject>() {})
        if (result.get("flag").asInt == 0) {
            view?.noticeError("收藏成功")
            // The view's collection state changes only on flag 0, so a refused collect leaves the
            // mark as it was.
            view?.updateCollection(true)
        } else {
            view?.noticeError(result.get("msg").asString)
        }
    }
}

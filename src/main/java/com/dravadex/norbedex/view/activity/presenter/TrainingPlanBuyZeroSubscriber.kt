package com.dravadex.norbedex.view.activity.presenter

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailConstract

/**
 * Reply of payOrder/makeOrderZero for a free training plan: on success the plan is joined and its
 * detail is loaded again, now as bought.
 */
class TrainingPlanBuyZeroSubscriber(val presenter: TrainingPlanDetailPresenter, val packageId: Long, val view: TrainingPlanDetailConstract.View?) :
    GartaroProgressSubscriber<Response<String>>(view) {

    override fun onHandleSuccess(response: Response<String>) {
        val result = JsonUtil.json2Bean<JsonObject>(response.body(), object : TypeToken<JsonObject>() {})
        if (result.get("flag").asInt == 0) {
            view?.noticeError("加入成功")
            presenter.getOnlineData(packageId)
        } else {
            view?.noticeError(result.get("msg").asString)
        }
    }
}

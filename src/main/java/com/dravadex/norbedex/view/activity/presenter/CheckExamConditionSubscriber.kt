package com.dravadex.norbedex.view.activity.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.response.TkApiResult
import com.norbedex.edu.net.response.bean.ExamIntroduceBean
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity

/**
 * An apply exam whose conditions the server accepts (code 1) asks next for the certificate number;
 * otherwise the server's reason is shown and the exam does not start.
 */
class CheckExamConditionSubscriber(
    val presenter: ExamIntroduceContractPresenter,
    val examId: String,
    val examType: Int,
    val dataBean: ExamIntroduceBean.DataBean,
    activity: BaseActivity
) : GartaroProgressSubscriber<Response<String>>(activity, true) {

    override fun onHandleSuccess(t: Response<String>) {
        val result: TkApiResult<Any>? = JsonUtil.json2Bean(t.body(), object : TypeToken<TkApiResult<Any>>() {})
        if (result?.code == 1) {
            presenter.showCerNumDialog(examId, examType, dataBean)
        } else {
            presenter.mView?.noticeError(result?.message ?: "")
        }
    }
}

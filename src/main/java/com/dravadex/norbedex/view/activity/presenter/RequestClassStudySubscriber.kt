package com.dravadex.norbedex.view.activity.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.response.TkApiResult
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity

/**
 * The certificate exam's course-study check: once the server reports the required classes studied
 * (code 1) the paper is generated; otherwise its reason is shown.
 */
class RequestClassStudySubscriber(val presenter: ExamIntroduceContractPresenter, activity: BaseActivity) :
    GartaroProgressSubscriber<Response<String>>(activity, true) {

    override fun onHandleSuccess(t: Response<String>) {
        val result: TkApiResult<Any>? = JsonUtil.json2Bean(t.body(), object : TypeToken<TkApiResult<Any>>() {})
        if (result?.code == 1) {
            presenter.mView?.generatingQuestion()
        } else {
            presenter.mView?.noticeError(result?.message ?: "")
        }
    }
}

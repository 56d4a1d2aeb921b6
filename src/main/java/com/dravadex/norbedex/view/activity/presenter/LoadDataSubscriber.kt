/*
 * Turns the exam-details reply body into an ExamIntroduceBean and passes it to initExam of the
 * presenter's view, if that view is still set.
 */
package com.dravadex.norbedex.view.activity.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.response.bean.ExamIntroduceBean
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity

/**
 * The exam's details (ExamIntroduceContractPresenter.loadData) go to the introduction screen,
 * which checks the reply's code itself.
 */
class LoadDataSubscriber(val presenter: ExamIntroduceContractPresenter, activity: BaseActivity) :
    GartaroProgressSubscriber<Response<String>>(activity, true) {

    override fun onHandleSuccess(t: Response<String>) {
        val bean: ExamIntroduceBean? = JsonUtil.json2Bean(t.body(), object : TypeToken<ExamIntroduceBean>() {})
        // When json2Bean yields null, the elvis return ends the call, so initExam never receives
        // null.
        presenter.mView?.initExam(bean ?: return)
    }
}

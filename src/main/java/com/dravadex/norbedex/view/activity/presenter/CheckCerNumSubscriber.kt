package com.dravadex.norbedex.view.activity.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.response.TkApiResult
import com.norbedex.edu.net.response.bean.ExamIntroduceBean
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity

/**
 * A certificate number the server accepts (code 1) closes the number dialog and goes on to the
 * remaining checks; otherwise the server's reason is shown and the dialog stays for another try.
 */
class CheckCerNumSubscriber(
    val presenter: ExamIntroduceContractPresenter,
    val examType: Int,
    val dataBean: ExamIntroduceBean.DataBean,
    activity: BaseActivity
) : GartaroProgressSubscriber<Response<String>>(activity, true) {

    override fun onHandleSuccess(t: Response<String>) {
        val result: TkApiResult<Any>? = JsonUtil.json2Bean(t.body(), object : TypeToken<TkApiResult<Any>>() {})
        if (result?.code == 1) {
            presenter.cerNumDialog?.dismiss()
            presenter.checkExamConditionFinish(examType, dataBean)
        } else {
            presenter.mView?.noticeError(result?.message ?: "")
        }
    }
}

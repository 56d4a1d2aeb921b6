package com.dravadex.norbedex.view.activity.mine.newexamination.view.fragment

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.response.BasicNewResult
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil

/**
 * The reply to a resubmitted registration form: type 0 is the final submit, 1 the draft saved on
 * leaving. Either way the screen closes once the server has stored it.
 */
class SaveItemFieldFormDataObserver(private val type: Int, private val fragment: ExaminationRejectedDetailFragment) :
    BaseSubscriber<Response<String>>() {

    override fun onHandleSuccess(t: Response<String>?) {
        val result: BasicNewResult<Any?>? = JsonUtil.json2Bean(t?.body(), object : TypeToken<BasicNewResult<Any?>>() {})
        if (CheckUtil.isNotEmpty(result) && result!!.code == "1") {
            YDToastUtil.show(if (type == 0) "提交成功" else "已保存")
            fragment.activity?.finish()
        } else {
            YDToastUtil.show("保存失败")
        }
    }
}

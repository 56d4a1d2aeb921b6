/*
 * Loads the detail record for an exam id and saves its form fields through NetTikuManager.
 * takeView must run before requests so that results have a view to reach. getExamHttpData shows
 * the view's progress dialog, fetches the detail for the school domain and hands it to
 * setExamHttpData. saveItemFieldFormData posts the form as JSON and reports a message, and
 * dropView clears mView.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.prenster

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.norbedex.edu.Common
import com.norbedex.edu.net.response.BasicNewResult
import com.norbedex.edu.net.response.bean.ImproveResBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.ysk.net.NetTikuManager
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.mine.newexamination.body.SaveItemFieldFormDataBody
import com.dravadex.norbedex.view.activity.mine.newexamination.contract.ExaminationContract

import java.util.HashMap

import javax.inject.Inject

import okhttp3.RequestBody

class ExaminationDetailListPresenter @Inject constructor():ExaminationContract.ExaminationDetailPresenter {
    var mView: ExaminationContract.ExaminationDetailView? = null
    var YDHXSTRING = "Example Company"

    /**
     * examId is sent as sign_user_id, together with the stored school URL as domain.
     */
    override fun getExamHttpData(examId:Int) {
        //loading
        val iProgressDialog = mView?.iProgressDialog
        iProgressDialog?.show()
        val newApiWapUrl = UrlList.getNewApiWapUrl("s/api/saas-business/v1/student/instead/get/sign/detail")
        val map: MutableMap<String, String> = HashMap()
        val schoolUrl = Setting.getInstance().schoolUrl
        map.put("domain", schoolUrl)
        map.put("sign_user_id", examId.toString())
        NetTikuManager.getApiData(newApiWapUrl, map, CacheMode.NO_CACHE)
                .subscribe(object : BaseSubscriber<Response<String?>>() {
                    override fun onHandleSuccess(t: Response<String?>?) {
                        // The dialog is dismissed on both success and error, so it closes
                        // whichever way the request ends.
                        mView?.iProgressDialog?.dismiss()
                        val result: BasicNewResult<ImproveResBean?> = JsonUtil.json2Bean(t?.body(),
                                object : TypeToken<BasicNewResult<ImproveResBean?>>() {})
                        // The view is updated only when the result parses, its code is the string
                        // "1" and data is non-null; otherwise the response is ignored.
                        if (CheckUtil.isNotEmpty(result) && result.code == "1"){
                            val data = result.data
                            data?.let {
                                mView?.setExamHttpData(data)
                            }
                        }
                    }

                    override fun onHandleError(e: Throwable?) {
                        mView?.iProgressDialog?.dismiss()
                        super.onHandleError(e)
                    }

                })
    }

    override fun saveItemFieldFormData(body: SaveItemFieldFormDataBody, type: Int) {
        val json = JsonUtil.bean2Json(body)
        // The body is serialized with JsonUtil and sent with the Common.JSON media type.
        val requestBody = RequestBody.create(Common.JSON, json)
        // mView is read once here, so the callback reports to the view attached when the save
        // started, even if dropView runs before the response.
        val view = mView
        NetTikuManager.getApiBodyData(UrlList.getNewApiWapUrl("s/api/saas-business/v1/front/instead/saveItemFieldFormData"),
        requestBody,CacheMode.NO_CACHE).subscribe(object : BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(t: Response<String>?) {
                        val result: BasicNewResult<Any?> = JsonUtil.json2Bean(t?.body(),
                                object : TypeToken<BasicNewResult<Any?>>() {})
                        if (CheckUtil.isNotEmpty(result) && result.code == "1") {
                            // type 0 is the final submit, 1 the draft saved on leaving.
                            view?.saveTipMsg(if (type == 0) "提交成功" else "已保存")
                        }
                    }
                })
    }

    override fun takeView(view: ExaminationContract.ExaminationDetailView?) {
         mView = view
    }

    /**
     * Callbacks of getExamHttpData read mView when they run, so after this they skip the view.
     */
    override fun dropView() {
        mView = null
    }
}

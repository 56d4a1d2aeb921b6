/*
 * Requests exam-region data from the backend and passes the parsed results to an attached view.
 * takeView stores the view and dropView clears it. Every callback reaches the view through a
 * null-safe call, so a response that arrives after dropView is discarded. getExamTime and
 * getProvince send GET requests with caching disabled and carry the school domain from Setting,
 * while getBatch sends a PUT. Each response body is parsed by JsonUtil into ExamItemCode or
 * ExamProvinceBean before it is handed on.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.prenster

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.ysk.net.NetTikuManager
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.mine.newexamination.bean.ExamItemCode
import com.dravadex.norbedex.view.activity.mine.newexamination.bean.ExamProvinceBean
import com.dravadex.norbedex.view.activity.mine.newexamination.contract.BaseExamSelectReContract
import javax.inject.Inject

class ExaminationSelectRegionPresenter @Inject
constructor() : BaseExamSelectReContract.BaseExamSelectRePresenter {
    var YDHXSTRING = "Example Company"

    // Filled by takeView and emptied by dropView; while it is null, the request callbacks do
    // nothing.
    var mView: BaseExamSelectReContract.BaseExamSelectReView? = null

    // Loads the exam time for one item in one province. The view gets data only if the parsed code
    // is the string "1" and data is non-empty; in every other case the view is not told anything.
    override fun getExamTime(provinceId: String, examId: Int) {
        val url = UrlList.getNewApiWapUrl("s/api/saas-business/v1/front/instead/getItemTimeByProvinceCode")
        val map = HashMap<String, String>()
        map["domain"] = Setting.getInstance().schoolUrl
        map["itemId"] = examId.toString()
        map["provinceId"] = provinceId

        NetTikuManager.getApiData(url, map, CacheMode.NO_CACHE)
                .subscribe(object : BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(t: Response<String>?) {
                        val result = JsonUtil.json2Bean(t?.body(), object : TypeToken<ExamItemCode>() {})
                        if (CheckUtil.isNotEmpty(result)) {
                            if (result.code == "1" && CheckUtil.isNotEmpty(result.data)) {
                                val data = result.data
                                mView?.setExamTimeData(data)
                            }
                        }
                    }
                })
    }

    // One endpoint serves two lists, and provinceId decides which kind of request this is.
    override fun getProvince(provinceId: String, examId: Int) {
        val url = UrlList.getNewApiWapUrl("s/api/saas-business/v1/student/instead/get/sign/province")
        val map = HashMap<String, String>()
        map["domain"] = Setting.getInstance().schoolUrl
        map["sign_item_id"] = examId.toString()

        // An empty provinceId leaves the parameter out instead of sending an empty value; the same
        // emptiness test later picks the view setter.
        if (CheckUtil.isNotEmpty(provinceId)) {
            map["province_id"] = provinceId
        }

        NetTikuManager.getApiData(url, map, CacheMode.NO_CACHE)
                .subscribe(object : BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(t: Response<String>?) {
                        val bean = JsonUtil.json2Bean(t?.body(), object : TypeToken<ExamProvinceBean>() {})
                        if (CheckUtil.isNotEmpty(bean)) {
                            // Without a provinceId the list is the provinces; with one, the
                            // exam sites of that province.
                            if (CheckUtil.isEmpty(provinceId)) mView?.setProvinceData(bean) else mView?.setKaoDianData(bean)
                        }
                    }
                })
    }

    // Sends the ids, province and exam place as a PUT. The LinkedHashMap keeps the parameters in
    // the order they are inserted.
    override fun getBatch(ids: String, province: String, examine_place: String) {
        val url = UrlList.getNewApiWapUrl("s/api/saas-business/v1/student/instead/assign/examine/place/batch")
        val map = LinkedHashMap<String, String>()
        map["ids"] = ids
        map["province"] = province
        map["examine_place"] = examine_place

        NetTikuManager.putApiDataNoCache(url, map)
                .subscribe(object : BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(t: Response<String>?) {
                        val data = JsonUtil.json2Bean(t?.body(), object : TypeToken<ExamItemCode>() {})
                        if (CheckUtil.isNotEmpty(data)) {

                            // Unlike getExamTime, the code is not checked here, so the view
                            // receives the bean even when the call failed and must inspect it
                            // itself.
                            mView?.setBatchData(data)
                        }

                    }
                })
    }

    override fun takeView(view: BaseExamSelectReContract.BaseExamSelectReView?) {
        mView = view
    }

    override fun dropView() {
        mView = null
    }
}

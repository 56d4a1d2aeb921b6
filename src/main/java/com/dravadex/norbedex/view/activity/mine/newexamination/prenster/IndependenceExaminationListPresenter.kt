/*
 * Backs a screen that lists independently signed-up exam items and lets the user filter them by
 * province and place an order. getFindProvinceDefine loads the provinces and getHttpData loads
 * pages of records, optionally filtered by name. getStatusDbk queries an item's status and
 * createAppDbkOrder creates an order for it. The list and province calls go through NetTikuManager
 * with form maps that carry the school domain and user id, and they test isSuccess. The order
 * calls go through NetManager with a JSON object built by BasicBean and test flag == 0. Failures
 * with a message are shown as a toast.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.prenster

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiListResult
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.IndependenceExaminationBean
import com.norbedex.edu.net.response.bean.IndependenceExaminationRecocrd
import com.norbedex.edu.net.response.bean.ProvinceBean
import com.norbedex.edu.net.response.bean.StatusDbkBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.ysk.net.NetManager
import com.norbedex.edu.ysk.net.NetTikuManager
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.activity.mine.newexamination.contract.IndependenceExaminationListContract
import javax.inject.Inject

class IndependenceExaminationListPresenter @Inject
constructor() : IndependenceExaminationListContract.IndependenceExaminationPresenter {
    var YDHXSTRING = "Example Company"

    // Set by takeView and cleared by dropView; every callback reaches the view through a null-safe
    // call.
    internal var mView: IndependenceExaminationListContract.IndependenceExaminationView? = null

    // Requests one page of 20 records. isLoadMore is not sent to the server; it is handed back to
    // setHttpData together with the records. A null key leaves out the name filter, but an empty
    // string is still sent as name.
    override fun getHttpData(provinceCode: Int, page: Int, isLoadMore: Boolean, key: String?) {
        mView?.iProgressDialog?.show()

        val url = UrlList.getNewApiWapUrl("s/api/saas-business/v1/front/instead/independenceSign")
        val map = HashMap<String, String>()
        map["domain"] = Setting.getInstance().schoolUrl
        map["userId"] = Setting.getInstance().userId.toString()
        map["provinceCode"] = provinceCode.toString()
        map["pageNum"] = page.toString()
        map["pageSize"] = "20"
        if (key != null) {

            map["name"] = key
        }

        NetTikuManager.getApiData(url, map, CacheMode.NO_CACHE)
                .subscribe(object : BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(t: Response<String>?) {

                        // The dialog is also dismissed in onHandleError and onHandleComplete, so
                        // it closes whichever path the request takes.
                        mView?.iProgressDialog?.dismiss()
                        val yResult: GartaroApiResult<IndependenceExaminationRecocrd> = JsonUtil.json2Bean(t?.body(),
                                object : TypeToken<GartaroApiResult<IndependenceExaminationRecocrd>>() {})
                        if (yResult.isSuccess) {
                            // Only data.records goes to the view; the other fields of the page
                            // object are not passed on.
                            mView?.setHttpData(isLoadMore, yResult.data.records)
                        } else {
                            YDToastUtil.show(yResult.msg)
                        }
                    }

                    override fun onHandleError(e: Throwable) {
                        mView?.iProgressDialog?.dismiss()
                        super.onHandleError(e)
                    }

                    // Besides closing the dialog, this tells the view that the request has
                    // finished.
                    override fun onHandleComplete() {
                        mView?.iProgressDialog?.dismiss()
                        mView?.getHttpDataComplete()
                    }
                })
    }


    // Loads the province list for the filter. The dialog shown here is closed only in
    // onHandleComplete.
    override fun getFindProvinceDefine() {
        mView?.iProgressDialog?.show()
        val url = UrlList.getNewApiWapUrl("s/api/saas-business/v1/front/instead/findProvince")
        val map = HashMap<String, String>()
        map["domain"] = Setting.getInstance().schoolUrl
        map["userId"] = Setting.getInstance().userId.toString()

        NetTikuManager.getApiData(url, map, CacheMode.NO_CACHE)
                .subscribe(object : BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(t: Response<String>?) {

                        val result: GartaroApiListResult<ProvinceBean> = JsonUtil.json2Bean(t?.body(),
                                object : TypeToken<GartaroApiListResult<ProvinceBean>>() {})
                        if (result.isSuccess) {
                            mView?.fillProvinceData(result.data)
                        } else {
                            YDToastUtil.show(result.msg)
                        }
                    }

                    override fun onHandleComplete() {
                        mView?.iProgressDialog?.dismiss()
                        super.onHandleComplete()
                    }
                })
    }

    // Queries the status of one sign-up item through the order service. The original item is
    // passed back with the result so the view knows which entry the data belongs to. BasicBean
    // receives the view's activity, which is null when no view is attached.
    override fun getStatusDbk(item: IndependenceExaminationBean) {
        val obj = BasicBean.newInstance(mView?.getActivity())

        obj.addProperty("token", Setting.getInstance().token)
        obj.addProperty("userId", Setting.getInstance().userId)
        obj.addProperty("signUpItemId", item.id)
        NetManager.getApiData("payOrder/getStatusDbk", obj, CacheMode.NO_CACHE)
                .subscribe(object : BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(getListBeanResponse: Response<String>?) {
                        val result: GartaroApiResult<StatusDbkBean> = JsonUtil.json2Bean(getListBeanResponse?.body(),
                                object : TypeToken<GartaroApiResult<StatusDbkBean>>() {})
                        // This backend reports success as flag 0 rather than through isSuccess.
                        if (result.flag == 0) {
                            mView?.fillSignUpItem(result.data, item)
                        } else {
                            YDToastUtil.show(result.msg)
                        }
                    }

                    // This call does not show the dialog; it only dismisses one that may already
                    // be open.
                    override fun onHandleComplete() {
                        mView?.iProgressDialog?.dismiss()
                        super.onHandleComplete()
                    }
                })
    }

    /**
     * 生成订单信息
     * @param item
     */
    override fun createAppDbkOrder(item: IndependenceExaminationBean, provinceCode: Int) {
        // Builds the makeDbkOrder request from the item id and the province code. Unlike
        // getStatusDbk, no cache mode is passed.
        val id = item.id
        val obj = BasicBean.newInstance(mView?.getActivity())
        obj.addProperty("token", Setting.getInstance().token)
        obj.addProperty("userId", Setting.getInstance().userId)
        obj.addProperty("signUpItemId", id)
        obj.addProperty("provinceCode", provinceCode)
        // The activity is captured when the request starts, so the check in the callback concerns
        // the page that placed the order, even if the view changes later.
        val activity: BaseActivity? = mView?.getActivity()
        NetManager.getApiData("payOrder/makeDbkOrder", obj)
                .subscribe(object : BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(t: Response<String>?) {
                        // The page that placed the order is gone, nothing to show
                        if (activity == null || activity.isFinishing) {
                            return
                        }
                        val result: GartaroApiResult<JsonObject> = JsonUtil.json2Bean(t?.body(),
                                object : TypeToken<GartaroApiResult<JsonObject>>() {})
                        if (result.flag == 0) {
                            // The raw JsonObject is passed through as it is, and the item is
                            // included so the view can match the order to it.
                            mView?.createOrderSuccess(result.data, item)
                        } else {
                            YDToastUtil.show(result.msg)
                        }
                    }
                })
    }

    override fun takeView(view: IndependenceExaminationListContract.IndependenceExaminationView?) {
        mView = view
    }

    // After this call, any pending callback finds no view and does not update the screen.
    override fun dropView() {
        mView = null
    }
}

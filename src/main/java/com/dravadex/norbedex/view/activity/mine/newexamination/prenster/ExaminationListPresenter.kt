/*
 * Loads the current user's sign-up list for the stored school domain and user id. getHttpData
 * shows the progress dialog. On success it passes the parsed bean's data to setHttpData, or calls
 * setNotData when the bean is empty. Completion and errors close the dialog too. takeView and
 * dropView attach and clear the view that the callbacks read when they run.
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
import com.dravadex.norbedex.view.activity.mine.newexamination.bean.ExaminationListBean
import com.dravadex.norbedex.view.activity.mine.newexamination.contract.ExaminationListContract

import java.util.HashMap

import javax.inject.Inject

class ExaminationListPresenter @Inject constructor() : ExaminationListContract.ExaminationPresenter {
    private var mView: ExaminationListContract.ExaminationView? = null
    var YDHXSTRING = "Example Company"

    /**
     * Each call starts a request; it must only be made after takeView, because it dereferences
     * mView with !!.
     */
    override fun getHttpData(): Unit? = run {
            //loading
            mView!!.iProgressDialog.show()
            val newApiWapUrl = UrlList.getNewApiWapUrl("s/api/saas-business/v1/front/instead/myInsteadSignList")
            val map: MutableMap<String, String> = HashMap()
            val schoolUrl = Setting.getInstance().schoolUrl
            map.put("domain", schoolUrl)
            map.put("userId", Setting.getInstance().userId.toString())
            NetTikuManager.getApiData(newApiWapUrl, map, CacheMode.NO_CACHE)
                    .subscribe(object : BaseSubscriber<Response<String?>>() {
                        override fun onHandleSuccess(t: Response<String?>?) {
                                mView?.iProgressDialog?.dismiss()
                                // The whole body is parsed as ExaminationListBean, and only its
                                // data field is passed to the view.
                                val bean = JsonUtil.json2Bean(t?.body(), object : TypeToken<ExaminationListBean>() {})
                                if (CheckUtil.isNotEmpty(bean)) {
                                    mView?.setHttpData(bean.data)
                                } else {
                                    mView?.setNotData()
                                }
                        }

                        // Completion dismisses the dialog again and then notifies the view through
                        // getHttpDataComplete; onHandleError does not call it.
                        override fun onHandleComplete() {
                              mView?.iProgressDialog?.dismiss()
                              mView?.getHttpDataComplete()
                        }

                        // Errors close the dialog before the base handler runs.
                        override fun onHandleError(e: Throwable?) {
                            mView?.iProgressDialog?.dismiss()
                            super.onHandleError(e)
                        }
                    })
        }

    override fun takeView(view: ExaminationListContract.ExaminationView?) {
            mView = view
    }

    /**
     * Callbacks read mView when they fire, so clearing it here makes later responses skip the
     * view.
     */
    override fun dropView() {
            mView = null
    }
}

/*
 * Loads one student's sign-up record and hands its fields to listeners, and drives a cascading
 * region picker whose columns are filled from the server. Subclasses register an
 * onExamRejectedListener and an onPassListener, then call getExamDetail. The response fields go
 * whole to the first listener and, filtered to the approved ones, to the second. setAddressDialog
 * opens a three-level RegionSelect2Dialog and calls getOptions each time a column needs its
 * children, passing the field id and the parent item id. getOptions answers through an
 * OnOptionsDataListener from its success handler, so dialog columns are filled only after the
 * request returns.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view.fragment

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.response.BasicNewResult
import com.norbedex.edu.net.response.bean.ImproveInfoBean
import com.norbedex.edu.net.response.bean.ImproveResBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.view.dialog.region.OnRegionDataSetListenerTow
import com.norbedex.edu.view.dialog.region.RegionBean
import com.norbedex.edu.view.dialog.region.RegionLevel
import com.norbedex.edu.view.dialog.region.RegionSelect2Dialog
import com.norbedex.edu.ysk.net.NetTikuManager
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.fragment.base.BaseFragment

abstract class ExaminationRejectedOrPassBasicFragment : BaseFragment() {
    /**
     * Both listeners are optional and getExamDetail skips any that is still null, so they must be
     * set before the request finishes to receive data.
     */
    var mRejectedListener: onExamRejectedListener? = null
    var mPassListener: onPassListener? = null

    fun setExamRejectedListener(rejectedListener: onExamRejectedListener) {
        this.mRejectedListener = rejectedListener
    }

    fun setPassListener(passListener: onPassListener) {
        this.mPassListener = passListener
    }

    /***
     * 获取报考信息详情
     */
    fun getExamDetail(examId: Int) {
        // The dialog is shown here and dismissed in both the success and the error handler, so a
        // finished request closes it either way.
        iProgressDialog.show()

        val examDetailUrl =
            UrlList.getNewApiWapUrl("s/api/saas-business/v1/student/instead/get/sign/detail")
        val parameter = HashMap<String, String>()
        parameter["domain"] = Setting.getInstance().schoolUrl
        parameter["sign_user_id"] = examId.toString()

        NetTikuManager.getApiData(examDetailUrl, parameter, CacheMode.NO_CACHE)
            .subscribe(object : BaseSubscriber<Response<String?>?>() {
                override fun onHandleSuccess(t: Response<String?>?) {
                    val newResponse: BasicNewResult<ImproveResBean?> = JsonUtil.json2Bean(
                        t?.body(),
                        object : TypeToken<BasicNewResult<ImproveResBean?>>() {
                        })

                    // The dialog is dismissed before the result is checked, so it closes even when
                    // the code is not "1" or the data is missing.
                    iProgressDialog.dismiss()
                    if (CheckUtil.isNotEmpty(newResponse)) {
                        if ("1" == newResponse.code) {
                            var mImproveResBean: ImproveResBean? = newResponse.data
                            // With no data, neither listener is called.
                            if (mImproveResBean == null) return
                            // The full-field callback is skipped for an empty field list, while
                            // the approved callback below still runs, possibly with an empty list,
                            // whenever fields is non-null. For fields whose checkStatus values are
                            // 1, 0, 1, the first listener gets all three and the second gets the
                            // two with status 1.
                            if (CheckUtil.isNotEmpty(mImproveResBean.fields)) {
                                if (mRejectedListener != null) mRejectedListener!!.getRejectedData(
                                    mImproveResBean.fields!!
                                )
                            }

                            // 审核通过的字段
                            val copyList = mImproveResBean.fields?.filter {
                                it.checkStatus == 1
                            }

                            if (copyList != null) {
                                if (mPassListener != null) mPassListener!!.getPassData(copyList)
                            }
                        }
                    }
                }

                override fun onHandleError(e: Throwable) {
                    iProgressDialog.dismiss()
                    super.onHandleError(e)
                }
            })
    }


    /**
     * 接收数据的回调
     */
    interface OnOptionsDataListener {
        /**
         * 接收数据
         *
         * @param cityBean 接收数据
         */
        fun setOptions(cityBean: List<RegionBean>)
    }

    // 选中回调
    interface OnOptionsSelectedListener {
        fun setOptions(
            provinceBean: RegionBean?, cityBean1: RegionBean?,
            zoneceBean: RegionBean?, areaBean: RegionBean?
        )
    }

    /***
     * 区域选择器三级
     */
    fun setAddressDialog(
        field_id: Int,
        onOptionsSelectedListener: OnOptionsSelectedListener
    ) {
        // The dialog callbacks capture these locals, which keep the latest selection for as long
        // as the dialog lives, so onSetFirstData can reload the columns for the earlier choice.
        var province: RegionBean? = null
        var city: RegionBean? = null
        var zone: RegionBean? = null
        var area: RegionBean? = null
        val regionSelect2Dialog = RegionSelect2Dialog(activity, RegionLevel.LEVEL_THREE)
        regionSelect2Dialog.setOnRegionDataSetListenr(object : OnRegionDataSetListenerTow {
            override fun onSetData(
                dialog: RegionSelect2Dialog,
                dataFirst: RegionBean,
                dataSecond: RegionBean,
                dataThird: RegionBean?,
                dataFour: RegionBean?,
                position: Int
            ) {
                // At position 1 the options under the second item are fetched and passed to
                // setSecondData; at position 2 the options under the third item go to
                // setThirdData. Position 2 requires dataThird to be non-null and throws otherwise,
                // and other positions only record the selection.
                if (position == 1) {
                    getOptions(field_id, dataSecond.itemId,
                        object : OnOptionsDataListener {
                            override fun setOptions(data: List<RegionBean>) {
                                dialog.setSecondData(data)
                            }
                        })
                } else if (position == 2) {
                    getOptions(field_id, dataThird!!.itemId,
                        object : OnOptionsDataListener {
                            override fun setOptions(data: List<RegionBean>) {
                                dialog.setThirdData(data)
                            }
                        })
                }
                // The selection is stored and reported on every call, before the option request
                // above has answered.
                province = dataFirst
                city = dataSecond
                zone = dataThird
                area = dataFour
                onOptionsSelectedListener.setOptions(province, city, zone, area)
            }

            override fun onSetFirstData(dialog: RegionSelect2Dialog, position: Int) {
                // With no province chosen yet, the first column is reset. Otherwise the province's
                // options are reloaded and, only after they arrive, the city's options are
                // requested, so the two lists fill in that order.
                if (province?.itemName.isNullOrEmpty()) {
                    dialog.setFirstDataList(null,null)
                    return
                }
                getOptions(field_id, province?.itemId,
                    object : OnOptionsDataListener {
                        override fun setOptions(data: List<RegionBean>) {
                            dialog.setFirstDataList(data, province)
                            getOptions(field_id, city?.itemId,
                                object : OnOptionsDataListener {
                                    override fun setOptions(
                                        data: List<RegionBean>
                                    ) {
                                        dialog.setSecondData(data)
                                    }
                                })
                        }
                    }
                )
            }
        })


        regionSelect2Dialog.showDialog()
    }


    /***
     * 字段下拉框选项
     * field_id : 字段id
     */
    private fun getOptions(
        field_id: Int,
        id: Int?,
        mOnOptionsDataListener: OnOptionsDataListener
    ) {
        // The list stays empty unless the response parses with code "1" and carries data, so on a
        // failed or empty answer the listener is still called, with an empty list.
        val listResult = mutableListOf<RegionBean>()
        val getOtherRegionUrl =
            UrlList.getNewApiWapUrl("s/api/saas-business/v1/student/instead/get/cascade/options")
        val parameter = HashMap<String, String>()
        parameter["domain"] = Setting.getInstance().schoolUrl
        parameter["field_id"] = field_id.toString()
        // A null id is sent as the text "null", because that is what Int?.toString() returns for
        // null.
        parameter["id"] = id.toString()
        NetTikuManager.getApiData(getOtherRegionUrl, parameter, CacheMode.NO_CACHE)
            .subscribe(object : BaseSubscriber<Response<String?>?>() {
                override fun onHandleSuccess(t: Response<String?>?) {
                    val result: BasicNewResult<List<RegionBean>?> = JsonUtil.json2Bean(
                        t?.body(),
                        object : TypeToken<BasicNewResult<List<RegionBean>?>>() {
                        })
                    if (CheckUtil.isNotEmpty(result) && "1" == result.code) {
                        result.data?.let { listResult.addAll(it) }
                    }
                    // This call is made only from the success handler, since no error handler is
                    // overridden here.
                    mOnOptionsDataListener.setOptions(listResult)
                }
            })

    }


    // 回调全部字段
    interface onExamRejectedListener {
        /**
         * Receives every field of the record.
         */
        fun getRejectedData(rejectedData: List<ImproveInfoBean>)
    }

    // 回调审核通过的字段
    interface onPassListener {
        /**
         * Receives only the fields whose checkStatus is 1.
         */
        fun getPassData(passData: List<ImproveInfoBean>)
    }
}

/*
 * Creates a lesson-purchase order on the server and passes the returned order to a callback
 * supplied by the caller. makePaymentOrder builds and sends the request, and
 * PayUtilInterface.toPay is the only way the caller learns that an order was created.
 */
package com.norbedex.edu.util

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.norbedex.edu.ysk.net.NetTikuManager
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.bean.CommodityLessonTotal
import com.dravadex.norbedex.view.bean.PayMentOrderBean

object PayUtil {


    fun makePaymentOrder(
        activity: BaseActivity,
        ct: CommodityLessonTotal,
        commodityId: Int,
        mInterface: PayUtilInterface?
    ) {

        val params = BasicBean.newInstance()
        params.addProperty("commodityId", commodityId)
        params.addProperty("orderType", "COMMODITY_LESSON")
        params.addProperty("lessonTotal", ct.hour)
        params.addProperty("moduleNoId", ct.moduleNoId)
        // zeroOrderFlag marks free orders: a money of 9.9 sends 0, while 0 or any negative amount
        // sends 1.
        params.addProperty("zeroOrderFlag", if (ct.money > 0) 0 else 1)
        NetTikuManager
            .postApiDataNoCache("saas-business/payment/makeOrder", params)
            .subscribe(object : GartaroProgressSubscriber<Response<String>>(activity) {
                override fun onHandleSuccess(stringResponse: Response<String>) {
                    val apiResult =
                        JsonUtil.json2Bean(
                            stringResponse.body(),
                            object : TypeToken<GartaroApiResult<PayMentOrderBean>>() {}
                        ) as GartaroApiResult<PayMentOrderBean>
                    if (apiResult.isSuccess) {
                        mInterface?.toPay(apiResult.data)
                    } else YDToastUtil.show(apiResult.msg)
                }
            })

    }


    /**
     * The caller implements this to go on to payment once the order data exists.
     */
    interface PayUtilInterface {

        fun toPay(bean: PayMentOrderBean)

    }


}

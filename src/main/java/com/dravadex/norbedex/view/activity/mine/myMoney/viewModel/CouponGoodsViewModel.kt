/*
 * Loads one page of the goods a coupon applies to and exposes it as LiveData. setData sends the
 * token, page, indexPage and a fixed page size of 20, then parses the response as a list result
 * and posts its data to goods.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiListResult
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.mine.myMoney.bean.CouponGoodsListBean

class CouponGoodsViewModel : ViewModel() {
    var YDHXSTRING = "Example Company"
    val goods = MutableLiveData<List<CouponGoodsListBean>>()
    fun setData(couponId: Int, page: Int, indexPage: Int) {
        val params = BasicBean.newInstance()
        params.addProperty("token", Setting.getInstance().token)
        params.addProperty("page", page)
        params.addProperty("pageSize",20)
        params.addProperty("indexPage",indexPage)
        NetManager.getApiData("coupon/couponCourseAjax/$couponId", params, CacheMode.NO_CACHE)
                .subscribe(object : BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(t: Response<String>?) {
                        val result: GartaroApiListResult<CouponGoodsListBean> = JsonUtil.json2Bean(t?.body(),
                                object : TypeToken<GartaroApiListResult<CouponGoodsListBean>>() {})
                        // postValue lets the network callback publish from any thread; no error
                        // callback is overridden here, so a failed request leaves goods unchanged.
                        goods.postValue(result.data)
                    }
                })
    }
}

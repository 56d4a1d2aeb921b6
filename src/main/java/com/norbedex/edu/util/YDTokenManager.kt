/*
 * Gets user tokens from the server and stores them in the shared Setting singleton. toBuildToken
 * decides whether a refresh is needed, clears the stored tokens, requests new ones and reports to
 * the caller's callback. The companion initTokenInfo copies the fields of a successful result into
 * Setting. The no-refresh path and the network path both report through onSuccess.
 */
package com.norbedex.edu.util

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.V2UserTokenBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil

class YDTokenManager(var forceUpdate: Boolean = false) {


    private var callBack: YDTokenManagerCallBack? = null


    fun toBuildToken(callBack: YDTokenManagerCallBack) {
        this.callBack = callBack
        // If forceUpdate is off and Setting says no refresh is needed, no request is made. The
        // caller instead gets a placeholder result with empty token strings, flag 0 and an empty
        // msg.
        if (!forceUpdate && !Setting.getInstance().needUpdateToken()) {
            val result = GartaroApiResult(
                V2UserTokenBean("", "", null, null)
            )
            result.msg = ""
            result.flag = 0
            callBack.onSuccess(result)
            return
        }
        // Stored tokens are cleared before the request, so if the call fails they stay empty
        // rather than stale.
        Setting.getInstance().token = ""
        Setting.getInstance().environment = ""
        Setting.getInstance().tiKu2Token = ""

        val params = BasicBean.newInstance()
        params.addProperty("companyId", Setting.getInstance().companyId)
        // A userId of -1 sends only companyId. Any other value also sends the userId and its
        // tokenSign.
        if (Setting.getInstance().userId != -1L) {
            params.addProperty("userId", Setting.getInstance().userId)
            params.addProperty("sign", Setting.getInstance().tokenSign)
        }
        NetManager.getApiDataFirstNet("company/v2/getUserToken", params)
            .subscribe(
                object :
                    BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(stringResponse: Response<String>) {
                        val apiResult =
                            JsonUtil.json2Bean(
                                stringResponse.body(),
                                object :
                                    TypeToken<GartaroApiResult<V2UserTokenBean>>() {}) as  GartaroApiResult<V2UserTokenBean> //解析数据

                        // Setting is updated before the callback runs, so onSuccess can already
                        // read the new tokens.
                        initTokenInfo(apiResult)
                        callBack.onSuccess(apiResult)
                    }

                    override fun onHandleError(e: Throwable) {
                        callBack.onError(e)
                    }
                })
    }

    interface YDTokenManagerCallBack {
        fun onSuccess(tokenBean: GartaroApiResult<V2UserTokenBean>)

        fun onError(e: Throwable)
    }

    companion object{
        fun initTokenInfo(apiResult: GartaroApiResult<V2UserTokenBean>) {
            if (apiResult.isSuccess) {

                val data = apiResult.data

                Setting.getInstance().token = data.appToken

                // environment is set only together with a non-empty nested token. Otherwise only
                // tiKu2Token is reset.
                if (CheckUtil.isNotEmpty(data.token)) {
                    Setting.getInstance().tiKu2Token = data.token!!.token
                    Setting.getInstance().environment = data.environment
                } else {
                    Setting.getInstance().tiKu2Token = ""
                }

                val proxyInfos = data.proxyInfos
                // h5Proxy is overwritten only when proxy info is present, so when it is absent the
                // previous proxy stays.
                if (CheckUtil.isNotEmpty(proxyInfos)) {
                    Setting.getInstance().h5Proxy = proxyInfos!!.h5
                }
            }
        }

    }
}

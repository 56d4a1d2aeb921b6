/*
 * Wraps the school platform's student "customize info" endpoints: checking whether a user must
 * complete extra profile data for a scene, fetching the user's custom fields, and submitting
 * filled-in data. Each call builds its parameters from the Setting singleton, sends them through
 * NetTikuManager and reports asynchronously through a Callback. The two read methods pass parsed
 * data, or null on any failure. Submission reads form state from PerfectInfoView. When a group
 * JSON is marked, that group is sent first, and the custom info is sent only after the group
 * request ends, whatever its outcome.
 */
package com.norbedex.edu.data

import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.norbedex.edu.helper.Callback
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.BaseGartaroApi
import com.norbedex.edu.net.response.bean.PerfectMineResBean
import com.norbedex.edu.net.response.bean.PerfectResBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.ysk.net.NetTikuManager
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.logger.YDLog
import com.dravadex.norbedex.view.activity.mine.perfectinfo.PerfectInfoView
import java.net.URLEncoder
import kotlin.jvm.JvmStatic

object PerfectUserInfoUtils {
    var YDHXSTRING = "Example Corp"

    /**
     * Scene codes are sent as sceneCode. NoProtocol (0) means no protocolId parameter is sent.
     */
    const val NoProtocol = 0 //不需要协议
    const val SceneRegister = 1 //注册
    const val SceneBuyCourse = 2 //购课
    const val SceneLearnCourse = 3 //学课
    const val SceneExam = 4 //考试

    /**
     * The callback receives the data field of the parsed response, or null if the request errors,
     * the body is missing or parsing throws.
     */
    @JvmStatic
    fun check2perfectUserInfo(protocolId: Int, sceneCode: Int, result: Callback) {
        val checkApiUrl = UrlList.getNewApiWapUrl("s/api/saas-business/student/customize/info")
        val params: MutableMap<String, String> = HashMap()
        params["domain"] = "http://" + Setting.getInstance().schoolUrl
        params["company_id"] = Setting.getInstance().companyId.toString()
        params["school_id"] = Setting.getInstance().schoolId.toString()
        // userId is sent for every scene except SceneRegister.
        if (sceneCode != SceneRegister) {
            params["userId"] = Setting.getInstance().userId.toString()
        }
        params["appFlag"] = "1"
        params["sceneCode"] = sceneCode.toString()
        if (protocolId != NoProtocol) {
            params["protocolId"] = protocolId.toString()
        }
        NetTikuManager.getApiData(checkApiUrl, params, CacheMode.NO_CACHE).subscribe(object : BaseSubscriber<Response<String?>?>() {
            override fun onHandleSuccess(t: Response<String?>?) {
                try {
                    // A null response or body makes t!! throw, and a null parse result fails the
                    // non-null cast. Both land in the catch and produce null.
                    result.onResult((JsonUtil.json2Bean(t!!.body(), object : TypeToken<GartaroApiResult<PerfectResBean?>?>() {}) as GartaroApiResult<PerfectResBean?>).data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    YDLog.upd(e.message)
                    result.onResult(null)
                }
            }

            override fun onHandleError(e: Throwable?) {
                YDLog.upd(e?.message)
                result.onResult(null)
            }
        })
    }

    /**
     * The request uses stuId and schoolId keys, unlike the company_id/school_id/userId keys of the
     * check call.
     */
    @JvmStatic
    fun getMineCustomInfo(result: Callback) {
        // The token is logged only as "empty" or "***", so its value never reaches the log.
        YDLog.upd("token = " + (if (Setting.getInstance().getTiKu2Token().isNullOrEmpty()) "empty" else "***") + " - userId = " + Setting.getInstance().userId + " - companyId = " + Setting.getInstance().companyId)
        val checkApiUrl = UrlList.getNewApiWapUrl("s/api/saas-business/student/getCustomizeFields")
        val params: MutableMap<String?, String?> = HashMap()
        params["domain"] = "http://" + Setting.getInstance().schoolUrl
        params["stuId"] = Setting.getInstance().stuId.toString()
        params["schoolId"] = Setting.getInstance().schoolId.toString()
        NetTikuManager.getApiData(checkApiUrl, params, CacheMode.NO_CACHE).subscribe(object : BaseSubscriber<Response<String?>?>() {
            override fun onHandleSuccess(t: Response<String?>?) {
                try {
                    result.onResult((JsonUtil.json2Bean(t!!.body(), object : TypeToken<GartaroApiResult<PerfectMineResBean?>?>() {}) as GartaroApiResult<PerfectMineResBean?>).data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    YDLog.upd(e.message)
                    result.onResult(null)
                }
            }

            override fun onHandleError(e: Throwable?) {
                YDLog.upd(e?.message)
                result.onResult(null)
            }
        })

    }

    /**
     * @param callback 请求结束后的回调
     */
    private fun submitPerfectUserGroup(callback: Callback? = null) {
        val submitApiUrl = UrlList.getNewApiWapUrl("s/api/saas-business/student/improve/studentGroupAndProxyOrg/info")
        val params: MutableMap<String, String> = HashMap()
        val domain = Setting.getInstance().schoolUrl
        params["domain"] = domain
        params["company_id"] = Setting.getInstance().companyId.toString()
        params["school_id"] = Setting.getInstance().schoolId.toString()
        params["user_id"] = Setting.getInstance().userId.toString()
        val jsonData = PerfectInfoView.markGroupJson
        // addProperty changes the object held by PerfectInfoView itself, so userId stays on it
        // afterwards.
        jsonData?.addProperty("userId",Setting.getInstance().userId.toString())
        NetTikuManager.putApiData(submitApiUrl, params, jsonData.toString(), CacheMode.NO_CACHE).subscribe(object : BaseSubscriber<Response<String?>?>() {
            override fun onHandleSuccess(t: Response<String?>?) {
                callback?.onResult(t?.body())
            }

            override fun onHandleError(e: Throwable?) {
                YDLog.upd(e?.message)
                callback?.onResult(null)
            }
        })
    }

    /**
     * @param callback 请求结束后的回调
     */
    private fun submitPerfectUserInfo(callback: Callback? = null) {
        // The callback has an inverted convention: null means success or nothing to submit, while
        // a string is an error message from the server reply or the exception.
        val submitApiUrl = UrlList.getNewApiWapUrl("s/api/saas-business/student/improve/custom/info")
        val params: MutableMap<String, String> = HashMap()
        val domain = Setting.getInstance().schoolUrl
        params["domain"] = domain
        params["company_id"] = Setting.getInstance().companyId.toString()
        params["school_id"] = Setting.getInstance().schoolId.toString()
        params["user_id"] = Setting.getInstance().userId.toString()
        // The token is URL-encoded using the GBK charset before being placed in the parameters.
        val appToken = URLEncoder.encode(Setting.getInstance().token.toString(), "GBK")
        params["appToken"] = appToken
        val jsonData: JsonArray = PerfectInfoView.createRequestData()
        YDLog.upd("题库token = " + (if (Setting.getInstance().getTiKu2Token().isNullOrEmpty()) "empty" else "***"))
        // With no fields to submit, no request is made, and the callback gets null, exactly as on
        // success.
        if (jsonData.size() == 0) {
            callback?.onResult(null)
            return
        }
        NetTikuManager.putApiData(submitApiUrl, params, jsonData.toString(), CacheMode.NO_CACHE).subscribe(object : BaseSubscriber<Response<String?>?>() {
            override fun onHandleSuccess(t: Response<String?>?) {
                val reply = JsonUtil.json2Bean(t?.body(), BaseGartaroApi::class.java)
                // Example: a reply whose isSuccess is false passes its msg to the callback, and a
                // successful reply passes null.
                callback?.onResult(if (reply.isSuccess) null else reply.msg)
            }

            override fun onHandleError(e: Throwable?) {
                YDLog.upd(e?.message)
                callback?.onResult(e?.message)
            }
        })
    }

    /**
     * 提交完善用户信息
     */
    @JvmStatic
    fun doSubmit(callback: Callback? = null) {
        // The group request's result is ignored. Info submission starts once that request
        // finishes, succeeded or not, and only the info result reaches callback.
        if (PerfectInfoView.markGroupJson != null) {
            submitPerfectUserGroup {
                submitPerfectUserInfo(callback)
            }
        } else {
            submitPerfectUserInfo(callback)
        }
    }
}

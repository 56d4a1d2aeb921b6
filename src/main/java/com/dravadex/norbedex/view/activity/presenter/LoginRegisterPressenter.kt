/*
 * Runs the login, registration, WeChat and face-verification flows of a login/register screen.
 * Each request method builds a JSON body from the Setting singleton (token, schoolId or companyId)
 * plus its arguments, sends it with NetManager.getApiData, and passes the result to an observer
 * built with this presenter and the current view. After login, toHandleLoginInfo stores the user
 * fields and calls toGetUseToken, whose success starts background services and then chains the
 * marquee fetch into the user-info fetch. takeView must run before any call that reads mView, and
 * dropView detaches the view.
 */
package com.dravadex.norbedex.view.activity.presenter

import com.google.gson.JsonObject
import com.lzy.okgo.cache.CacheMode
import com.gartaro.video.videoplay.GartaroDownloadService
import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.PerfectUserInfoUtils
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.FaceAuthentication
import com.norbedex.edu.net.response.bean.LoginBean
import com.norbedex.edu.net.response.bean.PerfectResBean
import com.norbedex.edu.net.response.bean.V2UserTokenBean
import com.norbedex.edu.net.response.bean.WeiXinLoginBean
import com.norbedex.edu.net.subsciber.ApiSubscriber
import com.norbedex.edu.service.GartaroSocketService
import com.norbedex.edu.service.GartaroSubimtStudyProgresdService
import com.norbedex.edu.util.JpushJumpUtils
import com.norbedex.edu.util.RSAUtils
import com.norbedex.edu.util.SqlUtil
import com.norbedex.edu.util.VideoDataConversion
import com.norbedex.edu.util.YDTokenManager
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.database.bean.YDMarqueeBean
import com.dravadex.norbedex.database.dao.DaoSession
import com.dravadex.norbedex.facelivemodule.FaceLiveInterface
import com.dravadex.norbedex.facelivemodule.FaceLiveUtil
import com.dravadex.norbedex.view.activity.component.RegisterSetPwdContract
import com.dravadex.norbedex.view.activity.mine.perfectinfo.PerfectInfoActivity

/**
 * daoSession is used to load the current user's downloaded videos and to cache the company marquee
 * bean.
 */
class LoginRegisterPressenter constructor(private val netManager: NetManager, val daoSession: DaoSession) : RegisterSetPwdContract.Presenter {

    companion object {
        var YDHXSTRING = "示例机构"

    }

    /**
     * Nullable view attached by takeView. Most calls use ?. and do nothing once the view is
     * dropped, but toHandFaceLive, toHandleLoginInfo and toCheck2perfectUserInfo dereference it
     * with !!, so they need an attached view.
     */
    var mView: RegisterSetPwdContract.View? = null

    override fun takeView(view: RegisterSetPwdContract.View) {
        mView = view
    }

    override fun dropView() {
        mView = null
    }


    /**
     * Optional fields are added only when non-empty. A non-empty unionid is sent under "code"
     * together with platformType "weixin", which makes this a WeChat-linked registration.
     * RegisterObserver receives mobile, pwd and userName as well as the presenter and view.
     */
    override fun register(mobile: String, userName: String, pwd: String, code: String, unionid: String) {
        val registerObject = BasicBean.newInstance()
        registerObject.addProperty("token", Setting.getInstance().token)
        registerObject.addProperty("schoolId", Setting.getInstance().schoolId)
        if (CheckUtil.isNotEmpty(mobile)) {
            registerObject.addProperty("mobile", mobile)
        }
        if (CheckUtil.isNotEmpty(userName)) {
            registerObject.addProperty("username", userName)
        }
        if (CheckUtil.isNotEmpty(unionid)) {
            registerObject.addProperty("code", unionid)
            registerObject.addProperty("platformType", "weixin")
        }
        // The password goes through RSAUtils.addRSAData, and the object it returns is the request
        // body. smsCode is therefore added to registerJson, not to registerObject, and is always
        // sent, even when empty.
        val registerJson = RSAUtils.addRSAData(registerObject, "password", pwd)
        registerJson.addProperty("smsCode", code)
        NetManager.getApiData("user/register", registerJson, CacheMode.NO_CACHE).subscribe(RegisterObserver(mobile, this, pwd, userName, mView))
    }


    override fun getRegisterConfig() {
        // Without a token, toGetUseToken(initialize = true) builds one and calls this method again
        // from its success callback. If token building fails, only the error notice is shown.
        if (CheckUtil.isEmpty(Setting.getInstance().token)) {
            toGetUseToken(true, false, false)
            return
        }
        val jsonData = BasicBean.newInstance()
        jsonData.addProperty("token", Setting.getInstance().token)
        jsonData.addProperty("schoolId", Setting.getInstance().schoolId)
        NetManager.getApiData("user/registerConfig", jsonData, CacheMode.NO_CACHE).subscribe(RegisterConfigObserver(this, mView))
    }


    /**
     * The progress dialog is shown before the request. The full request JSON is handed to
     * LoginInObserver along with the register and WeChat-binding flags.
     */
    override fun loginIn(mobile: String, pwd: String, isRegister: Boolean, isNeedBindWX: Boolean) {
        val jsonData = BasicBean.newInstance(YunApplation.context)
        jsonData.addProperty("token", Setting.getInstance().token)
        jsonData.addProperty("schoolId", Setting.getInstance().schoolId)
        val json = RSAUtils.addRSAData(jsonData, "password", pwd)
        json.addProperty("mobile", mobile)
        mView?.iProgressDialog?.show()
        NetManager.getApiData("user/login", json, CacheMode.NO_CACHE).subscribe(LoginInObserver(this, isRegister, json, isNeedBindWX, mView))

    }

    /**
     * Both face-login variants pass the caller's params through unchanged; only the endpoint and
     * the observer type differ.
     */
    fun loginByFaceVerify(params: JsonObject?, isRegister: Boolean, isNeedBindWX: Boolean) {
        NetManager.getApiData("user/loginByface/verify", params, CacheMode.NO_CACHE).subscribe(LoginByFaceVerifyObserver(this, isRegister, isNeedBindWX, mView))
    }


    fun loginByFace(params: JsonObject, isRegister: Boolean, isNeedBindWX: Boolean) {
        NetManager.getApiData("user/loginByFace", params, CacheMode.NO_CACHE).subscribe(LoginByFaceObserver(this, isRegister, isNeedBindWX, mView))
    }

    /**
     * The mobile is sent only when non-empty. The registered value and the request body are
     * forwarded to SmsLoginObserver.
     */
    override fun smsLogin(mobile: String, smsCode: String, registered: Int) {
        val jsonData = BasicBean.newInstance(YunApplation.context)
        jsonData.addProperty("token", Setting.getInstance().token)
        jsonData.addProperty("schoolId", Setting.getInstance().schoolId)
        if (CheckUtil.isNotEmpty(mobile)) {
            jsonData.addProperty("mobile", mobile)
        }
        jsonData.addProperty("smsCode", smsCode)
        NetManager.getApiData("user/login/verify", jsonData, CacheMode.NO_CACHE).subscribe(SmsLoginObserver(this, registered, jsonData, mView))
    }

    /**
     * Reports one face-liveness attempt. On success the code is "0" with the captured image; on
     * failure it is the error code with an empty photo. targetId repeats the userId. Nothing is
     * sent when no view is attached.
     */
    fun postAddRecord(errorCode: String, imageBase64: String, faceAuthentication: FaceAuthentication) {
        mView?.let {
            val params = BasicBean.newInstance(it.activity)
            params.addProperty("code", errorCode)
            params.addProperty("photo", imageBase64)
            params.addProperty("token", Setting.getInstance().token)
            params.addProperty("userId", faceAuthentication.userId)
            params.addProperty("name", faceAuthentication.name)
            params.addProperty("orderNo", faceAuthentication.orderNo)
            params.addProperty("identityId", faceAuthentication.identityId)
            params.addProperty("verifyType", faceAuthentication.verifyType)
            params.addProperty("terminalType", 2)
            params.addProperty("faceType", "LOGIN_BEFORE")
            params.addProperty("targetId", faceAuthentication.userId)
            params.addProperty("newFaceVerify", true)

            NetManager.getApiData("faceverify/addrecord", params).subscribe(PostAddRecordObserver())
        }
    }

    fun toHandFaceLive(faceAuthentication: FaceAuthentication, tempToken: String, callback: FaceLiveInterface) {
        // Wraps the caller's callback so that each outcome is recorded through postAddRecord first
        // and then forwarded to the caller.
        val fli = object : FaceLiveInterface {
            override fun onSuccess(imageBase64: String) {
                postAddRecord("0", imageBase64, faceAuthentication)
                if (CheckUtil.isNotEmpty(callback)) {
                    callback.onSuccess(imageBase64)
                }
            }

            override fun onFail(errorCode: String) {
                postAddRecord(errorCode, "", faceAuthentication)
                if (CheckUtil.isNotEmpty(callback)) {
                    callback.onFail(errorCode)
                }
            }

        }
        // The pre-deal record is requested before the liveness check starts. FaceLiveUtil is built
        // with the server-issued face parameters and begins with a permission check.
        preDealRecord(faceAuthentication, tempToken)
        FaceLiveUtil(mView!!.activity, fli, faceAuthentication.appId, faceAuthentication.nonce, faceAuthentication.userId, faceAuthentication.license, faceAuthentication.orderNo, faceAuthentication.faceId, faceAuthentication.facetype, faceAuthentication.sign, faceAuthentication.verifyType)
                .checkPermission()
    }


    /**
     * Sends the temporary user token as userToken alongside the app token, keyed by the same
     * orderNo that postAddRecord later reports.
     */
    private fun preDealRecord(fa: FaceAuthentication, tempToken: String) {
        mView?.let {
            val params = BasicBean.newInstance(it.activity)
            params.addProperty("userToken", tempToken)
            params.addProperty("token", Setting.getInstance().token)
            params.addProperty("userId", fa.userId)
            params.addProperty("orderNo", fa.orderNo)
            params.addProperty("verifyType", fa.verifyType)
            params.addProperty("targetType", 2)
            params.addProperty("terminalType", 2)
            NetManager.getApiData("faceverify/preDealRecord", params).subscribe(PreDealRecordObserver())
        }
    }

    /**
     * Uses companyId rather than schoolId and calls getApiData without a CacheMode argument. The
     * WeChat code is also passed to the observer.
     */
    override fun getWeiXinInfo(codeWX: String) {
        val jsonData = BasicBean.newInstance()
        jsonData.addProperty("token", Setting.getInstance().token)
        jsonData.addProperty("code", codeWX)
        jsonData.addProperty("companyId", Setting.getInstance().companyId)
        jsonData.addProperty("platformType", "weixin")
        NetManager.getApiData("user/getWeiXinInfo", jsonData).subscribe(GetWeiXinInfoObserver(codeWX, this, mView))
    }

    /**
     * 登陆处理
     */
    fun toHandleLoginInfo(loginBean: LoginBean?, userInfo: WeiXinLoginBean?, isRegister: Boolean, isSMSLoginAndRegistered: Boolean) {
        // The DRM server is stopped and then restarted on the activity's application before the
        // user fields are stored. If both beans are given, userInfo's values win because they are
        // written second. Its userId is converted to Long to match Setting.
        val activity = mView!!.activity
        YunApplation.stopDRMServer()
        (activity.application as YunApplation).startDRMServer()
        if (CheckUtil.isNotEmpty(loginBean)) {
            Setting.getInstance().phoneNum = loginBean!!.mobile
            Setting.getInstance().userId = loginBean.userId
            Setting.getInstance().tokenSign = loginBean.sign
            Setting.getInstance().stuId = loginBean.stuId
            Setting.getInstance().setVipFlag(loginBean.vipFlag)
        }
        if (CheckUtil.isNotEmpty(userInfo)) {
            Setting.getInstance().phoneNum = userInfo!!.mobile
            Setting.getInstance().userId = userInfo.userId.toLong()
            Setting.getInstance().tokenSign = userInfo.sign
            Setting.getInstance().stuId = userInfo.stuId
            Setting.getInstance().setVipFlag(userInfo.vipFlag)
        }
        // Any pending push jump runs before the token rebuild starts.
        checkJump()
        toGetUseToken(false, isRegister, isSMSLoginAndRegistered)
    }

    private fun checkJump() {
        val jpushBean = YunApplation.jpushDetailBean
        // Runs only for a clicked push with a stored bean. isClick is cleared so the same push is
        // not opened again on a later login.
        if (CheckUtil.isNotEmpty(jpushBean) && YunApplation.isClick) {
            JpushJumpUtils.jump(jpushBean)
            YunApplation.isClick = false
        }
    }


    override fun toGetUseToken(initialize: Boolean, isRegister: Boolean, isSMSLoginAndRegistered: Boolean) {
        // Without an activity nothing happens, and no callback fires.
        if (CheckUtil.isEmpty(mView?.activity)) return
        YDTokenManager(true).toBuildToken(object : YDTokenManager.YDTokenManagerCallBack {
            override fun onSuccess(tokenBean: GartaroApiResult<V2UserTokenBean>) {
                // During the initial config flow, success only retries getRegisterConfig and skips
                // every post-login step.
                if (initialize) {
                    getRegisterConfig()
                    return
                }
                mView?.let { GartaroSubimtStudyProgresdService.startSubimtStudyService(it.activity) }
                // The download service is reset before it is re-seeded, so it holds only the
                // videos stored for the current userId and companyId.
                GartaroDownloadService.getInstance().reset()
                val dataList = SqlUtil.getDownLoadVideoListWithUserAndCompany(daoSession, Setting.getInstance().userId, Setting.getInstance().companyId)
                GartaroDownloadService.initDownData(VideoDataConversion.List2Bean2(dataList))
                // Socket parameters are rebuilt from the new session before the socket is started.
                GartaroSocketService.getInstance().initSocketServiceParamMap()
                GartaroSocketService.getInstance().startSocket()
                toCheck2perfectUserInfo(isSMSLoginAndRegistered)
                // Starts the marquee-then-user-info chain, which is the only route to getUserInfo
                // in this class.
                getMarqueeHttpData(isRegister)
                if (isRegister) {
                    // After a registration, the pending profile data is submitted, and the success
                    // notice is shown from its callback.
                    PerfectUserInfoUtils.doSubmit({ o ->
                        mView?.noticeError("注册成功")
                    })
                }
            }

            // If the token cannot be built, none of the post-login steps run and the error is
            // shown to the user.
            override fun onError(error: Throwable) {
                // A null error message falls back to a generic network-error text.
                mView?.noticeError(error.message ?: "网络错误")
            }
        })
    }

    /**
     *  验证码登录跳转
     */
    fun toCheck2perfectUserInfo(isSMSLoginAndRegistered: Boolean) {
        // Only for an SMS login flagged as registered. The result is cast to PerfectResBean, and
        // the profile-completion screen opens only when the server returns a non-empty field list.
        if (isSMSLoginAndRegistered) {
            PerfectUserInfoUtils.check2perfectUserInfo(0, 1, { o ->
                val bean: PerfectResBean = o as PerfectResBean
                if (CheckUtil.isNotEmpty(bean) && CheckUtil.isNotEmpty(bean) && CheckUtil.isNotEmpty(bean.fields)) PerfectInfoActivity.Companion.startPerfectInfo(mView!!.activity, "注册", 0, 1)
            })

        }
    }

    /**
     * 请求公司轮播公告
     */
    fun getMarqueeHttpData(isRegister: Boolean) {
        val jsonData = BasicBean.newInstance()
        jsonData.addProperty("token", Setting.getInstance().token)
        // userId is sent only when positive, so a logged-out or unset user still gets a marquee
        // request.
        if (Setting.getInstance().userId>0) jsonData.addProperty("userId", Setting.getInstance().userId)
        NetManager.getApiData("company/marquee", jsonData).subscribe(object : ApiSubscriber<YDMarqueeBean>() {
            // getUserInfo is called on both success and error, so a failed marquee never blocks
            // the user-info step. On success the table is cleared before the insert, which leaves
            // only the latest bean stored.
            override fun onHandleSuccess(marqueeBean: YDMarqueeBean) {
                getUserInfo(isRegister)
                daoSession.getYDMarqueeBeanDao().deleteAll()
                daoSession.getYDMarqueeBeanDao().insert(marqueeBean)
            }

            override fun onError(error: Throwable) {
                getUserInfo(isRegister)
            }
        })
    }

    /**
     * 用户信息
     */
    private fun getUserInfo(isRegister: Boolean) {
        // Only the exact value -1 stops the request; 0 or other non-positive ids would still be
        // sent.
        if (Setting.getInstance().userId == -1L) {
            return
        }
        val jsonData = BasicBean.newInstance()
        jsonData.addProperty("token", Setting.getInstance().token)
        jsonData.addProperty("userId", Setting.getInstance().userId)
        NetManager.getApiData("user/getCurrentUser", jsonData).subscribe(GetUserInfoObserver(this, isRegister, mView))
    }

    /**
     * 获取修改密码状态
     */
    fun getPasswordUpdateData(isRegister: Boolean) {
        // Needs a positive userId and an attached view. The result, with the register flag, goes
        // to PasswordUpdateDataObserver.
        if (Setting.getInstance().userId > 0) {
            if (CheckUtil.isEmpty(mView)) return
            val jsonData = BasicBean.newInstance(mView!!.activity)
            jsonData.addProperty("token", Setting.getInstance().token)
            jsonData.addProperty("userId", Setting.getInstance().userId)
            NetManager.getApiData("user/checkPwdUpdate", jsonData, CacheMode.NO_CACHE).subscribe(PasswordUpdateDataObserver(isRegister, this))
        }
    }


    /**
     * 判断是够提示验证码绑定手机号
     */
    fun checkMobileBind(pwdUpdate: Boolean) {
        try {
            // Only the first system-config row is read. If it exists and appVerifyCodeLoginFlag is
            // not 1, the check stops. If the table is empty, the check continues.
            val login = YunApplation.getYunApplation().mDaoSession.sysConfigServiceDao.loadAll()
            if (CheckUtil.isNotEmpty(login)) {
                val data = login[0]
                if (data.appVerifyCodeLoginFlag != 1) return
            }
            // A non-positive userId skips the request.
            if (Setting.getInstance().userId <= 0) return
            val jsonData = BasicBean.newInstance(mView!!.activity)
            jsonData.addProperty("token", Setting.getInstance().token)
            jsonData.addProperty("userId", Setting.getInstance().userId)
            NetManager.getApiData("user/check/mobile/bind", jsonData, CacheMode.NO_CACHE).subscribe(CheckMobileBindObserver())
        } catch (e: Exception) {
            // Any exception, including a null view reached through mView!!, is printed and
            // swallowed, so the caller never sees a failure.
            e.printStackTrace()
        }
    }


}

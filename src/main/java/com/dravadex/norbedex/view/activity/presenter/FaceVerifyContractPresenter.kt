/*
 * Runs the face-verification flow that an exam screen goes through before or during an exam,
 * driven by the attached view. companyFaceVerifyCommonCheck asks the server whether verification
 * applies. The result is first checked for a blocked app terminal, then for the exam phase, then
 * for a verification status, and that can lead to a chain of calls: getFaceConfig, preDealRecord,
 * faceCertification and postAddRecord. A shared progress dialog is shown in getFaceConfig and
 * dismissed on each failure path or when the liveness result arrives. A failed check during the
 * exam stores the bean and posts a delayed handler message that restarts the chain, and dropView
 * cancels any such pending retry.
 */
package com.dravadex.norbedex.view.activity.presenter

import android.os.Handler
import android.os.Message
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.norbedex.edu.data.FaceAuthenticationIDManager
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.FaceAuthentication
import com.norbedex.edu.net.response.bean.FaceVerifyCommonCheckBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.view.dialog.ConfirmDialog
import com.norbedex.edu.ysk.net.NetManager
import com.norbedex.edu.ysk.net.NetTikuManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.facelivemodule.FaceLiveInterface
import com.dravadex.norbedex.facelivemodule.FaceLiveUtil
import com.dravadex.norbedex.view.activity.component.FaceVerifyContract

class FaceVerifyContractPresenter : FaceVerifyContract.Presenter {

    internal var mView: FaceVerifyContract.View? = null
    var YDHXSTRING = "Example Corp"
    /**
     * Created on first use by getSyncDialog and then reused, so repeated hints share one dialog
     * bound to the view's activity at that first call.
     */
    var mSyncDialog: ConfirmDialog? = null
    /**
     * Only written in the liveness onFail callback, just before the retry message is posted. The
     * handler dereferences it with !!, so that order must hold.
     */
    var faceVerifyCommonCheckBean: FaceVerifyCommonCheckBean? = null
    val HANDLER_MSG_FACECERTIFICATION = 100
    var handler: Handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            if (msg.what == HANDLER_MSG_FACECERTIFICATION) {
                // Restarts from fetching the face config rather than from the common check,
                // reusing the bean that failed.
                getFaceConfig(faceVerifyCommonCheckBean!!)
            }
            super.handleMessage(msg)
        }
    }
     override fun takeView(view: FaceVerifyContract.View) {
        mView = view
    }

    override fun dropView() {
        // Removing the pending retry here stops a delayed getFaceConfig from firing after the view
        // is gone.
        handler.removeMessages(HANDLER_MSG_FACECERTIFICATION)
        mView = null
    }

    private fun getSyncDialog(): ConfirmDialog {
        // Builds the dialog only when none exists, which needs an attached view at that moment.
        if (CheckUtil.isEmpty(mSyncDialog)) {
            mSyncDialog = ConfirmDialog(mView!!.baseActivity)
        }
        return mSyncDialog!!
    }

    protected fun cancelSyncDialog() {
        mSyncDialog?.cancel()
    }

    protected fun showHintDialog(title: String, cotent: String){
        // The single button only cancels the dialog, so the hint is informational and does not
        // continue the flow.
        getSyncDialog().setText(title,cotent).setOnlyOnclick {
            cancelSyncDialog()
        }.setRightBtnText("我知道了").setRightBtnTextCorlor(CommonUtil.getThemeColor()).setTextColor(R.color.black,R.color.black).show()
    }

     override fun companyFaceVerifyCommonCheck(examId: String) {
        if(mView != null) {
            val params = BasicBean.getBaseMap()
            params["targetId"] = examId
            // The current epoch time in milliseconds is sent as a decimal string.
            params["timeStamp"] = "" +System.currentTimeMillis()
            // The check type follows the view's phase, so the same endpoint serves both the
            // pre-exam check and the in-exam check.
            var type = if(mView!!.isExamBefore) "FACE_EXAM_BEFORE" else "FACE_EXAM_ING"
            params["type"] = type
            NetTikuManager.getApiDataNoCache("saas-business/companyFaceVerify/commonCheck",params).subscribe(object : BaseSubscriber<Response<String>>(){
                override fun onHandleSuccess(stringResponse: Response<String>) {
                    var result = JsonUtil.json2Bean(stringResponse.body(),object : TypeToken<GartaroApiResult<FaceVerifyCommonCheckBean?>>() {})
                        as GartaroApiResult<FaceVerifyCommonCheckBean>
                    // A zero flag with a null data field counts as failure and shows the server
                    // message instead.
                    if (result.flag == 0 && result.data != null) {
                        checkFaceVerifyCommonCheckBean(result.data)
                    } else {
                        YDToastUtil.show(result.msg)
                    }
                }
            })
        }
    }

    fun checkFaceVerifyCommonCheckBean(bean: FaceVerifyCommonCheckBean){
        var disableTerminal = bean.disableTerminal
        // disableTerminal is a comma list such as "3,1". Splitting that gives ["3","1"], which
        // contains "3" and "1", so the first title is chosen.
        if(CheckUtil.isNotEmpty(disableTerminal) ){
            var terminals:List<String> = disableTerminal!!.split(",")
            //"3" 表示禁用了APP端，提示切换到其他终端
            if(terminals.contains("3")){
                var content = ""
                var title = ""
                // Only the first matching extra code picks the text. "3,1,2" therefore behaves
                // like "3,1".
                if(terminals.contains("1")){
                    title = "已禁用PC电脑、APP端考试"
                    content = "请切换到H5微网校中使用"
                }else if(terminals.contains("2")){
                    title = "已禁用H5微网校、APP端考试"
                    content = "请切换到PC电脑中使用"
                }else{
                    title = "已禁用APP端考试"
                    content = "请切换到PC电脑、H5微网校中使用"
                }
                showHintDialog(title,content)
                // Returning here stops the flow, so neither completion nor verification runs while
                // the app terminal is blocked.
                return
            }
        }
        //考试前，不同服务配置，走到业务
        val view = mView ?: return
        if(view.isExamBefore){
            // Before the exam, verification runs only when examBefore equals 1. Any other value
            // completes at once.
            if(bean.examBefore!=1){
                if(mView!=null){
                    mView!!.faceVerifyComplete(bean)
                }
            }else{
                checkFaceVerifyStatus(bean)
            }
        }else{
            //考试中一定要验证
            checkFaceVerifyStatus(bean)
        }
    }

    fun checkFaceVerifyStatus(bean: FaceVerifyCommonCheckBean){
        // Status 0 and any unlisted status both complete without verifying. Status 1 verifies now,
        // status 2 verifies after a face record is created, and status 3 shows a toast and stops.
        when(bean.status){
            0->{
                if(mView!=null){
                    mView!!.faceVerifyComplete(bean)
                }
            }
            1->{
                getFaceConfig(bean)
            }
            2->{
                //创建人脸档案
                ARouterUtils.getARouterPostcardInstance("/yd/FaceAuthenticationIDActivity").navigation()
                // Stores a callback on the shared manager so that a successful record creation
                // goes on to fetch the config with the same bean. The listener is set after
                // navigation is started.
                FaceAuthenticationIDManager.instance.listener = object : FaceAuthenticationIDManager.FaceAuthenticationIDSuccessListener{
                    override fun onFaceAuthenticationIDSuccess() {
                        getFaceConfig(bean);
                    }
                }
            }
            3->{
                //服务数量不足
                YDToastUtil.show("当前服务数量不足，请联系机构老师")
            }
            else->{
                if(mView!=null){
                    mView!!.faceVerifyComplete(bean)
                }
            }
        }
    }

    fun getFaceConfig(bean: FaceVerifyCommonCheckBean){
        if(CheckUtil.isEmpty(mView)) return
        // The progress dialog stays open through the config fetch, the pre-record call and the
        // liveness check, until one of the dismiss calls further down.
        mView!!.baseActivity.iProgressDialog.show()
        val jsonObject = BasicBean.newInstance(mView!!.baseActivity)
        jsonObject.addProperty("token", Setting.getInstance().getToken())
        jsonObject.addProperty("userId", Setting.getInstance().getUserId())
        NetManager.getApiData("faceverify/getConfig", jsonObject)
            .subscribe(object : BaseSubscriber<Response<String>>(){
                override fun onHandleSuccess(stringResponse: Response<String>) {
                    var result = JsonUtil.json2Bean(stringResponse.body(),object : TypeToken<GartaroApiResult<FaceAuthentication?>>() {})
                        as GartaroApiResult<FaceAuthentication>
                    if (result.flag == 0) {
                        // On flag 0 the data is cast without a null check and passed on to
                        // register the verification before the check starts.
                        var fa = result.data as FaceAuthentication
                        preDealRecord(fa,bean)
                    } else {
                        if(mView!=null){
                            mView!!.clearFaceVerifyInfo()
                        }
                        mView?.baseActivity?.iProgressDialog?.dismiss()
                        // Flag 2 gets the same fixed message as status 3. Other non-zero flags
                        // show the server text.
                        if (result.flag == 2) {
                            YDToastUtil.show("当前服务数量不足，请联系机构老师")
                        } else {
                            YDToastUtil.show(result.msg)
                        }
                    }
                }
                override fun onError(e: Throwable) {
                    mView!!.baseActivity.iProgressDialog.dismiss()
                    super.onError(e)
                }
            })
    }

    private fun preDealRecord(fa: FaceAuthentication, bean: FaceVerifyCommonCheckBean){
        if(mView!=null){
            val jsonObject = BasicBean.newInstance(mView!!.baseActivity)
            jsonObject.addProperty("token", Setting.getInstance().getToken())
            jsonObject.addProperty("userId", Setting.getInstance().getUserId())
            jsonObject.addProperty("orderNo", fa.orderNo)
            jsonObject.addProperty("verifyType", fa.verifyType)
            // targetType and terminalType are fixed values here. terminalType 2 is also sent in
            // postAddRecord.
            jsonObject.addProperty("targetType", 1)
            jsonObject.addProperty("targetId", mView!!.targetId)
            jsonObject.addProperty("terminalType", 2)
            NetManager.getApiData("faceverify/preDealRecord",jsonObject)
                .subscribe(object : BaseSubscriber<Response<String>>(){
                    override fun onHandleSuccess(stringResponse: Response<String>) {

                    }

                    // The liveness check is started from onComplete, and the success handler is
                    // empty, so the response body of this call is not looked at.
                    override fun onComplete() {
                        faceCertification(fa, bean)
                        super.onComplete()
                    }

                    // On error only the dialog is dismissed, and the liveness check is not started
                    // from this handler.
                    override fun onHandleError(e: Throwable?) {
                        mView?.baseActivity?.iProgressDialog?.dismiss()
                    }
                })
        }

    }

    private fun faceCertification(fa: FaceAuthentication,bean: FaceVerifyCommonCheckBean){
        // Captured once so the failure callback can read the exam phase from this view even if
        // mView is cleared later.
        val currentView = mView
        if (currentView != null){
            Logger.d("开启人脸认证：")
            //人脸验证
            val fli = object : FaceLiveInterface {
                override fun onSuccess(imageBase64: String) {
                    mView!!.baseActivity.iProgressDialog.dismiss()
                    // Success is reported with code "0" and the captured image before the view is
                    // told verification is complete.
                    postAddRecord("0", imageBase64, fa)

                    if(mView!=null){
                        mView!!.faceVerifyComplete(bean)
                    }
                }
                override fun onFail(errorCode: String) {
                    faceVerifyCommonCheckBean = bean
                    mView?.baseActivity?.iProgressDialog?.dismiss()
                    // Failures are recorded with the returned error code and an empty photo.
                    postAddRecord(errorCode, "", fa)
                    // Only in-exam failures retry, one second later. A failure before the exam
                    // just ends, with the progress dialog dismissed.
                    if(!currentView.isExamBefore){
                        //考试中验证失败，稍后重新发起认证
                        handler.sendEmptyMessageDelayed(HANDLER_MSG_FACECERTIFICATION,1000L)
                    }
                }
            }
            // The config values are handed to the liveness helper, and checkPermission starts it.
            // The outcome comes back only through fli.
            FaceLiveUtil(mView!!.baseActivity, fli, fa.appId, fa.nonce, fa.userId, fa.license, fa.orderNo, fa.faceId, fa.facetype, fa.sign,fa.verifyType).checkPermission()
        }
    }

    /**
     * Sends one record per liveness attempt, from success or failure. It is fire-and-forget, since
     * the success handler is empty and nothing waits on it.
     */
    override fun postAddRecord(errorCode: String, imageBase64: String, authentication: FaceAuthentication) {
        if (mView != null) {
            val jsonObject = BasicBean.newInstance(mView!!.baseActivity)
            jsonObject.addProperty("code", errorCode)
            jsonObject.addProperty("photo", imageBase64)
            jsonObject.addProperty("userId", authentication.userId)
            jsonObject.addProperty("name", authentication.name)
            jsonObject.addProperty("orderNo", authentication.orderNo)
            jsonObject.addProperty("identityId", authentication.identityId)
            jsonObject.addProperty("token", Setting.getInstance().getToken())
            jsonObject.addProperty("verifyType", authentication.verifyType)
            jsonObject.addProperty("terminalType", 2)
            jsonObject.addProperty("faceType", "FACE_EXAM")
            jsonObject.addProperty("targetId", mView!!.targetId)
            // Identity fields come from the fetched config, while the token and targetId come from
            // current settings and the view.
            jsonObject.addProperty("newFaceVerify",true)
            NetManager.getApiData("faceverify/addrecord", jsonObject)
                .subscribe(object : BaseSubscriber<Response<String>>(){
                    override fun onHandleSuccess(t: Response<String>) {

                    }
                })
        }
    }
}

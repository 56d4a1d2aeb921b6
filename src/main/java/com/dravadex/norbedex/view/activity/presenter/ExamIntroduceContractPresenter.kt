/*
 * Drives an exam introduction screen: it loads exam details, checks a certificate number and entry
 * conditions, joins the exam to obtain a record id, then opens the matching exercise screen and
 * closes the current activity. The view is held from takeView until dropView. Request methods
 * dereference mView with !!, so they must run while a view is attached; response callbacks mostly
 * use mView?. instead. Network calls go through NetTikuManager and are answered by subscriber
 * classes that receive this presenter, or by inline progress subscribers that parse a TkApiResult
 * and call back into the view. Dialogs are created lazily and then reused.
 */
package com.dravadex.norbedex.view.activity.presenter

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.TkApiResult
import com.norbedex.edu.net.response.bean.ExamIntroduceBean
import com.norbedex.edu.net.response.bean.FaceVerifyCommonCheckBean
import com.dravadex.norbedex.view.bean.Tk2ExamCountBean
import com.norbedex.edu.net.subsciber.IProgressDialog
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.view.dialog.CerNumDialog
import com.norbedex.edu.view.dialog.ConfirmDialog
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum
import com.norbedex.edu.ysk.net.NetTikuManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.DateUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.basemodule.util.YdMainLooper
import com.dravadex.norbedex.view.activity.component.ExamIntroduceContract
import java.net.URLEncoder

class ExamIntroduceContractPresenter : ExamIntroduceContract.Presenter {
    var YDHXSTRING = "示例企业"

    /**
     * Attached view, or null after dropView. Callbacks written as mView?.x() do nothing once it is
     * null, while the !! uses throw.
     */
    internal var mView: ExamIntroduceContract.View? = null
    var mExceedLimitDialog: ConfirmDialog? = null

    /**
     * Builds the limit dialog on first use with the activity current at that moment. Later calls
     * return that same instance, even if a different view has since been attached.
     */
    internal fun getmExceedLimitDialog(): ConfirmDialog {
        if (CheckUtil.isEmpty(mExceedLimitDialog)) {
            mExceedLimitDialog = ConfirmDialog(mView!!.baseActivity as Context)

        }
        return mExceedLimitDialog!!
    }

    override fun takeView(view: ExamIntroduceContract.View) {
        mView = view

    }

    override fun dropView() {
        mView = null
    }


    var mSyncDialog: ConfirmDialog? = null

    /**
     * Lazily built dialog that showHintDialog reuses, so a second hint replaces the text of the
     * first rather than opening another dialog.
     */
    private fun getSyncDialog(): ConfirmDialog {
        if (CheckUtil.isEmpty(mSyncDialog)) {
            mSyncDialog = ConfirmDialog(mView!!.baseActivity as Context)

        }
        return mSyncDialog!!
    }


    protected fun cancelSyncDialog() {
        if (mSyncDialog != null) mSyncDialog?.cancel()
    }

    /**
     * Shows a notice with a single button, and that button only cancels the dialog.
     */
    protected fun showHintDialog(title: String, cotent: String) {
        getSyncDialog().setText(title, cotent)
            .setOnlyOnclick { cancelSyncDialog() }.setRightBtnText("知道了")
            .setRightBtnTextCorlor(CommonUtil.getThemeColor())
            .setTextColor(R.color.black, R.color.black).show()
    }

    var cerNumDialog: CerNumDialog? = null

    /**
     * Creates the certificate-number dialog once and returns the same instance on every later
     * read.
     */
    val myCerNumDialog: CerNumDialog
        get() {
            if (CheckUtil.isEmpty(cerNumDialog)) {
                cerNumDialog = CerNumDialog()

            }
            return cerNumDialog!!
        }

    fun showCerNumDialog(examId: String, examType: Int, dataBean: ExamIntroduceBean.DataBean) {
        // Each call replaces the listener, so the entered number is checked against the exam id,
        // type and bean from the latest call.
        myCerNumDialog.setListener { cerNumId -> checkCerNum(examId, examType, dataBean, cerNumId) }

        cerNumDialog!!.show(mView!!.baseActivity.supportFragmentManager)
    }

    fun loadData(examId: String) {
        val param = HashMap<String, String>()
        param["examId"] = examId
        // The exam id is sent twice, once in the path and once in the query map.
        NetTikuManager.getApiDataNoCache("question/api/v1/front/exam/queryDetail/$examId", param)
            .subscribe(LoadDataSubscriber(this, mView!!.baseActivity))
    }

    /**
     * 验证证书编号
     * @param examId
     * @param examType
     * @param dataBean
     * @param cerNumId
     */
    fun checkCerNum(
        examId: String,
        examType: Int,
        dataBean: ExamIntroduceBean.DataBean,
        cerNumId: String
    ) {
        //获取基础参数
        val json = BasicBean.newInstance()

        // Only cerNumId is URL-encoded, as UTF-8, because it is free user input appended to the
        // query string.
        NetTikuManager.postApiDataNoCache(
            "question/api/v1/front/question/checkCerNum?examId=$examId&cerNumId=${URLEncoder.encode(cerNumId, "UTF-8")}", json
        )
            .subscribe(CheckCerNumSubscriber(this, examType, dataBean, mView!!.baseActivity))
    }

    /**
     * 检测考试条件
     *
     * @param examType 考试类型
     */
    override fun checkExamCondition(
        examId: String,
        examType: Int,
        dataBean: ExamIntroduceBean.DataBean
    ) {
        // An empty bean ends the check silently, with no view callback.
        if (CheckUtil.isEmpty(dataBean)) return
        // Only type 4 asks the server first. Every other type goes straight to
        // checkExamConditionFinish, which for non-4 types only calls toCheckProtocol.
        if (examType != 4) {
            checkExamConditionFinish(examType, dataBean)
        } else {
            //获取基础参数
            val json = BasicBean.newInstance()
            json.addProperty("examId", examId)

            NetTikuManager.postApiDataNoCache(
                "question/api/v1/front/question/checkExamCondition?examId=$examId&examType=$examType",
                json
            )
                .subscribe(
                    CheckExamConditionSubscriber(
                        this,
                        examId,
                        examType,
                        dataBean,
                        mView!!.baseActivity
                    )
                )

        }
    }

    /**
     * 检测前置条件完成
     * @param examType
     * @param dataBean
     */
    fun checkExamConditionFinish(examType: Int, dataBean: ExamIntroduceBean.DataBean) {
        // The purchase and time rules apply only to type 4. For example, type 2 skips them and
        // reaches toCheckProtocol directly.
        if (examType == 4) {
            // A purchasable exam sends the user to buy it before any time window is checked.
            if (dataBean.buyExam) {
                mView?.toBuy()
                return
            }
            // examEffective 1 requires now to lie between beginTime and endTime. Value 2 only
            // forbids entering before beginTime, and any other value has no time rule.
            if (dataBean.examEffective == 1) {//指定时间
                if (!DateUtil.inBetweenTime(
                        DateUtil.getDate(dataBean.beginTime),
                        DateUtil.getDate(dataBean.endTime),
                        DateUtil.getNow()
                    )
                ) {
                    mView?.baseActivity?.noticeError("考试未开始，无法进入")
                    return
                }
            } else if (dataBean.examEffective == 2) {//开始时间
                // For example, with beginTime 09:00, a call at 08:59 shows the error and stops,
                // while a call at 09:00 passes.
                if (DateUtil.getNow().time < DateUtil.getDate(dataBean.beginTime).time) {
                    mView?.baseActivity?.noticeError("考试未开始，无法进入")
                    return
                }
            }
        }
        mView?.toCheckProtocol()
    }


    /**
     * Joins the exam, and on success hands the server's record id to the view through
     * initRecordId.
     */
    override fun toCreateGeneratingExam(examId: String, examType: Int, paperId: Long) {
        val obj = JsonObject()
        obj.addProperty("examId", examId)
        obj.addProperty("examType", examType)
        obj.addProperty("paperId", paperId)
        NetTikuManager.postApiDataNoCache("question/api/v1/front/exam/joinExam", obj)
            .subscribe(object :
                GartaroProgressSubscriber<Response<String>>(this@ExamIntroduceContractPresenter.mView!!.baseActivity as IProgressDialog, true) {

                override fun onHandleSuccess(stringResponse: Response<String>) {
                   var bean = JsonUtil.json2Bean(stringResponse.body(), object : TypeToken<TkApiResult<String>>() {})
                    val result: TkApiResult<String> = bean as TkApiResult<String>
                    // Code 1 means success. data holds the record id as a string and is converted
                    // with toLong, so a non-numeric value throws NumberFormatException.
                    if (result.code == 1) {
                        val recordId = result.data!!.toLong()
                        mView?.initRecordId(recordId)
                    } else if (result.code == 130010001) {
                        getmExceedLimitDialog().setText("提示", result.message)
                            .setLeftBtnText("关闭")
                            .setOnCancelClick { getmExceedLimitDialog().dismiss() }
                            .setRightBtnText("刷新").setRightBtnTextCorlor(CommonUtil.getThemeColor())
                            .setOnclick {
                                toCreateGeneratingExam(examId, examType, paperId)
                            }
                            .setCancelClickAutoDismiss(true)
                        // Keeps a retry that fails again from stacking a second show on an already
                        // visible dialog.
                        if (!getmExceedLimitDialog().isShowing) {
                            getmExceedLimitDialog().show()
                        }
                    } else {
                        // Any other code shows the server's message as a toast.
                        YDToastUtil.showStringToast(mView!!.baseActivity, result.message)
                    }
                }
            })
    }

    override fun toGeneratingExam(
        faceVerifyCommonCheckBean: FaceVerifyCommonCheckBean,
        examId: String,
        examType: Int,
        paperId: Long,
        recordId: Long
    ) {
        // Carries examIn when both the bean and that field are non-empty, and otherwise an empty
        // string.
        var isCheckAuth: String
        isCheckAuth = if (CheckUtil.isNotEmpty(faceVerifyCommonCheckBean) && CheckUtil.isNotEmpty(faceVerifyCommonCheckBean.examIn))
            faceVerifyCommonCheckBean.examIn
        else
            ""


        // Maps exam types 1 to 4 onto exercise types. Any other value launches nothing, yet the
        // activity is still finished below.
        when (examType) {
            1 -> //证书考试
                ModeController.startYdTk2TopicActivityWithFaceVerify(
                    mView!!.baseActivity,
                    YdTk2ExerciseTypeEnum.EXAM_CERT_EXERCISE,
                    recordId,
                    isCheckAuth,
                    examId
                )
            2 ->
                ModeController.startYdTk2TopicActivityWithFaceVerify(
                    mView!!.baseActivity,
                    YdTk2ExerciseTypeEnum.EXAM_RANDOM_EXERCISE,
                    recordId,
                    isCheckAuth,
                    examId
                )
            3 ->
                ModeController.startYdTk2TopicActivityWithFaceVerify(
                    mView!!.baseActivity,
                    YdTk2ExerciseTypeEnum.EXAM_PAY_EXERCISE,
                    recordId,
                    isCheckAuth,
                    examId
                )
            4 ->
                ModeController.startYdTk2TopicActivityWithFaceVerify(
                    mView!!.baseActivity,
                    YdTk2ExerciseTypeEnum.APPLY_EXERCISE,
                    recordId,
                    isCheckAuth,
                    examId
                )
        }
        // Obtains the looper singleton first, then schedules the activity to finish on the UI
        // thread 1000 ms after the launch call.
        YdMainLooper.getInstance()
        YdMainLooper.runOnUiThreadDelayed(Runnable { mView!!.baseActivity.finish() },1000)
    }

    /**
     * Sends the base parameters plus examId, userId and companyId, all as strings. The response is
     * handled by RequestClassStudySubscriber.
     */
    fun requestClassStudy(examId: String) {
        val param = BasicBean.getBaseMap()
        param["examId"] = examId
        param["userId"] = Setting.getInstance().userId.toString()
        param["companyId"] = Setting.getInstance().companyId.toString()
        NetTikuManager.getApiDataNoCache(
            "external/api/v1/classType/study/over",
            param
        ).subscribe(RequestClassStudySubscriber(this, mView!!.baseActivity))
    }


    override fun checkExamStatus(examId: String,paperId: Long) {
        val baseMap = BasicBean.getBaseMap()
        // Both ids are inserted as path segments, for example "e1" and 5 give
        // ".../queryUserExamCount/e1/5".
        val sb = String.format("question/api/v1/front/exam/queryUserExamCount/%s/%s", examId,paperId)
        NetTikuManager.getApiDataNoCache(sb, baseMap)
            .subscribe(object :
                GartaroProgressSubscriber<Response<String>>(mView!!.baseActivity as IProgressDialog,true){
                    override fun onHandleSuccess(stringResponse: Response<String>) {
                        val result: TkApiResult<Tk2ExamCountBean> = JsonUtil.json2Bean(stringResponse.body(),
                            object : TypeToken<TkApiResult<Tk2ExamCountBean>>() {}
                        ) as TkApiResult<Tk2ExamCountBean>
                        // On success the view only refreshes through updateStatus, and the parsed
                        // count bean is not passed to it.
                        if (result.code == 1){
                            mView?.updateStatus()
                        }else{
                            // The toast uses the application context rather than the activity.
                            YDToastUtil.showStringToast(YunApplation.context, result.message)
                        }
                    }

                    // Defers entirely to the base subscriber's error handling.
                    override fun onHandleError(e: Throwable) {
                        super.onHandleError(e)
                    }
                })
    }


}

/*
 * Declares the view and presenter contract for an exam introduction screen. The presenter checks
 * an exam's status and purchase conditions and then starts question generation, reporting back
 * through the view's callbacks.
 */
package com.dravadex.norbedex.view.activity.component

import com.norbedex.edu.base.BasePresenter
import com.norbedex.edu.net.response.bean.ExamIntroduceBean
import com.norbedex.edu.net.response.bean.FaceVerifyCommonCheckBean
import com.dravadex.norbedex.view.activity.base.BaseActivity

interface ExamIntroduceContract {

    interface View {
        fun initExam(bean: ExamIntroduceBean)

        fun updateStatus()

        fun generatingQuestion()

        fun toBuy()

        fun noticeError(msg: String)

        fun initRecordId(recordId: Long)

        fun toCheckProtocol()

        val baseActivity: BaseActivity
    }

    /**
     * Binds to this contract's View through BasePresenter, so each presenter drives exactly one
     * such view.
     */
    interface Presenter : BasePresenter<View> {

        fun checkExamStatus(examId: String,paperId:Long)

        fun checkExamCondition(examId: String, examType: Int, dataBean: ExamIntroduceBean.DataBean)

        fun toCreateGeneratingExam(examId: String, examType: Int,paperId:Long)

        fun toGeneratingExam(
            faceVerifyCommonCheckBean: FaceVerifyCommonCheckBean,
            examId: String, examType: Int,paperId:Long, recordId: Long
        )
    }
}

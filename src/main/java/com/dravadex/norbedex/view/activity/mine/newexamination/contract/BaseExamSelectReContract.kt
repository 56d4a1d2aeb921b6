/*
 * Pairs a view and a presenter for an exam selection screen: the presenter's three query methods
 * take province, exam and place identifiers, and the view's four setters take ExamProvinceBean or
 * ExamItemCode data.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.contract

import com.norbedex.edu.base.BasePresenter
import com.norbedex.edu.base.BaseView
import com.dravadex.norbedex.view.activity.mine.newexamination.bean.ExamItemCode
import com.dravadex.norbedex.view.activity.mine.newexamination.bean.ExamProvinceBean

interface BaseExamSelectReContract {
    interface BaseExamSelectReView : BaseView<BaseExamSelectRePresenter> {
        fun setProvinceData(dataBean: ExamProvinceBean)
        fun setExamTimeData(dataBean: ExamItemCode.DataBean)
        /**
         * Takes the whole ExamItemCode, whereas setExamTimeData takes only its nested DataBean.
         */
        fun setBatchData(msg: ExamItemCode)
        fun setKaoDianData(dataBean: ExamProvinceBean)
    }

    interface BaseExamSelectRePresenter : BasePresenter<BaseExamSelectReView> {
        fun getProvince(provinceId: String, examId: Int)
        fun getExamTime(provinceId: String,examId: Int)
        fun getBatch(ids: String, province: String, examine_place: String)
    }
}

/*
 * Pairs a detail view and presenter: the presenter loads exam details by an integer item field id
 * and saves form data, and the view takes the detail bean and a text tip.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.contract

import com.norbedex.edu.base.BasePresenter
import com.norbedex.edu.base.BaseView
import com.norbedex.edu.net.response.bean.ImproveResBean
import com.norbedex.edu.net.subsciber.IProgressDialog
import com.dravadex.norbedex.view.activity.mine.newexamination.body.SaveItemFieldFormDataBody

interface ExaminationContract {

    /**
     * Also extends IProgressDialog, so this view can be passed wherever a progress dialog is
     * expected.
     */
    interface ExaminationDetailView: BaseView<ExaminationDetailPresenter>, IProgressDialog {

        fun setExamHttpData(item: ImproveResBean)

        fun saveTipMsg(tip: String)

    }

    interface ExaminationDetailPresenter: BasePresenter<ExaminationDetailView> {

        //获取考试详情
        fun getExamHttpData(itemFieldId: Int)

        //保存表单数据
        fun saveItemFieldFormData(body: SaveItemFieldFormDataBody, type: Int)
    }
}

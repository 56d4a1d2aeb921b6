/*
 * Pairs a list view and presenter: getHttpData takes no arguments, and the view has separate calls
 * for a nullable list, for completion and for the empty case.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.contract

import com.norbedex.edu.base.BasePresenter
import com.norbedex.edu.base.BaseView
import com.norbedex.edu.net.subsciber.IProgressDialog
import com.dravadex.norbedex.view.activity.mine.newexamination.bean.ExaminationListBean

interface ExaminationListContract {
    interface ExaminationView: BaseView<ExaminationPresenter>, IProgressDialog {

        fun setHttpData(list: List<ExaminationListBean.DataBean>?)

        fun getHttpDataComplete()

        fun setNotData()

    }

    interface ExaminationPresenter: BasePresenter<ExaminationView> {

        //获取列表数据
        fun getHttpData(): Unit?
    }
}

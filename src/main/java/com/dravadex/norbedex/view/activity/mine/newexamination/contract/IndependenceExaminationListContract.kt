/*
 * Pairs the view and presenter of a paged exam list: the presenter fetches pages by province id,
 * looks up sign-up status, creates an order and finds a province, while the view takes pages, the
 * empty case, province lists, sign-up data and order results. IndependenceExaminationBean appears
 * on both sides, as a presenter argument and in view callbacks.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.contract

import com.google.gson.JsonObject
import com.norbedex.edu.base.BasePresenter
import com.norbedex.edu.base.BaseView
import com.norbedex.edu.net.response.bean.IndependenceExaminationBean
import com.norbedex.edu.net.response.bean.ProvinceBean
import com.norbedex.edu.net.response.bean.StatusDbkBean
import com.norbedex.edu.net.subsciber.IProgressDialog
import com.dravadex.norbedex.view.activity.base.BaseActivity

/**
 * 独考列表页
 */
interface IndependenceExaminationListContract {

    interface IndependenceExaminationView: BaseView<IndependenceExaminationPresenter>, IProgressDialog {

        fun setHttpData(isLoadMore: Boolean, beanList: List<IndependenceExaminationBean>)

        //获取独考列表数据为空
        fun setNotData()

        fun getHttpDataComplete()

        //独考，科考类型调转考试信息管理页
        fun toExaminationactivityByItem(item: IndependenceExaminationBean)

        //设置省份数据
        fun fillProvinceData(provinceData: MutableList<ProvinceBean>)

        //设置报名按钮
        fun fillSignUpItem(dataBean: StatusDbkBean?, item: IndependenceExaminationBean)

        //免费报名的订单已生成
        fun createOrderSuccess(data: JsonObject?, item: IndependenceExaminationBean)

        /**
         * Exposes the hosting BaseActivity to callers of the view.
         */
        fun getActivity(): BaseActivity

    }

    interface IndependenceExaminationPresenter: BasePresenter<IndependenceExaminationView> {

        //获取独考列表
        fun getHttpData(provinceId: Int, page: Int, isNet: Boolean = false, province: String? = null)

        //获取报名信息
        fun getStatusDbk(item: IndependenceExaminationBean)

        //创建订单
        fun createAppDbkOrder(item: IndependenceExaminationBean, province: Int)

        // 获取省份定位
        fun getFindProvinceDefine()
    }

}

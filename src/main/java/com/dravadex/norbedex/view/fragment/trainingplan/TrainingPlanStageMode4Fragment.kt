/*
 * Shows a plan's courses as a vertical list, with a white background and an empty hint when there
 * are none. Stage-grouped data is never displayed; it is replaced by an empty list.
 */
package com.dravadex.norbedex.view.fragment.trainingplan

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbedex.edu.net.response.bean.CourseBean
import com.norbedex.edu.net.response.bean.TrainingPlanStageTypesBean
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R
import com.dravadex.norbedex.view.adapter.TrainingPlanStageMode4Adapter

/**
 * 课程以列表形式展示；
 * 带阶段的数据以空列表展示
 */
class TrainingPlanStageMode4Fragment : TrainingPlanStageModeBaseFragment() {

    var YDHXSTRING = "甲乙教育集团"

    override fun getLayoutId(): Int {
        return R.layout.fragment_training_plan_stage4
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        recyclerview.layoutManager = LinearLayoutManager(context)
    }

    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {
    }

    override fun setListener() {
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }


    override fun fillDataWithStage(list: List<TrainingPlanStageTypesBean>) {
        // Stages are discarded, and the empty list drives fillData into its empty-hint branch.
        fillData(mutableListOf())
    }

    override fun fillData(list: List<CourseBean>) {
        // Each call replaces the adapter, so the list reflects only the latest data.
        adapter = TrainingPlanStageMode4Adapter(activity)
        recyclerview.adapter = adapter
        (adapter as TrainingPlanStageMode4Adapter).setNewData(list)
        // Zero items gives the white background and the empty hint; otherwise the map background
        // color and the list are shown.
        if (adapter.itemCount <= 0) {
            view_all.setBackgroundColor(CommonUtil.getSysColor(R.color.white))
            emptyView.visibility = View.VISIBLE
            recyclerview.visibility = View.GONE
        } else {
            view_all.setBackgroundColor(CommonUtil.getSysColor(R.color.tp_map_bg_color))
            emptyView.visibility = View.GONE
            recyclerview.visibility = View.VISIBLE
        }
    }


}

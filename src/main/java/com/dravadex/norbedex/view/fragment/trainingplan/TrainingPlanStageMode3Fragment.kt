/*
 * Shows a plan's stages as a vertical list; tapping a stage's left or right content opens a dialog
 * with that stage's courses. The base class binds the views and starts the query, and this class
 * builds the adapter in fillDataWithStage. One dialog is created lazily, reused for every tap, and
 * dismissed in onDestroyView.
 */
package com.dravadex.norbedex.view.fragment.trainingplan

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbedex.edu.net.response.bean.CourseBean
import com.norbedex.edu.net.response.bean.TrainingPlanStageTypesBean
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.view.dialog.TrainingPlanStageMode3CourseDialog
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.view.adapter.TrainingPlanStageMode3Adapter

/**
 * 阶段模式下，阶段列表，每一阶段以列表形式展示，
 * 点击列表，对应阶段的课程以弹窗的形式展现
 */
class TrainingPlanStageMode3Fragment : TrainingPlanStageModeBaseFragment() {

    var YDHXSTRING = "甲乙教育集团"

    override fun getLayoutId(): Int {
        return R.layout.fragment_training_plan_stage4
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Runs after super.initView because that call binds recyclerview; touching the lateinit
        // view before it would throw.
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
        // A fresh adapter replaces any earlier one on each call, so the rows reflect only the
        // latest result.
        adapter = TrainingPlanStageMode3Adapter(activity)
        recyclerview.adapter = adapter
        (adapter as TrainingPlanStageMode3Adapter).setNewData(list)
        if (adapter.itemCount <= 0) {
            view_all.setBackgroundColor(CommonUtil.getSysColor(R.color.white))
            emptyView.visibility = View.VISIBLE
            recyclerview.visibility = View.GONE
        } else {
            view_all.setBackgroundColor(CommonUtil.getSysColor(R.color.tp_map_bg_color))
            emptyView.visibility = View.GONE
            recyclerview.visibility = View.VISIBLE
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val t = adapter.getItem(position) as TrainingPlanStageTypesBean
            when (view.id) {
                R.id.ac_left_content, R.id.ac_right_content -> {
                    // Stages locked by the base class's sequential rules ignore the tap, so no
                    // dialog opens.
                    if (t.isLimitLearn) return@setOnItemChildClickListener
                    if (CheckUtil.isEmpty(tDialog))
                        tDialog = TrainingPlanStageMode3CourseDialog(activity)
                    // Stage numbers are 1-based: the row at position 2 is filled as stage 3.
                    tDialog!!.fillData(t, position + 1)
                    tDialog!!.show()
                }
            }
        }
    }

    override fun fillData(list: List<CourseBean>) {
        // Without stages this mode shows nothing, so any course list, even a non-empty one, leads
        // to the empty hint.
        view_all.setBackgroundColor(CommonUtil.getSysColor(R.color.white))
        emptyView.visibility = View.VISIBLE
        recyclerview.visibility = View.GONE
    }

    var tDialog: TrainingPlanStageMode3CourseDialog? = null

    override fun onDestroyView() {
        // Only a dialog that is still showing is dismissed and dropped; a hidden one stays
        // referenced for reuse.
        if (CheckUtil.isNotEmpty(tDialog) && tDialog!!.isShowing) {
            tDialog!!.dismiss()
            tDialog = null
        }
        super.onDestroyView()
    }

}

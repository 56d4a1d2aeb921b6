/*
 * Shows one training plan stage as a vertical list. Construction inflates the layout, binds the
 * RecyclerView to a TrainingPlanDefaultStageCourseAdapter built with true and the owning activity,
 * and makes the back_ground view dismiss the dialog. Because the init block always builds the
 * adapter first, fillData can be called at any time after construction.
 */
package com.norbedex.edu.view.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbedex.edu.net.response.bean.TrainingPlanStageTypesBean
import com.dravadex.norbedex.R
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailActivity
import com.dravadex.norbedex.view.adapter.TrainingPlanDefaultStageCourseAdapter

/**
 * dialog（培训计划阶段课程弹框）
 */
class TrainingPlanCourseDialog(act:TrainingPlanDetailActivity) : BasicDialog(act) {

    lateinit var recyclerview:RecyclerView
    lateinit var adapter: TrainingPlanDefaultStageCourseAdapter
    var act:TrainingPlanDetailActivity = act
    var YDHXSTRING:String = "示例企业"

    init {
        initView(act)
    }

    private fun initView(context: Context) {
        val view = View.inflate(context, R.layout.dialog_trainingplan_course, null)
        setContentView(view)

        recyclerview = view.findViewById(R.id.recyclerview) as RecyclerView
        recyclerview.setLayoutManager(LinearLayoutManager(this.context))
        adapter = TrainingPlanDefaultStageCourseAdapter(true,act)
        recyclerview.setAdapter(adapter)

        view.findViewById<View>(R.id.back_ground).setOnClickListener() {
            dismiss()
        }
    }

    fun fillData(bean: TrainingPlanStageTypesBean) {
        // The adapter takes a list, so the single stage is wrapped in a one-element list, and each
        // call replaces what was shown before.
        val datalist = ArrayList<TrainingPlanStageTypesBean>()
        datalist.add(bean)
        adapter.setNewData(datalist)
    }
}

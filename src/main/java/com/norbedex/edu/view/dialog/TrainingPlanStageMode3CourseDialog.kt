/*
 * Shows the courses of one training plan stage in a two-column grid, with a stage title, a course
 * count, and an empty-state view. The init block inflates the layout, looks up the views, and
 * builds the adapter with the activity's classPackageId. Tapping any course item or the
 * back_ground view dismisses the dialog. fillData gives the stage's subItems to the adapter, then
 * sets the title and count and switches between the grid and the empty view.
 */
package com.norbedex.edu.view.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbedex.edu.net.response.bean.TrainingPlanStageTypesBean
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailActivity
import com.dravadex.norbedex.view.adapter.TrainingPlanStageMode3CourseDialogAdapter

/**
 * dialog（培训计划阶段课程弹框）
 */
class TrainingPlanStageMode3CourseDialog(act:TrainingPlanDetailActivity) : BasicDialog(act) {
    lateinit var recyclerview:RecyclerView
    lateinit var adapter:TrainingPlanStageMode3CourseDialogAdapter
    var act:TrainingPlanDetailActivity = act
    var YDHXSTRING:String = "示例企业"
    lateinit var tv_coursenum:TextView
    lateinit var tv_title:TextView
    lateinit var my_favorite_empty:View

    init {
        initView(act)
    }

    private fun initView(context: Context) {
        val view = View.inflate(context, R.layout.dialog_trainingplan_stagemod3_course, null)
        setContentView(view)

        recyclerview = view.findViewById(R.id.recyclerview) as RecyclerView
        tv_coursenum = view.findViewById(R.id.tv_coursenum) as TextView
        tv_title = view.findViewById(R.id.tv_title) as TextView
        my_favorite_empty = view.findViewById(R.id.my_favorite_empty) as View
        // classPackageId is read from the activity once, when the dialog is constructed.
        adapter = TrainingPlanStageMode3CourseDialogAdapter(act,act.classPackageId)
        recyclerview.setLayoutManager(GridLayoutManager(this.context,2))
        recyclerview.setAdapter(adapter)
        adapter.listener = object : TrainingPlanStageMode3CourseDialogAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                dismiss()
            }
        }

        view.findViewById<View>(R.id.back_ground).setOnClickListener() {
            dismiss()
        }
    }

    fun fillData(bean: TrainingPlanStageTypesBean,step:Int) {
        adapter.setNewData(bean.subItems)
        // For example, step 2 and title "A" produce "第2 阶段：A".
        tv_title.text = "第"+step+" 阶段："+bean.title
        // Null or empty subItems count as 0, so the non-null assertion is only reached when the
        // list has items.
        var nums = if (CheckUtil.isNotEmpty(bean.subItems))bean.subItems!!.size else 0
        tv_coursenum.text = "共"+nums+"门课程"
        //看下是否显示暂无内容
        if (adapter!!.itemCount <=0){
            my_favorite_empty.visibility = View.VISIBLE
            recyclerview.visibility = View.GONE
        }else{
            my_favorite_empty.visibility = View.GONE
            recyclerview.visibility = View.VISIBLE
        }

    }
}

/*
 * Fills each training plan stage card with its title, its course count and a two-column grid of
 * its courses. When isShowAll is false, the grid holds at most the first two courses, and a "more"
 * link opens TrainingPlanCourseDialog with the whole stage. Each bind builds a new
 * TrainingPlanStageMode3CourseDialogAdapter tied to the activity's classPackageId.
 */
package com.dravadex.norbedex.view.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.net.response.bean.TrainingPlanStageTypesBean
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.view.dialog.TrainingPlanCourseDialog
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailActivity

class TrainingPlanDefaultStageCourseAdapter(var isShowAll:Boolean,var activity:TrainingPlanDetailActivity)
    : BaseQuickAdapter<TrainingPlanStageTypesBean, BaseViewHolder>(R.layout.item_tp_default_stage_course) {
    override fun convert(holder: BaseViewHolder, item: TrainingPlanStageTypesBean) {
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        val more = holder.getView<TextView>(R.id.more)
        val name = holder.getView<TextView>(R.id.tv_name)
        val tv_course_num = holder.getView<TextView>(R.id.tv_course_num)
        val view_diver = holder.getView<View>(R.id.view_diver)
        view_diver.setBackgroundColor(CommonUtil.getThemeColor())
        name.text = item.title
        // The count always uses the full number of courses, even when only two are listed.
        tv_course_num.text = "共" + item.subItems.size + "门课程"
        if (CheckUtil.isNotEmpty(item.subItems)) {
            recyclerView.visibility = View.VISIBLE
            val subItems = item.subItems
            val list = ArrayList<TrainingPlanStageCourse>()
            if (isShowAll) {
                list.addAll(subItems)
                more.visibility = View.GONE
            } else {
                // 未展开全部时只显示前两门课程，其余通过弹窗查看
                if (subItems.size >= 2) {
                    // A stage with one course lists just that course; an empty stage never reaches
                    // here because of the emptiness check above.
                    list.add(subItems[0])
                    list.add(subItems[1])
                } else {
                    list.add(subItems[0])
                }
                // The link appears only when courses are hidden: 3 courses show 2 plus the link,
                // while 2 courses show both and no link.
                more.visibility = if (subItems.size > 2) View.VISIBLE else View.GONE
                // The dialog receives the whole stage item, not the shortened list.
                more.setOnClickListener {
                    TrainingPlanCourseDialog(activity).run {
                        fillData(item)
                        show()
                    }
                }
            }
            // Nested scrolling is turned off so the inner grid moves with the outer list instead
            // of scrolling on its own.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = GridLayoutManager(mContext, 2)
            // A new adapter is created on every bind, so a recycled card always rebuilds its grid
            // from this stage's list.
            val adapter = TrainingPlanStageMode3CourseDialogAdapter(activity,activity.classPackageId)
            adapter.setNewData(list)
            recyclerView.adapter = adapter
        } else {
            // Empty stages hide both the grid and the link, so a recycled card shows neither.
            recyclerView.visibility = View.GONE
            more.visibility = View.GONE
        }
    }
}

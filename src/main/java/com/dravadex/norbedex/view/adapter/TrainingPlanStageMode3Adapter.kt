/*
 * Binds the stages of a training plan as a zigzag map. A stage at an even position is shown on the
 * left side of its row and a stage at an odd position on the right, with the other side hidden.
 * Either side is filled from the same ordinal label, title and course count text. Locked stages
 * switch to gray backgrounds and show lock icons. The owning activity's isHasBuy decides whether
 * progress is appended, and clicks on either content area go through the adapter's child-click
 * listener.
 */
package com.dravadex.norbedex.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.net.response.bean.TrainingPlanStageTypesBean
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailActivity

class TrainingPlanStageMode3Adapter(var activity:TrainingPlanDetailActivity) :
    BaseQuickAdapter<TrainingPlanStageTypesBean, BaseViewHolder>(
        R.layout.item_tp_stage_map_stage) {

    override fun convert(holder: BaseViewHolder, item: TrainingPlanStageTypesBean) {
        val cl_left = holder.getView<ConstraintLayout>(R.id.cl_left)
        val cl_rihgt = holder.getView<ConstraintLayout>(R.id.cl_right)
        val tv_left_tag_name = holder.getView<TextView>(R.id.tv_left_tag_name)
        val tv_rihgt_tag_name = holder.getView<TextView>(R.id.tv_right_tag_name)
        val tv_left_name = holder.getView<TextView>(R.id.tv_left_name)
        val tv_left_stagelearnpercent = holder.getView<TextView>(R.id.tv_left_stagelearnpercent)
        val tv_rihgt_name = holder.getView<TextView>(R.id.tv_rihgt_name)
        val tv_rihgt_stagelearnpercent = holder.getView<TextView>(R.id.tv_rihgt_stagelearnpercent)
        val yd_img_cl_right_left =  holder.getView<ImageView>(R.id.yd_img_cl_right_left)
        val yd_img_cl_left_rihgt =  holder.getView<ImageView>(R.id.yd_img_cl_left_right)
        val li_right_content =  holder.getView<LinearLayout>(R.id.li_right_content)
        val li_left_content =  holder.getView<LinearLayout>(R.id.li_left_content)
        val img_left_lock = holder.getView<ImageView>(R.id.img_left_lock)
        val img_right_lock = holder.getView<ImageView>(R.id.img_right_lock)
        // Both ids are registered so that one child-click listener handles whichever side is
        // visible for this stage.
        holder.addOnClickListener(R.id.ac_left_content)
        holder.addOnClickListener(R.id.ac_right_content)
        val position = holder.adapterPosition
        // The ordinal comes from the adapter position, so position 0 passes 1 to numberToChinese;
        // the label follows list order, not any field of the stage.
        val stageChineseGrade = "第"+ CommonUtil.numberToChinese(position+1)+"阶段"
        // Both sides are restyled on every bind, because a recycled row keeps the colours,
        // backgrounds and lock icons of the stage it showed before.
        if (item.isLimitLearn){
            li_right_content.setBackgroundResource(R.drawable.tp_stage_tag_bg_lock)
            li_left_content.setBackgroundResource(R.drawable.tp_stage_tag_bg_lock)
            tv_rihgt_tag_name.setBackgroundResource(R.drawable.tp_stage_tag_tag_bg_lock)
            tv_left_tag_name.setBackgroundResource(R.drawable.tp_stage_tag_tag_bg_lock)
            tv_rihgt_name.setTextColor(CommonUtil.getColor(R.color.gray))
            tv_left_name.setTextColor(CommonUtil.getColor(R.color.gray))
            img_left_lock.visibility = View.VISIBLE
            img_right_lock.visibility = View.VISIBLE

        }else{
            li_right_content.setBackgroundResource(R.drawable.tp_stage_tag_bg)
            li_left_content.setBackgroundResource(R.drawable.tp_stage_tag_bg)
            tv_rihgt_tag_name.setBackgroundResource(R.drawable.tp_stage_tag_tag_bg)
            tv_left_tag_name.setBackgroundResource(R.drawable.tp_stage_tag_tag_bg)
            tv_rihgt_name.setTextColor(CommonUtil.getColor(R.color.black_2a))
            tv_left_name.setTextColor(CommonUtil.getColor(R.color.black_2a))
            img_left_lock.visibility = View.GONE
            img_right_lock.visibility = View.GONE

        }
        //共x门课程
        var countString = "共" + (if (CheckUtil.isNotEmpty(item.subItems)) item.subItems.size else 0) + "门课程"
        if (activity.isHasBuy){
           var finishString = "•已学" + item.stageLearnPercent + "%"
            countString +=finishString
        }
        // Exactly one side is visible per row, so consecutive stages alternate left and right.
        if (position % 2 == 0) {
            //左显示
            cl_left.visibility = View.VISIBLE
            cl_rihgt.visibility = View.GONE
            tv_left_tag_name.text = stageChineseGrade
            tv_left_name.text = item.title
            tv_left_stagelearnpercent.text = countString
        } else {
            cl_left.visibility = View.GONE
            cl_rihgt.visibility = View.VISIBLE
            tv_rihgt_tag_name.text = stageChineseGrade
            tv_rihgt_name.text = item.title
            tv_rihgt_stagelearnpercent.text = countString
        }
        // The connector images lead on to the next stage, so the last row hides them; INVISIBLE
        // keeps the row's size unchanged.
        if (position+1 == itemCount){
            yd_img_cl_right_left.visibility = View.INVISIBLE
            yd_img_cl_left_rihgt.visibility = View.INVISIBLE
        }else{
            //阶段竖虚线的高度（其实是图片）
            yd_img_cl_right_left.visibility = View.VISIBLE
            yd_img_cl_left_rihgt.visibility = View.VISIBLE
        }
    }

}

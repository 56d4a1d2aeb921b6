/*
 * Lays out course items as a zigzag stage map, showing each item on either the right or the left
 * card of the same row layout depending on its position. Each card shows a two-digit sequence
 * number and the course name. It also shows a learned-percentage label, but only when the host
 * activity's isHasBuy is true. Items flagged isLimitLearn are greyed and show lock icons. Tapping
 * a card calls toCourseDetailActivity, which either shows a hint or opens the course detail with
 * the activity's classPackageId.
 */
package com.dravadex.norbedex.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.response.bean.CourseBean
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.BaseModuleApplication
import com.dravadex.norbedex.basemodule.util.StringUtils
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailActivity

// 模式四
class TrainingPlanStageMode4Adapter(var activity: TrainingPlanDetailActivity) :
        BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_tp_stage_map_course) {


    override fun convert(holder: BaseViewHolder, item: CourseBean) {
        val imgRight = holder.getView<ImageView>(R.id.yd_img_right)
        val imgLeft = holder.getView<ImageView>(R.id.yd_img_left)
        val tv_left = holder.getView<TextView>(R.id.tv_left)
        val tv_right = holder.getView<TextView>(R.id.tv_right)
        val liRight = holder.getView<LinearLayout>(R.id.li_right)
        val liLeft = holder.getView<LinearLayout>(R.id.li_left)

        val tvLeftName = holder.getView<TextView>(R.id.tv_left_name)
        val tvRightName = holder.getView<TextView>(R.id.tv_right_name)
        val tv_left_ks = holder.getView<TextView>(R.id.tv_left_ks)
        val tv_right_ks = holder.getView<TextView>(R.id.tv_right_ks)


        val imgRightLock = holder.getView<ImageView>(R.id.img_right_lock)
        val imgLeftLock = holder.getView<ImageView>(R.id.img_left_lock)
        // The progress label reads ctLearnCount as a percentage, so a count of 35 yields "已学35%".
        val ksCount = "已学" + item.ctLearnCount + "%"

        // The number and the side both come from the holder's adapter position, which is
        // zero-based, so num is one-based.
        val position = holder.adapterPosition
        val num = position + 1
        // Single digits are zero-padded: position 0 gives "01", while position 9 gives num 10 and
        // stays "10".
        val numStr: String = if (num < 10) {
            "0$num"
        } else {
            num.toString() + ""
        }

        // Even positions (0, 2, 4…) use the right card and odd ones the left. Each branch sets the
        // visibility of both sides because recycled holders may still show the other side from a
        // previous item.
        if (position % 2 == 0) {
            if (activity.isHasBuy) {
                tv_right_ks.text = ksCount
                tv_right_ks.visibility = View.VISIBLE
            } else {
                tv_right_ks.visibility = View.GONE
            }
            tvRightName.text = item.name
            tv_right.text = numStr
            liRight.visibility = View.VISIBLE
            imgRight.visibility = View.VISIBLE
            imgLeft.visibility = View.GONE
            liLeft.visibility = View.GONE
        } else {
            liRight.visibility = View.GONE
            imgRight.visibility = View.GONE
            imgLeft.visibility = View.VISIBLE
            liLeft.visibility = View.VISIBLE
            tv_left.text = numStr
            tvLeftName.text = item.name
            if (activity.isHasBuy) {
                tv_left_ks.visibility = View.VISIBLE
                tv_left_ks.text = ksCount
            } else {
                tv_left_ks.visibility = View.GONE
            }
        }
        // Lock styling is applied to both sides whichever is visible, so a reused holder never
        // keeps the previous item's locked or unlocked look.
        if (item.isLimitLearn) {
            tv_right.setBackgroundResource(R.drawable.stage_bg_background1_lock)
            tv_left.setBackgroundResource(R.drawable.stage_bg_background1_lock)
            tvLeftName.setTextColor(CommonUtil.getColor(R.color.gray_four))
            tvRightName.setTextColor(CommonUtil.getColor(R.color.gray_four))
            imgRightLock.visibility = View.VISIBLE
            imgLeftLock.visibility = View.VISIBLE
        } else {
            tv_right.setBackgroundResource(R.drawable.stage_bg_background1)
            tv_left.setBackgroundResource(R.drawable.stage_bg_background1)
            tvLeftName.setTextColor(CommonUtil.getColor(R.color.black_2a))
            tvRightName.setTextColor(CommonUtil.getColor(R.color.black_2a))
            imgRightLock.visibility = View.GONE
            imgLeftLock.visibility = View.GONE
        }

        // Listeners go on both containers, but only the visible one can receive taps.
        liLeft.setOnClickListener { toCourseDetailActivity(item) }
        liRight.setOnClickListener { toCourseDetailActivity(item) }
    }


    /**
     * Locked items stop here with a toast and never navigate.
     */
    fun toCourseDetailActivity(item: CourseBean) {
        if (item.isLimitLearn) {
            YDToastUtil.show(StringUtils.getStringByKey(BaseModuleApplication.getInstance().application,
                    R.string.limit_learn_hint))
            return
        }
        // The package id is converted with toInt and the class type id with toLong before the
        // detail screen is started.
        ModeController.startCourseDetailActivity(activity.classPackageId.toInt(), item.classTypeId.toLong())
    }


}

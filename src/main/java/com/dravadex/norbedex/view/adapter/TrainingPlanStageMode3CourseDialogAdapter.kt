/*
 * Binds the courses of one stage into the card list of a dialog, each card with a rounded cover,
 * name, type tag, learner count and sale price. When the owning activity reports a purchase, each
 * card also shows learning progress or a locked label. Tapping an unlocked card opens its course
 * detail within the package classPackageId and then notifies the optional listener with the card's
 * position. Tapping a locked card only shows a hint toast.
 */
package com.dravadex.norbedex.view.adapter

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.config.GlideApp
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.response.bean.CourseBean
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.BaseModuleApplication
import com.dravadex.norbedex.basemodule.util.StringUtils
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailActivity

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class TrainingPlanStageMode3CourseDialogAdapter(var activity: TrainingPlanDetailActivity, var classPackageId: Long) : BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_tp_stage_mode3course_dialog) {
    var home_space = activity.resources.getDimension(R.dimen.opencourse_margin_12).toInt()
    var home_bottom_space = activity.resources.getDimension(R.dimen.chat_backwidth).toInt()
    /**
     * Optional callback run after an unlocked card opens its course; while it is null, no one is
     * notified.
     */
    var listener: OnItemClickListener? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CourseBean) {
        val root = holder.getView<LinearLayout>(R.id.item_course_root)
        val position = holder.adapterPosition
        val coverImage = holder.getView<ImageView>(R.id.item_course_image)
        val nameText = holder.getView<TextView>(R.id.item_course_name)
        val course_tag = holder.getView<TextView>(R.id.tv_course_type)
        val countText = holder.getView<TextView>(R.id.item_course_buy_num)
        val priceText = holder.getView<TextView>(R.id.item_course_free)
        val tv_learned = holder.getView<TextView>(R.id.item_course_people)
        if (activity.isHasBuy) {
            tv_learned.visibility = View.VISIBLE
            if (item.isLimitLearn) {
                tv_learned.text = "未解锁"
            } else {
                // ctLearnCount is parsed as a Double, so "45" is displayed as 已学45.0%.
                val ctLearnCount: String = item.ctLearnCount
                tv_learned.text = "已学" + ctLearnCount.toDouble() + "%"
            }
        } else {
            tv_learned.visibility = View.GONE
        }
        // Odd positions get half of home_space on the left and the full amount on the right, and
        // even positions the reverse. With 24 px, an odd card gets 12 and 24.
        if (position % 2 == 1) {
            root.setPadding((home_space / 2.0).toInt(), 0, home_space, home_bottom_space)
        } else {
            root.setPadding(home_space, 0, (home_space / 2.0).toInt(), home_bottom_space)
        }
        root.setOnClickListener {
            if (item.isLimitLearn) {
                YDToastUtil.show(StringUtils.getStringByKey(BaseModuleApplication.getInstance().getApplication(), R.string.limit_learn_hint))
            } else {
                // classPackageId is narrowed to Int for this call, and the position reported to
                // the listener is the one captured when the card was bound.
                ModeController.startCourseDetailActivity(classPackageId.toInt(), item.classTypeId)
                if (listener != null) {
                    listener!!.onItemClick(position)
                }
            }
        }
        // The cover is drawn with 4 dp rounded corners; img_default shows while it loads and when
        // loading fails.
        GlideApp.with(activity as FragmentActivity)
                .load(item.cover)
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .transform(RoundedCornersTransformation(CommonUtil.dip2px(activity, 4f), 0))
                .into(coverImage)
        nameText.text = item.name
        course_tag.setText(item.typeName)
        // Learner count is baseNum plus payNum.
        countText.text = (item.baseNum + item.payNum).toString() + "人学习"
        val realPrice = item.realPrice
        val sellType = item.sellType
        if (sellType == 0) {
            //售卖
            if (realPrice!! > 0) {
                var price = CommonUtil.covertYuanToString(realPrice)
                var decimal = ""
                // The converted price is split at the point so that the integer part can be styled
                // on its own. For example, 19.90 becomes a bold ￥19 in the price colour at 14 sp,
                // followed by the point and 90, with 90 in the price colour at 14 sp.
                if (price.contains(".")) {
                    val priceList = price.split(".")
                    if (priceList.size > 1) {
                        price = priceList[0]
                        decimal = priceList[1]
                    }
                }
                val spanUtils =
                        SpanUtils()
                spanUtils.append("￥$price")
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(14f))
                        .setBold()
                        .append(".")
                        .append(decimal)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(14f))
                priceText.text = spanUtils.create()
            } else {
                //价格为0表示免费
                priceText.text = "免费"
                // The free label is styled on the view itself instead of through a span.
                priceText.setTextColor(CommonUtil.getColor(R.color.free_color))
                priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        } else {
            // Courses whose sellType is not 0 show no price.
            priceText.text = ""
        }
    }

    /**
     * Receives the adapter position of a card after its course detail has been started.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}

/*
 * Binds each CoursePackageNewBean into an R.layout.item_course_package card in one of three modes,
 * chosen by the constructor type. convert fills the cover, VIP badge and name for every mode. The
 * line under the name shows a validity hint for type 1 and a learner count otherwise. A mode
 * helper then fills tv_stage_count and decides whether the price line and the collect button are
 * shown. The collect button becomes a child-click target only in favorites mode.
 */
package com.dravadex.norbedex.view.adapter

import android.text.Layout
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.net.response.bean.CoursePackageNewBean
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils
import com.dravadex.norbedex.view.widget.YDDiffuseShadowImageView
import com.dravadex.norbedex.view.widget.YDWTextView

/**
 * type 0 is the package list, 1 is my packages and 2 is favorites; other values skip the mode
 * helpers.
 */
class CoursePackageItemAdapter(val type: Int) : BaseQuickAdapter<CoursePackageNewBean, BaseViewHolder>(R.layout.item_course_package) {

    override fun convert(helper: BaseViewHolder, item: CoursePackageNewBean) {

        val item_course_image = helper.getView<YDDiffuseShadowImageView>(R.id.yddiffuseshadowimageview)
        val tv_vip = helper.getView<TextView>(R.id.tv_vip)
        val item_course_name = helper.getView<TextView>(R.id.item_course_name)
        val tv_study_num = helper.getView<YDWTextView>(R.id.tv_study_num)

        // The cover value goes straight to the shadowed image view's own loadImage.
        item_course_image!!.loadImage(item.cover)
        tv_vip.visibility = if (1 == item.onlyVipFlag) View.VISIBLE else View.INVISIBLE


        item_course_name.setText(item.name)
        // Type 1 shows "有效期至:" (valid until) followed by the bean's validity hint; other types
        // show the summed learner count.
        if (type == 1) {
            tv_study_num.text = "有效期至:" + item.getValidyDateHint(false)
        } else {
            // baseNums plus buyNums, with empty values counted as 0.
            tv_study_num.initWnumber((if (CheckUtil.isNotEmpty(item.baseNums)) item.baseNums else 0)
                    + if (CheckUtil.isNotEmpty(item.buyNums)) item.buyNums else 0)
        }

        when (type) {
            0 -> {
                //课程列表
                initCoursePackageList(helper, item)
            }

            2 -> {
                //我收藏的课程
                initFavoriteCoursePackageList(helper, item)
            }
            1 -> {
                initMyCoursePackageList(helper, item)
            }
        }
    }

    /**
     * Hides both the collect button and the price line; progress reads getClassPackageLearnPercent
     * followed by a percent sign.
     */
    fun initMyCoursePackageList(helper: BaseViewHolder, item: CoursePackageNewBean) {
        val tv_stage_count = helper.getView<TextView>(R.id.tv_stage_count)
        val item_course_free = helper.getView<TextView>(R.id.item_course_free)
        val li_collect = helper.getView<LinearLayout>(R.id.li_collect)
        li_collect!!.visibility = View.GONE
        item_course_free!!.visibility = View.GONE
        tv_stage_count.text = "学习进度：" + item.getClassPackageLearnPercent() + "%"
    }

    /**
     * Hides the price and makes li_collect visible as a child-click target, so taps reach the
     * adapter's child-click listener.
     */
    fun initFavoriteCoursePackageList(helper: BaseViewHolder, item: CoursePackageNewBean) {
        val tv_stage_count = helper.getView<TextView>(R.id.tv_stage_count)
        val item_course_free = helper.getView<TextView>(R.id.item_course_free)


        val li_collect = helper.getView<LinearLayout>(R.id.li_collect)


        li_collect!!.visibility = View.VISIBLE
        item_course_free!!.visibility = View.GONE

        helper.addOnClickListener(R.id.li_collect)

        // For example, stageCount 3 and getClassTypeCount 12 read "阶段 3 • 课程12" (stages, courses).
        tv_stage_count.text = "阶段 " + item.stageCount + " • 课程" + item.getClassTypeCount()

    }

    /**
     * Shows the price line and hides the collect button.
     */
    fun initCoursePackageList(helper: BaseViewHolder, item: CoursePackageNewBean) {
        val tv_stage_count = helper.getView<TextView>(R.id.tv_stage_count)
        val item_course_free = helper.getView<TextView>(R.id.item_course_free)
        val li_collect = helper.getView<LinearLayout>(R.id.li_collect)
        li_collect!!.visibility = View.GONE
        item_course_free!!.visibility = View.VISIBLE

        tv_stage_count.text = "阶段 " + item.stageCount + " • 课程" + item.getClassTypeCount()

        val stringBuilder = SpanUtils()
        // Only sellType 0 prices the package; a realPrice of exactly 0.0 shows a bold black 14sp
        // "免费" (free).
        if (item.sellType == 0) {
            if (item.realPrice == 0.0) {
                stringBuilder.append("免费")!!
                        .setForegroundColor(CommonUtil.getColor(R.color.black_2a))!!
                        .setFontSize(YDAutoSizeUtils.sp2px(14f))!!
                        .setBold()

            } else {
                // The original price is shown only when isHideOriginalPrice is 0 and originalPrice
                // is above 0. With originalPrice 199 and realPrice 99 this gives a struck-through
                // grey 10sp "￥199" with opposite alignment, then " ￥99" at 14sp in the price
                // colour.
                if (item.isHideOriginalPrice == 0 && item.originalPrice > 0) {
                    stringBuilder.append("￥" + CommonUtil.covertYuanToString(item.originalPrice))!!
                            .setForegroundColor(ContextCompat.getColor(mContext!!, R.color.gray_four))!!
                            .setFontSize(YDAutoSizeUtils.sp2px(10f))!!
                            .setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE)!!
                            .setStrikethrough()
                            .append(" " + "￥" + CommonUtil.covertYuanToString(item.realPrice))
                            .setForegroundColor(ContextCompat.getColor(mContext!!, R.color.price_color))!!
                            .setFontSize(YDAutoSizeUtils.sp2px(14f))!!
                } else {
                    // Without an original price, the real price alone is shown after two leading
                    // spaces.
                    stringBuilder.append("  ￥" + CommonUtil.covertYuanToString(item.realPrice))
                            .setForegroundColor(ContextCompat.getColor(mContext!!, R.color.price_color))!!
                            .setFontSize(YDAutoSizeUtils.sp2px(14f))
                }
            }
        } else {
            // A package that is not sold gets two spaces, which still replaces any price left on a
            // recycled view.
            stringBuilder.append("  ")
        }
        item_course_free.text = stringBuilder.create()

    }


    companion object {

        var YDHXSTRING = "示例教育集团"
    }
}

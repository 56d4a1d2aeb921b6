/*
 * Binds each CourseNewBean into an R.layout.item_course_layout row in one of three modes, fixed
 * per adapter by the constructor type. convert sets the cover and name shared by all modes, then
 * hands the holder to one mode helper. Each helper shows one of three sections
 * (li_courselist_info, li_mycourse_info, li_collect) and hides the other two. Each helper also
 * reshapes and repositions the type badge and fills that mode's text. Because views are recycled,
 * each helper sets every visibility it relies on instead of assuming layout defaults.
 */
package com.dravadex.norbedex.view.adapter

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.allen.library.SuperButton
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.norbedex.edu.config.GlideApp
import com.norbedex.edu.net.response.bean.CourseNewBean
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils
import com.dravadex.norbedex.view.widget.YDWTextView

/**
 * type 0 is the course list, 1 is my courses and 2 is favorites; any other value sets only the
 * image and name.
 */
class CourseListItemAdapter(val type: Int) : BaseQuickAdapter<CourseNewBean, BaseViewHolder>(R.layout.item_course_layout) {

    override fun convert(helper: BaseViewHolder, item: CourseNewBean) {
        val item_course_image = helper.getView<RoundedImageView>(R.id.item_course_image)
        val item_course_name = helper.getView<TextView>(R.id.item_course_name)

        // The cover is resolved through CommonUtil.getImageUrl before loading; on failure
        // img_default is shown, and no placeholder is set for the loading phase.
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.cover))
                .error(R.mipmap.img_default).into(item_course_image)
        item_course_name.text = item.name


        when (type) {
            0 -> {
                //课程列表
                initCourseList(helper, item)
            }
            1 -> {
                //我的课程
                initMyCourse(helper, item)
            }
            2 -> {
                //我收藏的课程
                initFavoriteCourseList(helper, item)
            }
        }

    }


    /**
     * Hides the VIP badge and shows only the my-course section, with "已学" (learned) followed by
     * learnPercent.
     */
    private fun initMyCourse(helper: BaseViewHolder, item: CourseNewBean) {
        val item_course_type = helper.getView<SuperButton>(R.id.item_course_type)
        val item_course_vip = helper.getView<SuperButton>(R.id.item_course_vip)

        val li_courselist_info = helper.getView<View>(R.id.li_courselist_info)
        val li_mycourse_info = helper.getView<View>(R.id.li_mycourse_info)
        val li_collect = helper.getView<View>(R.id.li_collect)

        val tv_percent = helper.getView<TextView>(R.id.tv_percent)

        item_course_vip!!.visibility = View.GONE
        li_courselist_info!!.visibility = View.GONE
        li_mycourse_info!!.visibility = View.VISIBLE
        li_collect!!.visibility = View.GONE

        // The SuperButton setters return the button, so the corner radii chain; setUseShape then
        // applies them. Top-left and bottom-right are rounded here, and the badge is pinned to the
        // top.
        item_course_type!!.setShapeCornersTopLeftRadius(6f).setShapeCornersTopRightRadius(0f)
                .setShapeCornersBottomLeftRadius(0f).setShapeCornersBottomRightRadius(6f)
                .setUseShape()
        (item_course_type!!.getLayoutParams() as FrameLayout.LayoutParams).gravity = Gravity.TOP
        item_course_type!!.setText(item.typeName)

        tv_percent!!.text = "已学" + item.learnPercent

    }

    /**
     * Shows only the collect section and hides the VIP badge, giving the badge the same top-pinned
     * shape as my courses.
     */
    private fun initFavoriteCourseList(helper: BaseViewHolder, item: CourseNewBean) {
        val item_course_type = helper.getView<SuperButton>(R.id.item_course_type)
        val item_course_vip = helper.getView<SuperButton>(R.id.item_course_vip)

        val li_courselist_info = helper.getView<View>(R.id.li_courselist_info)
        val li_mycourse_info = helper.getView<View>(R.id.li_mycourse_info)
        val li_collect = helper.getView<View>(R.id.li_collect)

        item_course_vip!!.visibility = View.GONE
        li_courselist_info!!.visibility = View.GONE
        li_mycourse_info!!.visibility = View.GONE
        li_collect!!.visibility = View.VISIBLE

        item_course_type!!.setShapeCornersTopLeftRadius(6f).setShapeCornersTopRightRadius(0f)
                .setShapeCornersBottomLeftRadius(0f).setShapeCornersBottomRightRadius(6f)
                .setUseShape()
        (item_course_type!!.getLayoutParams() as FrameLayout.LayoutParams).gravity = Gravity.TOP
        item_course_type!!.setText(item.typeName)

        // Registers li_collect as a child view, so taps reach the adapter's child-click listener
        // with the row position.
        helper.addOnClickListener(R.id.li_collect)

    }

    /**
     * Shows only the list info section, with the VIP badge, a styled price line and the learner
     * count.
     */
    private fun initCourseList(helper: BaseViewHolder, item: CourseNewBean) {

        val item_course_type = helper.getView<SuperButton>(R.id.item_course_type)
        val item_course_vip = helper.getView<SuperButton>(R.id.item_course_vip)

        val item_course_free = helper.getView<TextView>(R.id.item_course_free)

        val tv_study_num = helper.getView<YDWTextView>(R.id.tv_study_num)

        val li_courselist_info = helper.getView<View>(R.id.li_courselist_info)
        val li_mycourse_info = helper.getView<View>(R.id.li_mycourse_info)
        val li_collect = helper.getView<View>(R.id.li_collect)

        li_courselist_info!!.visibility = View.VISIBLE
        li_mycourse_info!!.visibility = View.GONE
        li_collect!!.visibility = View.GONE

        // Mirror of the other modes: top-right and bottom-left are rounded, and the badge is
        // pinned to the bottom of its FrameLayout.
        item_course_type!!.setShapeCornersTopLeftRadius(0f).setShapeCornersTopRightRadius(6f)
                .setShapeCornersBottomLeftRadius(6f).setShapeCornersBottomRightRadius(0f)
                .setUseShape()
        (item_course_type!!.getLayoutParams() as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
        item_course_type!!.setText(item.typeName)

        // INVISIBLE keeps the badge's space when memberFlag is anything but 1.
        item_course_vip!!.visibility = if (1 == item.memberFlag) View.VISIBLE else View.INVISIBLE

        // Each SpanUtils setter styles the text appended just before it; create() at the end
        // yields the combined styled text.
        val stringBuilder = SpanUtils()

        // A positive buyNumMax is a cap, and null buyNums counts as 0; with buyNumMax 50 and
        // buyNums 50 the row reads "已报满" (full). A buyNumMax of 0 skips the check.
        if (item.buyNumMax > 0 && (item.buyNums ?: 0) >= item.buyNumMax) {
            stringBuilder.append("已报满")!!
                    .setForegroundColor(CommonUtil.getColor(R.color.money_grey))!!
                    .setFontSize(YDAutoSizeUtils.sp2px(12f))
        } else {
            // sellType 0 shows a price; any other value shows "不对外售卖" (not sold publicly).
            if (item.sellType == 0) {
                if (item.realPrice == 0.0) {
                    stringBuilder.append("免费")!!
                            .setForegroundColor(CommonUtil.getColor(R.color.black_2a))!!
                            .setFontSize(YDAutoSizeUtils.sp2px(12f))
                } else {
                    // When isHideOriginalPrice is 0, the real price (red, 12sp) is followed by two
                    // unstyled spaces and a struck-through grey 10sp original price, e.g. "￥99
                    // ￥199".
                    if (item.isHideOriginalPrice == 0) {
                        stringBuilder.append("￥" + CommonUtil.covertYuanToString(item.realPrice))!!
                                .setForegroundColor(CommonUtil.getColor(R.color.red_two))!!
                                .setFontSize(YDAutoSizeUtils.sp2px(12f))!!
                                .append("  ")
                                .append("￥" + CommonUtil.covertYuanToString(item.originalPrice))!!
                                .setForegroundColor(CommonUtil.getColor(R.color.money_grey))!!
                                .setFontSize(YDAutoSizeUtils.sp2px(10f))!!
                                .setStrikethrough()
                    } else {
                        stringBuilder.append("￥" + CommonUtil.covertYuanToString(item.realPrice))!!
                                .setForegroundColor(CommonUtil.getColor(R.color.red_two))!!
                                .setFontSize(YDAutoSizeUtils.sp2px(12f))
                    }
                }
            } else {
                stringBuilder.append("不对外售卖")
                        .setForegroundColor(CommonUtil.getColor(R.color.money_grey))!!
                        .setFontSize(YDAutoSizeUtils.sp2px(12f))
            }
        }
        // Every branch above appends something, so this always replaces text left on a recycled
        // view.
        item_course_free!!.text = stringBuilder.create()

        // The learner count is baseNums plus buyNums, with empty values counted as 0.
        tv_study_num!!.initWnumber((if (CheckUtil.isNotEmpty(item.baseNums)) item.baseNums!! else 0) +
                if (CheckUtil.isNotEmpty(item.buyNums)) item.buyNums!! else 0)

    }

}

/*
 * Binds a sectioned course-package list: header rows show a section title, and content rows show
 * one CoursePackageNewBean. For each content row it derives the teacher names, a purchase count
 * and a price label. The price uses the VIP price when isVip is set and realPrice otherwise. A
 * struck-through original price appears only for paid, sellType 0 packages. Header taps go to the
 * settable headOnClickListener.
 */
package com.dravadex.norbedex.view.adapter

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.net.response.bean.CoursePackageNewBean
import com.norbedex.edu.net.response.bean.CoursePackageNewBeanSection
import com.norbedex.edu.net.response.bean.RelatedTeachers
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.view.widget.MultiTextViews

//课程合集适配器
class HomeMode3CoursePackageAdapter(var context: Context, data: List<CoursePackageNewBeanSection>) :
    BaseSectionQuickAdapter<CoursePackageNewBeanSection, BaseViewHolder>(R.layout.item_home_mode3_course, R.layout.item_home_mode3_title, data) {
    /**
     * Read at tap time, so it can be assigned or replaced after headers are bound. While it is
     * null, header taps do nothing.
     */
    var headOnClickListener: View.OnClickListener? = null
    override fun convertHead(helper: BaseViewHolder, item: CoursePackageNewBeanSection) {
        var item_home_title_name = helper.getView<TextView>(R.id.item_home_title_name)
        item_home_title_name.text = item.header
        item_home_title_name.setOnClickListener { view -> headOnClickListener?.onClick(view) }
    }
    override fun convert(helper: BaseViewHolder, item: CoursePackageNewBeanSection) {
        val bean: CoursePackageNewBean = item.t

        val multi_text_teacher = helper.getView<MultiTextViews>(R.id.multi_text_teacher)
        multi_text_teacher.setCurrentTextColor(CommonUtil.getColor(R.color.course_teacher_color))
        val strings = ArrayList<String>()
        // Empty entries and entries whose name is null or empty are skipped, so only real names
        // reach MultiTextViews.
        if (CheckUtil.isNotEmpty(bean.relatedTeachers)) { //赋值集合
            for (relatedTeachers: RelatedTeachers in bean.relatedTeachers) {
                if (CheckUtil.isNotEmpty(relatedTeachers)) {
                    val name = relatedTeachers.name
                    if (!name.isNullOrEmpty()) strings.add(name)
                }
            }
        }
        // If no names remain, the whole teacher widget is hidden rather than shown blank.
        if (strings.size > 0) {
            multi_text_teacher.setList(strings) //展示
            multi_text_teacher.visibility = View.VISIBLE
        } else {
            multi_text_teacher.visibility = View.GONE
        }

        val item_course_free = helper.getView<TextView>(R.id.item_course_free)
        val item_course_old_price = helper.getView<TextView>(R.id.item_course_old_price)
        // Hidden by default on every bind. It is shown again below only in the single case that
        // qualifies, so recycled rows do not carry a stale original price.
        item_course_old_price.visibility = View.GONE
        helper.getView<TextView>(R.id.img_vip).visibility = if (bean.isVip) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.item_course_time).visibility = View.GONE //隐藏时间



        helper.setText(R.id.item_course_name, bean.name)

        // Each count falls back to 0 when CheckUtil.isNotEmpty rejects it, and the two are added.
        // For example, baseNums 120 and buyNums 30 give "已有150人购买".
        val people = (if (CheckUtil.isNotEmpty(bean.baseNums)) bean.baseNums else 0) + if (CheckUtil.isNotEmpty(bean.buyNums)) bean.buyNums else 0
        val string = String.format("已有%d人购买", people)
        helper.setText(R.id.item_course_people, string)

        // A VIP package is priced with getcurrentVipPrice(). This value decides both the free
        // label and the amount shown.
        val currentPrice: Double = if (bean.isVip) {
            bean.getcurrentVipPrice()
        } else {
            bean.realPrice
        }

        // The price label is written only for sellType 0; otherwise it is cleared.
        if (bean.sellType == 0) { //里面只有一个可能免费 一个可能付费
            // An exact 0.0 counts as free and shows "免费" in free_color. Any other amount is
            // formatted by covertYuanToString and suffixed with "RMB".
            if (currentPrice == 0.0) {
                item_course_free.text = "免费"
                item_course_free.setTextColor(CommonUtil.getColor(R.color.free_color))
            } else {

                item_course_free.text = CommonUtil.covertYuanToString(currentPrice) + "RMB"
                item_course_free.setTextColor(CommonUtil.getColor(R.color.price_color))

                //原价需要显示 大于0 才展示处理
                if (bean.originalPrice > 0 && bean.isHideOriginalPrice == 0) {
                    // Reached only when originalPrice is above 0 and isHideOriginalPrice is 0.
                    item_course_old_price.visibility = View.VISIBLE
                    item_course_old_price.paint.isAntiAlias = true//抗锯齿
                    // The strike-through flag is OR-ed into the existing paint flags, so other
                    // flags are kept.
                    item_course_old_price.paint.flags = item_course_old_price.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    item_course_old_price.text = CommonUtil.covertYuanToString(bean.originalPrice)
                }
            }
        } else {
            item_course_free.text = ""
        }
    }


    companion object {
        var YDHXSTRING = "Example Corp"

    }
}

/*
 * Binds each CourseBean into an R.layout.item_course card laid out two per row, with the inner
 * padding split so that neighbouring cards share one full gap. Cover, VIP badge, type, name and
 * learner count are refreshed on every bind. The bottom line shows learning progress for a bought
 * course and a price otherwise. Tapping a card opens the course detail screen with the stored
 * pkgId and the course's classTypeId; call initPkgId before cards are tapped, or 0 is passed.
 */
package com.dravadex.norbedex.view.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.norbedex.edu.YunApplation
import com.norbedex.edu.config.GlideApp
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.response.bean.CourseBean
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.view.widget.YDWTextView

/**
 * When setLeftRightSpace is true, the outer edge of each card gets a full home_space of padding;
 * when false, the outer edge stays flush.
 */
class CourseItemAdapter @JvmOverloads constructor(var setLeftRightSpace:Boolean = false) :
    BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_course) {
    /**
     * Read once, when the adapter is constructed, from application resources; the dimension is
     * truncated to whole pixels.
     */
    var home_space = YunApplation.getYunApplation().resources.getDimension(R.dimen.subject_margin).toInt()

    var pkgId:Int = 0

    /**
     * Returns the adapter so the call can be chained right after construction.
     */
    fun initPkgId(pkgId: Int):CourseItemAdapter{
        this.pkgId = pkgId
        return this
    }


    override fun convert(helper: BaseViewHolder, cb: CourseBean) {
        val item_course_root = helper.getView<LinearLayout>(R.id.item_course_root)
        val round_iv = helper.getView<RoundedImageView>(R.id.roundedimageview)
        val tv_vip = helper.getView<TextView>(R.id.tv_vip)
        val tv_type = helper.getView<TextView>(R.id.tv_type)
        val courseName_title = helper.getView<TextView>(R.id.item_course_name)
        val tv_study_num = helper.getView<YDWTextView>(R.id.tv_study_num)
        val tv_price = helper.getView<TextView>(R.id.tv_price)

        // Two columns: half the spacing on the side facing the other column
        val leftRight = if(setLeftRightSpace) home_space else 0
        // With home_space 16 and setLeftRightSpace true, even adapterPositions get 16 left and 8
        // right, odd ones 8 left and 16 right, so the two facing edges add up to 16.
        if (helper.adapterPosition % 2 == 0) {
            item_course_root.setPadding(leftRight, 0, (home_space / 2.0).toInt(), 0)
        } else {
            item_course_root.setPadding((home_space / 2.0).toInt(), 0, leftRight, 0)
        }
        // pkgId is read when the card is tapped, so a later initPkgId still applies; classTypeId
        // is force-unwrapped at that moment.
        item_course_root.setOnClickListener(View.OnClickListener
        {
            ModeController.startCourseDetailActivity(pkgId,cb.classTypeId!!)
        })
        GlideApp.with(mContext).load(cb.cover).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(round_iv)
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        tv_vip.setVisibility(if (cb.vipFlag != null && cb.vipFlag == 1) View.VISIBLE else View.INVISIBLE)
        tv_type.setText(cb.typeName)
        courseName_title.setText(cb.name)
        // Any value CheckUtil reports as empty counts as 0; for example, buyNums 120 and baseNums
        // 30 show 150.
        tv_study_num.initWnumber((if (CheckUtil.isNotEmpty(cb.buyNums)) cb.buyNums!! else 0)
                + if (CheckUtil.isNotEmpty(cb.baseNums)) cb.baseNums!! else 0)
//课程已购买则显示学习百分比，否则显示价格信息
        if (cb.isValidBuy()) {
            tv_price.setText("已学" + cb.ctLearnCount + "%")
            tv_price.setTextColor(CommonUtil.getThemeColor())
        } else if (cb.sellType == 0) {
            // Only sellType 0 shows a price, and a realPrice of exactly 0.0 reads as free (免费).
            if (cb.realPrice == 0.0) {
                tv_price.setText("免费")
                tv_price.setTextColor(CommonUtil.getColor(R.color.red_two))
            } else {
                val price = cb.realPrice!!
                val priceStr = CommonUtil.covertYuanToString(price)
                tv_price.setText("￥$priceStr")
                tv_price.setTextColor(CommonUtil.getColor(R.color.red_two))
            }
        } else {
            // Any other sellType clears the text, so a recycled row keeps no earlier price.
            tv_price.setText("")
        }

    }

    companion object{

        var YDHXSTRING = "示例教育集团"
    }
}

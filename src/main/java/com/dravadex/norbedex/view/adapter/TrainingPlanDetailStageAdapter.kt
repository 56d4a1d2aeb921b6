/*
 * Builds the course cards of a training-plan stage. Each card gets side margins that depend on
 * whether its position is even or odd, and a title that begins with a tag image drawn from the
 * course type. When isPaid is true, the status line shows learning progress and the learner count
 * is hidden. Otherwise it shows the learner count and a sale price or a free label. Tapping a card
 * opens the course detail for its classTypeId.
 */
package com.dravadex.norbedex.view.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.response.bean.CourseBean
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil

import java.util.Locale

class TrainingPlanDetailStageAdapter(private val isPaid:Boolean,var ct: Context
                                     ) :
    BaseQuickAdapter<CourseBean, BaseViewHolder>(
        R.layout.item_coursepackage_detail_mode2_stage_child
    ) {
    var home_space = ct.resources.getDimension(R.dimen.setting_item_margin).toInt()
    var home_bottom_space = ct.resources.getDimension(R.dimen.chat_backwidth).toInt()

    override fun convert(helper: BaseViewHolder, item: CourseBean) {
        val title = helper.getView<TextView>(R.id.title)
        val courseLayout = helper.getView<LinearLayout>(R.id.course_pk_two)
        val layoutParams = courseLayout.layoutParams as RecyclerView.LayoutParams
        // Even positions get the full home_space on the left and half on the right, and odd
        // positions the reverse. With home_space 24, an even item gets margins 24, 0, 12 and a
        // bottom of home_bottom_space, so an even and an odd neighbour meet with 12 + 12 = 24 px
        // between them.
        if (helper.adapterPosition % 2 == 0) {
            layoutParams.setMargins(home_space, 0, (home_space / 2.0).toInt(), home_bottom_space)
        } else {
            layoutParams.setMargins((home_space / 2.0).toInt(), 0, home_space, home_bottom_space)

        }
        courseLayout.setBackgroundResource(R.color.gray_course_bg)
        title.text = getTitle(item)
        val amount = helper.getView<TextView>(R.id.amount)
        val price = helper.getView<TextView>(R.id.price)
        if (isPaid){
            setPaid(amount, price, item)
        }  else {
            setUnpaid(amount, price, item)
        }
        helper.itemView.setOnClickListener {
            // The toast only informs; the course detail is started whether or not the data is
            // valid.
            if (!item.isDataValid){
                YDToastUtil.showStringToast(YunApplation.context,"课程已过期")
            }
            ModeController.startCourseDetailActivity(item.classTypeId)
        }
    }

    private fun getTitle(item: CourseBean): SpannableString {
        val typeName = item.typeName
        // A typeName equal to 一对一约课 is shortened to 一对一 for the tag, and any other type name is
        // used as it is; the tag is drawn with the theme colour and select_blue.
        val shapeDrawable = DrawableUtils.getShapeDrawable(if ("一对一约课".equals(typeName, ignoreCase = true)) "一对一" else typeName, mContext, CommonUtil.getThemeColor(), CommonUtil.getSysColor(
            R.color.select_blue
        ))
        // "[icon] " is a placeholder replaced by the type tag image
        var s="[icon] "+item.name
        val string = SpannableString(s)
        // The bounds must be set before drawing, because the drawable paints inside its bounds and
        // CenterAlignImageSpan centres on bounds.bottom.
        shapeDrawable.setBounds(0, 0, shapeDrawable.intrinsicWidth, shapeDrawable.intrinsicHeight)
        val span =
            CenterAlignImageSpan(
                shapeDrawable,
                ImageSpan.ALIGN_BASELINE
            )
        // Indices 0 to 6 cover exactly the six characters of [icon], so the image replaces that
        // placeholder and the space after it remains as a gap before the name.
        string.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return string
    }
    /**
     * ImageSpan whose draw centres the drawable on the middle of the text instead of the baseline;
     * d!! makes a null drawable fail when the span is built.
     */
    inner class CenterAlignImageSpan(d: Drawable?, verticalAlignment: Int) :
            ImageSpan(d!!, verticalAlignment) {
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val b = drawable
            val fm = paint.fontMetricsInt
            // Averages the baseline y with y + descent + ascent to find the text's vertical
            // middle, then lifts by half the drawable height. For example, y 100, ascent -40,
            // descent 10 gives a middle of 85, and a 30 px drawable is drawn from 70 to 100.
            val transY = (y + y + fm.descent + fm.ascent) / 2 - b!!.bounds.bottom / 2
            // save and restore keep the translation from shifting whatever the canvas draws after
            // this span.
            canvas.save()
            canvas.translate(x, transY.toFloat())
            b.draw(canvas)
            canvas.restore()
        }
    }
    private fun setUnpaid(amount: TextView, price: TextView, item: CourseBean) {
        amount.visibility = View.VISIBLE
        // Learner count is baseNums plus buyNums, each counted as 0 when CheckUtil reports it
        // empty.
        val ctLearnCount = (if (CheckUtil.isNotEmpty(item.baseNums)) item.baseNums else 0) + if (CheckUtil.isNotEmpty(item.buyNums)) item.buyNums else 0
        amount.text = String.format(Locale.CHINA, "%s人学习", ctLearnCount)

        //价格栏
        val utils = SpanUtils()
        val realPrice = item.realPrice
        // Text is appended only when a price exists and sellType is 0; otherwise the price view
        // receives an empty span and shows nothing.
        if (CheckUtil.isNotEmpty(realPrice) && item.sellType == 0) {
            //售卖
            if (realPrice!! > 0) {
                val priceString = CommonUtil.covertYuanToString(item.realPrice)
                utils.append(String.format(Locale.CHINA, "￥%s", priceString)).setBold()
                        .setForegroundColor(CommonUtil.getColor(R.color.red))
            } else {
                utils.append("免费").setBold()
                        .setForegroundColor(CommonUtil.getColor(R.color.free_color))
            }
        }
        price.text = utils.create()
    }

    private fun setPaid(amount: TextView, price: TextView, item: CourseBean) {
        // INVISIBLE rather than GONE keeps the space the learner count takes in the unpaid layout.
        amount.visibility = View.INVISIBLE
        val utils = SpanUtils()
        // ctLearnCount is parsed as a percentage; text that is not a number leaves it at 0, so the
        // course shows as not started.
        val ctLearnCount = item.ctLearnCount
        var percentage = 0.0f
        try {
            percentage = ctLearnCount!!.toFloat()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        // For example, "45" shows 已学45% (the %% in the format becomes one percent sign), 100 or
        // more shows the finished label, and 0 or less shows the not-learned label in the theme
        // colour.
        if (percentage > 0 && percentage < 100) {
            utils.append(String.format(Locale.CHINA, "已学%s%%", ctLearnCount))
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
        } else if (percentage >= 100) {
            utils.append("已学完")
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
        } else {
            utils.append("未学习")
                    .setForegroundColor(CommonUtil.getThemeColor())
        }
        price.text = utils.create()
    }
}

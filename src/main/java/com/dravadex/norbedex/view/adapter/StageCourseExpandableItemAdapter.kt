/*
 * Binds a two-level expandable list in which stage header rows (type 0, StageAndClassTypesBean)
 * can expand or collapse the course rows (type 1, CourseBean) beneath them. The constructor
 * registers both layouts and loads the spacing and arrow drawables once. convert then casts each
 * item by its view type and fills the row. Header rows show either learning progress or a sale
 * status with price, and send buy taps to the optional listener. Course rows open the course
 * detail screen with pkgId, so initPkgId should be called before rows are clicked.
 */
package com.dravadex.norbedex.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.makeramen.roundedimageview.RoundedImageView
import com.norbedex.edu.YunApplation
import com.norbedex.edu.config.GlideApp
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.response.bean.CourseBean
import com.norbedex.edu.net.response.bean.StageAndClassTypesBean
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.view.widget.YDWTextView

/**
 * setLeftRightSpace decides whether each course row gets the full home_space on its outer edge or
 * no outer padding at all.
 */
class StageCourseExpandableItemAdapter(data: List<MultiItemEntity>,
                                       var setLeftRightSpace: Boolean) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Pixel value of subject_margin, read once in init; half of it is the gap between the two
     * course columns.
     */
    var home_space = 0
    /**
     * Package id passed with every course click; it stays 0 until initPkgId is called.
     */
    var pkgId = 0
    /**
     * show and hide are the up and down arrows for expanded and collapsed headers, shared by all
     * rows.
     */
    lateinit var show: VectorDrawableCompat
    lateinit var hide: VectorDrawableCompat
    /**
     * Returns the adapter so it can be chained after construction, for example with setMListener.
     */
    fun initPkgId(pkgId: Int): StageCourseExpandableItemAdapter {
        this.pkgId = pkgId
        return this
    }

    init {
//        注册条目类型：0 阶段头，1 课程
        addItemType(0, R.layout.item_coursepackage_stage_head)
        addItemType(1, R.layout.item_course)
        // toInt truncates the dimension, so 15.7 px becomes 15.
        home_space = YunApplation.getYunApplation().resources.getDimension(R.dimen.subject_margin).toInt()

        // The !! makes construction throw if either vector drawable cannot be created.
        show = VectorDrawableCompat.create(YunApplation.getYunApplation().resources, R.drawable.icon_jiantou_up, YunApplation.getYunApplation().theme)!!
        hide = VectorDrawableCompat.create(YunApplation.getYunApplation().resources, R.drawable.icon_jiantou_down, YunApplation.getYunApplation().theme)!!

        show.setBounds(0, 0, show.minimumWidth, show.minimumHeight)
        hide.setBounds(0, 0, hide.minimumWidth, hide.minimumHeight)
    }

    /**
     * Lets the host react to a buy tap on a stage header that is not bought and is still for sale.
     */
    interface StageCourseExpandableItemAdapterListener {
        fun buyStageAndClassTypes(sb: StageAndClassTypesBean)
    }

    var listener:StageCourseExpandableItemAdapterListener? = null
    /**
     * Passing null detaches the listener, and buy taps then do nothing.
     */
    fun setMListener(listener: StageCourseExpandableItemAdapterListener?):StageCourseExpandableItemAdapter{
        this.listener = listener
        return this
    }
    /**
     * Row views are recycled, so each branch sets again every text, visibility and click listener
     * it uses.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> {
                helper.adapterPosition
                val baseBeans = item as StageAndClassTypesBean
                val title = helper.getView<TextView>(R.id.item_stage_name)
                val tvBuy = helper.getView<TextView>(R.id.tv_buy)
                val textNum = helper.getView<TextView>(R.id.item_num)
                val image = helper.getView<ImageView>(R.id.img_jiantou)
                val li_all = helper.getView<View>(R.id.li_all)
                var couseNum = 0
                // A null or empty classTypes counts as zero courses.
                couseNum = if (CheckUtil.isNotEmpty(baseBeans.classTypes)) baseBeans.classTypes.size else 0
                var stageLearnPercent = 0.0
                // A percentage that fails to parse stays 0.0; a parsed value is shown as a Double,
                // so "50" is displayed as "50.0".
                try {
                    stageLearnPercent = baseBeans.stageLearnPercent.toDouble()
                } catch (e: Exception) {
                }
                // Bought stages hide the buy button and show the course count with progress; other
                // stages show their sale status or price, then the count.
                if (baseBeans.isBuy == 1) {
                    tvBuy.visibility = View.GONE
                    val spanUtils = SpanUtils()
                    spanUtils.append("共有" + couseNum + "课程  学习进度：").setFontSize(12, true)
                            .setForegroundColor(YunApplation.getYunApplation().resources.getColor(R.color.more_text))
                            .append(stageLearnPercent.toString() + "").setFontSize(12, true)
                            .setForegroundColor(CommonUtil.getThemeColor())
                    textNum.text = spanUtils.create()
                } else {
                    val spanUtils = SpanUtils()
                    //NOT_ALLOW_SALE：不允许单售卖！STOP_SALE：停止售卖！
                    if ("NOT_ALLOW_SALE".equals(baseBeans.publishStatus, ignoreCase = true)) {
                        tvBuy.visibility = View.GONE
                        spanUtils.append("不允许单独售卖").setFontSize(12, true)
                                .setForegroundColor(CommonUtil.getSysColor(R.color.black_2a))
                    } else if ("STOP_SALE".equals(baseBeans.publishStatus, ignoreCase = true)) {
                        tvBuy.visibility = View.GONE
                        spanUtils.append("停止售卖").setFontSize(12, true)
                                .setForegroundColor(CommonUtil.getSysColor(R.color.black_2a))
                    } else {
                        tvBuy.visibility = View.VISIBLE
                        // The listener is read at click time, so a listener set after binding
                        // still receives the tap.
                        tvBuy.setOnClickListener {
                            listener?.buyStageAndClassTypes(baseBeans)
                        }
                        // A price of zero or below is shown as free.
                        if (baseBeans.realPrice > 0) {
                            spanUtils.append("￥" + CommonUtil.covertYuanToString(baseBeans.realPrice)).setFontSize(12, true)
                                    .setForegroundColor(CommonUtil.getSysColor(R.color.red_two))
                        } else {
                            spanUtils.append("免费").setFontSize(12, true)
                                    .setForegroundColor(CommonUtil.getSysColor(R.color.red_two))
                        }
                    }
                    spanUtils.append("  共有" + couseNum + "课程").setFontSize(12, true)
                            .setForegroundColor(YunApplation.getYunApplation().resources.getColor(R.color.more_text))
                    textNum.text = spanUtils.create()
                }
                // Stages without sub items get no arrow and no click handler, which also clears
                // any left over from a recycled row.
                if (baseBeans.hasSubItem()) {
                    image.setImageDrawable(if (baseBeans.isExpanded) show else hide)
                    li_all.setOnClickListener {
                        val position = helper.adapterPosition //点击时重新获取位置，防止增删item后position不对应
                        // Expanding or collapsing adds or removes the child course rows after this
                        // header, which shifts the positions of the rows below it.
                        if (baseBeans.isExpanded) {
                            collapse(position)
                        } else {
                            expand(position)
                        }
                    }
                }else{
                    li_all.setOnClickListener(null)
                    image.setImageDrawable(null)
                }
                title.text = baseBeans.title
            }
            1 -> {
                val courseBean = item as CourseBean
                val rootView = helper.getView<LinearLayout>(R.id.item_course_root)
                val left: Int

                val imgAvatar = helper.getView<RoundedImageView>(R.id.roundedimageview)
                val tv_vip = helper.getView<TextView>(R.id.tv_vip)
                val tv_type = helper.getView<TextView>(R.id.tv_type)
                val courseName = helper.getView<TextView>(R.id.item_course_name)
                val tv_study_num = helper.getView<YDWTextView>(R.id.tv_study_num)
                val tv_price = helper.getView<TextView>(R.id.tv_price)

                // left is the padding on the row's outer side; the inner side always gets half of
                // home_space.
                if (setLeftRightSpace) {
                    left = home_space
                } else {
                    left = 0
                }
                // Courses alternate columns by postion. With home_space 30 and setLeftRightSpace
                // true, an even row gets 30 left and 15 right, and an odd row gets 15 left and 30
                // right.
                if (courseBean.postion % 2 == 0) { //双数
                    rootView.setPadding(left, 0, (home_space / 2.0).toInt(), 0)
                } else {
                    rootView.setPadding((home_space / 2.0).toInt(), 0, left, 0)
                }

                // classTypeId!! throws at click time if the course has no class type id.
                rootView.setOnClickListener { ModeController.startCourseDetailActivity(pkgId, courseBean.classTypeId!!) }
                GlideApp.with(mContext).load(courseBean.cover).
                        placeholder(R.mipmap.img_default).
                        error(R.mipmap.img_default).
                        into(imgAvatar)
                val isVip = courseBean.vipFlag
                // Only a vipFlag of exactly 1 shows the badge; INVISIBLE keeps the badge's space
                // in the layout so the row does not shift.
                if (isVip != null && isVip == 1) {
                    tv_vip.visibility = View.VISIBLE
                } else {
                    tv_vip.visibility = View.INVISIBLE
                }
                tv_type.text = courseBean.typeName
                courseName.text = courseBean.name

                // Missing counts are treated as zero, so the shown number is purchases plus the
                // base count, for example 0 + 120 = 120.
                val buyNums = if (CheckUtil.isNotEmpty(courseBean.buyNums)) courseBean.buyNums else 0
                val baseNums = if (CheckUtil.isNotEmpty(courseBean.baseNums)) courseBean.baseNums else 0

                tv_study_num.initWnumber(buyNums+baseNums)

                // Bought courses show the learned percentage in the theme colour instead of a
                // price.
                if (courseBean.isValidBuy) {
                    tv_price.text = "已学" + courseBean.ctLearnCount + "%"
                    tv_price.setTextColor(CommonUtil.getThemeColor())
                } else {
                    // Only sellType 0 shows a price; any other type shows empty text.
                    if (courseBean.sellType == 0) {
                        // Exactly 0.0 shows as free; any other price is formatted by
                        // covertYuanToString after a ￥ sign.
                        if (courseBean.realPrice == 0.0) {
                            tv_price.text = "免费"
                            tv_price.setTextColor(CommonUtil.getColor(R.color.red_two))
                        } else {
                            tv_price.text = "￥" + CommonUtil.covertYuanToString(courseBean.realPrice)
                            tv_price.setTextColor(CommonUtil.getColor(R.color.red_two))
                        }
                    } else {
                        tv_price.text = ""
                    }
                }
            }

        }
    }

    companion object {
        var YDHXSTRING = "Example Corp"
    }
}

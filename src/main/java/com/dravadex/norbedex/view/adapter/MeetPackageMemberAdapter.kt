/*
 * Fills each row of a membership list with the item's icon, level name, price label and buy
 * button. The buy button is registered as a child click, and one listener set at construction
 * sends every child click to the VIP area screen, ignoring which row was tapped. The price label
 * and the button state are each chosen by a single test on the item: its converted discount for
 * the label, and its openWay for the button.
 */
package com.dravadex.norbedex.view.adapter

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.config.GlideApp
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.response.bean.MemberBean
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R

class MeetPackageMemberAdapter(var mActivity: Activity) : BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.item_meet_course_detail_member_item) {
    var res: Resources = mActivity.getResources()
    protected override fun convert(helper: BaseViewHolder, item: MemberBean) {
        val livePlatformItemImg: ImageView = helper.getView<View?>(R.id.img_icon) as ImageView
        val livePlatformItemDate: TextView = helper.getView<View?>(R.id.detail_live_item_time) as TextView
        val sbBuy: SuperButton = helper.getView<View?>(R.id.sb_buy) as SuperButton
        val viewDivider: View = helper.getView(R.id.view_divider)
        // Hides the divider only on the row whose layout position equals getItemCount() - 1. For
        // example, with 3 items, the row at position 2 hides its divider.
        viewDivider.setVisibility(if ((helper.getLayoutPosition() == getItemCount() - 1)) View.INVISIBLE else View.VISIBLE)
        // Without this registration, taps on sb_buy would not reach the child click listener set
        // in init.
        helper.addOnClickListener(R.id.sb_buy)

        GlideApp.with(mActivity).load(item.ico).placeholder(R.mipmap.vip_default).error(R.mipmap.vip_default).into(livePlatformItemImg)

        helper.setText(R.id.detail_live_item_name, item.memberLevel)
        val covertYuanToUp: Double = CommonUtil.covertYuanToUp(item.memberDiscount)
        // This is an exact comparison, so only a converted value of exactly 0.0 shows the free
        // label and colour. Any other value, even a tiny one, shows a price.
        if (covertYuanToUp == 0.0) {
            livePlatformItemDate.setText("免费")
            livePlatformItemDate.setTextColor(CommonUtil.getSysColor(R.color.free_color))
        } else {
            livePlatformItemDate.setText("￥" + CommonUtil.covertYuanToString(covertYuanToUp))
            livePlatformItemDate.setTextColor(CommonUtil.getSysColor(R.color.red_two))
        }

        // An openWay of 1 disables the button and gives it a fixed colour. Every other value
        // enables it with the theme colour.
        val type: Int = item.openWay
        if (type == 1) { //还不能购买
            sbBuy.setText(mActivity.getResources().getString(R.string.buy_only_server))
            sbBuy.setShapeSolidColor(CommonUtil.getColor(R.color.buy_enable)).setUseShape()
            sbBuy.setEnabled(false)
        } else { // 可以购买
            sbBuy.setText(mActivity.getResources().getString(R.string.buy_open))
            sbBuy.setShapeSolidColor(CommonUtil.getThemeColor()).setUseShape()
            sbBuy.setEnabled(true)
        }
    }

    companion object {
        var YDHXSTRING: String = "示例教育集团"
    }

    /**
     * Runs once per adapter, so all rows share one listener.
     */
    init {
        setOnItemChildClickListener { _, _, _ ->
            ModeController.startVipAreaActivity()
        }
    }
}

/*
 * Binds independent-exam rows: a name, an optional notice, an optional formatted deadline, a price
 * and a next-step button. Button taps are forwarded to the settable IndependenceClickListener. The
 * button's label and enabled state depend on buyFlag and dueFlag.
 */
package com.dravadex.norbedex.view.adapter

import android.view.View
import android.widget.TextView

import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.net.response.bean.IndependenceExaminationBean
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.ktx.singleClickListener
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.DateUtil

class IndependenceExaminationListAdapter(data: List<IndependenceExaminationBean>?) :
    BaseQuickAdapter<IndependenceExaminationBean, BaseViewHolder>(R.layout.independence_examination_item, data) {

    /**
     * Read when the button is tapped. While it is null, taps do nothing.
     */
    var listener: IndependenceClickListener? = null

    override fun convert(helper: BaseViewHolder, item: IndependenceExaminationBean) {
        val tv_tag = helper.getView<TextView>(R.id.tv_tag)
        val yd_tv_notice = helper.getView<TextView>(R.id.yd_tv_notice)
        val yd_ei_title = helper.getView<TextView>(R.id.yd_ei_title)
        val yd_tv_time = helper.getView<TextView>(R.id.yd_tv_time)
        val tv_price = helper.getView<TextView>(R.id.tv_price)
        val sb_next = helper.getView<SuperButton>(R.id.sb_next)
        DrawableUtils.setViewBackgroundDrawable(
            tv_tag,
            R.drawable.shape_half_radius_blue
        )
        yd_ei_title.text = item.name
        if (CheckUtil.isNotEmpty(item.description)) {
            yd_tv_notice.visibility = View.VISIBLE
            yd_tv_notice.text = "报名须知：${item.description}"
            // The notice is a child click target only when it has a description and is visible.
            helper.addOnClickListener(R.id.yd_tv_notice)
        } else {
            yd_tv_notice.visibility = View.GONE
        }
        // The non-empty check comes before the endTime!!. DateUtil reformats the timestamp to
        // FORMATOR_YMD.
        if (CheckUtil.isNotEmpty(item.endTime)) {
            yd_tv_time.text = "截止日期：" + DateUtil.getYMDTHMSDateString(
                item.endTime!!,
                DateUtil.FORMATOR_YMD
            )
            yd_tv_time.visibility = View.VISIBLE
        } else {
            yd_tv_time.visibility = View.GONE
        }
        tv_price.text = "￥" + CommonUtil.covertYuanToString(item.price)
        // Installed on every bind before the branches below, so a recycled row that was previously
        // expired gets the forwarding handler back.
        singleClickListener(sb_next) {
            listener?.onClickItem(item)
        }
        // Three cases: a bought item shows "填写材料" and is enabled; an unbought, unexpired item
        // shows "立即报名" and is enabled; an unbought, expired item shows "立即报名", replaces the
        // handler with an empty one, is disabled and has alpha 0.5.
        sb_next.text = if (item.buyFlag) {
            sb_next.alpha = 1f
            sb_next.isEnabled = true
            "填写材料"
        } else{
            if (item.dueFlag) {
                // 已截止，点击不做处理
                singleClickListener(sb_next) {
                }
                // Alpha and enabled are set in every branch, so recycled rows never keep the
                // dimmed state.
                sb_next.isEnabled = false
                sb_next.alpha = .5f
            } else {
                sb_next.alpha = 1f
                sb_next.isEnabled = true
            }
            "立即报名"
        }
    }

    interface IndependenceClickListener {
        fun onClickItem(item: IndependenceExaminationBean)
    }
}

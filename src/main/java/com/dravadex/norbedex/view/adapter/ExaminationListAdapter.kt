/*
 * Binds exam-registration rows: a title, a deadline line, a status label with a coloured point, an
 * icon and a commit button. The button's text, visibility and colours come from myInsteadStatus.
 * Afterwards, the dueFlag and startFlag checks can hide the button and grey the icon. The bound
 * icon is also written back into the bean, so the region-selection screen opened from the button
 * receives the same resource. The button's click handler picks its destination from the text the
 * button shows when tapped.
 */
package com.dravadex.norbedex.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.view.activity.mine.newexamination.bean.ExaminationListBean

class ExaminationListAdapter(data: List<ExaminationListBean.DataBean>?) :
    BaseQuickAdapter<ExaminationListBean.DataBean, BaseViewHolder>(R.layout.examination_item, data) {

    /**
     * A null item leaves the recycled views unchanged from their previous binding.
     */
    override fun convert(helper: BaseViewHolder, item: ExaminationListBean.DataBean?) {
        if (item != null) {
            getMyInsteadStatus(helper,item)
            helper.setText(R.id.yd_ei_title, item.name)
                .setText(R.id.yd_ei_time, getEndTime(item))

        }
    }

    /**
     * dueFlag is checked first, so an expired exam shows "已超出截止日期" even if endTime is set. An
     * empty endTime gives an empty line. Otherwise the raw endTime string is prefixed with
     * "截止日期:", without reformatting.
     */
    private fun getEndTime(item: ExaminationListBean.DataBean): String {
        return if (item.dueFlag) {
            "已超出截止日期"
        } else if (CheckUtil.isEmpty(item.endTime)) {
            ""
        } else {
            "截止日期:" + item.endTime
        }
    }

    /**
     * The icon, the point background and the button background are reset first. Statuses 5, 6 and
     * the else branch change the point's background, and without this reset a recycled row would
     * keep that change.
     */
    private fun getMyInsteadStatus(helper: BaseViewHolder?, item: ExaminationListBean.DataBean) {
        helper?.let {
            it.getView<ImageView>(R.id.yd_ei_icon)
                .setImageResource(R.mipmap.baokao1_bg)
            DrawableUtils.setViewBackgroundDrawable(
                it.getView<TextView>(R.id.yd_ei_point),
                R.drawable.banner_blue_radius
            )
            DrawableUtils.setViewBackgroundDrawable(
                it.getView<TextView>(R.id.yd_ei_commit),
                R.drawable.shape_meet_bottom_round_btn
            )

            // Mutates the data bean itself. The value stored here, or its greyed replacement
            // below, is passed as "icon" when navigating to region selection.
            item.icon = R.mipmap.baokao1_bg
            // Each branch sets the button's visibility and the state label. For statuses 0, 1 and
            // 2 the button reads "提交材料", which later routes its click to the material-entry
            // screen. Statuses 5 and 6 show "重新提交", which routes to the rejected-or-passed screen.
            when (item.myInsteadStatus) {
                0, 1 -> {
                    it.getView<TextView>(R.id.yd_ei_commit).run {
                        visibility = View.VISIBLE
                        text = "提交材料"
                    }
                    it.getView<TextView>(R.id.yd_ei_state).apply {
                        text = "待填写"
                        setTextColor(CommonUtil.getThemeColor())
                    }
                }
                2 -> {
                    it.getView<TextView>(R.id.yd_ei_commit).run {
                        visibility = View.VISIBLE
                        text = "提交材料"
                    }
                    it.getView<TextView>(R.id.yd_ei_state).run {
                        text = "提交材料"
                        setTextColor(CommonUtil.getThemeColor())
                    }
                }
                3 -> {
                    it.getView<TextView>(R.id.yd_ei_commit).visibility = View.GONE
                    it.getView<TextView>(R.id.yd_ei_state).apply {
                        text = "审核中"
                        setTextColor(CommonUtil.getThemeColor())
                    }
                }
                4 -> {
                    it.getView<TextView>(R.id.yd_ei_commit).visibility = View.GONE
                    it.getView<TextView>(R.id.yd_ei_state).apply {
                        text = "审核通过"
                        setTextColor(CommonUtil.getThemeColor())
                    }
                }
                5 -> {
                    it.getView<TextView>(R.id.yd_ei_commit).run {
                        visibility = View.VISIBLE
                        text = "重新提交"
                    }
                    // A red point marks a rejected state. The reset at the top of this method
                    // restores the blue background for other statuses.
                    it.getView<TextView>(R.id.yd_ei_point).run {
                        setBackgroundResource(R.drawable.option_red_radius)
                    }
                    it.getView<TextView>(R.id.yd_ei_state).apply {
                        text = "已驳回"
                        setTextColor(CommonUtil.getColor(R.color.examination_status_bh))
                    }
                }
                6 -> {
                    val state = it.getView<TextView>(R.id.yd_ei_state)
                    it.getView<TextView>(R.id.yd_ei_commit).apply {
                        visibility = View.VISIBLE
                        text = "重新提交"
                    }
                    it.getView<TextView>(R.id.yd_ei_point).run {
                        setBackgroundResource(R.drawable.option_red_radius)
                    }
                    state.apply {
                        text = "已驳回，资料变更"
                        setTextColor(CommonUtil.getColor(R.color.examination_status_bh))
                    }
                }
                else -> {
                    // Covers any status outside 0 to 6. The button is hidden and the label turns
                    // gray with its own point background.
                    it.getView<TextView>(R.id.yd_ei_commit).visibility = View.GONE
                    it.getView<ImageView>(R.id.yd_ei_icon)
                        .setImageResource(R.mipmap.baokao1_bg)
                    item.icon = R.mipmap.baokao1_bg
                    it.getView<TextView>(R.id.yd_ei_point).run {
                        setBackgroundResource(R.drawable.yd_exam_radius_bg)
                    }
                    it.getView<TextView>(R.id.yd_ei_state).apply {
                        text = "报考成功"
                        setTextColor(CommonUtil.getColor(R.color.gray))
                    }
                }
            }

            // Runs after the status switch, so an expired or not-yet-started exam hides the button
            // and uses the greyed icon whatever its status. For example, status 5 with dueFlag
            // true ends with no button, although the label still shows the rejected state.
            if (item.dueFlag || item.startFlag) { //截至或者未开始置灰处理
                it.getView<TextView>(R.id.yd_ei_commit).visibility = View.GONE
                it.getView<ImageView>(R.id.yd_ei_icon)
                    .setImageResource(R.mipmap.baokao2_bg)
                item.icon = R.mipmap.baokao2_bg
            }
            //提交按钮点击跳转
            it.getView<TextView>(R.id.yd_ei_commit).setOnClickListener { _ ->
                val text = it.getView<TextView>(R.id.yd_ei_commit).text.toString()
                // When isNotProvinceId() is true, the route depends on the button's current text:
                // "提交材料" opens the examination form and any other text opens the
                // rejected-or-passed screen. Both receive the title, signUpItemId as examId and id
                // as userExamId.
                if (item.isNotProvinceId()) {
                    ARouterUtils.getARouterPostcardInstance(if (text == "提交材料") "/yd/ExaminationActivity" else "/yd/ExaminationRejectedOrPassActivity")
                        .withString("title", item.name)
                        .withInt("examId", item.signUpItemId)
                        .withInt("userExamId", item.id)
                        .navigation()
                } else {
                    // This branch also passes item.icon, as set by the binding above.
                    ARouterUtils.getARouterPostcardInstance("/yd/ExaminationSelectRegionActivity")
                        .withString("title", item.name)
                        .withInt("examId", item.signUpItemId)
                        .withInt("userExamId", item.id)
                        .withInt("icon", item.icon)
                        .navigation()
                }
            }
        }
    }

}

/*
 * Renders each ProtocolNewBean as an item_protocol row with the protocol name, the enrolled target
 * and a status-dependent pair of icons. Both vector icons are built fresh on every bind from the
 * application's resources and theme, then tinted by agreementStatus. Statuses 0 and 1 show the
 * signing method, 2 and 3 show the formatted agreement time, and 5 and every other value hide the
 * time line.
 */
package com.dravadex.norbedex.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.YunApplation
import com.norbedex.edu.net.response.bean.ProtocolNewBean
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.DateUtil

class ProtocolItemAdapter : BaseQuickAdapter<ProtocolNewBean, BaseViewHolder>(R.layout.item_protocol) {

    override fun convert(helper: BaseViewHolder, item: ProtocolNewBean) {
        val tv_name  = helper.getView<TextView>(R.id.tv_name)
        val tv_targetname  = helper.getView<TextView>(R.id.tv_targetname)
        val tv_agreementtime  = helper.getView<TextView>(R.id.tv_agreementtime)

        val img_status = helper.getView<ImageView>(R.id.img_status)
        val img_icon = helper.getView<ImageView>(R.id.img_icon)

        tv_name.text = item.protocolName
        tv_targetname.text = "已报名：" + item.targetName
        // create can return null; every branch below asserts it with !! before tinting.
        val icon = VectorDrawableCompat.create(YunApplation.getYunApplation().resources,R.drawable.icon_xieyi1_svg, YunApplation.getYunApplation().theme)
        // the status icon and its tint depend on the agreement status; the protocol icon is tinted to match
        when (item.agreementStatus) {
            // Statuses 0 and 1 use the daiqianshu drawable with status_wqs_color and state how the
            // agreement is to be signed.
            0, 1 -> {
                val statusIcon = VectorDrawableCompat.create(YunApplation.getYunApplation().resources,R.drawable.icon_daiqianshu_svg, YunApplation.getYunApplation().theme)!!
                statusIcon.setTint(YunApplation.getYunApplation().resources.getColor(R.color.status_wqs_color))
                img_status.setImageDrawable(statusIcon)

                icon!!.setTint(YunApplation.getYunApplation().resources.getColor(R.color.icon_status_color1))
                img_icon.setImageDrawable(icon)
                // The time line is made visible again because a recycled row may have hidden it in
                // the 5 or fallback branch.
                tv_agreementtime.visibility = View.VISIBLE
                // An agreementType of 1 reads "学习前" (before study); any other value, including 0,
                // reads "购买前" (before purchase).
                tv_agreementtime.text = "签署方式：" + if (item.agreementType==1) "学习前" else  "购买前"}
            // Statuses 2 and 3 use the yiqianshu drawable with status_yqs_color and show when the
            // agreement was signed.
            2,3 -> {
                val statusIcon = VectorDrawableCompat.create(YunApplation.getYunApplation().resources,R.drawable.icon_yiqianshu_svg, YunApplation.getYunApplation().theme)!!
                statusIcon.setTint(YunApplation.getYunApplation().resources.getColor(R.color.status_yqs_color))
                img_status.setImageDrawable(statusIcon)

                icon!!.setTint(YunApplation.getYunApplation().resources.getColor(R.color.icon_status_color1))
                img_icon.setImageDrawable(icon)
                tv_agreementtime.visibility = View.VISIBLE
                 // agreementTime must be non-null for these statuses, since !! throws a
                 // NullPointerException otherwise.
                 tv_agreementtime.text = DateUtil.getString(item.agreementTime!!)}
            // Status 5 and the fallback differ only in the status drawable; both use
            // status_ysx_color and icon_status_color2, and both hide the time line.
            5 -> {
                val statusIcon =
                    VectorDrawableCompat.create(YunApplation.getYunApplation().resources, R.drawable.icon_wxqs_svg,
                        YunApplation.getYunApplation().theme)!!
                statusIcon.setTint(YunApplation.getYunApplation().resources.getColor(R.color.status_ysx_color))
                img_status.setImageDrawable(statusIcon)
                tv_agreementtime.visibility = View.GONE

                icon!!.setTint(YunApplation.getYunApplation().resources.getColor(R.color.icon_status_color2))
                img_icon.setImageDrawable(icon)
            }
            else -> {
                // Any status not matched above, such as 4 or -1, lands here with the
                // icon_yishixiao drawable.
                val statusIcon =
                    VectorDrawableCompat.create(YunApplation.getYunApplation().resources, R.drawable.icon_yishixiao_svg,
                        YunApplation.getYunApplation().theme)!!
                statusIcon.setTint(YunApplation.getYunApplation().resources.getColor(R.color.status_ysx_color))
                img_status.setImageDrawable(statusIcon)
                tv_agreementtime.visibility = View.GONE

                icon!!.setTint(YunApplation.getYunApplation().resources.getColor(R.color.icon_status_color2))
                img_icon.setImageDrawable(icon)
            }
        }

    }
}

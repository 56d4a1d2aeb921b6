/*
 * Renders one row per protocol bean: the protocol name, the "已报名：" target line and a
 * theme-coloured action text. The row's appearance depends on agreementStatus and on the
 * adapter-wide needAllSign flag. The action text is registered as a child click target, so taps on
 * it go to the adapter's item-child click listener rather than to a handler set here.
 */
package com.dravadex.norbedex.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.net.response.bean.ProtocolNewBean
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R

class CourseProtocolItemAdapter() :
    BaseQuickAdapter<ProtocolNewBean, BaseViewHolder>(R.layout.item_course_protocol) {

    /**
     * Applies to every row. It only changes rows with status 2 or 3, hiding their action text.
     * Rows already bound keep their old state until they are bound again.
     */
    var needAllSign = false


    override fun convert(
        helper: BaseViewHolder,
        item: ProtocolNewBean
    ) {

        var tv_name = helper.getView<TextView>(R.id.tv_name)
        var tv_targetName = helper.getView<TextView>(R.id.tv_targetname)
        var tv_agreementTime = helper.getView<TextView>(R.id.tv_agreementtime)
        val img_status = helper.getView<ImageView>(R.id.img_status)
        tv_name.text = item.protocolName
        tv_targetName.text = "已报名：" + item.targetName
        tv_agreementTime.setTextColor(CommonUtil.getThemeColor())

        // Each branch sets the visibility of both the image and the action text, so a recycled row
        // never keeps the previous item's state. For example, status 1 shows "签署协议" with no image,
        // status 3 shows the image, and any other value, such as 4, hides both.
        when (item.agreementStatus) {
            0, 1 -> {
                img_status.visibility = View.GONE
                tv_agreementTime.visibility = View.VISIBLE
                tv_agreementTime.text = "签署协议"
            }
            2, 3 -> {
                img_status.visibility = View.VISIBLE
                if (needAllSign) {
                    tv_agreementTime.visibility = View.GONE
                } else {
                    tv_agreementTime.visibility = View.VISIBLE
                    tv_agreementTime.text = "进入学习"
                }
            }
            else -> {
                img_status.visibility = View.GONE
                tv_agreementTime.visibility = View.GONE

            }
        }
        // The text is registered even when the action text is GONE, but a hidden view receives no
        // taps.
        helper.addOnClickListener(R.id.tv_agreementtime)

    }
}

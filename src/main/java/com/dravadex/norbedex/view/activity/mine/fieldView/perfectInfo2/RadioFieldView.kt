/*
 * Lists the field's select options as rows, each with the option text and a radio icon chosen by
 * fieldData.isOptionSelected. A row gets a disabled stroke background when the field cannot be
 * modified.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

import android.content.Context

import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.net.response.bean.PerfectInfoBean
import com.dravadex.norbedex.R

/**
 * 单选类别的fieldView
 */
class RadioFieldView(context: Context) : FieldViewV39(context) {

    override fun initView() {
        super.initView()
        initRecyclerContainer(R.layout.view_improve_item_check, dataV39.selectList)
    }

    override fun convertRecyclerAdapter(helper: BaseViewHolder, item: Any) {
        val menu = item as? PerfectInfoBean.Field.Menu
        helper.setText(com.norbedex.edu.ysk.R.id.tv_default, menu?.toString())
        helper.setImageResource(
            R.id.iv_label,
            if (fieldData.isOptionSelected(menu)) R.mipmap.perfect_radio_selected else R.mipmap.perfect_radio_default
        )
        // The background is set only in the disabled case and is never reset in the other branch.
        if (!fieldData.isEnableModify()) helper.itemView.setBackgroundResource(R.drawable.stroke_perfect_not_enable)
    }

}

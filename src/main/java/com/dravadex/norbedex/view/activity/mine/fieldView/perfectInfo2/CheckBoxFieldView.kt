/*
 * Shows a multiple-choice field as a list of rows built from the field's selectList with the check
 * item layout. Each row shows the option's text and a checked or unchecked icon, based on whether
 * fieldData marks that option as selected. When the field cannot be modified, each row gets a
 * disabled border.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.net.response.bean.PerfectInfoBean
import com.dravadex.norbedex.R

/**
 * 复选框
 */
class CheckBoxFieldView(context: Context) : FieldViewV39(context) {
    override fun initView() {
        super.initView()
        initRecyclerContainer(R.layout.view_improve_item_check, dataV39.selectList)
    }

    override fun convertRecyclerAdapter(helper: BaseViewHolder, item: Any) {
        // If the item is not a Menu it becomes null, and TextView.setText(null) then shows empty
        // text.
        val menu = item as? PerfectInfoBean.Field.Menu
        helper.setText(
            com.norbedex.edu.ysk.R.id.tv_default,
            menu?.toString()
        )
        // The icon is chosen again each time a row is bound, so the list shows the current
        // selection state after it is refreshed.
        helper.setImageResource(
            R.id.iv_label,
            if (fieldData.isOptionSelected(menu)) R.mipmap.perfect_check_selected else R.mipmap.perfect_check_default
        )
        //不允许修改
        if(!fieldData.isEnableModify()) helper.itemView.setBackgroundResource(R.drawable.stroke_perfect_not_enable)
    }
}

/*
 * Picker-backed field that runs the base setup and adds a click container. Tapping the input opens
 * a select picker filled from dataV39's list.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

import android.content.Context
import com.dravadex.norbedex.basemodule.ktx.picker.GartaroPickerFactory

class SelectFieldView(context: Context) : FieldViewV39(context) {// 下滑选择器要数据
    override fun initView() {
        super.initView()
        initClickContainer()
        inputView.setOnClickListener {
            // If the list is null, the tap does nothing and no picker opens.
            val menus = dataV39.getSelectList() ?: return@setOnClickListener
            // A selection runs clickSelectMenu and then notifyValueChanged, in that order.
            GartaroPickerFactory.get().showSelectPicker("请选择", menus) { position, item -> clickSelectMenu(item);notifyValueChanged()}
        }
    }
}

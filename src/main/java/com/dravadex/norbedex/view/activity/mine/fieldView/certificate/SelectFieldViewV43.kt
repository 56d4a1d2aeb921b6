/*
 * A field whose input opens a picker over a fixed three-item list and stores the chosen item as
 * user data.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.certificate

import android.content.Context
import com.dravadex.norbedex.basemodule.ktx.picker.GartaroPickerFactory

/**
 * 底部选择框
 */
class SelectFieldViewV43(context: Context) : FieldViewV43(context) {
    override fun initView() {
        super.initView()
        setClickInput()
        // The picker reads selectList on each tap, so this assignment sets the options it shows.
        dataV43.selectList = listOf("男", "女", "保密")
        inputView.setOnClickListener {
            GartaroPickerFactory.get().showSelectPicker("请选择", dataV43.selectList) { _, item ->
                dataV43.setUserData(item)
                // Runs only after setUserData has stored the picked item.
                notifyValueChanged()
            }
        }

    }
}

/*
 * Date field: the input is made clickable and shows a date icon, and a click opens a time picker
 * whose callback keeps a reference to this view.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

import android.content.Context
import com.norbedex.edu.helper.setViewDrawables
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.ktx.picker.GartaroPickerFactory

/**
 * 日期
 */
class DateFieldView(context: Context) : FieldViewV39(context) {
    override fun initView() {
        super.initView()
        initClickContainer()
        inputView.setViewDrawables(0,R.mipmap.improve_date_icon)
        inputView.setOnClickListener {
            GartaroPickerFactory.get().showTimePicker("请选择日期",DateTimePickerCallback(this))
        }
    }
}

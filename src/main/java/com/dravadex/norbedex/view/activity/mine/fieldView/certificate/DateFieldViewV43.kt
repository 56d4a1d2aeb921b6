/*
 * Makes the field a tap-to-pick date input: tapping shows a picker, and the chosen date is saved
 * as the field's text value.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.certificate

import android.content.Context

import com.dravadex.norbedex.basemodule.ktx.picker.GartaroPickerFactory

//时间选择
class DateFieldViewV43(context: Context) : FieldViewV43(context) {
    override fun initView() {
        super.initView()
        setClickInput()
        //编辑框：日期选择
        inputView.setOnClickListener {
            GartaroPickerFactory.get().showTimePicker("请选择日期") { year, month, day ->
                fieldData.setUserData("${year}-${month}-${day}")
                notifyValueChanged()
            }
        }
    }
}

/*
 * Makes the field a tap-to-pick input: tapping opens a region dialog on the top activity, and the
 * chosen area's string form becomes the field's value.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.certificate

import android.content.Context

import com.dravadex.norbedex.basemodule.ktx.getTopActivity
import com.dravadex.norbedex.view.activity.mine.perfectinfo.LocalRegionSelectDialog

//级联选择
class CascadeFieldViewV43(context: Context) : FieldViewV43(context) {
    override fun initView() {
        super.initView()
        setClickInput()
        //编辑框：级联
        inputView.setOnClickListener {
            LocalRegionSelectDialog(getTopActivity()).show { area ->
                dataV43.setUserData(area.toString())
                // Called only after the value is stored, so listeners read the new area.
                notifyValueChanged()
            }
        }
    }
}

/*
 * Number field that runs the base setup, adds the input container, and then restricts the input to
 * the number input class.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

import android.content.Context
import android.view.inputmethod.EditorInfo

class NumFieldView(context: Context) : FieldViewV39(context) {

    override fun initView() {
        super.initView()
        initInputContainer()
        inputView.inputType = EditorInfo.TYPE_CLASS_NUMBER
    }
}

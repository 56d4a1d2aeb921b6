/*
 * Free-text field that runs the base setup and then adds the input container, without setting an
 * input type here.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

import android.content.Context

class TextFieldView(context: Context) : FieldViewV39(context) {

    override fun initView() {
        super.initView()
        initInputContainer()
    }
}

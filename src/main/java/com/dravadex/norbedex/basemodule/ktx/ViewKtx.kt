package com.dravadex.norbedex.basemodule.ktx

import android.view.View
import android.widget.EditText

/**
 * Throttled click on view, kept under the receiver the way Jtx.singleClickListener keeps it.
 */
fun Any.singleClickListener(view: View?, action: (View) -> Unit) {
    Jtx.singleClickListener(this, view) { action(it) }
}

/**
 * Whether the input takes typing and whether it takes taps, as Jtx.setEditTextConfig sets them.
 */
fun EditText.setConfig(input: Boolean, click: Boolean) {
    Jtx.setEditTextConfig(this, input, click)
}

package com.dravadex.norbedex.view.activity.mine.perfectinfo

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps a registration row's input on one line: typed or pasted line breaks are dropped.
 */
class InputTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        for (i in s.length - 1 downTo 0) {
            if (i < s.length && (s[i] == '\n' || s[i] == '\r')) {
                s.delete(i, i + 1)
            }
        }
    }
}

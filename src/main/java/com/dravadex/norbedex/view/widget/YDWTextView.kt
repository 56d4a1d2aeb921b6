/*
 * Formats a learner count into the text. Counts of 10000 or more are divided by 10000 and shown
 * with one decimal and 万.
 */
package com.dravadex.norbedex.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * 学习人数：一万以上以"万"为单位显示，例如 12600 显示为"1.3万人已学习"。
 */
class YDWTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    fun initWnumber(number: Int) {
        text = if (number >= 10000) {
            // Rounding can carry into the next unit: 99999 gives 9.9999 and shows as "10.0万".
            // Locale.CHINA fixes the decimal separator to a point.
            String.format(Locale.CHINA, "%.1f万人已学习", number / 10000f)
        } else {
            String.format(Locale.CHINA, "%d人已学习", number)
        }
    }
}

/*
 * Base view for the V43 certificate fields. initView lays out one row on the field background,
 * with the title on the left and a right-aligned single-line EditText, and stores both in the
 * inherited titleView and inputView. It reads the title, the hint and the length cap from
 * fieldData, so fieldData must hold the field's data by the time initView runs. setClickInput is
 * protected, for subclasses that make the text box a tap target.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.certificate

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.norbedex.edu.helper.setViewDrawables
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.ktx.dp
import com.dravadex.norbedex.basemodule.ktx.setConfig
import com.dravadex.norbedex.basemodule.ktx.textView
import com.dravadex.norbedex.view.activity.mine.fieldView.FieldView

open class FieldViewV43(context: Context) : FieldView(context) {

    override fun initView() {
        setBackgroundResource(R.drawable.bg_login_new_edit)
        LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView(fieldData.getTitle()) {
                titleView = this
            }
            // The EditText fills the rest of the row, and its 20dp of top and bottom padding sets
            // the row's height.
            inputView = EditText(context).apply {
                gravity = Gravity.END
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                background = null
                setPadding(0, 20.dp, 0, 20.dp)
                compoundDrawablePadding = 5.dp
                textSize = 14f
                hint = fieldData.getTips()
                // The input is capped at fieldData.getInputMaxLength(); LengthFilter trims typed or
                // pasted text beyond it.
                filters = arrayOf(InputFilter.LengthFilter(fieldData.getInputMaxLength()))
                setSingleLine()
                setTextColor(Color.parseColor("#666666"))
                setHintTextColor(Color.parseColor("#B5B9BC"))
            }
            addView(inputView)
        }.let(::addView)
    }


    protected fun setClickInput() {
        inputView.apply {
            // Clears the hint and adds a right-arrow drawable, so the box reads as a selector
            // rather than a text input.
            setConfig(false, true)
            hint = ""
            setViewDrawables(right = R.mipmap.arrow_right)
        }
    }
}

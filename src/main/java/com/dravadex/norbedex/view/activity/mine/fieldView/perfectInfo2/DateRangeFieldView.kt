/*
 * Shows a date range as two inputs side by side, a start date and an end date, below the title and
 * tips. The layout is built here in code: a vertical container holds the title, the tips and a
 * horizontal row with the start input, a dash and the end input. Each input opens its own time
 * picker, with a start callback or an end callback. notifyValueChanged fills the start input from
 * the first stored value and the end input from the second.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.setPadding
import com.norbedex.edu.helper.setViewDrawables
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.ktx.dp
import com.dravadex.norbedex.basemodule.ktx.setConfig
import com.dravadex.norbedex.basemodule.ktx.picker.GartaroPickerFactory

/**
 * 时间区间
 */
class DateRangeFieldView(context: Context) : FieldViewV39(context) {

    /**
     * Assigned only in initView, so calling notifyValueChanged before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inputSecondView: EditText

    override fun initView() {
        super.initView()
        // The run block keeps the layout locals inside its own scope.
        run {
            val container = LinearLayout(context)
            container.orientation = LinearLayout.VERTICAL
            container.addView(
                titleView
            )
            container.addView(
                tipsView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = 10.dp
                }
            )

            // The inherited inputView is reused as the start input, and only its hint is changed.
            inputView.hint = "开始时间"
            // The end input is styled here in code, with text size, colours, background and 10dp
            // padding on every side.
            inputSecondView = EditText(container.context).apply {
                textSize = 15f
                hint = "结束时间"
                setPadding(10.dp)
                setSingleLine()
                setTextColor(Color.parseColor("#2A2A2A"))
                setHintTextColor(Color.parseColor("#B5B9BC"))
                setBackgroundResource(R.drawable.select_improve_stroke)
            }
            val inputContainer = LinearLayout(container.context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // Both inputs have zero width and weight 1, so they share equally the width left
                // after the dash.
                addView(
                    inputView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                        weight = 1f
                    }
                )
                addView(
                    TextView(context).apply {
                        textSize = 20f
                        gravity = Gravity.CENTER
                        text=" - "
                        setTextColor(Color.parseColor("#B5B9BC"))
                    },
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                )
                addView(
                    inputSecondView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                        weight = 1f
                    }
                )
            }

            container.addView(
                inputContainer,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).also {
                    it.topMargin = 10.dp
                }
            )
            // The whole built layout is attached to this view as a single child.
            this.addView(container)

            inputView.setConfig(false, true)
            inputView.setViewDrawables(0, R.mipmap.improve_date_icon)

            inputSecondView.setConfig(false, true)
            inputSecondView.setViewDrawables(0, R.mipmap.improve_date_icon)

            // Start and end use separate callback classes, so each one can write to its own input.
            inputView.setOnClickListener {
                GartaroPickerFactory.get().showTimePicker("请选择开始日期",DateRangeStartCallback(this))
            }
            inputSecondView.setOnClickListener {
                GartaroPickerFactory.get().showTimePicker("请选择结束日期",DateRangeEndCallback(this))
            }
        }
    }

    override fun notifyValueChanged() {
        // With no user data, both inputs are cleared and the method returns early.
        val hasData = fieldData.hasUserData()
        if(!hasData){
            inputView.setText("")
            inputSecondView.setText("")
            return
        }
        val dataValueList = dataV39.dataValueList
        dataValueList?.let {
            // The size checks prevent index errors: a one-element list sets only the start input
            // and leaves the end input as it was, while a null or empty list changes neither.
            if(it.size>0) inputView.setText(it[0].toString())
            if(it.size>1) inputSecondView.setText(it[1].toString())
        }
    }

}

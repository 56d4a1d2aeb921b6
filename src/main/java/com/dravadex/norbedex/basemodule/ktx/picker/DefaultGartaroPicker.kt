/*
 * Builds and shows wheel pickers on the current top activity, styled from a shared Config. Both
 * public methods create a library picker, set its height to a fraction of the screen height and
 * wire the caller's listener. They then pass it to showAfterConfig, which applies styling, shows
 * the picker and bolds its title and buttons. Each returns the shown picker, or null when there is
 * no top activity.
 */
package com.dravadex.norbedex.basemodule.ktx.picker

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import cn.addapp.pickers.picker.DatePicker
import cn.addapp.pickers.picker.SinglePicker
import cn.addapp.pickers.picker.WheelPicker
import com.dravadex.norbedex.basemodule.ktx.topActivity
import me.jessyan.autosize.AutoSizeConfig

class DefaultGartaroPicker(val config: GartaroPicker.Config) : GartaroPicker {
    /**
     * Applies the Config colors and sizes before show(), then sets the title and bold text after
     * it, and returns the same picker instance. Every color string goes through Color.parseColor,
     * which throws IllegalArgumentException for a malformed value.
     */
    private fun showAfterConfig(picker: WheelPicker, title: String?): WheelPicker {
        picker.apply {
            //设置动画
            setAnimationStyle(config.animationId)
            setCanLoop(false)
            setWheelModeEnable(true)
            setTopLineHeight(0)

            //标题
            setTitleTextSize(config.sizePrimary)
            setTitleTextColor(Color.parseColor(config.colorPrimary))

            //操作按钮
            setSubmitTextSize(config.sizeTitleSM)
            setSubmitTextColor(Color.parseColor(config.colorPrimary))

            setCancelTextSize(config.sizeTitleSM)
            setCancelTextColor(Color.parseColor(config.colorPrimary))

            //数据
            setTextSize(config.sizePrimary)
            setSelectedTextColor(Color.parseColor(config.colorPrimary))
            setUnSelectedTextColor(Color.parseColor(config.colorItemDefault))
            setLineColor(Color.parseColor(config.colorItemLine))
        }.show()
        picker.setTitleText(title)

        (picker.titleView as TextView).paint.isFakeBoldText = true
        picker.submitButton.paint.isFakeBoldText = true
        picker.cancelButton.paint.isFakeBoldText = true
        return picker
    }

    override fun <T> showSelectPicker(
        title: String?,
        data: List<T>?,
        listener: (index: Int, value: T) -> Unit
    ): Any? {
        // A null list returns null and shows nothing, while an empty list is still shown.
        data ?: return null
        val activity = topActivity ?: return null
        val picker = SinglePicker<T>(activity, data)

        picker.setItemWidth(config.widthItem)
        // The height is three sevenths of the AutoSize screen height, so a 1400 px screen gives
        // 1400 * 3 / 7 = 600 px.
        picker.setSize(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (AutoSizeConfig.getInstance().screenHeight * 3f / 7).toInt()
        )
        // Forwards the picked index and value unchanged to the caller's lambda.
        picker.setOnItemPickListener { index, value -> listener(index, value) }
        return showAfterConfig(picker, title)
    }

    override fun showTimePicker(
        title: String?,
        listener: (year: String, month: String, day: String) -> Unit
    ): Any? {
        val activity = topActivity ?: return null
        val picker = DatePicker(activity)
        picker.setWeightEnable(true)
        picker.setLabel(null, null, null)
        // This uses two sevenths of the screen height, so a 1400 px screen gives 400 px.
        picker.setSize(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (AutoSizeConfig.getInstance().screenHeight * 2f / 7).toInt()
        )
        // Year, month and day reach the listener as the strings the date picker reports.
        picker.setOnDatePickListener(DatePicker.OnYearMonthDayPickListener { year, month, day -> listener(year, month, day) })
        return showAfterConfig(picker, title)
    }
}

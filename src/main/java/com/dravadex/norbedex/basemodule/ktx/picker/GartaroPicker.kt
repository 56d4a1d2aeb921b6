/*
 * Declares the picker contract: a mutable styling Config, two show methods that return the shown
 * picker or null, and a Factory that turns a Config into a picker.
 */
package com.dravadex.norbedex.basemodule.ktx.picker

import me.jessyan.autosize.AutoSizeConfig
import sdkdemo.navi.baidu.com.basemodule.R

/**
 * 云朵系统选择器
 */
interface GartaroPicker {
    /**
     * Colors must be strings that Color.parseColor accepts. The size fields are text sizes handed
     * straight to the picker. widthItem is read from AutoSizeConfig when each Config is
     * constructed.
     */
    class Config {
        /**
         * 主文字色
         */
        var colorPrimary = "#2A2A2A"

        /**
         * 默认item色
         */
        var colorItemDefault = "#999999"

        /**
         * item分割线色
         */
        var colorItemLine = "#F5F6F7"

        /**
         * 次要尺寸
         */
        var sizeTitleSM = 14

        /**
         * 主强调尺寸
         */
        var sizePrimary = 16

        /**
         * 默认item宽度
         */
        var widthItem = AutoSizeConfig.getInstance().designWidthInDp

        /**
         * 动画
         */
        var animationId = R.style.FactoryDialogBottomAnimation
    }

    /**
     * The return type is Any?, so the library picker type stays out of this interface.
     */
    fun <T> showSelectPicker(title: String?, data: List<T>?, listener: (index: Int, value: T) -> Unit): Any?
    fun showTimePicker(title: String?, listener: (year: String, month: String, day: String) -> Unit): Any?

    interface Factory {
        fun get(config: Config): GartaroPicker
    }
}

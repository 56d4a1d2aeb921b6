/*
 * Text view that draws centred icons from the bundled "yunduoandroid.ttf" font. setIcon turns an
 * icon key into a glyph through Jtx.ttfIconCode and can also set color and size. The String
 * overload parses the color and then delegates to the Int one.
 */
package com.dravadex.norbedex.basemodule.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dravadex.norbedex.basemodule.ktx.Jtx

/** 用于显示iconfont字体图标，需要显示图标的时候可以调用setIcon()方法，设置颜色的参数可以传#000000格式的字符串，也可以传Color.WHITE格式的Int类型,也可以不传，默认为当时设置的颜色 */
class IconFontView : AppCompatTextView{
    constructor(context: Context) : super(context) {
        gravity = Gravity.CENTER
        typeface = Typeface.createFromAsset(context.assets, "yunduoandroid.ttf")
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        gravity = Gravity.CENTER
        typeface = Typeface.createFromAsset(context.assets, "yunduoandroid.ttf")
    }

    /**
     * A null color keeps the current text color, but Color.parseColor throws
     * IllegalArgumentException on a malformed string. A null icon clears the text.
     */
    fun setIcon(icon: String?, color: String?, size: Float?) {
        setIcon(icon,color?.let{
            Color.parseColor(color)
        }, size)
    }

    fun setIcon(icon: String?, color: Int?, size: Float?) {
        text = icon?.let { Jtx.ttfIconCode(it) }
        color?.let { setTextColor(it) }
        size?.let { setTextSize(TypedValue.COMPLEX_UNIT_DIP, size) }
    }

}

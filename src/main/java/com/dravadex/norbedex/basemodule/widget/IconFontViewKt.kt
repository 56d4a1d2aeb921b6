/*
 * Builds an IconFontView with white, 28dip defaults and applies setIcon. It then runs the optional
 * block on the view so callers can set fields such as width and height before use.
 */
@file:JvmName("IconFontViewKt")

package com.dravadex.norbedex.basemodule.widget

import android.content.Context

/** 快速构建IconFontView的方法,例如可以这样使用createFontIcon(context, "5b", "#000000",10f){width=Jtx.dip2px(50f);height=Jtx.dip2px(50f)}*/
fun createFontIcon(context: Context, icon: String? = null, color: String? = "#ffffff", size: Float? = 28f, block: (IconFontView.() -> Unit)? = null) : IconFontView{
    val iconFontView = IconFontView(context)
    iconFontView.setIcon(icon,color, size)
    block?.invoke(iconFontView)
    return iconFontView
}

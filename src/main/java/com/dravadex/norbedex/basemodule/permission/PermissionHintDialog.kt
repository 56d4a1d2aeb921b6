/*
 * Wraps a full-screen translucent dialog that shows a message with OK and cancel buttons. The init
 * block inflates the layout, finds the three text views and tints both buttons with the app theme
 * color. Callers then pass the text and click listeners through fillData. The dialog adds no
 * dismiss handling of its own.
 */
package com.dravadex.norbedex.basemodule.permission

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.dravadex.norbedex.basemodule.BaseModuleApplication
import sdkdemo.navi.baidu.com.basemodule.R

class PermissionHintDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {

    lateinit var tv_message:TextView
    lateinit var tv_cancel:TextView
    lateinit var tv_ok:TextView

    init {
        setContentView(R.layout.yddialog_permission_hint)
        tv_message = findViewById(R.id.tv_message)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_ok = findViewById(R.id.tv_ok)

        setGradientDrawableWithThemeColor(tv_cancel)
        setGradientDrawableWithThemeColor(tv_ok)
    }

    /**
     * Call after construction, since the views are bound in init; a null listener just leaves that
     * button with no click handler.
     */
    fun fillData(message:String, okListener:View.OnClickListener?, cancelListener:View.OnClickListener?){
        tv_message.text = message
        tv_ok.setOnClickListener(okListener)
        tv_cancel.setOnClickListener(cancelListener)
    }

    /**
     * The view's background must already be a GradientDrawable, or the cast throws; its fill color
     * is then replaced with the application-wide theme color.
     */
    fun setGradientDrawableWithThemeColor(bt_buy: View) {
        val background: GradientDrawable = bt_buy.background as GradientDrawable
        background.setColor(BaseModuleApplication.getInstance().appThemeColor)
    }
}

/*
 * Full-screen translucent dialog that tells the user a permission is missing and offers to open
 * this app's system details settings page. The constructor inflates the layout and wires both
 * buttons, so initContent can be called any time after construction to set the message.
 */
package com.dravadex.norbedex.basemodule.base.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.dravadex.norbedex.basemodule.util.CheckUtil
import sdkdemo.navi.baidu.com.basemodule.R

class YDPermissionToSetDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
    lateinit var tv_ok: TextView
    lateinit var tv_cancel: TextView
    lateinit var tv_content: TextView

    init {
        setContentView(R.layout.yddialog_permission_setting)
        tv_ok = findViewById<TextView>(R.id.tv_ok)
        tv_cancel =  findViewById<TextView>(R.id.tv_cancel)
        tv_content =  findViewById<TextView>(R.id.tv_content)

        tv_ok.setOnClickListener {
            // 跳转到该应用详情设置页面
            AppUtils.launchAppDetailsSettings()
            dismiss()
        }
        tv_cancel.setOnClickListener { dismiss() }
    }

    fun initContent(permissionName: String, operation: String) {
        val content: String
        // With an empty operation the message names the feature generically and leaves out the
        // operation text.
        if (CheckUtil.isNotEmpty(operation)) {
            content = permissionName + "权限为" + operation + "业务功能必须权限.为了更好的体验此功能,请到设置中授权一下吧！！！"
        } else {
            content = permissionName + "权限为该业务功能必须权限.为了更好的体验此功能,请到设置中授权一下吧！！！"
        }
        tv_content.text = content
    }
}

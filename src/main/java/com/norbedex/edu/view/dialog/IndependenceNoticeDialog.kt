/*
 * Shows a notice whose text the caller sets, with a close image that dismisses it; setContent
 * returns the dialog so calls can be chained.
 */
package com.norbedex.edu.view.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dravadex.norbedex.R

/**
 * 公告dialog
 *
 */
class IndependenceNoticeDialog(context: Context) : BasicDialog(context) {
    var YDHXSTRING = "示例软件工作室"

    lateinit var img_close: ImageView//关闭
    lateinit var yd_tv_content:TextView//公告内容
    /**
     * Views are bound here rather than in onCreate, so setContent works right after construction,
     * before show.
     */
    init {
        val view =View.inflate(context, R.layout.dialog_independence_notice,null)
        setContentView(view)
        img_close=view.findViewById(R.id.img_close)
        img_close.setOnClickListener {
            dismiss()
        }
        yd_tv_content=view.findViewById(R.id.yd_tv_content)
    }

    fun setContent(content:String):IndependenceNoticeDialog{
        yd_tv_content.text=content
        return  this
    }
}

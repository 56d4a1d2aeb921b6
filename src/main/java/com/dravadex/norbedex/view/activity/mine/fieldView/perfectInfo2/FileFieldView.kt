/*
 * Handles an attachment-upload field by reusing the base title, tips and input views. The input
 * becomes an uneditable label inside a bordered frame; tapping the frame registers this view with
 * FieldView.markSyncOperateView and asks takePhotoActivity to upload a file. notifyValueChanged
 * sets the label and the file-name line from dataV39.uploadFileName, and it needs fileNameView to
 * exist, so it only works after initView. Validation keeps the base result and adds a message only
 * when the field has no tips.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.norbedex.edu.helper.previewPicture
import com.norbedex.edu.helper.setViewDrawables
import com.norbedex.edu.helper.takePhotoActivity
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.ktx.dp
import com.dravadex.norbedex.basemodule.ktx.textView
import com.dravadex.norbedex.view.activity.mine.fieldView.FieldView

class FileFieldView(context: Context): FieldViewV39(context) {

    /**
     * Assigned in initView. notifyValueChanged reads it, so calling that method before initView
     * throws.
     */
    private lateinit var fileNameView: TextView


    /**
     * Builds its own container instead of calling a base helper, because the input sits inside a
     * frame and a file-name line follows it.
     */
    override fun initView() {
        super.initView()
        LinearLayout(context).apply container@{
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            // Forces the tips visible even though the base hid them when blank; with no tips text,
            // a default hint listing the supported file types fills the space.
            tipsView.visibility = View.VISIBLE
            if (fieldData.getTips().isNullOrEmpty()){
                tipsView.hint = "支持附件类型：doc、pdf、xls、docx、xlsx、ppt、pptx、pdf、rar、zip，最大100M"
            }
            addView(tipsView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.topMargin = 10.dp
            })
            FrameLayout(context).apply {
                setBackgroundResource(R.drawable.select_improve_stroke)
                // Disabled, with no key listener and no background, so the input only shows a
                // label and cannot be typed into.
                val input = this@FileFieldView.inputView
                input.isEnabled = false
                input.background = null
                input.keyListener = null
                input.movementMethod = null
                input.compoundDrawablePadding = 10.dp
                input.setViewDrawables(left = R.mipmap.improve_download_icon)
                addView(input, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { it.gravity = Gravity.CENTER })
                setOnClickListener {
                    // takePhotoActivity is nullable, so when it is null only the marking happens
                    // and no upload starts.
                    FieldView.markSyncOperateView(this@FileFieldView)
                    takePhotoActivity?.uploadFile()
                }
                this@container.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                    it.topMargin = 10.dp
                })
            }
            fileNameView = context.textView(color = CommonUtil.getThemeColor())
            addView(fileNameView,LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.topMargin = 10.dp
            })
           val fileLL = LinearLayout(context).apply {
               // The sample link appears only when fileSimpleUrl is not blank and opens it with
               // previewPicture.
               if (!this@FileFieldView.dataV39.fileSimpleUrl.isNullOrBlank()){
                   addView(context.textView(text = "查看样本", color = CommonUtil.getThemeColor(), block = {
                       5.dp.let { setPadding(it, it, it, it) }
                       setOnClickListener {
                           previewPicture(this@FileFieldView.dataV39.fileSimpleUrl)
                       }
                   }))
               }
               addView(context.textView(text = "下载模板", color = CommonUtil.getThemeColor(), block = {
                   5.dp.let { setPadding(it, it, it, it) }
               }))
           }
            addView(fileLL,LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.topMargin = 10.dp
                // END gravity aligns the link row to the right edge.
                it.gravity = Gravity.END
            })
            // Sets the initial label and file-name visibility right after fileNameView is created.
            notifyValueChanged()
            this@FileFieldView.addView(this)
        }
    }


    override fun notifyValueChanged() {
        fileNameView.text = dataV39.uploadFileName
        // The visibility change happens inside the branch that picks the label: with no file name
        // the name row is hidden, otherwise it is shown.
        inputView.setText(if (dataV39.uploadFileName.isNullOrBlank()){
            fileNameView.visibility = View.GONE
            "上传附件"
        }else {
            fileNameView.visibility = View.VISIBLE
            "重新上传"
        })
    }


    override fun checkAndCreateSubmitInfo(): Boolean {
        val isPass = super.checkAndCreateSubmitInfo()
        // When the field has its own tips, this method shows no extra message and only returns the
        // base result.
        if (!isPass && fieldData.getTips().isNullOrEmpty()){
            showErrorInfo("请上传的附件")
        }
        return isPass
    }



}

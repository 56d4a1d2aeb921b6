/*
 * A field whose input, when tapped, opens a bottom list to take a photo or pick one from the
 * album, then passes the choice to takePhotoActivity.uploadImage.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.certificate

import android.content.Context
import com.norbedex.edu.helper.takePhotoActivity
import com.norbedex.edu.helper.dialog.showBottomListCancelDialog
import com.dravadex.norbedex.view.activity.mine.fieldView.FieldView

class ImageFieldViewV43(context: Context) : FieldViewV43(context) {
    override fun initView() {
        super.initView()
        setClickInput()
        inputView.setOnClickListener { showOperateDialog() }
    }

    private fun showOperateDialog() {
        // Registers this view with FieldView before the dialog opens.
        FieldView.markSyncOperateView(this)
        showBottomListCancelDialog(listOf("拍照", "从相册中选取")) {
            // The tapped label picks the flag: true for the camera entry and false for the album
            // entry. If takePhotoActivity is null, nothing happens.
            itemClickListener { position ->
                when (data?.get(position)) {
                    "拍照" -> takePhotoActivity?.uploadImage(true)
                    "从相册中选取" -> takePhotoActivity?.uploadImage(false)
                }
            }
        }
    }
}

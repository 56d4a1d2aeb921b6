/*
 * Handles taps on the photo source dialog. The label at the tapped position chooses the source:
 * "拍照" calls uploadImage(true) and "从相册中选取" calls uploadImage(false), on the current take-photo
 * activity.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.certificate

import com.norbedex.edu.helper.dialog.GartaroDialog
import com.norbedex.edu.helper.getTakePhotoActivity

/**
 * 点击
 */
internal class OperateDialogItemClick(private val config: GartaroDialog.Config<String>) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // Returns quietly if the dialog has no data. Unknown labels, or no take-photo activity,
        // also do nothing.
        val item = config.data?.get(position) ?: return
        when (item) {
            "拍照" -> {
                getTakePhotoActivity()?.uploadImage(true)
            }
            "从相册中选取" -> {
                getTakePhotoActivity()?.uploadImage(false)
            }
        }
    }

}

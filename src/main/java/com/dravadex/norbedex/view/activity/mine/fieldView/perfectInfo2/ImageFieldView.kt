/*
 * Shows each image item of the field as a row with a thumbnail, an upload hint while no image has
 * been uploaded, a description and a preview action when the item has a sample URL. Tapping a row
 * opens a bottom dialog whose choices depend on whether an image exists and whether the field can
 * be modified. Photo and album choices go to takePhotoActivity.uploadImage, and delete resets the
 * image in dataV39. notifyValueChanged then redraws only the row at FieldView.markImageIndex. The
 * field always passes the submit check.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.helper.previewPicture
import com.norbedex.edu.helper.takePhotoActivity
import com.norbedex.edu.helper.dialog.showBottomListCancelDialog
import com.norbedex.edu.net.response.bean.PerfectInfoBean
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.mine.fieldView.FieldView

/**
 * 完善信息(图片上传)
 */
class ImageFieldView(context: Context) : FieldViewV39(context) {


    /**
     * Items that are not PerfectInfoBean.Field.File are ignored. The row body opens the operate
     * dialog, and the right action previews the item's fileUrl.
     */
    override fun initView() {
        super.initView()
        initRecyclerContainer(R.layout.view_improve_item_image, dataV39.imageList)
        contentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val file = adapter.getItem(position) as? PerfectInfoBean.Field.File ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.vg_content -> showOperateDialog(position)
                R.id.tv_right_action -> {
                    previewPicture(file.fileUrl, view)
                }
            }
        }
    }

    /**
     * If the item is not a File, every value is null, so the upload hint shows and the preview
     * action stays hidden.
     */
    override fun convertRecyclerAdapter(helper: BaseViewHolder, item: Any) {
        val file = item as? PerfectInfoBean.Field.File
        Glide.with(context).load(file?.fileValueUrl).into(helper.getView<ImageView>(R.id.iv_input))
        // The hint is visible exactly when no uploaded image URL exists.
        helper.setVisible(com.norbedex.edu.ysk.R.id.tv_upload, file?.fileValueUrl.isNullOrBlank())
        helper.setText(R.id.tv_left_des, file?.content)
        helper.setVisible(R.id.tv_right_action, !file?.fileUrl.isNullOrBlank())
        // These ids must be registered here, or the child-click listener in initView never fires.
        helper.addOnClickListener(R.id.vg_content, R.id.tv_right_action)
    }

    /*
    *  拍照/文件弹窗
    * */
    private fun showOperateDialog(position: Int) {
        // This runs before the option check, so it happens even when the locked field only shows a
        // toast.
        FieldView.markSyncOperateView(this, position)
        val imgUrl = dataV39.getImageUrl(position)
        // For example, an empty URL on a modifiable field gives take photo or choose from album.
        // An existing URL on a locked field gives only view original.
        val options = when {
            imgUrl.isNullOrEmpty() -> {
                if (fieldData.isEnableModify()) listOf("拍照", "从相册中选取")
                else {
                    YDToastUtil.show("不可修改")
                    return
                }
            }
            else -> {
                if (fieldData.isEnableModify()) listOf("删除", "查看原图", "重传")
                else listOf("查看原图")
            }
        }
        showBottomListCancelDialog(options) {
            itemClickListener { i ->
                when (data?.get(i)) {
                    "重传" -> showAgain(listOf("拍照", "从相册中选取"))
                    "拍照" -> takePhotoActivity?.uploadImage(true)
                    "从相册中选取" -> takePhotoActivity?.uploadImage(false)
                    "删除" -> {
                        // The image is reset in dataV39 before the row is redrawn, so the redraw
                        // shows the upload hint again.
                        dataV39.uploadRestImage()
                        notifyValueChanged()
                    }
                    "查看原图" -> previewPicture(imgUrl, this@ImageFieldView)
                }
            }
        }
    }

    /**
     * Only one row is refreshed, not the whole list.
     */
    override fun notifyValueChanged() {
        contentAdapter?.notifyItemChanged(FieldView.markImageIndex)
    }

    /**
     * Image fields never block submission; the check only logs.
     */
    override fun checkAndCreateSubmitInfo(): Boolean {
        logFieldInfo("检测通过")
        return true
    }

}

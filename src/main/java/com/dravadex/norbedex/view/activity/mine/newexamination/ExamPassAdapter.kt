package com.dravadex.norbedex.view.activity.mine.newexamination

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.config.GlideApp
import com.norbedex.edu.net.response.bean.ImproveInfoBean
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil

/**
 * One image per file entry.
 */
class ExamPassAdapter( data: MutableList<ImproveInfoBean.File>) : BaseQuickAdapter<ImproveInfoBean.File,BaseViewHolder>( R.layout.exam_pass_image_item,data) {
    var YDHXSTRING = "Example Company"

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     * 实现此方法，并使用helper完成item视图的操作。
     *
     * @param helper A fully initialized helper.
     * @param item The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: ImproveInfoBean.File?) {
       // Entries with an empty or null sourcePath leave the ImageView as it is.
       if (CheckUtil.isNotEmpty(item?.sourcePath)){
           helper.getView<ImageView>(R.id.yd_exam_image_item)?.let {
               GlideApp.with(mContext).load(item?.sourcePath).into(it)
           }
       }
    }
}

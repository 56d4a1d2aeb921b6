/*
 * Binds each subject in a question bank list to its row: the name text shows kbName, and the icon
 * is loaded from iconUrl.
 */
package com.dravadex.norbedex.view.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.config.GlideApp
import com.norbedex.edu.net.response.bean.Tk2SubjectBean
import com.dravadex.norbedex.R

/**
 * 题库列表
 */
class MeetTikuFragmentAdapter() : BaseQuickAdapter<Tk2SubjectBean, BaseViewHolder>(R.layout.item_meet_tiku) {

    override fun convert(helper: BaseViewHolder, item: Tk2SubjectBean) {
        val type_text = helper.getView<TextView>(R.id.tv_name)
        val img_icon = helper.getView<ImageView>(R.id.img_icon)

        // The default image shows both while the icon loads and when loading fails.
        GlideApp.with(mContext).load(item.iconUrl).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(img_icon)
        type_text.text = item.kbName
    }
}

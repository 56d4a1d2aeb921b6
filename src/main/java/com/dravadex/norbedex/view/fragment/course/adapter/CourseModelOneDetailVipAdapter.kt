package com.dravadex.norbedex.view.fragment.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravadex.norbedex.R

/**
 * Only the size of data matters: each entry shows one copy of the item layout.
 */
class CourseModelOneDetailVipAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_model_one_vip_item, data) {
    // The item layout is static; nothing is bound per item
    override fun convert(helper: BaseViewHolder, item: String?) {
    }
}

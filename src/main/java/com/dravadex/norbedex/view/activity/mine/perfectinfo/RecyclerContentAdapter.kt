package com.dravadex.norbedex.view.activity.mine.perfectinfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The option rows (radio, checkbox) or image slots of one perfect-info field, each bound by the
 * field's own view.
 */
class RecyclerContentAdapter(itemLayoutId: Int, private val view: PerfectInfoView) :
    BaseQuickAdapter<Any, BaseViewHolder>(itemLayoutId, null) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        when (view.type) {
            "radio", "select" -> view.convertRadio(helper, item)
            "checkbox" -> view.convertCheckBox(helper, item)
            "image" -> view.convertImage(helper, item)
        }
    }
}

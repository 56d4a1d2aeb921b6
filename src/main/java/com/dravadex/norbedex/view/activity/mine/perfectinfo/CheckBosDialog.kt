package com.dravadex.norbedex.view.activity.mine.perfectinfo

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.helper.quick.QuickListDialog
import com.norbedex.edu.net.response.bean.PerfectInfoBean
import com.dravadex.norbedex.R

/**
 * The options of a checkbox field in a bottom list: a tap checks or unchecks one in selected,
 * which the caller reads on confirm.
 */
class CheckBosDialog(private val selected: MutableList<PerfectInfoBean.Field.Menu>, context: Context) :
    QuickListDialog<PerfectInfoBean.Field.Menu>(context) {

    override fun getInflateLayoutId(): Int = R.layout.dialog_check_bos

    override fun getItemLayoutId(): Int = R.layout.view_improve_item_check

    override fun itemConvert(helper: BaseViewHolder, item: PerfectInfoBean.Field.Menu) {
        helper.setText(com.norbedex.edu.ysk.R.id.tv_default, item.toString())
        helper.setImageResource(
            R.id.iv_label,
            if (selected.contains(item)) R.mipmap.perfect_check_selected else R.mipmap.perfect_check_default
        )
        helper.itemView.setOnClickListener {
            if (!selected.remove(item)) {
                selected.add(item)
            }
            adapter.notifyItemChanged(helper.layoutPosition)
        }
    }
}

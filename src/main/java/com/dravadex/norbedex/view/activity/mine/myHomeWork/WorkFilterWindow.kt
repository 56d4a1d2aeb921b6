/*
 * Wraps a full-screen YDPopupWindow of status strings, shown as a dropdown with a dimmed backdrop
 * and a 406dp content panel. selectPosition decides which row shows the themed check icon. show
 * stores the selection, loads the data and anchors the window. A row tap dismisses the window,
 * stores the position and forwards the tap.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.chad.library.adapter.base.BaseQuickAdapter
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.dialog.YDPopupWindow
import com.dravadex.norbedex.basemodule.ktx.getDp

/*
* 作业状态选择弹窗
* */
class WorkFilterWindow(context: Context) {

    var YDHXSTRING = "示例企业"
    /**
     * This is compared with each holder's layoutPosition during binding, so the default 0 marks
     * the first row.
     */
    var selectPosition = 0
    lateinit var popupWindow: YDPopupWindow<String>

    init {
        val builder = YDPopupWindow.Builder<String>(context)
        builder.windowWidth = ViewGroup.LayoutParams.MATCH_PARENT
        builder.windowHeight = ViewGroup.LayoutParams.MATCH_PARENT
        builder.contentHeight = getDp(406)
        builder.itemLayoutId = R.layout.yd_pop_work_filter
        // Only the row whose position equals selectPosition gets the selected state and the
        // visible icon.
        builder.convert = { holder, item ->
            holder.setText(com.norbedex.edu.ysk.R.id.tv_default, item)
            holder.setTextColor(R.id.icon_default, CommonUtil.getThemeColor())
            val isSelected = selectPosition == holder.layoutPosition
            holder.itemView.isSelected=isSelected
            holder.setVisible(R.id.icon_default,isSelected)
        }
        popupWindow = builder.build()
        popupWindow.container.setBackgroundResource(R.drawable.corner_white_bottom_10)
        // This colour is about 20% opaque black and dims the area outside the container.
        popupWindow.contentView.setBackgroundColor(Color.parseColor("#33000000"))
    }

    fun setOnItemClickListener(listener: BaseQuickAdapter.OnItemClickListener) {
        // The tap is wrapped so the window closes and the selection is stored before the caller's
        // listener runs. A later show call replaces this position with its own argument.
        popupWindow.contentAdapter.setOnItemClickListener { adapter, view, position ->
            popupWindow.dismiss()
            selectPosition = position
            listener.onItemClick(adapter, view, position)
        }
    }

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener) {
        popupWindow.setOnDismissListener(listener)
    }

    /**
     * The selection is set before setNewData so that the rebind draws the new selection. The
     * method returns this so calls can be chained.
     */
    fun show(anchor: View, data: List<String>, selectPosition: Int): WorkFilterWindow {
        this.selectPosition = selectPosition
        popupWindow.contentAdapter.setNewData(data)
        popupWindow.showAsDropDown(anchor)
        return this
    }




}

/*
 * Shows a drop-down list of items in a PopupWindow and picks the window's height from where the
 * anchor sits on screen. Builder collects the context, item layout, binding lambda and sizes, and
 * build() hands it to the constructor. The constructor builds the window and puts a RecyclerView
 * inside a FrameLayout that dismisses the window when tapped. Each show call first sets the height
 * from the anchor and then hands off to PopupWindow.
 */
package com.dravadex.norbedex.basemodule.base.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravadex.norbedex.basemodule.ktx.getDp
import com.dravadex.norbedex.basemodule.widget.MaxRecyclerView

/**
 * 作用: 封装 PopupWindow
 */
class YDPopupWindow<T>(val builder: Builder<T>) : PopupWindow() {

    val contentHeight = builder.contentHeight
    val windowHeight = builder.windowHeight

    val container: RecyclerView
    val contentAdapter: BaseQuickAdapter<T, BaseViewHolder>

    init {
        val mContext = builder.context
        width = builder.windowWidth
        isFocusable = true
        isOutsideTouchable = true
        // The list is a MaxRecyclerView created with the builder's contentHeight.
        container = MaxRecyclerView(mContext, builder.contentHeight)

        // Rows are inflated from itemLayoutId, and each item is bound by builder.convert. If
        // convert is null, rows are created but never filled in.
        contentAdapter = object : BaseQuickAdapter<T, BaseViewHolder>(builder.itemLayoutId) {
            override fun convert(holder: BaseViewHolder, item: T) {
                builder.convert?.invoke(holder, item)
            }
        }
        container.layoutManager = LinearLayoutManager(mContext)
        container.adapter = contentAdapter

        val layout = FrameLayout(mContext)
        // A tap on the frame outside the list dismisses the window.
        layout.setOnClickListener { dismiss() }
        layout.addView(container)
        contentView = layout
    }


    /**
     * Each show override runs fixWindowHeight first, so the height is set before the window
     * appears.
     */
    override fun showAsDropDown(anchor: View) {
        fixWindowHeight(anchor)
        super.showAsDropDown(anchor)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        fixWindowHeight(anchor)
        super.showAsDropDown(anchor, xoff, yoff)
    }


    override fun showAtLocation(anchor: View, gravity: Int, x: Int, y: Int) {
        fixWindowHeight(anchor)
        super.showAtLocation(anchor, gravity, x, y)
    }

    /**
     * From Android N on, the height is the visible display frame's height minus the anchor's
     * bottom edge. For example, 1920 - 400 gives a height of 1520. The anchor's context must be an
     * Activity, or the cast throws. Below N the height is left unchanged.
     */
    private fun fixWindowHeight(anchor: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val visibleFrame = Rect()
            anchor.getGlobalVisibleRect(visibleFrame)
            val root = anchor.context as Activity
            val rect = Rect()
            root.window.decorView.getWindowVisibleDisplayFrame(rect)
            height = rect.height() - visibleFrame.bottom
        }
    }


    class Builder<T>(val context: Context) {
        var convert: ((helper: BaseViewHolder, item: T) -> Unit)? = null

        @LayoutRes
        var itemLayoutId: Int = -1

        var windowWidth = ViewGroup.LayoutParams.MATCH_PARENT

        var windowHeight = ViewGroup.LayoutParams.MATCH_PARENT

        var contentHeight: Int = 100.getDp()

        fun build() = YDPopupWindow(this)

    }
}

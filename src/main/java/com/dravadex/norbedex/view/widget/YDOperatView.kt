/*
 * A compound LinearLayout that inflates a row of operation entries (li_op_zl, li_op_zy, li_op_lx,
 * li_op_yk) and lets callers configure it through chained calls. Each init*Visible method sets one
 * entry's visibility and click listener and returns the view, so calls can be strung together.
 * build() then clears the margin of the first visible entry, so it must run after all visibility
 * calls. getVisibilityViewCount() reports how many children of li_rootview ended up visible.
 */
package com.dravadex.norbedex.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.dravadex.norbedex.R

class YDOperatView : LinearLayout {
    lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    private fun initView(context: Context) {
        mContext = context
        // Inflating with this as root attaches the layout and returns this view, so the cast to
        // LinearLayout holds.
        val view = inflate(context, R.layout.yd_operat_view, this) as LinearLayout
    }

    //初始化按钮显示和事件
    fun initZLVisible(visible: Int, listener: OnClickListener? = null): YDOperatView {
        // Passing null for the listener, the default, removes any listener set by an earlier call.
        findViewById<LinearLayout>(R.id.li_op_zl).visibility = visible
        findViewById<LinearLayout>(R.id.li_op_zl).setOnClickListener(listener)
        return this
    }

    fun initZYVisible(visible: Int, listener: OnClickListener? = null): YDOperatView {
        findViewById<LinearLayout>(R.id.li_op_zy).visibility = visible
        findViewById<LinearLayout>(R.id.li_op_zy).setOnClickListener(listener)
        return this
    }

    fun initLXVisible(visible: Int, listener: OnClickListener? = null): YDOperatView {
        findViewById<LinearLayout>(R.id.li_op_lx).visibility = visible
        findViewById<LinearLayout>(R.id.li_op_lx).setOnClickListener(listener)
        return this
    }

    fun initYKVisible(visible: Int, listener: OnClickListener? = null): YDOperatView {
        findViewById<LinearLayout>(R.id.li_op_yk).visibility = visible
        findViewById<LinearLayout>(R.id.li_op_yk).setOnClickListener(listener)
        return this
    }

    /**
     * 获取可见子View数量
     */
    fun getVisibilityViewCount(): Int {
        var count = 0

        findViewById<LinearLayout>(R.id.li_rootview).let {
            val childCount = it.childCount

            // Counts all direct children of li_rootview of any type; INVISIBLE and GONE both count
            // as not visible. For example, four entries with two set GONE gives 2.
            for (i in 0 until childCount) {
                val view = it.getChildAt(i)
                if (view.visibility == View.VISIBLE) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * 清除第一个可见子View的margin
     */
    fun build(): YDOperatView {
        findViewById<LinearLayout>(R.id.li_rootview).let {
            val childCount = it.childCount

            for (i in 0 until childCount) {
                val view = it.getChildAt(i)
                // Only LinearLayout children are considered. Hidden entries are skipped, so the
                // first one shown loses its margin even if it is not the first in the layout.
                if (view is LinearLayout && view.visibility == View.VISIBLE) {
                    val layoutParams = view.layoutParams as LayoutParams
                    // This changes the existing params object in place, and margins on the other
                    // visible entries are left as they are.
                    layoutParams.setMargins(0,0,0,0)
                    // return@let leaves only the let block after the first match, so the method
                    // still returns this for chaining.
                    return@let
                }
            }
        }
        return this
    }

}

/*
 * RecyclerView measured with an AT_MOST height of maxHeight, which replaces the parent's height
 * spec.
 */
package com.dravadex.norbedex.basemodule.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** 受最大高度限制的RecyclerView，maxHeight不大于0时不限制 */
class MaxRecyclerView : RecyclerView {
    private var maxHeight: Int = 0

    constructor(context: Context, maxHeight: Int = 0) : super(context) {
        this.maxHeight = maxHeight
        overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Without a cap, Integer.MAX_VALUE shr 2 (536870911) fits MeasureSpec's size bits. Views
        // inflated from XML keep maxHeight 0 and so stay uncapped.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(if(maxHeight > 0) maxHeight else Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}

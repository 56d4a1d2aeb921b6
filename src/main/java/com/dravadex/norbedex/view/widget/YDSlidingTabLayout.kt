/*
 * Segmented tab layout that defers a selection made before any titles exist. setCurrentTab stores
 * an index it can't apply yet in pendingTab, and setTabData selects that tab once the new titles
 * make the index valid.
 */
package com.dravadex.norbedex.view.widget

import android.content.Context
import android.util.AttributeSet
import com.flyco.tablayout.SegmentTabLayout

/**
 * 文字分段标签（setTabData 传标题数组）。在标题设置之前选中某一项时只记下位置，
 * 等 setTabData 之后再生效。
 */
class YDSlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SegmentTabLayout(context, attrs, defStyleAttr) {
    /**
     * Starting at 0 selects the first tab after the first setTabData. -1 marks nothing pending,
     * because -1 is never among the title indices.
     */
    private var pendingTab = 0

    override fun setTabData(titles: Array<String>) {
        super.setTabData(titles)
        if (pendingTab in titles.indices) {
            super.setCurrentTab(pendingTab)
            pendingTab = -1
        }
    }

    override fun setCurrentTab(currentTab: Int) {
        // Before setTabData the tab count is 0, so an index such as 2 is only remembered here.
        if (currentTab < tabCount) {
            super.setCurrentTab(currentTab)
        } else {
            pendingTab = currentTab
        }
    }
}

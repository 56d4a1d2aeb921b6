/*
 * Builds a white vertical panel with a styled tab strip above a ViewPager whose pages are
 * fragments from the given fragment manager. The constructor creates and adds both views. setData
 * then installs the page adapter and links the strip to the pager. setTitle and getCurrentPos read
 * that linked state afterwards.
 */
package com.norbedex.edu.view.template

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.ktx.getDp
import com.dravadex.norbedex.basemodule.ktx.getDpf

public class TemplateSlidingTabContainer(context: Context, private val supportFragmentManager: FragmentManager) :
        LinearLayout(context) {

    var YDHXSTRING: String = "Example Co."
    val tabContainer: SlidingTabLayout
    val viewPagerContainer: ViewPager

    init {
        setBackgroundColor(Color.WHITE)
        setOrientation(VERTICAL)

        // Inflated without a parent, so its size comes from the layout params given when it is
        // added below.
        tabContainer = View.inflate(context, R.layout.yd_temp_slidingtablayout, null) as SlidingTabLayout
        tabContainer.setTabSpaceEqual(true)
        tabContainer.setIndicatorWidthEqualTitle(false)
        tabContainer.setIndicatorCornerRadius(getDpf(1f))
        tabContainer.setIndicatorWidth(getDpf(4))
        tabContainer.setIndicatorHeight(getDpf(1))
        tabContainer.setTextsize(15f)
        // 1 is SlidingTabLayout.TEXT_BOLD_WHEN_SELECT, which the served fork keeps private.
        tabContainer.setTextBold(1)
        tabContainer.setTextSelectColor(CommonUtil.getColor(com.gartaro.video.R.color.blue))
        tabContainer.setIndicatorColor(CommonUtil.getColor(com.gartaro.video.R.color.blue))
        tabContainer.setTextUnselectColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
        tabContainer.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color))

        viewPagerContainer = ViewPager(context)
        // FragmentPagerAdapter builds each page fragment's tag from the container id, so the pager
        // needs an id before an adapter is set.
        viewPagerContainer.setId(R.id.default_id_1)
        var tt = getDp(42)

        // The tab strip gets the height returned by getDp(42), and the pager fills the space below
        // it.
        addView(tabContainer, LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,  tt))
        addView(viewPagerContainer, LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    public fun setData(titles: Array<String>, fragments: Array<Any>) {
        // Keeps up to three pages on each side of the current one alive, so with four tabs no page
        // is destroyed while swiping.
        viewPagerContainer.setOffscreenPageLimit(3)
        // Only the visible fragment is resumed, and the others are held at STARTED.
        viewPagerContainer.setAdapter(object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                // The page count follows titles, so fragments needs at least that many entries,
                // each a Fragment, or getItem throws on the index or the cast.
                return titles.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments.get(position) as Fragment
            }
        })
        // Creates one tab per title and ties tab selection to the pager's current page.
        tabContainer.setViewPager(viewPagerContainer, titles)

        // Guards the empty case, where there is no first title view. Otherwise the first tab,
        // shown initially, is drawn bold.
        if (tabContainer.getTabCount() > 0) {
            tabContainer.getTitleView(0).getPaint().setFakeBoldText(true)
        }
    }

    fun setTitle(title: String, index: Int) {
        // An index past the last tab is ignored rather than looked up.
        if (index >= tabContainer.getTabCount()) {
            return
        }
        tabContainer.getTitleView(index).setText(title)
    }

    /**
     * This equals the selected tab index, since setViewPager keeps the tabs and pages in step.
     */
    fun getCurrentPos(): Int {
        return viewPagerContainer.getCurrentItem()
    }
}

/*
 * Stacks a SlidingTabLayout strip, 42 dp tall and inflated from a layout, over a ViewPager that
 * fills the rest of the height. initData replaces the fragment list, gives the pager a
 * FragmentPagerAdapter over that list and binds the strip to the pager with the titles, so
 * selecting a tab and turning a page stay in step. The other methods tune the strip or read the
 * selection. setTitle and getCurrentItem act on pages only after initData has run.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab strip above a pager of fragments: initData gives the titles and one fragment per title.
 */
public class YDSlidingTabContainerView extends LinearLayout {
    private final SlidingTabLayout tabLayout;
    private final ViewPager viewPager;
    /**
     * The adapter reads fragments through this list; each initData clears and refills it.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public YDSlidingTabContainerView(Context context) {
        this(context, null);
    }

    public YDSlidingTabContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // SlidingTabLayout reads its layout_height from the attributes it is inflated with.
        tabLayout = (SlidingTabLayout) View.inflate(context, R.layout.yd_temp_slidingtablayout, null);
        tabLayout.setTabSpaceEqual(true);
        tabLayout.setTextsize(15f);
        tabLayout.setTextSelectColor(CommonUtil.getColor(com.gartaro.video.R.color.blue));
        tabLayout.setIndicatorColor(CommonUtil.getColor(com.gartaro.video.R.color.blue));
        tabLayout.setTextUnselectColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money));
        tabLayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        tabLayout.setUnderlineHeight(1f);
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter finds its fragments by the pager's id.
        viewPager.setId(View.generateViewId());
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 42)));
        // Zero height with weight 1 gives the pager the height left under the strip.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public YDSlidingTabContainerView initData(FragmentManager fragmentManager, String[] titles, List<? extends Fragment> tabFragments) {
        fragments.clear();
        fragments.addAll(tabFragments);
        // Keeps every other page alive: with 4 fragments the limit is 3, and with one fragment or
        // none it stays at 1.
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
        // This behaviour resumes only the page on screen, while the other pages stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                // The shorter of titles and fragments decides the page count: 3 titles and 4
                // fragments give 3 pages.
                return Math.min(titles.length, fragments.size());
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // This comes after setAdapter because the strip reads the pager's adapter when it binds.
        tabLayout.setViewPager(viewPager, titles);
        return this;
    }

    /**
     * As above, with tabPadding (dp) around each title and the strip narrowed to tabLayoutWidth (px),
     * centred.
     */
    public YDSlidingTabContainerView initData(FragmentManager fragmentManager, String[] titles, List<? extends Fragment> tabFragments,
                                              int tabPadding, int tabLayoutWidth) {
        // The plain initData runs first so the tabs exist before the padding and width are
        // applied.
        initData(fragmentManager, titles, tabFragments);
        tabLayout.setTabPadding(tabPadding);
        // The cast holds because the constructor added the strip with LinearLayout params.
        LayoutParams params = (LayoutParams) tabLayout.getLayoutParams();
        params.width = tabLayoutWidth;
        // Centres the narrowed strip in this vertical layout.
        params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        tabLayout.setLayoutParams(params);
        return this;
    }

    public YDSlidingTabContainerView initOnTabSelectListener(OnTabSelectListener listener) {
        tabLayout.setOnTabSelectListener(listener);
        return this;
    }

    public YDSlidingTabContainerView initOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Each call adds one more listener rather than replacing the earlier ones.
        viewPager.addOnPageChangeListener(listener);
        return this;
    }

    /** Shows or hides the tab strip; the pager stays. */
    public void changeTablayoutVis(int visibility) {
        tabLayout.setVisibility(visibility);
    }

    public YDSlidingTabContainerView setTabSpaceEqual(boolean tabSpaceEqual) {
        tabLayout.setTabSpaceEqual(tabSpaceEqual);
        return this;
    }

    /** Room on each side of a title, in dp. */
    public YDSlidingTabContainerView setTabPadding(float tabPadding) {
        tabLayout.setTabPadding(tabPadding);
        return this;
    }

    /** Titles past the last tab are ignored. */
    public void setTitle(String title, int index) {
        // getTabCount is 0 before initData, so a call made then does nothing.
        if (index < tabLayout.getTabCount()) {
            tabLayout.getTitleView(index).setText(title);
        }
    }

    public void setCurrentTab(int index) {
        tabLayout.setCurrentTab(index);
    }

    public int getCurrentTab() {
        return tabLayout.getCurrentTab();
    }

    /** The fragment of the page shown, or null before initData. */
    public Fragment getCurrentItem() {
        int position = viewPager.getCurrentItem();
        // An empty list also makes position 0 return null.
        return position < fragments.size() ? fragments.get(position) : null;
    }
}

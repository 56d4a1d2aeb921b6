/*
 * Pages through a caller-supplied list of ready-made views in a ViewPager. setData replaces the
 * list and notifies the pager. Because getItemPosition returns POSITION_NONE, every page is
 * destroyed and re-instantiated on each notify, so the new views replace the old ones.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

public class HomeTopPagerAdapter extends PagerAdapter {

    /**
     * 作为一个整体数据的集合保存变量
     */
    private ArrayList<View> mViews = new ArrayList<View>();


    @Inject
    public HomeTopPagerAdapter() {

    }

    /**
     * 设置集合信息
     *
     * @param data
     */
    public void setData(ArrayList<View> data) {
        // Copies the given views into the adapter's own list. A null argument simply leaves the
        // list empty.
        mViews.clear();
        if (data != null) mViews.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 获取显示总数
     */
    @Override
    public int getCount() {
        return mViews.size();
    }

    /**
     * 销毁Item
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view itself, so the attached view is removed even after setData
        // replaced the list.
        container.removeView((View) object);
    }

    /**
     * 初始化Item
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 添加
        container.addView(mViews.get(position));
        // Each view serves as both the page and its key object, which isViewFromObject compares by
        // identity. Android refuses to add a view that already has a parent, so the same instance
        // must not appear twice in the list.
        return mViews.get(position);
    }

    /**
     * 更新Item
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    static String YDHXSTRING = "Example Corp";

}

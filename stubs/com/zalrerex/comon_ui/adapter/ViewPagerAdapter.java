/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): the pages of a pager, each a fragment with a title.
 */
package com.zalrerex.comon_ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager, int behavior, List<Fragment> fragments, List<String> titles) {
        super(manager, behavior);
        setData(fragments, titles);
    }

    public void setData(List<Fragment> fragments, List<String> titles) {
        this.fragments.clear();
        this.titles.clear();
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
        if (titles != null) {
            this.titles.addAll(titles);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : null;
    }
}

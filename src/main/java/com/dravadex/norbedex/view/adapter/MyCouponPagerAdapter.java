/*
 * Serves a fixed list of fragments to a pager, one page per fragment in list order.
 */
package com.dravadex.norbedex.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyCouponPagerAdapter extends FragmentPagerAdapter {
    static String YDHXSTRING = "Example Academy Inc.";
    private List<? extends Fragment> fragments;

    public MyCouponPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages. getItem makes no such check, so positions must stay
        // below the list size.
        return fragments == null ? 0 : fragments.size();
    }
}

/*
 * Serves a view pager from a fixed list of fragments, one per page; the list is held by reference,
 * so page index equals list index and the page count follows the list's size.
 */
package com.gensee.rtdemo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The room's tabs, one fragment a page.
 */
public class ZsBasePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ZsBasePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behaviour only the page on screen is resumed; the other pages are held at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

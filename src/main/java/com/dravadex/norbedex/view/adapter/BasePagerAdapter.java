package com.dravadex.norbedex.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager adapter over a fixed list of fragments, with optional page titles and an optional
 * tag per page (for example the string id of a tab) that callers read back by position.
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<String> titles;
    private final List<?> otherTags;

    public BasePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, new ArrayList<String>(), new ArrayList<>());
    }

    public BasePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<?> otherTags) {
        this(fm, fragments, new ArrayList<String>(), otherTags);
    }

    public BasePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles, List<?> otherTags) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles == null ? new ArrayList<>() : titles;
        this.otherTags = otherTags == null ? new ArrayList<>() : otherTags;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * A page's id is its fragment's, so a new adapter with new fragments on the same pager shows
     * them rather than the fragments the manager keeps under the old adapter's ids.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : null;
    }

    public List<String> getTitles() {
        return titles;
    }

    /**
     * The tag given for the page at position, or null when there is none.
     */
    public Object getOtherTagByPosition(int position) {
        return position >= 0 && position < otherTags.size() ? otherTags.get(position) : null;
    }
}

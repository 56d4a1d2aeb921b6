/*
 * Pages over a list of BaseUserListView views, where each page object is the view itself. A page
 * is added to the container when it is instantiated and removed when it is destroyed, and
 * isViewFromObject matches a view to its page by identity.
 */
package com.bokecc.room.drag.view.userlist.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bokecc.room.drag.view.userlist.fragment.BaseUserListView;

import java.util.ArrayList;

public class UserListPagerAdapter extends PagerAdapter {

    private ArrayList<BaseUserListView> fragments;

    public UserListPagerAdapter(ArrayList<BaseUserListView> listViews) {
        // Keeps the caller's list by reference, so a change in its size needs notifyDataSetChanged
        // before the pager sees it.
        this.fragments = listViews;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(fragments.get(position));
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by its position in the list, not by the object passed in, so the list
        // order must not change while pages are attached.
        container.removeView(fragments.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }

}

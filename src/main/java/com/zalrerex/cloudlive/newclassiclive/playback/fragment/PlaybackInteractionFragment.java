/*
 * Holds a tab strip over a pager whose pages are added only after the replay has loaded.
 * initSuccess and onViewCreated can arrive in either order. The flag records the load and a
 * non-null adapter records the view, so whichever arrives second calls buildTabs. The page and
 * title lists are passed to the adapter and refilled in place on every build.
 */
package com.zalrerex.cloudlive.newclassiclive.playback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicFragmentInteractionBinding;
import com.zalrerex.comon_ui.adapter.ViewPagerAdapter;
import com.zalrerex.sdk.module.PlaybackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放: 互动. The replay's tabs below the whiteboard in portrait: the chapters, and the album when
 * the replay is one. They are built once the replay has loaded (initSuccess).
 */
public class PlaybackInteractionFragment extends Fragment {
    private NewClassicFragmentInteractionBinding mBinding;
    /**
     * Pages and titles stay index-aligned: buildTabs adds each page together with its title.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> tabTitleList = new ArrayList<>();
    private ViewPagerAdapter fragmentAdapter;
    private boolean isInitSuccess = false;

    public static PlaybackInteractionFragment newInstance() {
        return new PlaybackInteractionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = NewClassicFragmentInteractionBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the other pages
        // stop at started.
        fragmentAdapter = new ViewPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList, tabTitleList);
        mBinding.viewPager.setAdapter(fragmentAdapter);
        // setupWithViewPager makes the tabs follow the adapter's page titles, so the tabs change
        // when the adapter is refilled.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        mBinding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The replay may have loaded before this view existed.
        if (isInitSuccess) {
            buildTabs();
        }
    }

    /**
     * Called by the replay screen each time the replay has loaded.
     */
    public void initSuccess() {
        isInitSuccess = true;
        // Before the view exists the adapter is null, and the flag alone carries the load forward
        // to onViewCreated.
        if (fragmentAdapter != null) {
            buildTabs();
        }
    }

    private void buildTabs() {
        // Clearing first stops repeated loads from stacking duplicate tabs. An album replay always
        // ends up with two pages, chapters then album; any other replay has one.
        fragmentList.clear();
        tabTitleList.clear();
        fragmentList.add(PlaybackSectionFragment.newInstance());
        tabTitleList.add("章节");
        if (PlaybackInfo.getInstance().isAlbum()) {
            fragmentList.add(PlaybackAlbumFragment.newInstance());
            tabTitleList.add("专辑");
        }
        fragmentAdapter.setData(fragmentList, tabTitleList);
    }
}

/*
 * Builds the interaction area as tabs over a ViewPager, with the pages chosen by the
 * activity-scoped LiveWatchViewModel. There is always a chat page, plus a questions page when the
 * status event is true. The page and title lists are given to ViewPagerAdapter when it is built,
 * then cleared, refilled and passed back through setData on every questionStatusEvent. Each page
 * selection is forwarded to an optional host listener.
 */
package com.zalrerex.cloudlive.newclassiclive.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicFragmentInteractionBinding;
import com.zalrerex.cloudlive.newclassiclive.live.viewmodel.LiveWatchViewModel;
import com.zalrerex.comon_ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播: 互动
 */
public class LiveInteractionFragment extends Fragment {
    private NewClassicFragmentInteractionBinding mBinding;
    private OnPageChangeListener onPageChangeListener;

    private List<Fragment> fragmentList;
    private List<String> tabTitleList;
    private ViewPagerAdapter fragmentAdapter;

    public static LiveInteractionFragment newInstance() {
        return new LiveInteractionFragment();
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
        initView();
    }

    private void initView() {
        LiveWatchViewModel liveWatchViewModel  = ViewModelProviders.of(requireActivity()).get(LiveWatchViewModel.class);
        fragmentList = new ArrayList<>();
        tabTitleList = new ArrayList<>();
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; pages off screen go
        // no further than started.
        fragmentAdapter = new ViewPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList, tabTitleList);
        mBinding.viewPager.setAdapter(fragmentAdapter);
        // The tabs come from the adapter's pages and titles. Both lists start empty, so no tabs
        // exist until the first status event fills them.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);

        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection is forwarded. Position 0 is always chat, and position 1 is
                // questions when that page exists.
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageChange(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        liveWatchViewModel.questionStatusEvent.observe(getViewLifecycleOwner(), hasQuestion -> {
            // Every event throws away the old page fragments and creates new ones, even when the
            // question status has not changed.
            fragmentList.clear();
            tabTitleList.clear();
            fragmentList.add(LiveChatFragment.newInstance());
            tabTitleList.add("互动区");
            if (hasQuestion) {
                fragmentList.add(LiveQuestionsFragment.newInstance());
                tabTitleList.add("提问");
            }
            fragmentAdapter.setData(fragmentList, tabTitleList);
        });

        // GRAVITY_FILL together with MODE_FIXED spreads the one or two tabs evenly across the full
        // width.
        mBinding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Can be set at any time; setting null stops the forwarding.
     */
    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public interface OnPageChangeListener {
        void onPageChange(int position);
    }


}

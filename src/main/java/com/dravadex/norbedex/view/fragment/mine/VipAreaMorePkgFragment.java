/*
 * Shows a package list handed in from outside: initView builds the two-column grid and the refresh
 * layout, initData stores the list, and fillData draws it. The stored list is the shared state.
 * Data given before the views exist is kept and drawn when initView ends with its own fillData
 * call. A pull down only asks the activity to fetch; new rows appear only when initData is called
 * again.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CoursePackageBean;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.mine.VipAreaMoreActivity;
import com.dravadex.norbedex.view.adapter.VipCoursePkgListAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Course package tab of the VIP area's more page: the member packages in two columns, given
 * through initData; pulling down asks the activity to fetch again.
 */
public class VipAreaMorePkgFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private EmptyHintView emptyView;
    private SmartRefreshLayout swipeToLoadLayout;
    private VipCoursePkgListAdapter adapter;
    private List<CoursePackageBean> vipClassPackages;
    /**
     * Set only by newInstance, so a fragment built any other way starts with null here; the
     * refresh listener then looks it up through getActivity().
     */
    private VipAreaMoreActivity activity;

    public static VipAreaMorePkgFragment newInstance(VipAreaMoreActivity activity) {
        VipAreaMorePkgFragment fragment = new VipAreaMorePkgFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_viparea_more);
        recyclerView = mContentView.findViewById(R.id.swipe_target);
        emptyView = mContentView.findViewById(R.id.my_course_empty);
        swipeToLoadLayout = mContentView.findViewById(R.id.swipeToLoadLayout);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new VipCoursePkgListAdapter();
        recyclerView.setAdapter(adapter);
        // A tap opens the package screen for the tapped item's id.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                ModeController.startCoursePackageActivity(((CoursePackageBean) baseQuickAdapter.getItem(position)).getId()));
        // Only pull-down refresh is offered; the whole list arrives in one call, with no pages to
        // load.
        swipeToLoadLayout.setEnableLoadMore(false);
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            if (activity == null && getActivity() instanceof VipAreaMoreActivity) {
                activity = (VipAreaMoreActivity) getActivity();
            }
            // With no activity to fetch, nothing else would end the spinner, so refreshComplete
            // stops it at once.
            if (activity != null) {
                activity.getData();
            } else {
                refreshComplete();
            }
        });
        fillData();
    }

    /**
     * Stops the pull-down spinner; fillData calls it on every draw, so any list handed in, empty
     * or not, ends a running refresh.
     */
    public void refreshComplete() {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            swipeToLoadLayout.finishRefresh();
        }
    }

    public void initData(List<CoursePackageBean> vipClassPackages) {
        this.vipClassPackages = vipClassPackages;
        fillData();
    }

    private void fillData() {
        // Until isPrepared is set the list is only kept; initView ends with fillData so whatever
        // initData stored earlier is drawn then.
        if (!isPrepared) {
            return;
        }
        refreshComplete();
        // A null or empty list swaps the grid for the empty hint, e.g. a refresh that returns 0
        // packages.
        if (CheckUtil.isNotEmpty(vipClassPackages)) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setNewData(vipClassPackages);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty: data comes in through initData, not from a first-visible load.
     */
    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
    }
}

/*
 * Shows one page of training plans: a `RecyclerView` inside a pull-to-refresh layout, with an
 * empty-state hint. Pull-to-refresh and load-more only post EventBus events (flags 2 and 3). The
 * parent list fragment performs the load and later calls `upPackageData`. That method stops both
 * spinners and then replaces, appends or shows the hint. Tapping an item opens the plan detail
 * screen by id.
 */
package com.dravadex.norbedex.view.fragment.trainingplan;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.TrainingPlanBean;
import com.norbedex.edu.view.event.CourseLoadMoreEvent;
import com.norbedex.edu.view.event.CourseRreshListenerEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.adapter.TrainingPlanListAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrainingPlanListTabLayoutViewPagerFragment extends BaseFragment{

    static String YDHXSTRING = "Example Software Co.";
    private static final int PAGE_SIZE = 12;
    /**
     * Public and created in `setRecycleAdapter`, so it stays null until `initView` runs.
     */
    public BaseQuickAdapter mListAdapter;
    @BindView(R.id.course_package_swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.course_package_swipe_load_layout)
    public SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.my_favorite_empty)
    EmptyHintDefaultView emptyView;
    @BindView(R.id.course_pk_bg)
    RelativeLayout course_pk_bg;

    private String bundleTitle;


    public static TrainingPlanListTabLayoutViewPagerFragment newInstance(String bundleTitle) {
        TrainingPlanListTabLayoutViewPagerFragment fragment = new TrainingPlanListTabLayoutViewPagerFragment();
        // Used only for the empty-list hint. It is kept in the arguments so it survives recreation.
        fragment.bundleTitle = bundleTitle;
        Bundle args = new Bundle();
        args.putString("bundleTitle", bundleTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Restores the title from the arguments, since a fragment recreated by the system skips
        // `newInstance`.
        if (getArguments() != null) {
            bundleTitle = getArguments().getString("bundleTitle");
        }
        setContentView(R.layout.fragemnt_course_package_tablayout_viewpager);
        // Binding must happen before `setRecycleAdapter`, which uses the bound `RecyclerView` and
        // refresh layout.
        ButterKnife.bind(this, mContentView);
        setRecycleAdapter();
    }





    private void setRecycleAdapter() {
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListAdapter = new TrainingPlanListAdapter();
        recyclerview.setAdapter(mListAdapter);
        setAdapterListener();
    }

    /**
     * Sets the top margin to 0dp; the cast requires the `RecyclerView`'s parent to be a
     * `SmartRefreshLayout`.
     */
    private void setRecycleViewMarginsTop() {
        SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) recyclerview.getLayoutParams();
        params.setMargins(0, ConvertUtils.dp2px(0f), 0, 0);
        recyclerview.setLayoutParams(params);
    }

    private void setAdapterListener() {
        swipeToLoadLayout.setEnableLoadMore(true);
        //刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Flag 2 must match the value the parent fragment checks before refreshing.
                EventBus.getDefault().post(new CourseRreshListenerEvent(2));
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Flag 3 must match the value the parent fragment checks before loading more.
                EventBus.getDefault().post(new CourseLoadMoreEvent(3));
            }
        });

        mListAdapter.setOnItemClickListener((adapter, view, position) -> {
            TrainingPlanBean item = (TrainingPlanBean) adapter.getItem(position);
            // Items that `CheckUtil` reports as empty do not open the detail screen.
            if (CheckUtil.isNotEmpty(item)) {
                ModeController.startTrainingPlanDetailActivity(item.getId());
            }
        });
    }

    public void showListData() {
        // Null checks cover calls that arrive while the views are unbound.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (recyclerview != null) {
            recyclerview.setVisibility(View.VISIBLE);
        }

    }

    public void showEmptyHintView() {
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        // The hint reuses the page title.
        SpecialTextUnit specialTextUnit = new SpecialTextUnit("此类别下无" + bundleTitle+".");
        simplifySpanBuild.append(specialTextUnit);
        if (emptyView != null) {
            emptyView.setHintContent(simplifySpanBuild.build());
            emptyView.setVisibility(View.VISIBLE);
        }
        if (recyclerview != null) {
            recyclerview.setVisibility(View.GONE);
        }
    }


    @Override
    protected void setListener() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onFirstUserVisible(boolean isSelect) {

    }

    /**
     * Both spinners stop first, whatever the outcome. Example traces: refresh with 0 items shows
     * the hint; refresh with 5 replaces the list; load-more with 12 appends them; load-more with 0
     * shows the "没有更多了" toast. A null result counts as size 0.
     */
    public void upPackageData(List result, boolean isRefresh) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.finishRefresh();
            swipeToLoadLayout.finishLoadMore();
        }
        // Data arriving before `initView` has created the adapter is dropped.
        if (CheckUtil.isEmpty(mListAdapter)) {
            return;
        }
        int size = result == null ? 0 : result.size();
        if (CheckUtil.isEmpty(result) && isRefresh) {
            showEmptyHintView();
        } else {
            showListData();
            if (isRefresh) {
                mListAdapter.setNewData(result);
            } else {
                if (size > 0) {
                    mListAdapter.addData(result);
                } else {
                    YDToastUtil.show("没有更多了");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

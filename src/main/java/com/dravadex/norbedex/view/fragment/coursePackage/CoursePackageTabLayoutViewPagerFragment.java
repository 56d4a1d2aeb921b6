/*
 * Shows a paged list of course packages inside a pull-to-refresh layout. The fragment loads
 * nothing itself: refresh and load-more gestures only post EventBus events. Whoever handles those
 * events must call upPackageData with the results. That call stops both spinners, then replaces
 * the list, appends to it, shows an empty hint, or reports that there is no more data. Tapping an
 * item opens the package's detail screen by its ID.
 */
package com.dravadex.norbedex.view.fragment.coursePackage;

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
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.view.event.CourseLoadMoreEvent;
import com.norbedex.edu.view.event.CourseRreshListenerEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.adapter.CoursePackageItemAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoursePackageTabLayoutViewPagerFragment extends BaseFragment {
    @BindView(R.id.course_package_swipe_load_layout)
    public SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.course_package_swipe_target)
    RecyclerView recyclerview;
    public BaseQuickAdapter mListAdapter;
    @BindView(R.id.my_favorite_empty)
    EmptyHintDefaultView emptyView;
    @BindView(R.id.course_pk_bg)
    RelativeLayout course_pk_bg;

    private  static final int PAGE_SIZE = 12;
    private String  bundleTitle;

    static String YDHXSTRING =  "Example Corp";

    /**
     * Creates the fragment with the category title that is shown in the empty-list hint.
     */
    public static CoursePackageTabLayoutViewPagerFragment newInstance( String  bundleTitle) {
        CoursePackageTabLayoutViewPagerFragment fragment = new CoursePackageTabLayoutViewPagerFragment();
        // Kept in a field and in the arguments, and used only in the empty-hint text.
        fragment.bundleTitle = bundleTitle;
        Bundle args = new Bundle();
        args.putString("bundleTitle", bundleTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragemnt_course_package_tablayout_viewpager);
        ButterKnife.bind(this, mContentView);
        // A fragment recreated by the system keeps only its arguments, not the field set in
        // newInstance, so the title is read back here.
        if (getArguments() != null) {
            bundleTitle = getArguments().getString("bundleTitle");
        }

        // Must follow ButterKnife.bind, because it uses the bound views.
        setRecycleAdapter();
    }

    private void setRecycleAdapter() {
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        course_pk_bg.setBackgroundColor(getResources().getColor(R.color.white));
        mListAdapter = new CoursePackageItemAdapter(0);
        recyclerview.setAdapter(mListAdapter);
        setAdapterListener();
    }

    /**
     * 设置上右下左边距
     */
    private void setRecycleViewMarginsTop() {
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) recyclerview.getLayoutParams();
        layoutParams.setMargins(0, ConvertUtils.dp2px(0), 0, 0);
        recyclerview.setLayoutParams(layoutParams);
    }

    @Override
    protected void setListener() {

    }
    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {
    }

    private void setAdapterListener() {
        swipeToLoadLayout.setEnableLoadMore(true);
        // Refresh and load-more only post events; the spinners keep running until upPackageData
        // calls finish on them.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new CourseRreshListenerEvent(2));
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new CourseLoadMoreEvent(3));
            }
        });

        mListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast requires the list given to upPackageData to hold CoursePackageNewBean
            // items.
            CoursePackageNewBean coursePackageNewBean = (CoursePackageNewBean) adapter.getItem(position);
            ModeController.startCoursePackageActivity(getActivity(),coursePackageNewBean.getId());
        });
    }

    /**
     * 显示列表数据
     */
    public void showListData() {
        // The null checks allow this to be called after the views have been unbound.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        if (recyclerview != null) {
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    public void showEmptyHintView() {
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        // Builds a hint that names the category, taken from bundleTitle.
        SpecialTextUnit unitFi = new SpecialTextUnit("此类别下无" + bundleTitle + ".");
        simplifySpanBuild.append(unitFi);
        if (emptyView != null) {
            emptyView.setHintContent(simplifySpanBuild.build());
            emptyView.setVisibility(View.VISIBLE);
        }

        if (recyclerview != null) {
            recyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Results for one page: refresh true replaces the list, false appends to it. An empty result
     * on refresh shows the hint. A null or empty result on load-more keeps the list and shows a
     * toast. For example, a load-more that returns 0 items gives size 0 and refresh false, so only
     * the toast appears.
     */
    public void upPackageData(List list,boolean refresh) {

        if (swipeToLoadLayout != null) {
            // Both are finished because the fragment does not record which gesture started the
            // request.
            swipeToLoadLayout.finishRefresh();
            swipeToLoadLayout.finishLoadMore();
        }
        // Before initView the adapter is absent, so the data is dropped, but only after the
        // spinners have been stopped.
        if (CheckUtil.isEmpty(mListAdapter)) {
            return;
        }

        int size = list == null ? 0 : list.size();

        // A null list counts as empty here, the same as size 0 above.
        if (CheckUtil.isEmpty(list) && refresh) {
            showEmptyHintView();
        } else {
            showListData();
            if (refresh) {
                mListAdapter.setNewData(list);
            } else {
                if (size > 0) {
                    mListAdapter.addData(list);
                } else {
                    YDToastUtil.show("没有更多了");
                }
            }
        }
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

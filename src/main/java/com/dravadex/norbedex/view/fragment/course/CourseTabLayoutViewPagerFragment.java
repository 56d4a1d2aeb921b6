/*
 * A course-list page of CourseFragment. Its RecyclerView adapter and layout manager are chosen
 * once in initView from ModeController.queryMainMode. Modes one, two, three and five use a
 * single-column list, mode four uses a two-column grid, and any other code falls back to
 * CourseListAdapter, the only adapter given the DaoSession passed to newInstance. A tap opens the
 * tapped course's detail page. upCourseData stops both refresh indicators and then either replaces
 * the rows or appends them, and an empty replacement swaps the list for the empty hint.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseNewBean;
import com.norbedex.edu.view.event.CourseLoadMoreEvent;
import com.norbedex.edu.view.event.CourseRreshListenerEvent;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.adapter.CourseListAdapter;
import com.dravadex.norbedex.view.adapter.CourseListAdapterModeFive;
import com.dravadex.norbedex.view.adapter.CourseListAdapterModeFour;
import com.dravadex.norbedex.view.adapter.CourseListAdapterModeThree;
import com.dravadex.norbedex.view.adapter.CourseListAdapterModeTwo;
import com.dravadex.norbedex.view.adapter.CourseListItemAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One page of the course list. Pull-to-refresh and load-more only post events to CourseFragment,
 * which asks its presenter; the rows arrive through upCourseData. The row style follows the
 * template, as on the search page.
 */
public class CourseTabLayoutViewPagerFragment extends BaseFragment {
    @BindView(R.id.course_package_swipe_load_layout)
    public SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.course_package_swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.my_favorite_empty)
    EmptyHintDefaultView emptyView;
    /**
     * Typed as the raw base class because its concrete class depends on the theme mode. It stays
     * null until initView runs, which upCourseData checks.
     */
    public BaseQuickAdapter mListAdapter;
    /**
     * Set only through newInstance and passed only to the default CourseListAdapter.
     */
    private DaoSession mDaoSession;

    public static CourseTabLayoutViewPagerFragment newInstance(DaoSession daoSession) {
        CourseTabLayoutViewPagerFragment fragment = new CourseTabLayoutViewPagerFragment();
        fragment.mDaoSession = daoSession;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragemnt_course_package_tablayout_viewpager);
        // The views are bound from mContentView after the layout is set, so the @BindView fields
        // can be used from here on. The returned unbinder is kept in butterKnifeUnBinder.
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        int themeMode = ModeController.queryMainMode();
        // The linear layout is the default. Only mode four replaces it below with a two-column
        // grid.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (themeMode == ThemeModeEnum.MODE_ONE.getModeCode()) {
            mListAdapter = new CourseListItemAdapter(0);
        } else if (themeMode == ThemeModeEnum.MODE_TWO.getModeCode()) {
            mListAdapter = new CourseListAdapterModeTwo();
        } else if (themeMode == ThemeModeEnum.MODE_THREE.getModeCode()) {
            mListAdapter = new CourseListAdapterModeThree();
        } else if (themeMode == ThemeModeEnum.MODE_FOUR.getModeCode()) {
            recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            mListAdapter = new CourseListAdapterModeFour();
        } else if (themeMode == ThemeModeEnum.MODE_FIVE.getModeCode()) {
            mListAdapter = new CourseListAdapterModeFive();
        } else {
            // Any mode code that none of the branches above matches ends up here.
            mListAdapter = new CourseListAdapter(mDaoSession);
        }
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerview.setAdapter(mListAdapter);
        // Every adapter is expected to hold CourseNewBean rows, because the item is cast to one.
        // An empty item opens nothing.
        mListAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseNewBean bean = (CourseNewBean) adapter.getItem(position);
            if (CheckUtil.isNotEmpty(bean)) {
                ModeController.startCourseDetailActivity(bean.getClassTypeId());
            }
        });
        // Neither gesture loads anything itself. They only post events, and the spinner keeps
        // turning until upCourseData finishes it.
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> EventBus.getDefault().post(new CourseRreshListenerEvent(0)));
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> EventBus.getDefault().post(new CourseLoadMoreEvent(1)));
    }

    /**
     * isChange: the page comes from a refresh and replaces the list; otherwise it is appended.
     */
    public void upCourseData(List<CourseNewBean> data, boolean isChange) {
        // Both indicators are finished whichever gesture started the request. The null check
        // covers a call that arrives after the views were unbound.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.finishRefresh();
            swipeToLoadLayout.finishLoadMore();
        }
        // Data arriving before initView has made the adapter is dropped, apart from stopping the
        // indicators above.
        if (mListAdapter == null) {
            return;
        }
        // On a refresh, an empty result shows emptyView and hides the list; 3 rows hide emptyView
        // and show the list.
        if (isChange) {
            mListAdapter.setNewData(data);
            boolean empty = CheckUtil.isEmpty(data);
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            recyclerview.setVisibility(empty ? View.GONE : View.VISIBLE);
        } else if (CheckUtil.isNotEmpty(data)) {
            mListAdapter.addData(data);
        } else {
            YDToastUtil.show("没有更多了");
        }
    }

    @Override
    protected void setListener() {
    }

    /**
     * The visibility callbacks do nothing here; rows come only through upCourseData.
     */
    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }
}

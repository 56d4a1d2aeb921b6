/*
 * Hosts the course list screen: a title bar, a search box, a slide-in filter panel (a child
 * CourseTypeFragment) and a pager with one "全部" page or one page per course type. The presenter is
 * injected from the host activity's component. The fragment asks it for type data the first time
 * it becomes visible, and setTypeDatas then builds the pages. Page changes, filter confirmation
 * and EventBus events each rebuild the presenter's mParams from the filter before calling refresh
 * or loadMore. Page data comes back through getData. The static mCourseTypeBean is shared by every
 * instance and picks the tab to open.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseNewBean;
import com.norbedex.edu.util.ScreenUtils;
import com.norbedex.edu.view.event.CourseGoneMainActivityBottomBarEvent;
import com.norbedex.edu.view.event.CourseListChangedEvent;
import com.norbedex.edu.view.event.CourseLoadMoreEvent;
import com.norbedex.edu.view.event.CourseRreshListenerEvent;
import com.norbedex.edu.view.event.CourseTabSetPotiontEvent;
import com.norbedex.edu.view.event.CourseVisibleMainActivityBottomBarEvent;
import com.norbedex.edu.view.event.HomeSchoolChangEvent;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.database.bean.CourseList;
import com.dravadex.norbedex.view.activity.course.CourseActivity;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.bean.CourseTypeBean;
import com.dravadex.norbedex.view.fragment.base.BaseCourseTypeFragment;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.component.CourseComponent;
import com.dravadex.norbedex.view.fragment.module.CourseModule;
import com.dravadex.norbedex.view.fragment.presenter.CoursePresenter;
import com.dravadex.norbedex.view.widget.Home4SlidingTabLayout;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSearchView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseFragment implements BaseCourseTypeFragment.OnParamsListener {
    static String YDHXSTRING="样例机构";
    private CourseComponent mCourseComponent;
    @Inject
    CoursePresenter mCoursePresenter;
    /**
     * Static, so the selection outlives this instance and is seen by every CourseFragment;
     * newConvertData uses it to choose the starting tab.
     */
    public static CourseTypeBean mCourseTypeBean;//当前选择的筛选item
    private CourseTypeFragment mTypeFragment; //筛选的筛选
    @BindView(R.id.course_sort_layout)
    FrameLayout mSortLayout;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.course_sliding_tablayout)
    Home4SlidingTabLayout courseSlidingTablayout;
    @BindView(R.id.course_viewpager)
    NoScrollViewPager courseViewPager;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    private List<CourseTypeBean> result = new ArrayList<>();
    private ArrayList<CourseList> newData = new ArrayList<>();
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.ydsearchview)
    YDSearchView ydsearchview;
    private int mode;
    private String mTitleContent;
    /**
     * Guards onFirstUserVisible so getCourseTypeData is requested at most once per instance.
     */
    private boolean isLoad = false;

    public static CourseFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("homeTabTitle", title);
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setContentView(R.layout.fragment_course);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView safe; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle();
        setThemeMode();
        // The filter fragment is added only once; later calls to initView reuse the existing one.
        if (CheckUtil.isEmpty(mTypeFragment)) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.add(R.id.course_sort_layout, mTypeFragment = CourseTypeFragment.newInstance());
            try {
                // After state is saved a plain commit throws IllegalStateException, so the
                // loss-allowing commit is used then, and also as the fallback in the catch.
                if (childFragmentManager.isStateSaved()) {
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.commit();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                transaction.commitAllowingStateLoss();
            }
            // The listener is set after the commit, so onConfirm and onHide reach this fragment
            // only once the filter is attached.
            mTypeFragment.setOnParamsListener(this);
        }
    }

    @Override
    protected void onCreateComponent() {
        super.onCreateComponent();
        FragmentActivity activity = getActivity();
        // Only MainActivity and CourseActivity provide a component; under any other host
        // mCoursePresenter stays null.
        if (activity instanceof MainActivity) {
            mCourseComponent = ((MainActivity) getActivity())
                    .getComponent().plus(new CourseModule(this));
            mCourseComponent.inject(this);
        } else if (activity instanceof CourseActivity) {
            mCourseComponent = ((CourseActivity) getActivity())
                    .getComponent().plus(new CourseModule(this));
            mCourseComponent.inject(this);
        }
    }

    /**
     * 动态改变title
     */
    private void setTitle() {
        // With no non-empty "homeTabTitle" argument the title falls back to the R.string.course
        // text; the chosen title also feeds the search hint and the search jump.
        mTitleContent = getArguments().getString("homeTabTitle");
        String titleName;
        if (CheckUtil.isNotEmpty(mTitleContent)) {
            titleName = mTitleContent;
        } else {
            titleName = StringUtils.getStringByKey(context, R.string.course);
        }
        ydcustomnavigationview.initTitle(titleName).hideLeftView();
        ydsearchview.initHintContent("请输入" + titleName + "名称").showOnlyForClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModeController.jump2CourseSearch(titleName);
            }
        }).initFilterImageVis(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter icon toggles the panel. Showing it posts the event that hides the
                // activity's bottom bar, and hiding it posts the one that shows the bar again, so
                // the two never overlap.
                if (mSortLayout.getVisibility() == View.VISIBLE) {
                    EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
                    mSortLayout.setVisibility(View.INVISIBLE);
                } else {
                    EventBus.getDefault().post(new CourseGoneMainActivityBottomBarEvent(0));
                    mSortLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void showBackIcon() {
        ydcustomnavigationview.initLeftViewVis(View.VISIBLE).initLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom bar is restored before the host activity finishes.
                EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
                context.finish();
            }
        });
    }

    private void setThemeMode() {
        courseSlidingTablayout.setTextUnselectColor(getResources().getColor(R.color.home_mode5_title));
        courseSlidingTablayout.setTextSelectColor(getResources().getColor(R.color.black_2a));
        courseSlidingTablayout.setCustommSelectTextView(true);
        courseSlidingTablayout.setmSelectTextsize(17);
        courseSlidingTablayout.setSelectTextBold(true);
        // The tab strip is styled but kept GONE, so pages are switched only by code, not by
        // visible tabs.
        courseSlidingTablayout.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        //设置viewpage事件监听
        courseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page index i is read as an index into mTypeList, which matches the pages built
                // by newConvertData (one page per type, same order).
                if (CheckUtil.isNotEmpty(mTypeFragment.mTypeList)) {
                    mCourseTypeBean = mTypeFragment.mTypeList.get(i);
                }
                // The filter is reset before its params are read, so switching pages drops earlier
                // filter picks.
                mTypeFragment.resetId();
                mTypeFragment.reloadData();
                mCoursePresenter.mParams = mTypeFragment.genAddParams();
                mCoursePresenter.setPosion(i);
                mCoursePresenter.refresh();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        // Type data is requested only on the first visibility; the system-window inset is
        // reapplied on every visibility.
        if (!isLoad) {
            isLoad = true;
            mCoursePresenter.getCourseTypeData();
        }
        initFitsSystemWindows();
    }

    @Override
    public void onUserVisible() {
        initFitsSystemWindows();
    }

    /**
     * 设置沉浸
     */
    public void initFitsSystemWindows() {
        FragmentActivity activity = getActivity();
        // The cast needs the navigation view's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ydcustomnavigationview.getLayoutParams();//获取当前控件的布局对象
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(activity);//顶部边距设为状态栏高度
        ydcustomnavigationview.setLayoutParams(layoutParams);
    }

    /**
     * Tapping the panel's own container, outside the filter content, closes it and brings the
     * bottom bar back.
     */
    @OnClick(R.id.course_sort_layout)
    void sortCancel() {
        EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
        mSortLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onConfirm(JsonObject mParams) {
        EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
        mCoursePresenter.mParams = mParams;
        mCoursePresenter.refresh();
        mSortLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHide() {
        EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
        mSortLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * newData keeps its own copy of the list, while the filter gets the same list. In MODE_FOUR
     * one page per type is built; any other mode gets the single "全部" page.
     */
    public void setTypeDatas(ArrayList<CourseList> data) {
        newData.clear();
        newData.addAll(data);
        mTypeFragment.setData(data);
        if (mode == ThemeModeEnum.MODE_FOUR.getModeCode()) {
            newConvertData();
        } else {
            getOneFragmentData();
        }
    }

    private void getOneFragmentData() {
        titleList.clear();
        fragmentList.clear();
        titleList.add("全部");
        // Each call builds new page fragments and a new adapter, replacing the old pages; the
        // presenter is reset to page 0 and refreshed with the current filter params.
        fragmentList.add(CourseTabLayoutViewPagerFragment.newInstance(mCoursePresenter.mDaoSession));
        String[] mTitles = titleList.toArray(new String[0]);
        courseViewPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fragmentList));
        courseSlidingTablayout.setViewPager(courseViewPager, mTitles);
        mCoursePresenter.setPosion(0);
        mCoursePresenter.mParams = mTypeFragment.genAddParams();
        mCoursePresenter.refresh();
    }

    private void newConvertData() {
        result.clear();
        // With no types the method returns before touching titleList or fragmentList, so the old
        // pages stay.
        if (CheckUtil.isEmpty(mTypeFragment.mTypeList))
            return;
        result.addAll(mTypeFragment.mTypeList);
        titleList.clear();
        fragmentList.clear();
        // Titles and pages come from mTypeList in the same order, so tab index i matches type i
        // and result.get(i).
        for (int j = 0; j < mTypeFragment.mTypeList.size(); j++) {
            titleList.add(mTypeFragment.mTypeList.get(j).getItemName());
            fragmentList.add(CourseTabLayoutViewPagerFragment.newInstance(mCoursePresenter.mDaoSession));
        }
        String[] mTitles = titleList.toArray(new String[0]);
        courseViewPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fragmentList));
        courseSlidingTablayout.setViewPager(courseViewPager, mTitles);
        setTabSelect(mCourseTypeBean, result);
    }

    private void setTabSelect(CourseTypeBean mCourseTypeBean, List<CourseTypeBean> result) {
        // With no stored selection the first tab opens and loads; views are null-checked because
        // they may already be unbound.
        if (CheckUtil.isEmpty(mCourseTypeBean)) {
            if (courseSlidingTablayout != null && courseViewPager != null) {
                courseSlidingTablayout.setCurrentTab(0);
                setListData(0);
            }
            return;
        }
        if (CheckUtil.isNotEmpty(mCourseTypeBean) && CheckUtil.isNotEmpty(result)) {
            // A child type opens its parent's tab. Example: a bean with id 12 and parentId 3 gives
            // tId 3; if result.get(2) has id 3, tab 2 is selected. A bean with parentId 0 matches
            // by its own id.
            long tId = mCourseTypeBean.getParentId() == 0
                    ? mCourseTypeBean.getId() : mCourseTypeBean.getParentId();
            for (int i = 0; i < result.size(); i++) {
                if (tId == result.get(i).getId()) {
                    courseSlidingTablayout.setCurrentTab(i);
                    break;
                }
            }
            // If no id matches, the current tab is left as it was and that tab's data is loaded.
            setListData(courseSlidingTablayout.getCurrentTab());
        }
    }

    /**
     * Same reset, params and refresh steps as a page change, for the given page index.
     */
    private void setListData(int position) {
        mTypeFragment.resetId();
        mTypeFragment.reloadData();
        mCoursePresenter.mParams = mTypeFragment.genAddParams();
        mCoursePresenter.setPosion(position);
        mCoursePresenter.refresh();
    }

    public void getData(List<CourseNewBean> newData, int position, boolean isChange) {
        // position must be below fragmentList's size; the emptiness check does not cover a larger
        // index.
        if (CheckUtil.isNotEmpty(fragmentList)) {
            ((CourseTabLayoutViewPagerFragment) fragmentList.get(position)).upCourseData(newData, isChange);
        }
    }

    /**
     * 课程类别改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseListChanged(CourseListChangedEvent event) {
        // A type change always falls back to the single "全部" page, even in MODE_FOUR.
        mTypeFragment.resetId();
        mTypeFragment.reloadData();
        getOneFragmentData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseSchoolChanged(HomeSchoolChangEvent event) {
        mTypeFragment.resetId();
        mTypeFragment.reloadData();
        // Goes through onConfirm, so a school change also closes the filter panel and shows the
        // bottom bar.
        onConfirm(mTypeFragment.genAddParams());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseTabSetEvent(CourseTabSetPotiontEvent event) {
        // Views are null-checked because the fragment stays registered until onDestroy, after its
        // views may have been unbound.
        if (courseSlidingTablayout != null && courseViewPager != null) {
            courseSlidingTablayout.setCurrentTab(event.getFlag());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseRefreshEvent(CourseRreshListenerEvent event) {
        // Only flag 0 triggers a refresh here; load-more uses flag 1.
        if (event.getFlag() == 0) {
            fragmentRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseLoadMroeEvent(CourseLoadMoreEvent event) {
        if (event.getFlag() == 1) {
            fragmentLoadMroe();
        }
    }

    private void fragmentRefresh() {
        // Params are rebuilt from the filter before each request, so refresh and load-more always
        // use the filter's current state.
        mCoursePresenter.mParams = mTypeFragment.genAddParams();
        mCoursePresenter.refresh();
    }

    private void fragmentLoadMroe() {
        mCoursePresenter.mParams = mTypeFragment.genAddParams();
        mCoursePresenter.loadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}

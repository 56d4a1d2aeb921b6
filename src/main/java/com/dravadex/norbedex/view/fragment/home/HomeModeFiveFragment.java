/*
 * Builds the mode-five home page as one vertical RecyclerView whose adapter holds no items, so
 * every section is a footer view stacked on HomeBaseAdapter in the order it is added. A refresh
 * removes all footers, requests online data through the inherited presenter and re-adds the search
 * bar. The section callbacks declared by HomeBaseFragment are overridden here, and most of them
 * append their own block: banner, course lists, packages, coupons, news, Q&A, question banks, open
 * courses, technology tabs and teachers. Blocks inflated in initView, and their adapters once
 * created, are kept and reused, receiving new data on later loads. Visibility callbacks trigger
 * the first load, run deferred refreshes and pause or resume the banner carousel.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.CourseBeanSection;
import com.norbedex.edu.net.response.bean.CourseItemListBean;
import com.norbedex.edu.net.response.bean.CourseModuleListBean;
import com.norbedex.edu.net.response.bean.CoursePackageBean;
import com.norbedex.edu.net.response.bean.CoursePackageBeanSection;
import com.norbedex.edu.net.response.bean.CoursePackageModuleListBean;
import com.norbedex.edu.net.response.bean.CycleBean;
import com.norbedex.edu.net.response.bean.MainPageBean;
import com.norbedex.edu.net.response.bean.NewsListBean;
import com.norbedex.edu.net.response.bean.OpenCourseBean;
import com.norbedex.edu.net.response.bean.QuestionsBean;
import com.norbedex.edu.net.response.bean.TikuListBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.bean.MenuBarBean;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.MenuBarBeanDao;
import com.dravadex.norbedex.view.activity.course.HomeMode5CourseOrCoursePkActivity;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.teacher.home.HomeTeacherBean;
import com.dravadex.norbedex.view.activity.teacher.home.HomeTeacherMode5View;
import com.dravadex.norbedex.view.adapter.BannerViewPagerAdapter;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.adapter.HomeBaseAdapter;
import com.dravadex.norbedex.view.adapter.HomeCourseMode5Adapter;
import com.dravadex.norbedex.view.adapter.HomeCoursePkgMode5Adapter;
import com.dravadex.norbedex.view.adapter.HomeMode1TableAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode5NewsAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode5OpenCourseAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode5QaAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode5QuestionLibAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode5TechAdapter;
import com.dravadex.norbedex.view.bean.HomeCouponsListBean;
import com.dravadex.norbedex.view.bean.HomeTopTabBean;
import com.dravadex.norbedex.view.fragment.base.HomeBaseFragment;
import com.dravadex.norbedex.view.widget.ContentViewPager;
import com.dravadex.norbedex.view.widget.DensityUtil;
import com.dravadex.norbedex.view.widget.HomeBranchAndSearchView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Home fragment that fills the list by appending footer sections as each kind of home data is
 * delivered, and that ties loading and the banner to its visibility callbacks.
 */
public class HomeModeFiveFragment extends HomeBaseFragment {
    /**
     * Pull-to-refresh container around the list; its listener in initView reloads the page, and
     * refreshComplete ends its spinner.
     */
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.swipe_target)
    RecyclerView mCourseList;
    /**
     * Constructed with null data, so it renders nothing but the footers added to it; every section
     * reaches the screen through addFooterView.
     */
    private HomeBaseAdapter baseAdapter;
    /**
     * Banner header inflated once and reused; setTopDatas adds it as a footer only when there are
     * banner items.
     */
    private View mBannerView;
    private MZBannerView banner;
    private View mSearchView;
    private View footerCoursePkgView;
    private RecyclerView rv_news;
    private RecyclerView rv_lib;
    HomeMode5QuestionLibAdapter footQuestionAdapter;
    HomeMode5NewsAdapter footNewsAdapter;
    private TextView item_lib_more;
    private TextView item_news_title;
    private TextView item_news_more;
    private TextView item_pkg_more;
    private View home_search_iv_nav_btn;
    private LinearLayout table_page;
    private RecyclerView rv_pkg_foot;
    /**
     * Read from the fragment arguments in initView; chooses between a wrapping vertical grid and a
     * single horizontal row in initPageRecyclerView and sets the table adapter's single-line mode.
     */
    private boolean isWrap;
    private View footerNewsView;
    HomeCoursePkgMode5Adapter footPkgAdapter;
    private RecyclerView rv_qa;
    HomeMode5QaAdapter footQaAdapter;
    private View footerQaView;
    private View subjectView;
    private TextView tv_subject_title;
    private TextView tv_subject_more;
    private TagFlowLayout flow_layout;
    private View openCourseView;
    private TextView tv_open_more;
    private RecyclerView rv_open;
    private TextView tv_open_title;
    HomeMode5OpenCourseAdapter footOpenAdapter;
    private TextView item_qa_title;
    private TextView item_qa_more;
    private View footerLibView;
    private TextView tv_lib_title;
    /**
     * The host activity, cast in initView, so this fragment only works when attached to
     * MainActivity; setTopDatas uses it for a dp-to-px conversion.
     */
    public MainActivity mMainActivity;
    static String YDHXSTRING = "Example Co.";
    HomeMode1TableAdapter footTableAdapter;
    /**
     * Pending-refresh flag: set by refresh(), then consumed and cleared the next time the fragment
     * becomes visible.
     */
    boolean isNeedRefresh;

    /**
     * Returns a fragment with no arguments, while initView reads getArguments(), so the caller
     * must attach a Bundle carrying "isWrap" before the view is created.
     */
    public static HomeModeFiveFragment newInstance() {
        return new HomeModeFiveFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set before super.initView, and the bound views (mCourseList,
        // swipeToLoadLayout) are touched only after that call.
        setContentView(R.layout.fragment_mode1_homepage);
        super.initView(savedInstanceState);
        isWrap = getArguments().getBoolean("isWrap");
        mMainActivity = (MainActivity) getActivity();
        mCourseList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated with no parent so the view can later be attached as an adapter footer; the same
        // applies to every view inflated in this method.
        mBannerView = View.inflate(getActivity(), R.layout.view_home_mode5_header, null);
        banner = (MZBannerView) mBannerView.findViewById(R.id.banner);
        table_page = (LinearLayout) View.inflate(getActivity(), R.layout.view_home_rv_header_page, null);
        // A null list gives an adapter with no rows of its own, leaving only footers in the list.
        baseAdapter = new HomeBaseAdapter(getActivity(),null);
        mCourseList.setAdapter(baseAdapter);
        mSearchView = View.inflate(getActivity(), R.layout.home_mode5_search_view, null);
        home_search_iv_nav_btn = mSearchView.findViewById(R.id.home_search_iv_nav_btn);
        footerCoursePkgView = View.inflate(getActivity(), R.layout.view_home_mode5_more_footer, null);
        rv_pkg_foot = footerCoursePkgView.findViewById(R.id.rv_foot);
        item_pkg_more = footerCoursePkgView.findViewById(R.id.item_home_title_more);
        rv_pkg_foot.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        rv_pkg_foot.setLayoutManager(new LinearLayoutManager(getContext()));
        // teacherView and context are inherited; the teacher block is built here once and attached
        // later by showTeachersSection.
        teacherView = new HomeTeacherMode5View(context);
        footerNewsView = View.inflate(getActivity(), R.layout.view_home_mode5_footer, null);
        rv_news = (RecyclerView) footerNewsView.findViewById(R.id.rv_foot);
        item_news_title = (TextView) footerNewsView.findViewById(R.id.item_home_title_name);
        item_news_more = (TextView) footerNewsView.findViewById(R.id.item_home_title_more);
        rv_news.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // A horizontal GridLayoutManager with a span of 1 lays news cards out in a single row that
        // scrolls sideways.
        rv_news.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));

        // The same footer layout as news is inflated again, so the Q&A block is a separate view
        // tree and its id lookups stay scoped to it.
        footerQaView = View.inflate(getActivity(), R.layout.view_home_mode5_footer, null);
        rv_qa = (RecyclerView) footerQaView.findViewById(R.id.rv_foot);
        item_qa_more = (TextView) footerQaView.findViewById(R.id.item_home_title_more);
        item_qa_title = (TextView) footerQaView.findViewById(R.id.item_home_title_name);
        rv_qa.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        rv_qa.setLayoutManager(new LinearLayoutManager(getContext()));

        footerLibView = View.inflate(getActivity(), R.layout.view_home_mode5_lib_footer, null);
        rv_lib = (RecyclerView) footerLibView.findViewById(R.id.rv_foot);
        tv_lib_title = (TextView) footerLibView.findViewById(R.id.item_home_title_name);
        item_lib_more = (TextView) footerLibView.findViewById(R.id.item_home_title_more);
        // The question-bank grid shows three columns per row.
        GridLayoutManager gridLayoutManager2222 = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        rv_lib.setLayoutManager(gridLayoutManager2222);

        openCourseView = View.inflate(getActivity(), R.layout.view_home_mode5_footer, null);
        rv_open = (RecyclerView) openCourseView.findViewById(R.id.rv_foot);
        tv_open_title = (TextView) openCourseView.findViewById(R.id.item_home_title_name);
        tv_open_more = (TextView) openCourseView.findViewById(R.id.item_home_title_more);
        // A single-span vertical grid, which lays open courses out like a plain vertical list.
        GridLayoutManager gridLayoutManager333 = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false);
        rv_open.setLayoutManager(gridLayoutManager333);

        // The subject block with its tag flow layout is built here, but showSubjectSection only
        // ever hides it.
        subjectView = View.inflate(getActivity(), R.layout.view_home_mode1_folwlayout, null);
        tv_subject_title = (TextView) subjectView.findViewById(R.id.item_home_title_name);
        tv_subject_more = (TextView) subjectView.findViewById(R.id.item_home_title_more);
        flow_layout = (TagFlowLayout) subjectView.findViewById(R.id.flow_layout);
        // A user pull reloads with doRefresh(false); the spinner is stopped through
        // refreshComplete.
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            doRefresh(false);
        });

    }


    @Override
    protected void setListener() {
        // Tapping anywhere on the search bar opens course search, with a title string passed to
        // the controller.
        mSearchView.setOnClickListener(view -> ModeController.jump2CourseSearch("课程搜索"));
        // The nav button inside the search bar opens the course-package search screen instead,
        // passing its title as the "title" extra.
        home_search_iv_nav_btn.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), HomeMode5CourseOrCoursePkActivity.class);
            intent.putExtra("title", "课程包搜索");
            startActivity(intent);
        });
    }


    @Override
    public void onFirstUserVisible(boolean isFirstUser) {
        if (isFirstUser) {
             doRefresh(true);
        }
    }

    @Override
    public void onUserVisible() {
        if (CheckUtil.isNotEmpty(banner)) {
            banner.start();
        }
        if (isNeedRefresh) {
            doRefresh(isNeedRefresh);
            isNeedRefresh = false;
        }
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        this.onUserInvisible();
    }

    @Override
    public void onUserInvisible() {
        refreshComplete();
        if (CheckUtil.isNotEmpty(banner)) {
            banner.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void refresh(boolean refresh) {
        isNeedRefresh = refresh;


    }

    /**
     * Both values of isRefresh run the same steps. All footers are removed first because every
     * section callback appends rather than replaces, so sections from an earlier load would
     * otherwise stack up. The search bar is then re-added after the data request.
     */
    private void doRefresh(boolean isRefresh) {
        if(isRefresh){
            baseAdapter.removeAllFooterView();
            mCourseList.removeAllViews();
            mHomePresenter.getOnlineData();
            baseAdapter.addFooterView(mSearchView);
        }else {
            baseAdapter.removeAllFooterView();
            mCourseList.removeAllViews();
            mHomePresenter.getOnlineData();
            baseAdapter.addFooterView(mSearchView);
        }

    }

    @Override
    public void refreshComplete() {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            swipeToLoadLayout.finishRefresh();
        }
    }



    @Override
    protected void addBranchSchoolAndSearchLayout(boolean hasGlobalDatas, HomeBranchAndSearchView branchAndSearchView) {
}

    @Override
    protected void showTable(SysConfigService languageConfig) {
        //获取首页数据库服务数据
        List<MenuBarBean> tabListBeans = mDaoSession.getMenuBarBeanDao().queryBuilder()
                .where(MenuBarBeanDao.Properties.PageType.eq("appHead")).orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        if (CheckUtil.isEmpty(tabListBeans)) {
            tabListBeans=new ArrayList<>();
        }
        List<HomeTopTabBean> pageListBeans = mHomePresenter.convertTabList(tabListBeans, languageConfig,ThemeModeEnum.MODE_ONE);

        checkTabShow(pageListBeans);
    }

    @Override
    protected void showTypeCourseView(String typeCourseName, MainPageBean mainPageBean, SysConfigService languageConfig, String moduleKey) {
        List<CourseBeanSection> courseBeanSectionList = mHomePresenter.getSectionListByType(mainPageBean, languageConfig, moduleKey,typeCourseName);
        if (CheckUtil.isNotEmpty(courseBeanSectionList)) {

            View footerHomeMode5View = View.inflate(getActivity(), R.layout.view_home_mode5_more_footer, null);
            RecyclerView rv_foot = footerHomeMode5View.findViewById(R.id.rv_foot);
            TextView textView = footerHomeMode5View.findViewById(R.id.item_home_title_more);
            setTextViewParams(textView,11);
            rv_foot.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            rv_foot.setLayoutManager(new LinearLayoutManager(getContext()));
            baseAdapter.addFooterView(footerHomeMode5View);
            HomeCourseMode5Adapter homeMode5CourseAdapter = new HomeCourseMode5Adapter(getActivity(),moduleKey.equals("vipCourse"),courseBeanSectionList);
            rv_foot.setAdapter(homeMode5CourseAdapter);
            homeMode5CourseAdapter.setOnItemClickListener((adapter, view, position) ->
                    jumpToCourseDetail((CourseBeanSection)adapter.getItem(position))
            );
            setMoreArrowRight(textView);
            textView.setOnClickListener(view ->{
                jumpToCourseMore(moduleKey);
            });
        }
    }

    /**
     * Ignores the tab data and keeps the tab strip hidden in this mode.
     */
    public void checkTabShow(List<HomeTopTabBean> data) {
        table_page.setVisibility(View.GONE);
    }

    @Override
    protected void showCoursePackageSection(String title, ArrayList<CoursePackageBean> coursePackageBeanList) {
        if (CheckUtil.isNotEmpty(coursePackageBeanList)) {
            rv_pkg_foot.setVisibility(View.VISIBLE);
            List<CoursePackageBeanSection> dataList=new ArrayList<>();
            CoursePackageBeanSection section = new CoursePackageBeanSection(true, title);
            dataList.add(section);
            for (int i = 0; i < coursePackageBeanList.size(); i++) {
                CoursePackageBean packageBean = coursePackageBeanList.get(i);
                dataList.add(new CoursePackageBeanSection(packageBean));
            }
            baseAdapter.addFooterView(footerCoursePkgView);
            if (footPkgAdapter == null) {
                footPkgAdapter = new HomeCoursePkgMode5Adapter(getActivity(),dataList);
                rv_pkg_foot.setAdapter(footPkgAdapter);
            } else {
                footPkgAdapter.setNewData(dataList);
            }
            setMoreArrowRight(item_pkg_more);
            item_pkg_more.setOnClickListener(view -> mHomePresenter.jumpCoursePackagePart("", 0));
            footPkgAdapter.setOnItemClickListener((adapter, view, position) -> {
                jumpToPkgDetail((CoursePackageBeanSection) adapter.getItem(position));
            });
        } else {
            rv_pkg_foot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void addCouponsView(String couponsListName, ArrayList<HomeCouponsListBean> couponsList) {
        // 按每页 ITEM_COUNT 张拆分优惠券
        List<List<HomeCouponsListBean>> listCoupons = new ArrayList<>();
        int couponsSize = couponsList.size();
        // pagerSize counts the full pages and itemSize allows one extra slot. isRemainder is true
        // when the size divides evenly, and the extra slot is then skipped. If ITEM_COUNT were 3,
        // seven coupons give slices 0–3, 3–6 and 6–7; six give 0–3 and 3–6; zero give no pages at
        // all.
        int pagerSize = couponsSize / ITEM_COUNT;
        int itemSize = pagerSize + 1;
        boolean isRemainder = couponsSize % ITEM_COUNT == 0;
        for (int i = 0; i < itemSize; i++) {
            if (i == itemSize - 1) {
                if (isRemainder) {
                    break;
                } else {
                    // subList returns a view backed by couponsList, so each page shares the
                    // original list rather than holding a copy.
                    List<HomeCouponsListBean> codes = couponsList.subList(ITEM_COUNT * i, couponsSize);
                    listCoupons.add(codes);
                }
            } else {
                List<HomeCouponsListBean> codes = couponsList.subList(ITEM_COUNT * i, ITEM_COUNT * (i + 1));
                listCoupons.add(codes);
            }
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < listCoupons.size(); i++) {
            // One child fragment per page; its position i is passed along with the network manager
            // and the page's coupons.
            HomeCouponsOneFragment homeFragment = new HomeCouponsOneFragment(mNetManager, listCoupons.get(i), i);
            fragments.add(homeFragment);
        }

        View view_home_mode2_conpous_footer = View.inflate(getActivity(), R.layout.view_home_mode2_conpous_footer, null);
        ViewPager vp_coupons = (ViewPager) view_home_mode2_conpous_footer.findViewById(R.id.vp_coupons);
        BasePagerAdapter coursePackageSectionVpModeOneAdapter = new BasePagerAdapter(getChildFragmentManager(), fragments);
        vp_coupons.setAdapter(coursePackageSectionVpModeOneAdapter);
        vp_coupons.setCurrentItem(0);
        TextView item_course_title_name = view_home_mode2_conpous_footer.findViewById(R.id.item_home_title_name);
        LinearLayout item_course_title_pager = view_home_mode2_conpous_footer.findViewById(R.id.item_home_title_pager);
        item_course_title_name.setText(couponsListName);
        int count = couponsList.size();
        // The same page count as the split above, rounded up, so the indicator shows one dot per
        // pager page: seven coupons with an ITEM_COUNT of 3 give three.
        if (count % ITEM_COUNT == 0) {
            count = count / ITEM_COUNT;
        } else {
            count = count / ITEM_COUNT + 1;
        }
        resetIndicator(0, count, item_course_title_pager);
        int finalCount = count;
        vp_coupons.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Moves the indicator to the selected page and asks the pager to measure again.
                resetIndicator(i, finalCount, item_course_title_pager);
                vp_coupons.requestLayout();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A second layout request is posted to run after the current pass, so the pager is
        // measured again once it is attached.
        vp_coupons.post(() -> {
            vp_coupons.requestLayout();
        });
        // The footer is added even when there are no coupons, which leaves an empty pager under
        // the title.
        baseAdapter.addFooterView(view_home_mode2_conpous_footer);
    }

    /**
     * Builds one HomeMode5TechFragment per category. Each fragment gets the module id and its
     * category bean through arguments, and the fragment's tab carries the category name. The child
     * fragment manager owns the pages, and the first tab is selected. An empty list leaves the tab
     * layout and pager untouched.
     */
    private void initTabs(List<CourseModuleListBean.ItemsBean> bannerListBeans, int moduleId, SlidingTabLayout slidingTabLayout, ContentViewPager mViewPager) {
        if (CheckUtil.isNotEmpty(bannerListBeans)) {
            String[] titles = null;
            ArrayList<Fragment> mFragments = new ArrayList<>();
            List<String> tabTitles = new ArrayList<>();
            for (int i = 0; i < bannerListBeans.size(); i++) {
                tabTitles.add(bannerListBeans.get(i).getItemName());
                HomeMode5TechFragment fragment = new HomeMode5TechFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("moduleId", moduleId);
                bundle.putSerializable("CourseItemListBean", bannerListBeans.get(i));
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            }
            titles = tabTitles.toArray(new String[]{});

            mViewPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), mFragments));
            slidingTabLayout.setViewPager(mViewPager, titles);
            slidingTabLayout.setCurrentTab(0);
        }
    }
    /**
     * Shows the courses as a plain vertical list; a tap opens course detail by classTypeId, which
     * must be non-null for longValue.
     */
    private void initTabs(RecyclerView tv_list,  ArrayList<CourseBean> courses) {
        HomeMode5TechAdapter homeMode5TechAdapter = new HomeMode5TechAdapter(getContext(), courses);
        tv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_list.setAdapter(homeMode5TechAdapter);
        homeMode5TechAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseBean courseBean = (CourseBean) adapter.getItem(position);
            ModeController.startCourseDetailActivity(courseBean.getClassTypeId().longValue());
        });
    }

    /**
     * Puts a right-arrow icon, tinted with the current theme colour, at the end of a "more" label.
     */
    private void setMoreArrowRight(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                DrawableUtils.tintDrawable(DrawableUtils.getDrawable(R.mipmap.arrow_right), ColorStateList.valueOf(CommonUtil.getThemeColor())),
                null
        );
    }

    @Override
    protected void showNewsSection(String newsListName, ArrayList<NewsListBean> newsList) {
        if (CheckUtil.isNotEmpty(newsList)) {
            TextViewUtils.setTextStyle(item_news_title, 1);
            item_news_title.setText(newsListName);
            item_news_more.setOnClickListener(view -> ARouterUtils.toNavigationByGreenChannelPath("/yd/NewsActivity"));
            setTextViewParams(item_news_more,26);
            setMoreArrowRight(item_news_more);
            footerNewsView.setVisibility(View.VISIBLE);
            baseAdapter.addFooterView(footerNewsView);
            if (footNewsAdapter == null) {
                footNewsAdapter = new HomeMode5NewsAdapter(getActivity(),newsList);
                rv_news.setAdapter(footNewsAdapter);
            } else {
                footNewsAdapter.setNewData(newsList);
            }
            // The listener is set again on every non-empty load, so taps always resolve against
            // the adapter's current items.
            footNewsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                NewsListBean newsListBean = ((NewsListBean) adapter.getItem(position));
                jumpToNewsDetail(newsListBean);
            });
        } else {
            footerNewsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showQaSection(String qaListName, ArrayList<QuestionsBean> questionsList) {
        if (CheckUtil.isNotEmpty(questionsList)) {
            TextViewUtils.setTextStyle(item_qa_title, 1);
            item_qa_title.setText(qaListName);
            setMoreArrowRight(item_qa_more);
            item_qa_more.setOnClickListener(view -> ModeController.startQaListActivity());
            footerQaView.setVisibility(View.VISIBLE);
            baseAdapter.addFooterView(footerQaView);
            if (footQaAdapter == null) {
                footQaAdapter = new HomeMode5QaAdapter(getActivity(),questionsList);
                rv_qa.setAdapter(footQaAdapter);
            } else {
                footQaAdapter.setNewData(questionsList);
            }

            if (CheckUtil.isNotEmpty(footQaAdapter)) {
                // The listener reads from the questionsList of this call. courseFlag 1 opens the
                // detail in mode 2, and any other value opens it in mode 3.
                footQaAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    QuestionsBean questionsBean = questionsList.get(position);
                    if (questionsBean.getCourseFlag() == 1) {
                        jumpToQaDetail(2, questionsBean);
                    } else {
                        jumpToQaDetail(3, questionsBean);
                    }
                });
            }

        } else {
            footerQaView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showTiKuSection(String tiKuSiteName, ArrayList<TikuListBean> tiKuList) {

        if (CheckUtil.isNotEmpty(tiKuList)) {
            tv_lib_title.setVisibility(View.VISIBLE);
            TextViewUtils.setTextStyle(tv_lib_title, 1);
            tv_lib_title.setText(tiKuSiteName);
            setTextViewParams(item_lib_more,26);
            setMoreArrowRight(item_lib_more);
            item_lib_more.setOnClickListener(view ->
                    jumpToTikuListMore()
            );
            footerLibView.setVisibility(View.VISIBLE);
            baseAdapter.addFooterView(footerLibView);
            if (footQuestionAdapter == null) {
                footQuestionAdapter = new HomeMode5QuestionLibAdapter(getActivity(),tiKuList);
                rv_lib.setAdapter(footQuestionAdapter);
            } else {
                footQuestionAdapter.setNewData(tiKuList);
            }
        } else {
            footerLibView.setVisibility(View.GONE);
        }
        // Runs whenever an adapter exists from any earlier call, even when this call's list was
        // empty. The listener indexes the list passed to this call.
        if (CheckUtil.isNotEmpty(footQuestionAdapter)) {
            footQuestionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                jumpToTikuList(tiKuList.get(position));
            });
        }
    }

    @Override
    protected void showSubjectSection(String itemModuleName, ArrayList<CourseItemListBean> courseItemList) {
        subjectView.setVisibility(View.GONE);
    }

    @Override
    protected void showCoursePackageModuleListSection(CoursePackageModuleListBean coursePackageModuleList) {

    }

    @Override
    protected void showOpenCourseSection(String openCourseName, ArrayList<OpenCourseBean> openCourseList) {
        if (CheckUtil.isNotEmpty(openCourseList)) {
            if (openCourseList.size() > 0) {
                tv_open_title.setVisibility(View.VISIBLE);
                TextViewUtils.setTextStyle(tv_open_title, 1);
                tv_open_title.setText(openCourseName);
                setMoreArrowRight(tv_open_more);
                tv_open_more.setOnClickListener(view -> ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/OpenCourseListActivity")
                        .withString("homeTabTitle", openCourseName)
                        .navigation());
                openCourseView.setVisibility(View.VISIBLE);
                baseAdapter.addFooterView(openCourseView);
                if (footOpenAdapter == null) {
                    footOpenAdapter = new HomeMode5OpenCourseAdapter(getActivity(),openCourseList);
                    rv_open.setAdapter(footOpenAdapter);
                } else {
                    footOpenAdapter.setNewData(openCourseList);
                }
            } else {
                openCourseView.setVisibility(View.GONE);
            }
        } else {
            openCourseView.setVisibility(View.GONE);
        }
        // As with question banks, the listener is set whenever an adapter exists and reads from
        // the open-course list passed to this call.
        if (CheckUtil.isNotEmpty(footOpenAdapter)) {
            footOpenAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                jumpToOpenCourse(openCourseList.get(position));
            });
        }
    }

    @Override
    protected void showPlanListSection(CoursePackageModuleListBean bean) {

    }

    @Override
    protected void showTechnologyFrontierSection(String frontierSiteName, CourseModuleListBean courseTechList) {
        List<CourseModuleListBean.ItemsBean> items = courseTechList.getItems()==null?new ArrayList<>():courseTechList.getItems();
        ArrayList<CourseBean> courses = courseTechList.getCourses();
        // 0：按课程展示；1 且无分类时同样按课程展示；其余按分类标签展示
        if (courseTechList.getDisplayClassification() == 0 || (courseTechList.getDisplayClassification() == 1 && items.size()<=0) ) {
            View view = View.inflate(getActivity(), R.layout.fragment_mode5_technology_course, null);
            baseAdapter.addFooterView(view);
            RecyclerView tv_list = view.findViewById(R.id.rv_list);
            TextView tv_course_title_name = view.findViewById(R.id.item_home_title_name);
            TextView tv_course_title_more = view.findViewById(R.id.item_home_title_more);
            TextViewUtils.setTextStyle(tv_course_title_name, 1);
            tv_course_title_name.setText(frontierSiteName);
            setMoreArrowRight(tv_course_title_more);
            // The more link follows the display mode: 0 opens the course list under a header
            // section named after the block, and otherwise it opens the subject list for
            // itemOneId.
            tv_course_title_more.setOnClickListener(view1 -> {
                        if (courseTechList.getDisplayClassification() == 0) {
                            jumpToCourseMore(new CourseBeanSection(true,frontierSiteName));
                        } else {
                            jumpToSubjectMore(genCourseTypeBean(courseTechList.getItemOneId()));
                        }
                    }
            );
            tv_list.setVisibility(View.VISIBLE);
            initTabs(tv_list,courses);

        } else {
            View view = View.inflate(getActivity(), R.layout.fragment_mode5_technology, null);
            baseAdapter.addFooterView(view);
            SlidingTabLayout slidingTabLayout = view.findViewById(com.norbedex.edu.ysk.R.id.slidingtablayout);
            slidingTabLayout.setTextSelectColor(CommonUtil.getColor(R.color.white));
            slidingTabLayout.setIndicatorColor(CommonUtil.getColor(R.color.item_course_bg));
            LinearLayout ll_content = view.findViewById(R.id.ll_content);
            // A new pager is created per section and given an id taken from its hash code, because
            // fragment pages need their container to have a view id and several tech sections may
            // coexist.
            ContentViewPager mViewPager = new ContentViewPager(getContext());
            mViewPager.setId(mViewPager.hashCode());
            mViewPager.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // If ll_content already holds more than one child, the second is removed, so only the
            // pager created here follows the first child.
            if(ll_content.getChildCount()>1){
                ll_content.removeViewAt(1);
            }
            ll_content.addView(mViewPager);
            TextView tv_course_title_name = view.findViewById(R.id.item_home_title_name);
            TextView tv_course_title_more = view.findViewById(R.id.item_home_title_more);
            TextViewUtils.setTextStyle(tv_course_title_name, 1);
            tv_course_title_name.setText(frontierSiteName);
            setMoreArrowRight(tv_course_title_more);
            // Prepends an "all" tab with id -1 whenever categories exist, so two categories become
            // three tabs with "all" first. When getItems was non-null this inserts into the bean's
            // own list.
            if (items.size() >= 1) {
                CourseModuleListBean.ItemsBean installBean = new CourseModuleListBean.ItemsBean();
                installBean.setItemName("全部");
                installBean.setId(-1);
                items.add(0, installBean);
            }
            tv_course_title_more.setOnClickListener(view1 -> jumpToSubjectMore(genCourseTypeBean(courseTechList.getItemOneId())));
            initTabs(items,courseTechList.getModuleId(),slidingTabLayout,mViewPager);
        }
    }

    @Override
    public void setTopDatas(ArrayList<CycleBean> bannerListBeans) {
        if (CheckUtil.isEmpty(bannerListBeans)) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        baseAdapter.addFooterView(mBannerView);
        banner.setIndicatorRes(R.drawable.shape_home5_banner_guide_bg_defaut, R.drawable.shape_home5_banner_guide_bg_focus);
        banner.getViewPager().setPageMargin(CommonUtil.dip2px(mMainActivity, 10));
        // The click position indexes the list passed to this call, and the presenter decides where
        // that banner leads.
        banner.setBannerPageClickListener((view, position) -> {
            CycleBean bean = bannerListBeans.get(position);
            mHomePresenter.selectBannerJump(bean);
        });
        banner.setPages(bannerListBeans,()->new BannerViewPagerAdapter(5));
        // 开始轮播
        banner.start();

    }

    @Override
    protected void prepare() {

    }

    /**
     * The view must sit in a RelativeLayout, since its layout params are cast to
     * RelativeLayout.LayoutParams. This drops horizontal centering and sizes the view to its
     * content.
     */
    public void setIndicatorAlign(LinearLayout table_page) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) table_page.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        table_page.setLayoutParams(layoutParams);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Lays out the tab table with 15dp top and bottom margins. When isWrap is set it uses a
     * vertical grid of moreSpanCount columns, centred once there are at least that many tabs.
     * Otherwise it uses a horizontal grid of oneSpanCount rows, centred only when the tab count
     * equals moreSpanCount.
     */
    private void initPageRecyclerView(List<HomeTopTabBean> datas) {
        RecyclerView rv_table = (RecyclerView) table_page.findViewById(R.id.rv_table);
        LinearLayout.LayoutParams rv_com = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int dip2px = DensityUtil.dip2px(getContext(), 15);
        rv_com.topMargin = rv_com.bottomMargin = dip2px;
        GridLayoutManager gridLayoutManager;
        if (isWrap) {
            gridLayoutManager = new GridLayoutManager(getActivity(), moreSpanCount, GridLayoutManager.VERTICAL, false);
            if (datas.size() >= moreSpanCount) {
                table_page.setGravity(Gravity.CENTER);
            }
        } else {
            if (datas.size() == moreSpanCount) {
                table_page.setGravity(Gravity.CENTER);
                gridLayoutManager = new GridLayoutManager(getActivity(), oneSpanCount, GridLayoutManager.HORIZONTAL, false);
            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(), oneSpanCount, GridLayoutManager.HORIZONTAL, false);
            }
        }
        rv_table.setLayoutParams(rv_com);
        rv_table.setLayoutManager(gridLayoutManager);
        baseAdapter.addFooterView(table_page);
        // The adapter and its single-line mode are set on the first call; later calls only swap
        // the data. The click listener reads the datas list passed to the latest call.
        if (footTableAdapter == null) {
            footTableAdapter = new HomeMode1TableAdapter(getActivity(),datas);
            footTableAdapter.setSingleLine(!isWrap);
            rv_table.setAdapter(footTableAdapter);
        } else {
            footTableAdapter.setNewData(datas);
        }

        footTableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                mHomePresenter.checkTabItemClick(datas.get(position));
            }
        });

    }
    /**
     * Sets only the top margin, converted from dp (callers pass 11 or 26), and clears the other
     * margins. The view's params must be LinearLayout.LayoutParams.
     */
    private void setTextViewParams(TextView textView, float top) {
        LinearLayout.LayoutParams moreParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        moreParams.setMargins(0, ConvertUtils.dp2px(top), 0, 0);
        textView.setLayoutParams(moreParams);
    }

    /**
     * Copies through a JSON round trip, so the result is a new list of new CycleBean objects
     * regardless of the input's element type. Any conversion error is printed and null is
     * returned.
     */
    static public List deepCopyList(List cycleBeans) {
        List newData = null;
        try {
            String json = JsonUtil.list2Json(cycleBeans);
            newData = JsonUtil.json2List(json, new TypeToken<List<CycleBean>>(){});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newData;
    }

    @Override
    protected void showTeachersSection(ArrayList<HomeTeacherBean> teacherBeanList, String teachersName) {
        super.showTeachersSection(teacherBeanList,teachersName);
        if(teacherView !=null){
            if (teacherView.getParent()==null){
                baseAdapter.addFooterView(teacherView);
                teacherView.setNewData(teacherBeanList);
                teacherView.setTitle(teachersName);
            }
        }
    }

}

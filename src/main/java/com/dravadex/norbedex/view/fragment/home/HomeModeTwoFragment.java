/*
 * Builds a home screen whose only vertical RecyclerView (mCourseList) starts with no data and
 * shows every content section as a footer view of baseAdapter, so the sections appear in the order
 * their show* and add* overrides are called. The tab, course package, Q&A, news, question library,
 * open course and subject containers are inflated once in initView and re-added with fresh
 * adapters on each load. Module, plan and course lists instead get a new RecyclerView on every
 * call. doRefresh requests online data and removes every footer; it runs on first visibility, on
 * pull-to-refresh, and on a later visibility after refresh() has set isNeedRefresh.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseBeanSection;
import com.norbedex.edu.net.response.bean.CourseItemListBean;
import com.norbedex.edu.net.response.bean.CourseModuleListBean;
import com.norbedex.edu.net.response.bean.CoursePackageBean;
import com.norbedex.edu.net.response.bean.CoursePackageBeanSection;
import com.norbedex.edu.net.response.bean.CoursePackageModuleListBean;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.response.bean.CoursePackageNewBeanSection;
import com.norbedex.edu.net.response.bean.MainPageBean;
import com.norbedex.edu.net.response.bean.NewsListBean;
import com.norbedex.edu.net.response.bean.OpenCourseBean;
import com.norbedex.edu.net.response.bean.QuestionsBean;
import com.norbedex.edu.net.response.bean.TikuListBean;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.database.bean.MenuBarBean;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.MenuBarBeanDao;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.teacher.home.HomeTeacherBean;
import com.dravadex.norbedex.view.activity.teacher.home.HomeTeacherMode2View;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.adapter.HomeBaseAdapter;
import com.dravadex.norbedex.view.adapter.HomeCourseMode3Adapter;
import com.dravadex.norbedex.view.adapter.HomeMode2NewsAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode2TableAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode3CoursePackageAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode3CoursePkgAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode3OpenCourseAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode3QaAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode3QuestionLibAdapter;
import com.dravadex.norbedex.view.bean.HomeCouponsListBean;
import com.dravadex.norbedex.view.bean.HomeTopTabBean;
import com.dravadex.norbedex.view.fragment.base.HomeBaseFragment;
import com.dravadex.norbedex.view.widget.DensityUtil;
import com.dravadex.norbedex.view.widget.HomeBranchAndSearchView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeModeTwoFragment extends HomeBaseFragment {
    private final String TAG = getClass().getSimpleName();

    static String YDHXSTRING = "Example Co.";

    /**
     * Adapter of the outer list; it holds no items, so what the page shows is exactly its footers,
     * and removeAllFooterView in doRefresh empties the whole page.
     */
    private HomeBaseAdapter baseAdapter;
    /**
     * Header page holding the tab grid (rv_table); it is inflated once and added as a footer by
     * checkTabShow only when there are tabs.
     */
    private LinearLayout table_page;

    /**
     * Section containers built in initView; each show method hides its container on empty data and
     * otherwise adds it as a footer with a newly built adapter.
     */
    private View coursePkgView;
    private View qaView;
    private View newsView;
    private View questionLibView;
    private View openCourseView;
    private View subjectView;
    private RecyclerView rv_coursePkg, rv_qa,  rv_news, rv_lib, rv_open;
    public MainActivity mMainActivity;
    /**
     * Read from the "isWrap" argument; it picks a wrapping vertical tab grid (true) or a single
     * horizontal row (false) in initPageRecyclerView.
     */
    private boolean isWrap;
    @BindView(R.id.swipe_target)
    RecyclerView mCourseList;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.home_mode3_school_layout)
    FrameLayout schoolNameLayout;
    private TextView tv_lib_title;
    private TextView tv_open_title;
    private TagFlowLayout flow_layout;
    private TextView tv_subject_title;
    private TextView tv_news_title;

    private TextView tv_qa_title;

    private TextView tv_teacher_title;
    /**
     * Pending reload flag: refresh() sets it, and onUserVisible consumes and clears it.
     */
    boolean isNeedRefresh;

    /**
     * Stores the JSON under "course" only; with no "isWrap" entry in the Bundle, getBoolean in
     * initView returns false for fragments made here.
     */
    public static HomeModeTwoFragment newInstance(String couseJson) {
        Bundle extra = new Bundle();
        extra.putString("course", couseJson);
        HomeModeTwoFragment fragment = new HomeModeTwoFragment();
        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_mode3_homepage);
        // Assigned before super.initView so the field is already set when the base implementation
        // runs.
        homeBranchAndSearchView = mContentView.findViewById(R.id.home_mode1_home_branch_and_search);
        super.initView(savedInstanceState);

        // getArguments() must be non-null here, which holds for fragments created through
        // newInstance.
        isWrap = getArguments().getBoolean("isWrap");
        // The cast throws ClassCastException if the hosting activity is not a MainActivity.
        mMainActivity = (MainActivity) getActivity();

        // When the current school has a company identification it replaces the title text in
        // black; otherwise the title keeps its earlier text.
        String identification = SqlUtil.getCompanyIdentification(mDaoSession, (int) Setting.getInstance().getSchoolId());
        if (CheckUtil.isNotEmpty(identification)) {
            mTitle.setTextColor(Color.BLACK);
            mTitle.setText(identification);
        }

        {
            mCourseList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mCourseList.setLayoutManager(linearLayoutManager);
            // Null data means the list has no regular rows, only the footers added later.
            baseAdapter = new HomeBaseAdapter(getActivity(), null);
            mCourseList.setAdapter(baseAdapter);

            // Inflated without a parent; it only appears once checkTabShow adds it to baseAdapter.
            table_page = (LinearLayout) View.inflate(getActivity(), R.layout.view_home_rv_header_page, null);
            table_page.setBackgroundColor(Color.WHITE);

            // Each list section inflates its own copy of the shared footer layout, so rv_foot and
            // tv_title resolve to separate views per section.
            coursePkgView = View.inflate(getActivity(), R.layout.view_home_mode3_footers, null);
            rv_coursePkg = coursePkgView.findViewById(R.id.rv_foot);
            rv_coursePkg.setOverScrollMode(View.OVER_SCROLL_NEVER);
            rv_coursePkg.setLayoutManager(new LinearLayoutManager(getContext()));

            // Built here but added to the page only by showTeachersSection.
            teacherView = new HomeTeacherMode2View(context);

            qaView = View.inflate(getActivity(), R.layout.view_home_mode3_footers, null);
            tv_qa_title = qaView.findViewById(com.gartaro.video.R.id.tv_title);
            rv_qa = qaView.findViewById(R.id.rv_foot);
            rv_qa.setOverScrollMode(View.OVER_SCROLL_NEVER);
            rv_qa.setLayoutManager(new LinearLayoutManager(getActivity()));

            newsView = View.inflate(getActivity(), R.layout.view_home_mode3_footers, null);
            rv_news = newsView.findViewById(R.id.rv_foot);
            tv_news_title = newsView.findViewById(com.gartaro.video.R.id.tv_title);
            rv_news.setOverScrollMode(View.OVER_SCROLL_NEVER);
            rv_news.setLayoutManager(new LinearLayoutManager(getActivity()));

            questionLibView = View.inflate(getActivity(), R.layout.view_home_mode3_footers, null);
            rv_lib = questionLibView.findViewById(R.id.rv_foot);
            tv_lib_title = questionLibView.findViewById(com.gartaro.video.R.id.tv_title);
            // Span count 1 on a HORIZONTAL grid gives a single row that scrolls sideways; rv_open
            // below is set up the same way.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false);
            rv_lib.setLayoutManager(gridLayoutManager);

            openCourseView = View.inflate(getActivity(), R.layout.view_home_mode3_footers, null);
            rv_open = openCourseView.findViewById(R.id.rv_foot);
            tv_open_title = openCourseView.findViewById(com.gartaro.video.R.id.tv_title);
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false);
            rv_open.setLayoutManager(gridLayoutManager1);

            subjectView = View.inflate(getActivity(), R.layout.view_home_mode3_folwlayout, null);
            tv_subject_title = subjectView.findViewById(com.gartaro.video.R.id.tv_title);
            flow_layout = subjectView.findViewById(R.id.flow_layout);

            // Pull-to-refresh passes false, and doRefresh does the same work for either value.
            swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    doRefresh(false);
                }
            });
        }
    }

    @Override
    public void onFirstUserVisible(boolean firstIn) {
        // Initial load happens only on the first visible pass; later visits reload only when
        // isNeedRefresh is set.
        if (firstIn) {
            doRefresh(true);
        }
    }

    @Override
    public void onUserVisible() {
        // The flag is cleared after the reload so the next visibility does not fetch again unless
        // refresh(true) is called once more.
        if(isNeedRefresh){
            doRefresh(isNeedRefresh);
            isNeedRefresh = false;
        }
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        // Ends any running pull-to-refresh animation when the page is hidden, through
        // onUserInvisible and refreshComplete.
        onUserInvisible();
    }

    @Override
    public void onUserInvisible() {
        refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void prepare() {

    }

    @Override
    protected void setListener() {
    }


    @Override
    protected void refresh(boolean isNeedRefresh) {
        // Only records the request; the reload happens in onUserVisible, so a page asked to
        // refresh while hidden reloads the next time it is shown.
        this.isNeedRefresh = isNeedRefresh;
    }

    /**
     * Both branches ask the presenter for online data and then drop all footers and child views,
     * so the sections from the previous load are gone before new ones are added.
     */
    private void doRefresh(boolean isNeedRefresh) {
        if (isNeedRefresh) {
            mHomePresenter.getOnlineData();
            baseAdapter.removeAllFooterView();
            mCourseList.removeAllViews();
        } else {
            mHomePresenter.getOnlineData();
            baseAdapter.removeAllFooterView();
            mCourseList.removeAllViews();
        }
    }

    /**
     * 下拉刷新完成
     */
    @Override
    public void refreshComplete() {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            swipeToLoadLayout.finishRefresh();
        }
    }

    @Override
    protected void showTable(SysConfigService sysConfigService) {
        // Reads the "appHead" menu bar rows from the local database, ordered by Sequence
        // ascending, so the tab order follows that column.
        List<MenuBarBean> tabList = mDaoSession.getMenuBarBeanDao().queryBuilder().where(MenuBarBeanDao.Properties.PageType.eq("appHead")).orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        // A null or empty query result becomes an empty list so convertTabList always receives a
        // list.
        if (CheckUtil.isEmpty(tabList)) {
            tabList = new ArrayList<>();
        }
        // Conversion is requested for ThemeModeEnum.MODE_TWO, and checkTabShow then decides
        // whether the tab page is shown at all.
        List<HomeTopTabBean> dataList = mHomePresenter.convertTabList(tabList, sysConfigService, ThemeModeEnum.MODE_TWO);
        checkTabShow(dataList);
    }

    @Override
    protected void addBranchSchoolAndSearchLayout(boolean isWrap, HomeBranchAndSearchView homeBranchAndSearchView) {
        // The school name bar is hidden in wrap mode and shown otherwise; the passed
        // homeBranchAndSearchView is not used here.
        if (isWrap) {
            schoolNameLayout.setVisibility(View.GONE);
        } else {
            schoolNameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With tabs, the tab page is added as a footer at this point in the section order and its grid
     * is rebuilt; with none it is only hidden and not added.
     */
    private void checkTabShow(List<HomeTopTabBean> dataList) {
        if (CheckUtil.isNotEmpty(dataList)) {
            table_page.setVisibility(View.VISIBLE);
            baseAdapter.addFooterView(table_page);
            initPageRecyclerView(dataList);
        } else {
            table_page.setVisibility(View.GONE);
        }
    }

    private void initPageRecyclerView(List<HomeTopTabBean> dataList) {
        RecyclerView rvTable = table_page.findViewById(R.id.rv_table);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Wrap-content size with a 20dp bottom margin converted to pixels, replacing any params
        // set in the layout file.
        layoutParams.bottomMargin = YDAutoSizeUtils.dp2px(20);
        rvTable.setLayoutParams(layoutParams);
        GridLayoutManager gridLayoutManager;
        // Wrap mode lays tabs out in rows of moreSpanCount; when the tabs fill at least one full
        // row the page is centered, else left-aligned. For example, with moreSpanCount 5 and 3
        // tabs the gravity is LEFT, and with 5 or more it is CENTER. Otherwise a horizontal grid
        // of oneSpanCount rows is used.
        if (isWrap) {
            gridLayoutManager = new GridLayoutManager(getActivity(), moreSpanCount, RecyclerView.VERTICAL, false);
            if (dataList.size() >= moreSpanCount) {
                table_page.setGravity(Gravity.CENTER);
            } else {
                table_page.setGravity(Gravity.LEFT);
            }
        } else {
            gridLayoutManager = new GridLayoutManager(getActivity(), oneSpanCount, RecyclerView.HORIZONTAL, false);
        }
        rvTable.setLayoutManager(gridLayoutManager);
        // The table adapter is created and attached once; later loads only swap its data with
        // setNewData, and the single-line setting stays as chosen at creation.
        if (footTableAdapter == null) {
            footTableAdapter = new HomeMode2TableAdapter(getActivity(), dataList);
            ((HomeMode2TableAdapter) footTableAdapter).setSingleLine(!isWrap);
            rvTable.setAdapter(footTableAdapter);
        } else {
            footTableAdapter.setNewData(dataList);
        }

        // The listener is re-set on each call so clicks look up the dataList passed to this most
        // recent call.
        footTableAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mHomePresenter.checkTabItemClick(dataList.get(position));
            }
        });
    }

    @Override
    protected void showCoursePackageSection(String title, ArrayList<CoursePackageBean> dataList) {
        // On empty data the container is hidden and not added, so it takes no place in the footer
        // order.
        if (CheckUtil.isEmpty(dataList)) {
            coursePkgView.setVisibility(View.GONE);
            return;
        }
        coursePkgView.setVisibility(View.VISIBLE);
        baseAdapter.addFooterView(coursePkgView);
        // The first entry is a header section with the title, so every package sits one position
        // after its index in dataList.
        List<CoursePackageBeanSection> pkgList = new ArrayList<>();
        pkgList.add(new CoursePackageBeanSection(true, title));
        for (CoursePackageBean coursePackageBean : dataList) {
            pkgList.add(new CoursePackageBeanSection(coursePackageBean));
        }
        final HomeMode3CoursePkgAdapter coursePkgAdapter = new HomeMode3CoursePkgAdapter(getActivity(), pkgList);
        rv_coursePkg.setAdapter(coursePkgAdapter);
        coursePkgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the header's "more" view open the package part screen, with an
                // empty string and 0 as arguments.
                if (view.getId() == R.id.item_home_title_more) {
                    mHomePresenter.jumpCoursePackagePart("", 0);
                }
            }
        });
        coursePkgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 resolves to the header section, and that section is passed to
                // jumpToPkgDetail like any other.
                CoursePackageBeanSection coursePackageBeanSection = (CoursePackageBeanSection) adapter.getItem(position);
                jumpToPkgDetail(coursePackageBeanSection);
            }
        });
    }

    @Override
    protected void addCouponsView(String title, ArrayList<HomeCouponsListBean> dataList) {
        // Splits the coupons into pages of ITEM_COUNT; ITEM_COUNT must be non-zero or the division
        // throws.
        List<List<HomeCouponsListBean>> carouselList = new ArrayList<>();
        int couponsCount = dataList.size();
        //轮播页数
        int count = couponsCount / ITEM_COUNT + 1;
        //最后一页是否超出了
        boolean isExcess = couponsCount % ITEM_COUNT != 0;
        // Trace with ITEM_COUNT 3: 7 coupons gives count 3 and isExcess true, so pages [0,3),
        // [3,6) and [6,7); 6 coupons gives count 3 and isExcess false, so pages [0,3) and [3,6)
        // and the last pass breaks; 0 coupons gives no pages.
        for (int i = 0; i < count; i++) {
            List<HomeCouponsListBean> subList;
            if (i == count - 1) {
                if (isExcess) {
                    subList = dataList.subList(ITEM_COUNT * i, couponsCount);
                } else {
                    break;
                }
            } else {
                // subList returns views backed by dataList, so the pages reflect later changes to
                // that list.
                subList = dataList.subList(ITEM_COUNT * i, ITEM_COUNT * (i + 1));
            }
            carouselList.add(subList);
        }

        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < carouselList.size(); i++) {
            // One fragment per page, each given the network manager, its page of coupons and its
            // page index.
            HomeCouponsOneFragment homeCouponsOneFragment = new HomeCouponsOneFragment(mNetManager, carouselList.get(i), i);
            fragments.add(homeCouponsOneFragment);
        }
        View footer = View.inflate(getActivity(), R.layout.view_home_mode2_conpous_footer, null);
        final ViewPager vp_coupons = footer.findViewById(R.id.vp_coupons);
        // The child fragment manager ties these nested page fragments to this fragment's
        // lifecycle.
        vp_coupons.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fragments));
        vp_coupons.setCurrentItem(0);
        TextView itemTitle = footer.findViewById(R.id.item_home_title_name);
        final LinearLayout item_course_title_pager = footer.findViewById(R.id.item_home_title_pager);
        itemTitle.setText(title);
        int pagerCount;
        int sizeTemp = dataList.size();
        // Ceiling division, so pagerCount equals carouselList.size(); for 7 coupons and ITEM_COUNT
        // 3 it is 3.
        if (sizeTemp % ITEM_COUNT == 0) {
            pagerCount = sizeTemp / ITEM_COUNT;
        } else {
            pagerCount = sizeTemp / ITEM_COUNT + 1;
        }
        // Draws the page indicator with the first page selected before any swipe happens.
        resetIndicator(0, pagerCount, item_course_title_pager);
        final int count1 = pagerCount;
        vp_coupons.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the indicator to the selected page and re-measures the pager after every
                // page change.
                resetIndicator(position, count1, item_course_title_pager);
                vp_coupons.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Posting delays the extra re-measure until the pager has been attached and laid out.
        vp_coupons.post(() -> vp_coupons.requestLayout());
        // The footer is added even when dataList is empty, leaving an empty pager with a zero-page
        // indicator.
        baseAdapter.addFooterView(footer);
    }

    @Override
    protected void showTeachersSection(ArrayList<HomeTeacherBean> dataList, String title) {
        super.showTeachersSection(dataList, title);
        // A view that already has a parent cannot be added to another one, so the teacher view is
        // attached and filled only while it is detached.
        if (teacherView != null && teacherView.getParent() == null) {
            baseAdapter.addFooterView(teacherView);
            teacherView.setNewData(dataList);
            teacherView.setTitle(title);
        }
    }

    @Override
    protected void showQaSection(String title, ArrayList<QuestionsBean> dataList) {
        // Unlike the package section there is no header row, so adapter positions map directly
        // onto dataList.
        if (CheckUtil.isEmpty(dataList)) {
            qaView.setVisibility(View.GONE);
            return;
        }
        qaView.setVisibility(View.VISIBLE);
        tv_qa_title.setVisibility(View.VISIBLE);
        tv_qa_title.setText(title);
        baseAdapter.addFooterView(qaView);
        final HomeMode3QaAdapter rvQaAdapter = new HomeMode3QaAdapter(getActivity(), dataList);
        rv_qa.setAdapter(rvQaAdapter);
        rvQaAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionsBean qaBean = dataList.get(position);
                // courseFlag 1 opens the Q&A detail with type 2; every other value uses type 3.
                if (qaBean.getCourseFlag() == 1) {
                    jumpToQaDetail(2, qaBean);
                } else {
                    jumpToQaDetail(3, qaBean);
                }
            }
        });
    }

    @Override
    protected void showNewsSection(String title, ArrayList<NewsListBean> dataList) {
        if (CheckUtil.isEmpty(dataList)) {
            newsView.setVisibility(View.GONE);
        } else {
            newsView.setVisibility(View.VISIBLE);
            setTitle_RvListBg(tv_news_title, title, rv_news);
            // 10dp top padding separates the news block from the section above it.
            int padding = DensityUtil.dip2px(getContext(), 10);
            newsView.setPadding(0, padding, 0, 0);
            baseAdapter.addFooterView(newsView);
            final HomeMode2NewsAdapter newsAdapter = new HomeMode2NewsAdapter(getActivity(), dataList);
            rv_news.setAdapter(newsAdapter);
            newsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    NewsListBean newsListBean = (NewsListBean) adapter.getItem(position);
                    jumpToNewsDetail(newsListBean);
                }
            });
        }
    }


    /**
     * Shows the section title and styles the list as a raised card: background shape, 10dp side
     * margins and elevation.
     */
    private void setTitle_RvListBg(TextView titleView, String title, RecyclerView hotRv) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        hotRv.setBackground(getResources().getDrawable(R.drawable.shape_home_mode3_course_bg));
        LinearLayout.LayoutParams hotRvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = DensityUtil.dip2px(getContext(), 10);
        // The side margins are converted from dp, while the top and bottom margins of 15 are raw
        // pixels.
        hotRvParams.setMargins(padding, 15, padding, 15);
        hotRv.setLayoutParams(hotRvParams);
        // setTranslationZ exists only from API 21, so older devices get the card without
        // elevation.
        if (Build.VERSION.SDK_INT >= 21) {
            hotRv.setTranslationZ(2);
        }
    }

    @Override
    protected void showTiKuSection(String title, ArrayList<TikuListBean> dataList) {
        if (CheckUtil.isEmpty(dataList)) {
            questionLibView.setVisibility(View.GONE);
            return;
        }

        int padding = DensityUtil.dip2px(getContext(), 10);
        questionLibView.setVisibility(View.VISIBLE);
        baseAdapter.addFooterView(questionLibView);
        tv_lib_title.setVisibility(View.VISIBLE);
        tv_lib_title.setText(title);
        final HomeMode3QuestionLibAdapter questionLibAdapter = new HomeMode3QuestionLibAdapter(getActivity(), dataList);
        rv_lib.setAdapter(questionLibAdapter);
        questionLibAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions map directly onto dataList, since this adapter has no header row.
                TikuListBean tiKuBean = dataList.get(position);
                jumpToTikuList(tiKuBean);
            }
        });

    }

    @Override
    protected void showOpenCourseSection(String title, ArrayList<OpenCourseBean> dataList) {
        if (CheckUtil.isEmpty(dataList)) {
            openCourseView.setVisibility(View.GONE);
            return;
        }
        openCourseView.setVisibility(View.VISIBLE);
        baseAdapter.addFooterView(openCourseView);
        tv_open_title.setVisibility(View.VISIBLE);
        tv_open_title.setText(title);
        final HomeMode3OpenCourseAdapter openCourseAdapter = new HomeMode3OpenCourseAdapter(getActivity(), dataList);
        rv_open.setAdapter(openCourseAdapter);
        openCourseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Item positions map directly onto dataList here as well.
                OpenCourseBean openCourseBean = dataList.get(position);
                jumpToOpenCourse(openCourseBean);
            }
        });
    }

    @Override
    protected void showSubjectSection(String title, ArrayList<CourseItemListBean> dataList) {
        if (CheckUtil.isEmpty(dataList)) {
            subjectView.setVisibility(View.GONE);
            return;
        }

        subjectView.setVisibility(View.VISIBLE);
        baseAdapter.addFooterView(subjectView);
        tv_subject_title.setVisibility(View.VISIBLE);
        tv_subject_title.setText(title);
        // The tags show only item names; taps use the position to find the full bean in dataList.
        List<String> tagList = new ArrayList<>();
        for (CourseItemListBean courseItemListBean : dataList) {
            tagList.add(courseItemListBean.getItemName());
        }
        flow_layout.setAdapter(new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                LinearLayout layout = (LinearLayout)
                        LayoutInflater.from(mMainActivity).inflate(R.layout.item_subject_mode3_tag, parent, false);
                TextView tvTag = layout.findViewById(R.id.tv_tag);
                // Names longer than 6 characters are cut to the first 6 plus a period, so an
                // 8-character name "ABCDEFGH" shows as "ABCDEF.".
                if (tag.length() > 6) {
                    tag = tag.substring(0, 6) + ".";
                }
                tvTag.setText(tag);
                return layout;
            }
        });
        flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                CourseItemListBean bean = dataList.get(position);
                jumpToSubject(bean);
                return true;
            }
        });
    }

    @Override
    protected void showCoursePackageModuleListSection(CoursePackageModuleListBean bean) {
        // A new RecyclerView is created and added as a footer on each call, even when the module
        // has no packages.
        RecyclerView rv = new RecyclerView(getActivity());
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        baseAdapter.addFooterView(rv);
        List<CoursePackageNewBeanSection> pkgList = new ArrayList<>();
        List<CoursePackageNewBean> dataList = bean.getClasspackages();
        if (CheckUtil.isNotEmpty(dataList)) {
            // A header with the module name is added only when packages exist; each package then
            // gets its 0-based index within the module.
            pkgList.add(new CoursePackageNewBeanSection(true, bean.getModuleName()));
            int count = 0;
            for (CoursePackageNewBean coursePackageBean : dataList) {
                pkgList.add(new CoursePackageNewBeanSection(coursePackageBean, count));
                count++;
            }
        }
        HomeMode3CoursePackageAdapter coursePkgAdapter = new HomeMode3CoursePackageAdapter(getActivity(), pkgList);
        rv.setAdapter(coursePkgAdapter);
        coursePkgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoursePackageNewBeanSection coursePackageBeanSection = (CoursePackageNewBeanSection) adapter.getItem(position);
                // Only rows carrying a bean in t open the package screen by its id; other rows do
                // nothing on tap.
                if (CheckUtil.isNotEmpty(coursePackageBeanSection.t)) {
                    CoursePackageNewBean t = coursePackageBeanSection.t;
                    ModeController.startCoursePackageActivity(getActivity(), t.getId());
                }
            }
        });

        // Tapping the section header opens the full course package list.
        coursePkgAdapter.setHeadOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModeController.startCoursePGActivity();
            }
        });
    }

    @Override
    protected void showPlanListSection(CoursePackageModuleListBean bean) {
        // Same structure as the package module section, but built from getModuleData and opening
        // training plan screens.
        RecyclerView rv = new RecyclerView(getActivity());
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        baseAdapter.addFooterView(rv);
        List<CoursePackageNewBeanSection> pkgList = new ArrayList<>();
        List<CoursePackageNewBean> moduleData = bean.getModuleData();
        if (CheckUtil.isNotEmpty(moduleData)) {
            pkgList.add(new CoursePackageNewBeanSection(true, bean.getModuleName()));
            int count = 0;
            for (CoursePackageNewBean coursePackageBean : moduleData) {
                pkgList.add(new CoursePackageNewBeanSection(coursePackageBean, count));
                count++;
            }
        }
        HomeMode3CoursePackageAdapter coursePkgAdapter = new HomeMode3CoursePackageAdapter(getActivity(), pkgList);
        rv.setAdapter(coursePkgAdapter);
        coursePkgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoursePackageNewBeanSection coursePackageBeanSection = (CoursePackageNewBeanSection) adapter.getItem(position);
                // Only rows carrying a bean in t open a plan's detail, by its id.
                if (CheckUtil.isNotEmpty(coursePackageBeanSection.t)) {
                    ModeController.startTrainingPlanDetailActivity(coursePackageBeanSection.t.getId());
                }
            }
        });

        coursePkgAdapter.setHeadOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModeController.startTrainingPlanListActivity();
            }
        });
    }

    @Override
    protected void showTechnologyFrontierSection(String title, CourseModuleListBean bean) {
        // Wraps the module's courses in a MainPageBean as its course list and reuses the generic
        // course view with type "course" and no config.
        MainPageBean mainPageBean = new MainPageBean();
        mainPageBean.setCourse(bean.getCourses());
        showTypeCourseView(title, mainPageBean, null, "course");
    }

    @Override
    protected void showTypeCourseView(String typeTitle, MainPageBean mainPageBean, SysConfigService configService, String type) {
        RecyclerView rv = new RecyclerView(getActivity());
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        baseAdapter.addFooterView(rv);
        // The presenter turns the page bean into section rows for the given type and title.
        List<CourseBeanSection> totalList = mHomePresenter.getSectionListByType(mainPageBean, configService, type, typeTitle);
        // Live-related display is turned on only for the "vipCourse" type; type must be non-null
        // or equals throws.
        boolean needLiving = type.equals("vipCourse") ? true : false;
        HomeCourseMode3Adapter adapter = new HomeCourseMode3Adapter(getActivity(), needLiving, totalList);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBeanSection courseBeanSection = (CourseBeanSection) adapter.getItem(position);
                jumpToCourseDetail(courseBeanSection);
            }
        });
    }
}

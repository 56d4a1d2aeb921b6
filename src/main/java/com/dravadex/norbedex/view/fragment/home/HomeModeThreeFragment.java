/*
 * Builds a home page in which one vertical RecyclerView shows every section as a footer of
 * HomeBaseAdapter, each footer holding its own nested list, grid, pager or tag layout. A pull-down
 * refresh, or a refresh on becoming visible, asks mHomePresenter for online data and first clears
 * the footers of the previous load. The section overrides below receive the loaded data, and each
 * appends its section in the order it is called; a section whose data is empty is hidden or adds
 * nothing. Clicks go to jump helpers inherited from the base fragment or to ModeController. The
 * status bar colour is switched through the activity's mImmersionBar according to whether the
 * branch/search bar or the branch dialog is showing.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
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
import com.norbedex.edu.net.response.bean.CycleBean;
import com.norbedex.edu.net.response.bean.MainPageBean;
import com.norbedex.edu.net.response.bean.NewsListBean;
import com.norbedex.edu.net.response.bean.OpenCourseBean;
import com.norbedex.edu.net.response.bean.QuestionsBean;
import com.norbedex.edu.net.response.bean.TikuListBean;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.database.bean.MenuBarBean;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.MenuBarBeanDao;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.teacher.home.HomeTeacherBean;
import com.dravadex.norbedex.view.activity.teacher.home.HomeTeacherMode3View;
import com.dravadex.norbedex.view.adapter.BannerViewPagerAdapter;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.adapter.HomeBaseAdapter;
import com.dravadex.norbedex.view.adapter.HomeCourseMode2Adapter;
import com.dravadex.norbedex.view.adapter.HomeMode2CoursePackageAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode2CoursePkgAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode2NewsAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode2OpenAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode2QaAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode2TableAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode3TikuTableAdapter;
import com.dravadex.norbedex.view.bean.CourseTypeBean;
import com.dravadex.norbedex.view.bean.HomeCouponsListBean;
import com.dravadex.norbedex.view.bean.HomeTopTabBean;
import com.dravadex.norbedex.view.fragment.base.HomeBaseFragment;
import com.dravadex.norbedex.view.widget.DensityUtil;
import com.dravadex.norbedex.view.widget.HomeBranchAndSearchView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页样式三
 */
public class HomeModeThreeFragment extends HomeBaseFragment {

    private final String TAG = HomeModeThreeFragment.this.getClass().getSimpleName();

    /**
     * Backdrop shown behind the branch/search bar; it is shown or hidden together with the status
     * bar colour change in onUserVisible and addBranchSchoolAndSearchLayout.
     */
    @BindView(R.id.yd_home_mode2_branch_school_view_bg)
    View homeBranchAndSearchViewBg;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    /**
     * Outer list that hosts all home sections; it gets no rows of its own, only footers added to
     * baseAdapter.
     */
    @BindView(R.id.swipe_target)
    RecyclerView mCourseList;

    /**
     * Header layout holding the tab grid container, the banner and its overlay; it is appended as
     * a footer in setTopDatas, not as a list header.
     */
    private View mHeadView;
    /**
     * Each footer view below is inflated once in initView and reused on every refresh; a section
     * re-adds it after doRefresh has removed all footers.
     */
    private View footerPkgView;
    private RecyclerView rv_coursePkg;

    private View footerQaView;
    private RecyclerView rv_qa;
    private TextView item_qa_title;

    private View footerNewsView;
    private RecyclerView rv_news;
    private TextView item_news_title;

    private View footerLibView;
    private RecyclerView rv_lib;
    private TextView tv_lib_title;
    private TextView tv_lib_more;

    private View footerOpenView;
    private RecyclerView rv_open;
    private TextView item_open_title;

    private View footerSubjectView;
    private TextView item_subject_title;
    private TagFlowLayout flow_layout;

    private LinearLayout li_page;

    private FrameLayout frameLayout;
    private MZBannerView banner;

    private View view_alpha;

    private HomeBaseAdapter baseAdapter;

    /**
     * Set by refresh() and consumed once in onUserVisible, which clears it after starting the
     * reload.
     */
    boolean isNeedRefresh;

    public MainActivity mMainActivity;


    public static HomeModeThreeFragment newInstance() {
        return new HomeModeThreeFragment();
    }

    /**
     * The content view is set first, and the branch/search view is looked up before super.initView
     * runs, so the base setup finds it already assigned.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_mode2_homepage);
        homeBranchAndSearchView = mContentView.findViewById(R.id.home_mode2_home_branch_and_search);
        super.initView(savedInstanceState);

        // Cast assumes the host is MainActivity; its mImmersionBar is used here and in every later
        // status bar change.
        mMainActivity = (MainActivity) getActivity();
        mMainActivity.mImmersionBar
                .statusBarView(R.id.yd_stu_bar_view)
                .statusBarColor(R.color.transparent15)
                .statusBarDarkFont(false)
                .init();

        mCourseList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated with no parent; it is attached to the list only when setTopDatas runs.
        mHeadView = View.inflate(getActivity(), R.layout.view_home_mode2_header, null);
        frameLayout = mHeadView.findViewById(R.id.fragment_home_mode2_frame);
        li_page = mHeadView.findViewById(R.id.li_page);
        banner = mHeadView.findViewById(R.id.banner);
        view_alpha = mHeadView.findViewById(R.id.view_alpha);

        // Starts with no data; content comes only through the footers added by the section
        // methods.
        baseAdapter = new HomeBaseAdapter(getActivity(), null);
        mCourseList.setAdapter(baseAdapter);

        teacherView = new HomeTeacherMode3View(context);

        // The package, Q&A, news and live footers each inflate their own copy of the same footer
        // layout, so their views and titles stay separate.
        footerPkgView = View.inflate(getActivity(), R.layout.view_home_mode2_footer, null);
        rv_coursePkg = footerPkgView.findViewById(R.id.rv_foot);
        rv_coursePkg.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_coursePkg.setLayoutManager(new LinearLayoutManager(getContext()));

        footerQaView = View.inflate(getActivity(), R.layout.view_home_mode2_footer, null);
        rv_qa = footerQaView.findViewById(R.id.rv_foot);
        item_qa_title = footerQaView.findViewById(R.id.item_home_title_name);
        rv_qa.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_qa.setLayoutManager(new LinearLayoutManager(getContext()));

        footerNewsView = View.inflate(getActivity(), R.layout.view_home_mode2_footer, null);
        rv_news = footerNewsView.findViewById(R.id.rv_foot);
        item_news_title = footerNewsView.findViewById(R.id.item_home_title_name);
        rv_news.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));

        // Question bank footer uses its own layout with a "more" link and lays items out in a
        // 3-column grid.
        footerLibView = View.inflate(getActivity(), R.layout.view_home_mode3_lib_footer, null);
        rv_lib = footerLibView.findViewById(R.id.rv_foot);
        tv_lib_title = footerLibView.findViewById(R.id.item_home_title_name);
        tv_lib_more = footerLibView.findViewById(R.id.item_home_title_more);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        rv_lib.setLayoutManager(gridLayoutManager);

        footerOpenView = View.inflate(getActivity(), R.layout.view_home_mode2_footer, null);
        rv_open = footerOpenView.findViewById(R.id.rv_foot);
        item_open_title = footerOpenView.findViewById(R.id.item_home_title_name);
        rv_open.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_open.setLayoutManager(new LinearLayoutManager(getContext()));

        // Subject footer holds a TagFlowLayout; its title view is looked up with an id from
        // another module's R class.
        footerSubjectView = View.inflate(getActivity(), R.layout.view_home_mode3_folwlayout, null);
        item_subject_title = footerSubjectView.findViewById(com.gartaro.video.R.id.tv_title);
        flow_layout = footerSubjectView.findViewById(R.id.flow_layout);

        // Pull-down refresh reloads everything; refreshComplete stops the spinner later.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doRefresh(false);
            }
        });
    }


    /**
     * The parameter shadows the field; only the value passed by the caller decides whether the
     * first load runs.
     */
    @Override
    public void onFirstUserVisible(boolean isNeedRefresh) {
        if (isNeedRefresh) {
            doRefresh(true);
        }
    }

    /**
     * Restarts the banner each time the page becomes visible, runs a pending refresh, then syncs
     * the status bar and backdrop with the branch/search bar.
     */
    @Override
    public void onUserVisible() {
        if (CheckUtil.isNotEmpty(banner)) {
            banner.start();
        }
        if (isNeedRefresh) {
            // isNeedRefresh is true here, so this is doRefresh(true).
            doRefresh(isNeedRefresh);
            isNeedRefresh = false;
        }

        // With the branch/search bar visible the status bar goes fully transparent and the
        // backdrop shows; otherwise the backdrop hides and the bar gets the transparent15 colour.
        if (null != homeBranchAndSearchView && homeBranchAndSearchView.branchSchoolSearchCourseLayout.getVisibility() == View.VISIBLE) {
            mMainActivity.mImmersionBar
                    .statusBarView(R.id.yd_stu_bar_view)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .init();
            homeBranchAndSearchViewBg.setVisibility(View.VISIBLE);
        } else {
            homeBranchAndSearchViewBg.setVisibility(View.GONE);

            mMainActivity.mImmersionBar
                    .statusBarView(R.id.yd_stu_bar_view)
                    .statusBarColor(R.color.transparent15)
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    /**
     * The first time the page is hidden it also runs the usual hide handling: stop the refresh
     * spinner and pause the banner.
     */
    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        onUserInvisible();
    }

    @Override
    public void onUserInvisible() {
        this.refreshComplete();
        if (CheckUtil.isNotEmpty(banner)) {
            banner.pause();
        }
    }


    /**
     * Only records the request; the reload happens the next time the page becomes visible.
     */
    @Override
    protected void refresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }

    /**
     * Both branches do the same three steps: request online data, drop every footer from the
     * previous load, and clear the list's child views, so the sections that come back are appended
     * to an empty list.
     */
    private void doRefresh(boolean isFirst) {
        if (isFirst) {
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
     * Ends the pull-down refresh animation if the layout was bound; called when the page is
     * hidden.
     */
    @Override
    public void refreshComplete() {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            swipeToLoadLayout.finishRefresh();
        }
    }

    //-----------------------------------

    @Override
    protected void prepare() {

    }

    @Override
    protected void setListener() {

    }


    //----------------------------------------初始化tab

    @Override
    protected void showTable(SysConfigService cfgSrv) {
        List<MenuBarBean> menuBarBeans = mDaoSession.getMenuBarBeanDao().queryBuilder()
                .where(MenuBarBeanDao.Properties.PageType.eq("appHead"))
                .orderAsc(MenuBarBeanDao.Properties.Sequence)
                .list();
        if (CheckUtil.isEmpty(menuBarBeans)) {
            menuBarBeans = new ArrayList<>();
        }
        List<HomeTopTabBean> beans = mHomePresenter.convertTabList(menuBarBeans, cfgSrv, ThemeModeEnum.MODE_THREE);
        checkTabShow(beans);
    }

    /**
     * With at least one tab the container shows and its grid is rebuilt; with none the whole tab
     * area is hidden.
     */
    public void checkTabShow(List<HomeTopTabBean> topTableDatas) {
        //table显示-不显示
        if (CheckUtil.isNotEmpty(topTableDatas)) {
            li_page.setVisibility(View.VISIBLE);
            initPageRecyclerView(topTableDatas);
        } else {
            li_page.setVisibility(View.GONE);
        }
    }
    //---------------------------


    @Override
    protected void showCoursePackageSection(String title, ArrayList<CoursePackageBean> coursePackageBeans) {
        if (CheckUtil.isEmpty(coursePackageBeans)) {
            footerPkgView.setVisibility(View.GONE);
        } else {
            footerPkgView.setVisibility(View.VISIBLE);
            baseAdapter.addFooterView(footerPkgView);

            List<CoursePackageBeanSection> mSectionList = new ArrayList<>();
            mSectionList.add(new CoursePackageBeanSection(true, title));
            for (CoursePackageBean mode3MenuDatum : coursePackageBeans) {
                mSectionList.add(new CoursePackageBeanSection(mode3MenuDatum));
            }
            HomeMode2CoursePkgAdapter coursePkgAdapter = new HomeMode2CoursePkgAdapter(getActivity(), mSectionList);
            rv_coursePkg.setAdapter(coursePkgAdapter);
            // The "more" link in the header row opens the package part with an empty string and 0.
            coursePkgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int i = view.getId();
                    if (i == R.id.item_home_title_more) {
                        //跳转到课程包栏目
                        mHomePresenter.jumpCoursePackagePart("", 0);

                    }
                }
            });

            // Every row, including the header, goes through jumpToPkgDetail.
            coursePkgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CoursePackageBeanSection bean = (CoursePackageBeanSection) adapter.getItem(position);
                    jumpToPkgDetail(bean);
                }
            });

        }
    }

    /**
     * Splits the coupons into pages of ITEM_COUNT each and shows them in a ViewPager with a page
     * indicator. With ITEM_COUNT 4 and 10 coupons: groupCount 3, exact 0, n 2, giving pages 0-4,
     * 4-8 and 8-10. With 8 coupons exact is 1, so the last pass breaks and there are two pages.
     * With 0 coupons no pages are made and count is 0.
     */
    @Override
    protected void addCouponsView(String title, ArrayList<HomeCouponsListBean> couponsListBeans) {
        //--------------集合等分拆分，优惠券列表展示-----------
        List<List<HomeCouponsListBean>> listAll = new ArrayList<List<HomeCouponsListBean>>();

        //根据分页数，计算拆分数
        int size = couponsListBeans.size();
        int groupCount = size / ITEM_COUNT + 1;
        int exact = size % ITEM_COUNT == 0 ? 1 : 0;
        int n = groupCount - 1;
        //拆分集合
        List<HomeCouponsListBean> list = null;
        for (int i = 0; i <= n; i++) {
            if (i == n) {
                if (exact == 0) {
                    // subList pages are views over couponsListBeans, not copies.
                    list = couponsListBeans.subList(i * ITEM_COUNT, size);
                } else {
                    break;
                }
            } else {
                list = couponsListBeans.subList(i * ITEM_COUNT, ITEM_COUNT * (i + 1));
            }
            listAll.add(list);
        }

        ArrayList<Fragment> fm = new ArrayList<>();
        for (int i = 0; i < listAll.size(); i++) {
            // Each page fragment gets its slice and its page index.
            fm.add(new HomeCouponsOneFragment(mNetManager, listAll.get(i), i));
        }

        View couponsView = View.inflate(getActivity(), R.layout.view_home_mode_conpous_footer, null);
        ViewPager vp_coupons = couponsView.findViewById(R.id.vp_coupons);
        // Child fragment manager, because the page fragments live inside this fragment.
        vp_coupons.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fm));
        vp_coupons.setCurrentItem(0);
        TextView item_course_title_name = couponsView.findViewById(R.id.item_home_title_name);
        LinearLayout item_course_title_pager = couponsView.findViewById(R.id.item_home_title_pager);
        item_course_title_name.setText(title);
        // Same page count as listAll.size(), computed again here for the indicator: a ceiling of
        // size over ITEM_COUNT.
        int s = couponsListBeans.size();
        int count;
        if (s % ITEM_COUNT == 0) {
            count = s / ITEM_COUNT;
        } else {
            count = s / ITEM_COUNT + 1;
        }
        resetIndicator(0, count, item_course_title_pager);
        vp_coupons.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the indicator and re-lays out the pager after each page change; the post
                // below does the same once after the first layout pass.
                resetIndicator(position, count, item_course_title_pager);
                vp_coupons.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp_coupons.post(vp_coupons::requestLayout);
        baseAdapter.addFooterView(couponsView);

    }

    /**
     * 讲师
     */
    @Override
    protected void showTeachersSection(ArrayList<HomeTeacherBean> datas, String title) {
        super.showTeachersSection(datas, title);
        if (teacherView == null || teacherView.getParent() != null) {
            return;
        }

        baseAdapter.addFooterView(teacherView);
        teacherView.setNewData(datas);
        teacherView.setTitle(title);
    }

    /**
     * 问答
     */
    @Override
    protected void showQaSection(String title, ArrayList<QuestionsBean> datas) {
        if (CheckUtil.isEmpty(datas)) {
            footerQaView.setVisibility(View.GONE);
        } else {
            footerQaView.setVisibility(View.VISIBLE);
            baseAdapter.addFooterView(footerQaView);
            setTitle_RvListBg(item_qa_title, title, rv_qa);

            HomeMode2QaAdapter newsAdapter = new HomeMode2QaAdapter(getActivity(), datas);
            newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    QuestionsBean item = datas.get(position);
                    if (item.getCourseFlag() == 1) {
                        //到课程详情的问答
                        jumpToQaDetail(2, item);
                    } else {
                        jumpToQaDetail(3, item);
                    }

                }
            });
            rv_qa.setAdapter(newsAdapter);
        }
    }

    /**
     * Shows and sets the section title, gives the list the mode-three card background, and sets
     * 10dp margins on the left, right and bottom with full width and wrapped height.
     */
    private void setTitle_RvListBg(TextView textView, String title, RecyclerView rv_list) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
        Drawable drawable1 = this.getResources().getDrawable(R.drawable.shape_home_mode3_course_bg);
        rv_list.setBackground(drawable1);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtil.dip2px(getContext(), 10);
        layoutParams.setMargins(margin, 0, margin, margin);
        rv_list.setLayoutParams(layoutParams);
    }

    @Override
    protected void showNewsSection(String title, ArrayList<NewsListBean> datas) {
        if (CheckUtil.isEmpty(datas)) {
            footerNewsView.setVisibility(View.GONE);
        } else {
            footerNewsView.setVisibility(View.VISIBLE);
            setTitle_RvListBg(item_news_title, title, rv_news);
            baseAdapter.addFooterView(footerNewsView);


            HomeMode2NewsAdapter newsAdapter = new HomeMode2NewsAdapter(getActivity(), datas);
            newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    NewsListBean item = (NewsListBean) adapter.getItem(position);

                    jumpToNewsDetail(item);
                }
            });
            rv_news.setAdapter(newsAdapter);
        }

    }

    @Override
    protected void showTiKuSection(String title, ArrayList<TikuListBean> tikuListBeans) {
        if (CheckUtil.isEmpty(tikuListBeans)) {
            footerLibView.setVisibility(View.GONE);
        } else {
            footerLibView.setVisibility(View.VISIBLE);
            baseAdapter.addFooterView(footerLibView);

            tv_lib_title.setText(title);
            tv_lib_more.setVisibility(View.GONE);

            HomeMode3TikuTableAdapter homeMode3TableAdapter = new HomeMode3TikuTableAdapter(getContext(), tikuListBeans);
            homeMode3TableAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    TikuListBean listBean = tikuListBeans.get(position);
                    jumpToTikuList(listBean);
                }
            });
            rv_lib.setAdapter(homeMode3TableAdapter);
        }
    }

    /**
     * 直播
     */
    @Override
    protected void showOpenCourseSection(String title, ArrayList<OpenCourseBean> openCourseBeans) {
        if (CheckUtil.isEmpty(openCourseBeans)) {
            footerOpenView.setVisibility(View.GONE);
        } else {
            footerOpenView.setVisibility(View.VISIBLE);
            setTitle_RvListBg(item_open_title, title, rv_open);

            baseAdapter.addFooterView(footerOpenView);

            HomeMode2OpenAdapter newsAdapter = new HomeMode2OpenAdapter(getActivity(), openCourseBeans);
            rv_open.setAdapter(newsAdapter);
            newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    OpenCourseBean openCourseBean = openCourseBeans.get(position);
                    jumpToOpenCourse(openCourseBean);
                }
            });
        }
    }

    /**
     * 学科分类
     */
    @Override
    protected void showSubjectSection(String title, ArrayList<CourseItemListBean> list) {
        if (CheckUtil.isEmpty(list)) {
            footerSubjectView.setVisibility(View.GONE);
        } else {
            footerSubjectView.setVisibility(View.VISIBLE);
            baseAdapter.addFooterView(footerSubjectView);
            List<String> strings = new ArrayList<>();

            for (CourseItemListBean courseItemListBean : list) {
                strings.add(courseItemListBean.getItemName());
            }

            TagAdapter tagAdapter = new TagAdapter<String>(strings) {
                @Override
                public View getView(FlowLayout parent, int position, String s1) {
                    LinearLayout inflate = (LinearLayout) LayoutInflater.from(mMainActivity).inflate(R.layout.item_subject_mode3_tag, parent, false);
                    TextView tv_tag = (TextView) inflate.findViewById(R.id.tv_tag);
                    // Names longer than 6 characters are cut to their first 6 followed by ".",
                    // e.g. "Mathematics" becomes "Mathem.".
                    tv_tag.setText(s1.length() > 6 ? s1.substring(0, 6) + "." : s1);
                    return inflate;
                }
            };
            flow_layout.setAdapter(tagAdapter);
            flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    jumpToSubject(list.get(position));
                    // Returning true marks the tap as handled.
                    return true;
                }
            });
        }
    }

    /**
     * Builds a new nested list per call and adds it as a footer even when the module has no
     * packages; the title row and package rows are added only when classpackages is non-empty,
     * each row keeping its index in pos.
     */
    @Override
    protected void showCoursePackageModuleListSection(CoursePackageModuleListBean bean) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        baseAdapter.addFooterView(recyclerView);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        List<CoursePackageNewBeanSection> mSectionList = new ArrayList<>();
        List<CoursePackageNewBean> classpackages = bean.getClasspackages();
        if (CheckUtil.isNotEmpty(classpackages)) {
            mSectionList.add(new CoursePackageNewBeanSection(true, bean.getModuleName()));
            int pos = 0;
            for (CoursePackageNewBean mode3MenuDatum : classpackages) {
                mSectionList.add(new CoursePackageNewBeanSection(mode3MenuDatum, pos));
                pos++;
            }
        }
        HomeMode2CoursePackageAdapter coursePkgAdapter = new HomeMode2CoursePackageAdapter(getActivity(), mSectionList);
        recyclerView.setAdapter(coursePkgAdapter);
        coursePkgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoursePackageNewBeanSection bean = (CoursePackageNewBeanSection) adapter.getItem(position);
                // Only rows that carry a package in t open the package screen.
                if (CheckUtil.isNotEmpty(bean.t)) {
                    CoursePackageNewBean bean1 = bean.t;
                    ModeController.startCoursePackageActivity(getActivity(), bean1.getId());
                }
            }
        });
        coursePkgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.item_home_title_more) {
                    //跳转到课程包
                    mHomePresenter.jumpCoursePackagePart("", bean.getItemOneId());
                }
            }
        });
    }

    /**
     * Same layout as the package module section, but rows come from getModuleData and taps open
     * training plan screens.
     */
    @Override
    protected void showPlanListSection(CoursePackageModuleListBean bean) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        baseAdapter.addFooterView(recyclerView);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        List<CoursePackageNewBeanSection> mSectionList = new ArrayList<>();
        List<CoursePackageNewBean> trainingPlanBeans = bean.getModuleData();
        if (CheckUtil.isNotEmpty(trainingPlanBeans)) {
            mSectionList.add(new CoursePackageNewBeanSection(true, bean.getModuleName()));
            int pos = 0;
            for (CoursePackageNewBean mode3MenuDatum : trainingPlanBeans) {
                mSectionList.add(new CoursePackageNewBeanSection(mode3MenuDatum, pos));
                pos++;
            }
        }
        HomeMode2CoursePackageAdapter coursePkgAdapter = new HomeMode2CoursePackageAdapter(getActivity(), mSectionList);
        recyclerView.setAdapter(coursePkgAdapter);
        coursePkgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoursePackageNewBeanSection bean = (CoursePackageNewBeanSection) adapter.getItem(position);
                if (CheckUtil.isNotEmpty(bean.t)) {
                    ModeController.startTrainingPlanDetailActivity(bean.t.getId());
                }
            }
        });
        coursePkgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.item_home_title_more) {
                    //跳转到培养计划列表
                    ModeController.startTrainingPlanListActivity();
                }
            }
        });
    }

    /**
     * Wraps the module's courses in a MainPageBean and passes the module's itemOneId, so its
     * "more" link opens the subject list rather than the course list.
     */
    @Override
    protected void showTechnologyFrontierSection(String title, CourseModuleListBean bean) {
        MainPageBean mainPageBean = new MainPageBean();
        mainPageBean.setCourse(bean.getCourses());
        showTypeCourseView(title, mainPageBean, null, "course", bean.getItemOneId());
    }

    /**
     * Passes -1 as itemOneId, meaning no subject id: "more" then goes to the course list for the
     * tapped row.
     */
    @Override
    protected void showTypeCourseView(String title, MainPageBean mainPageBean, SysConfigService cfgSrv, String type) {
        showTypeCourseView(title, mainPageBean, cfgSrv, type, -1);
    }

    /**
     * Adds a new nested course list as a footer on every call; the presenter turns mainPageBean
     * into section rows for the given type and title, and the adapter renders in VIP style only
     * when type is "vipCourse".
     */
    protected void showTypeCourseView(String title, MainPageBean mainPageBean, SysConfigService cfgSrv, String type, int itemOneId) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        baseAdapter.addFooterView(recyclerView);

        List<CourseBeanSection> mSectionList = mHomePresenter.getSectionListByType(mainPageBean, cfgSrv, type, title);

        boolean vipCourse = type.equals("vipCourse") ? true : false;
        //课程
        HomeCourseMode2Adapter mHomeCourseAdapter = new HomeCourseMode2Adapter(getActivity(), vipCourse, mSectionList);

        recyclerView.setAdapter(mHomeCourseAdapter);

        mHomeCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBeanSection bean = (CourseBeanSection) adapter.getItem(position);
                jumpToCourseDetail(bean);
            }
        });
        mHomeCourseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.item_home_title_more) {
                    // -1 selects the course list path; any other value, including ids from
                    // showTechnologyFrontierSection, builds a CourseTypeBean for that subject.
                    if (itemOneId != -1) {
                        CourseTypeBean courseTypeBean = genCourseTypeBean(itemOneId);
                        jumpToSubjectMore(courseTypeBean);
                    } else {
                        CourseBeanSection item = mHomeCourseAdapter.getItem(position);
                        jumpToCourseMore(item);
                    }

                }
            }
        });
    }

    //----------------------------------------初始化tabview

    private void initPageRecyclerView(List<HomeTopTabBean> dataList) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = YDAutoSizeUtils.dp2px(20.0f);
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        if (li_page.getChildCount() > 0) {
            li_page.removeAllViews();
        }
        li_page.addView(recyclerView);
        footTableAdapter = new HomeMode2TableAdapter(getActivity(), dataList);
        ((HomeMode2TableAdapter) footTableAdapter).setSingleLine(false);
        footTableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes dataList directly, since the grid has no header row.
                mHomePresenter.checkTabItemClick(dataList.get(position));
            }
        });
        recyclerView.setAdapter(footTableAdapter);
    }


    /**
     * Only when logged in: the bar gets background 0, white branch and company text and the white
     * search icon, then the status bar and backdrop follow the bar's visibility as in
     * onUserVisible.
     */
    @Override
    protected void addBranchSchoolAndSearchLayout(boolean isLogin, HomeBranchAndSearchView view) {
        if (isLogin) {
            view.setBranchSchoolSearchCourseLayoutBg(0);
            view.setBranchSchoolName("", Color.WHITE);
            view.setBranchCompanyColor(Color.WHITE);
            view.setSearchCourseImageId(R.mipmap.icon_search_white);

            if (view.branchSchoolSearchCourseLayout.getVisibility() == View.VISIBLE) {
                mMainActivity.mImmersionBar
                        .statusBarView(R.id.yd_stu_bar_view)
                        .statusBarColor(R.color.transparent)
                        .statusBarDarkFont(false)
                        .init();
                homeBranchAndSearchViewBg.setVisibility(View.VISIBLE);
            } else {
                homeBranchAndSearchViewBg.setVisibility(View.GONE);

                mMainActivity.mImmersionBar
                        .statusBarView(R.id.yd_stu_bar_view)
                        .statusBarColor(R.color.transparent15)
                        .statusBarDarkFont(false)
                        .init();
            }
        }
    }

    /**
     * Relies on super to create branchSchoolDialog. While it shows, the bar takes background -1
     * with black text and the status bar uses dark icons; dismissing puts back background 0, white
     * text and light icons.
     */
    @Override
    protected void initBranchSchoolDialog(MainPageBean data) {
        super.initBranchSchoolDialog(data);
        if (branchSchoolDialog.isShowing()) {
            homeBranchAndSearchView.setBranchSchoolSearchCourseLayoutBg(-1);
            homeBranchAndSearchView.setBranchSchoolName("", Color.BLACK);
            mMainActivity.mImmersionBar
                    .statusBarView(R.id.yd_stu_bar_view)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
        branchSchoolDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                homeBranchAndSearchView.setBranchSchoolSearchCourseLayoutBg(0);
                homeBranchAndSearchView.setBranchSchoolName("", Color.WHITE);
                mMainActivity.mImmersionBar
                        .statusBarDarkFont(false)
                        .init();
            }
        });
    }


    static String YDHXSTRING = "Example Corp";

    /**
     * 深拷贝List
     */
    public static List deepCopyList(List srcList) {
        List result = null;
        try {
            String json = JsonUtil.list2Json(srcList);
            result = JsonUtil.json2List(json, new TypeToken<List<CycleBean>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Always appends the header view first; with no banners the overlay is hidden and the banner
     * is left unconfigured.
     */
    @Override
    public void setTopDatas(ArrayList<CycleBean> banbers) {
        baseAdapter.addFooterView(mHeadView);
        if (CheckUtil.isEmpty(banbers)) {
            view_alpha.setVisibility(View.GONE);
            return;
        } else {
            view_alpha.setVisibility(View.VISIBLE);
        }
        // Taps index the same banbers list passed to setPages.
        banner.setBannerPageClickListener((view, position) -> {
            CycleBean item = banbers.get(position);
            mHomePresenter.selectBannerJump(item);
        });
        // Each banner page stays 6000 ms, that is 6 seconds, before it advances; the built-in
        // indicator is hidden.
        banner.setDelayedTime(6000);
        banner.setIndicatorVisible(false);
        banner.setPages(banbers, () -> new BannerViewPagerAdapter(0.0f));
        banner.start();
    }
}

/*
 * Builds a home page as one vertical RecyclerView (mCourseList) whose HomeBaseAdapter has no item
 * data: every section (search box, banner, tab menu, course, package, coupon, technology, news,
 * Q&A, question bank, open course, subject and teacher blocks) is appended as a footer view by the
 * base class's show/add callbacks. A refresh removes all footers, asks mHomePresenter for online
 * data and re-adds the search view. Some section views are inflated once in initView and reused
 * with lazily created adapters; others are inflated fresh on each call. Horizontal paged strips
 * turn a snapped item position into a page index for a dot indicator, and scroll listeners slide a
 * small bar in proportion to scroll progress.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.CourseBeanSection;
import com.norbedex.edu.net.response.bean.CourseItemListBean;
import com.norbedex.edu.net.response.bean.CourseModuleListBean;
import com.norbedex.edu.net.response.bean.CoursePackageBean;
import com.norbedex.edu.net.response.bean.CoursePackageModuleListBean;
import com.norbedex.edu.net.response.bean.CycleBean;
import com.norbedex.edu.net.response.bean.MainPageBean;
import com.norbedex.edu.net.response.bean.NewsListBean;
import com.norbedex.edu.net.response.bean.OpenCourseBean;
import com.norbedex.edu.net.response.bean.QuestionsBean;
import com.norbedex.edu.net.response.bean.TikuListBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.ResourcesUtils;
import com.norbedex.edu.view.divider.VerticalDividerItemDecoration;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.database.bean.MenuBarBean;
import com.dravadex.norbedex.database.bean.Subject;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.MenuBarBeanDao;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.teacher.home.HomeTeacherBean;
import com.dravadex.norbedex.view.activity.teacher.home.HomeTeacherMode4View;
import com.dravadex.norbedex.view.adapter.BannerViewPagerAdapter;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.adapter.HomeBaseAdapter;
import com.dravadex.norbedex.view.adapter.HomeCourseMode4Adapter;
import com.dravadex.norbedex.view.adapter.HomeCoursePkgMode4Adapter;
import com.dravadex.norbedex.view.adapter.HomeCourseVipMode4Adapter;
import com.dravadex.norbedex.view.adapter.HomeMode4LibAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode4NewsAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode4OpenCourseAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode4QaAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode4SubjectAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode4TableAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode4TechAdapter;
import com.dravadex.norbedex.view.bean.HomeCouponsListBean;
import com.dravadex.norbedex.view.bean.HomeTopTabBean;
import com.dravadex.norbedex.view.fragment.base.HomeBaseFragment;
import com.dravadex.norbedex.view.widget.ContentViewPager;
import com.dravadex.norbedex.view.widget.DensityUtil;
import com.dravadex.norbedex.view.widget.Home4SlidingTabLayout;
import com.dravadex.norbedex.view.widget.HomeBranchAndSearchView;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields used here but not declared here (mHomePresenter, mDaoSession, mNetManager, teacherView,
 * footTableAdapter, oneSpanCount, context) are inherited from HomeBaseFragment.
 */
public class HomeModeFourFragment extends HomeBaseFragment {

    static String YDHXSTRING = "Example Org";
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Set in initView by casting getActivity(), so the host activity must be a MainActivity or the
     * cast throws; it then serves as the Context for several grid layout managers and for
     * screen-width lookups.
     */
    public MainActivity mMainActivity;
    /**
     * The single scrolling list that hosts every section; its adapter is given null data, so all
     * visible content is footer views.
     */
    @BindView(R.id.swipe_target)
    RecyclerView mCourseList;
    /**
     * Pull-to-refresh container: a pull calls doRefresh(false), and refreshComplete ends its
     * spinner.
     */
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    /**
     * Tab-menu block, inflated once and re-added as a footer each time checkTabShow receives a
     * non-empty tab list.
     */
    private LinearLayout table_page;
    private View mSearchView;
    private HomeBaseAdapter baseAdapter;
    private View mBannerView;

    /**
     * Auto-playing carousel inside mBannerView; it is started in setTopDatas and onUserVisible and
     * paused in onUserInvisible.
     */
    private MZBannerView banner;
    int[] indicators = {R.drawable.yd_indicator_normal, R.drawable.yd_indicator_selected};
    private RecyclerView rv_pkg_foot;
    private View footerCoursePkgView;
    private TextView item_pkg_title;
    private TextView item_pkg_more;
    private RecyclerView rv_news;
    private View footerNewsView;
    private TextView item_news_title;
    private TextView item_news_more;
    private RecyclerView rv_qa;
    private View footerQaView;
    private TextView item_qa_title;
    private TextView item_qa_more;
    private RecyclerView rv_lib;
    private View footerLibView;
    private TextView item_lib_more;
    private TextView tv_lib_title;
    private RecyclerView rv_open;
    private View openCourseView;
    private TextView tv_open_title;
    private TextView tv_open_more;
    /**
     * These adapters are created the first time their section has data and are later refilled with
     * setNewData, so each keeps its RecyclerView binding across refreshes.
     */
    HomeMode4OpenCourseAdapter footOpenAdapter;
    HomeMode4QaAdapter footQaAdapter;
    HomeMode4NewsAdapter footNewsAdapter;
    HomeMode4SubjectAdapter sujectAdapter;
    HomeCoursePkgMode4Adapter footPkgAdapter;
    /**
     * Set by refresh() and consumed by onUserVisible, which runs the deferred reload and then
     * clears it.
     */
    boolean isNeedRefresh;
    /**
     * Kept in a field rather than a local because the package snap helper stays attached after the
     * first call; reading the field lets it use the page count from the latest data.
     */
    private int pkgPageSize;
    private LinearLayout item_pkg_title_pager;
    private RecyclerView subjectRv;
    private View subjectView;
    private TextView tv_subject_title;
    private View item_pkg_title_bg;
    private View item_qa_title_bg;
    private View item_lib_title_bg;
    private View item_news_title_bg;
    /**
     * Tab-menu scroll bar container; shown only when there are more tabs than mode4MoreSpanCount.
     */
    private View fl_scroll;
    private RecyclerView headRv;
    private View sub_fl_scroll;
    private View sub_scroll_line;
    /**
     * The bar that recycleViewScrollAction slides across fl_scroll as headRv scrolls; its fill
     * uses the theme color.
     */
    private SuperButton scroll_line;

    public static HomeModeFourFragment newInstance() {
        HomeModeFourFragment fragment = new HomeModeFourFragment();
        return fragment;
    }

    /**
     * mCourseList and swipeToLoadLayout are first used after super.initView, so view binding must
     * be complete by then; the layout is therefore set before calling super.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_mode1_homepage);
        super.initView(savedInstanceState);
        mMainActivity = (MainActivity) getActivity();
        mCourseList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCourseList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Section views are inflated with no parent because they only get one when added to
        // baseAdapter as footers.
        mBannerView = View.inflate(getActivity(), R.layout.view_home_mode4_header, null);
        banner = mBannerView.findViewById(R.id.banner);
        table_page = (LinearLayout) View.inflate(getActivity(), R.layout.view_home4_rv_header_page, null);
        fl_scroll = table_page.findViewById(R.id.fl_scroll);
        headRv = table_page.findViewById(R.id.rv_table);
        scroll_line = table_page.findViewById(R.id.scroll_line);
        scroll_line.setShapeSolidColor(CommonUtil.getThemeColor());
        scroll_line.setUseShape();
        mSearchView = View.inflate(getActivity(), R.layout.home_mode4_search_view, null);
        // Null data: the list shows nothing but the footers added later.
        baseAdapter = new HomeBaseAdapter(getActivity(), null);
        mCourseList.setAdapter(baseAdapter);

        // Created once; showTeachersSection attaches it only while it has no parent.
        teacherView = new HomeTeacherMode4View(context);

        // Package footer: horizontal paged grid plus a page-dot strip (item_pkg_title_pager)
        // filled by resetIndicator.
        footerCoursePkgView = View.inflate(getActivity(), R.layout.view_home_mode4_pkg_footer, null);
        rv_pkg_foot = footerCoursePkgView.findViewById(R.id.rv_foot);
        item_pkg_title_pager = footerCoursePkgView.findViewById(R.id.item_home_title_pager);
        item_pkg_title = footerCoursePkgView.findViewById(R.id.item_home_title_name);
        item_pkg_title_bg = footerCoursePkgView.findViewById(R.id.item_home_title_bg);
        item_pkg_more = footerCoursePkgView.findViewById(R.id.item_home_title_more);

        footerNewsView = View.inflate(getActivity(), R.layout.view_home_mode4_footer, null);
        rv_news = footerNewsView.findViewById(R.id.rv_foot);
        item_news_title = footerNewsView.findViewById(R.id.item_home_title_name);
        item_news_title_bg = footerNewsView.findViewById(R.id.item_home_title_bg);
        item_news_more = footerNewsView.findViewById(R.id.item_home_title_more);
        rv_news.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));


        // Same layout as the news footer but a separate instance, because one View cannot be a
        // child of two parents.
        footerQaView = View.inflate(getActivity(), R.layout.view_home_mode4_footer, null);
        rv_qa = footerQaView.findViewById(R.id.rv_foot);
        item_qa_more = footerQaView.findViewById(R.id.item_home_title_more);
        item_qa_title = footerQaView.findViewById(R.id.item_home_title_name);
        item_qa_title_bg = footerQaView.findViewById(R.id.item_home_title_bg);
        rv_qa.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_qa.setLayoutManager(new LinearLayoutManager(getContext()));

        footerLibView = View.inflate(getActivity(), R.layout.view_home_mode4_lib_footer, null);
        rv_lib = footerLibView.findViewById(R.id.rv_foot);
        tv_lib_title = footerLibView.findViewById(R.id.item_home_title_name);
        item_lib_more = footerLibView.findViewById(R.id.item_home_title_more);
        item_lib_title_bg = footerLibView.findViewById(R.id.item_home_title_bg);

        openCourseView = View.inflate(getActivity(), R.layout.view_home_mode4_public_course_footer, null);
        rv_open = openCourseView.findViewById(R.id.rv_foot);
        tv_open_title = openCourseView.findViewById(R.id.item_home_title_name);
        tv_open_more = openCourseView.findViewById(R.id.item_home_title_more);
        // One span with HORIZONTAL orientation makes the open-course list a single scrolling row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        rv_open.setLayoutManager(layoutManager);


        subjectView = View.inflate(getActivity(), R.layout.view_home4_rv_subject_page, null);
        tv_subject_title = subjectView.findViewById(R.id.item_home_title_name);
        subjectRv = subjectView.findViewById(R.id.rv_table);
        sub_fl_scroll = subjectView.findViewById(R.id.fl_scroll);
        sub_scroll_line = subjectView.findViewById(R.id.scroll_line);
        // Single-row horizontal strip; its scroll position drives sub_scroll_line through
        // recycleViewScrollAction.
        subjectRv.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));

        // A pull-to-refresh reloads the page immediately, without waiting for a visibility change.
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> doRefresh(false));

    }


    /**
     * Hooks the search-box click and attaches the tab-menu scroll tracker; the tracker uses a
     * shadow width of 0, so the tab bar measures scroll against the full screen width.
     */
    @Override
    protected void setListener() {
        mSearchView.setOnClickListener(v -> ModeController.jump2CourseSearch("课程搜索"));
        recycleViewScrollAction(headRv, scroll_line, 0);
    }

    /**
     * The first time the page becomes visible it loads its content.
     */
    @Override
    public void onFirstUserVisible(boolean visible) {
        if (visible) {
            doRefresh(true);
        }
    }

    /**
     * Resumes banner auto-play whenever the page returns, and runs a reload only if refresh(true)
     * was requested while it was hidden.
     */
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

    /**
     * The first hide reuses the normal hide path, so the spinner stops and the banner pauses in
     * both cases.
     */
    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        onUserInvisible();
    }

    /**
     * Ends any running pull-to-refresh and pauses the banner so it does not auto-scroll while
     * hidden.
     */
    @Override
    public void onUserInvisible() {
        refreshComplete();
        if (CheckUtil.isNotEmpty(banner))
            banner.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only records the request; the reload itself happens in onUserVisible the next time the page
     * is shown.
     */
    @Override
    protected void refresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }

    /**
     * Both branches run the same sequence: drop every footer section, clear the list's child
     * views, request fresh data from the presenter, and put the search box back as a footer.
     */
    private void doRefresh(boolean force) {
        if (force) {
            baseAdapter.removeAllFooterView();
            mCourseList.removeAllViews();
            mHomePresenter.getOnlineData();
            baseAdapter.addFooterView(mSearchView);
        } else {
            baseAdapter.removeAllFooterView();
            mCourseList.removeAllViews();
            mHomePresenter.getOnlineData();
            baseAdapter.addFooterView(mSearchView);
        }
    }

    @Override
    public void refreshComplete() {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout))
            swipeToLoadLayout.finishRefresh();
    }


    /**
     * Reads locally stored menu entries with page type "appHead" in ascending Sequence order,
     * substitutes an empty list when none exist so convertTabList always gets a list, and lets
     * checkTabShow hide the tab block when the converted list is empty.
     */
    @Override
    protected void showTable(SysConfigService sysConfigService) {
        MenuBarBeanDao dao = mDaoSession.getMenuBarBeanDao();
        List<MenuBarBean> menus = dao.queryBuilder().where(MenuBarBeanDao.Properties.PageType.eq("appHead"))
                .orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        if (CheckUtil.isEmpty(menus)) {
            menus = new ArrayList<>();
        }
        checkTabShow(mHomePresenter.convertTabList(menus, sysConfigService, ThemeModeEnum.MODE_ONE));
    }

    /**
     * Only the tab codes "vipCourse" (two-column grid) and "recommod" (paged horizontal strip)
     * produce a section; any other code, or an empty course list, adds nothing.
     */
    @Override
    protected void showTypeCourseView(String tabName, MainPageBean body, SysConfigService sysConfigService,String tabCode) {
        List<CourseBean> list = mHomePresenter.getCourseListByType(body, sysConfigService, tabCode, tabName);
        if (CheckUtil.isNotEmpty(list)) {
            if (tabCode.equals("vipCourse")) {
                addVipCourseView(tabName, tabCode, list);
            } else if (tabCode.equals("recommod")) {
                addCourseView(tabName, tabCode, list);
            }
        }
    }

    /**
     * Inflates a fresh paged section on each call. Page count is the ceiling of size / ITEM_COUNT:
     * with 7 courses and ITEM_COUNT 3, mod is 1, so 7 / 3 = 2 rises to 3 pages. spanCount is the
     * number of rows in the horizontal grid, capped at ITEM_COUNT, so 2 courses give 2 rows and 7
     * give 3 rows by 3 columns.
     */
    private void addCourseView(String title, String code, List<CourseBean> list) {
        View view = View.inflate(getActivity(), R.layout.view_home_mode4_pkg_footer, null);
        RecyclerView rvPkgFoot = view.findViewById(R.id.rv_foot);
        TextView tvFoot = view.findViewById(R.id.item_home_title_name);
        LinearLayout item_course_title_pager = view.findViewById(R.id.item_home_title_pager);
        View bgView = view.findViewById(R.id.item_home_title_bg);
        TextView item_course_more = view.findViewById(R.id.item_home_title_more);
        tvFoot.setText(title);
        DrawableUtils.setGradientDrawableWithColor(bgView, CommonUtil.getSysColor(R.color.yd_home4_item_title_bg2));
        int size = list.size();
        int mod = size % ITEM_COUNT;//计算是否平分

        int pageSize = size / ITEM_COUNT;
        if (mod != 0) {
            pageSize++;
        }
        resetIndicator(0, pageSize, item_course_title_pager);
        int spanCount = size >= ITEM_COUNT ? ITEM_COUNT : size;
        GridLayoutManager layoutManager = new GridLayoutManager(mMainActivity, spanCount, GridLayoutManager.HORIZONTAL, false);
        rvPkgFoot.setLayoutManager(layoutManager);

        // Copied to an effectively final local so the anonymous snap helper can read it.
        int finalPageSize = pageSize;
        // Snapping passes the target item position through; integer division maps it to a page, so
        // snapped position 5 with ITEM_COUNT 3 lights dot 1.
        LinearSnapHelper snapHelper = new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                resetIndicator(targetPos / ITEM_COUNT, finalPageSize, item_course_title_pager);
                return targetPos;
            }
        };
        baseAdapter.addFooterView(view);
        snapHelper.attachToRecyclerView(rvPkgFoot);
        HomeCourseMode4Adapter footPkgAdapterMode4 = new HomeCourseMode4Adapter(getActivity(), list);
        rvPkgFoot.setAdapter(footPkgAdapterMode4);
        // The tab code travels with the course so the detail jump knows which section it came
        // from.
        footPkgAdapterMode4.setOnItemClickListener((adapter, view1, position) -> jumpToCourseDetail((CourseBean) adapter.getItem(position), code));
        setMoreArrowRight(item_course_more);
        item_course_more.setOnClickListener(view1 -> jumpToCourseMore(code));
    }

    /**
     * Inflates a fresh two-column vertical grid of VIP courses; the "more" arrow uses the
     * home_mode5_title color instead of the theme color.
     */
    private void addVipCourseView(String title, String code, List<CourseBean> list) {

        View view = View.inflate(getActivity(), R.layout.fragment_mode4_technology_course, null);
        RecyclerView rv = view.findViewById(R.id.rv_list);
        TextView tvName = view.findViewById(R.id.item_home_title_name);
        View bgView = view.findViewById(R.id.item_home_title_bg);
        TextView item_course_tv_more = view.findViewById(R.id.item_home_title_more);
        rv.setVisibility(View.VISIBLE);
        baseAdapter.addFooterView(view);

        tvName.setText(title);
        DrawableUtils.setGradientDrawableWithColor(bgView, CommonUtil.getSysColor(R.color.yd_home4_item_title_bg2));

        HomeCourseVipMode4Adapter mAdapter = new HomeCourseVipMode4Adapter(getActivity(), true, list);
        rv.setLayoutManager(new GridLayoutManager(mMainActivity, 2));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> jumpToCourseDetail((CourseBean) adapter.getItem(position), code));
        setMoreArrowRight(item_course_tv_more, CommonUtil.getSysColor(R.color.home_mode5_title));
        item_course_tv_more.setOnClickListener(view1 -> jumpToCourseMore(code));

    }

    /**
     * Shows and fills the tab block for a non-empty list and hides it otherwise.
     */
    public void checkTabShow(List<HomeTopTabBean> list) {
        if (CheckUtil.isNotEmpty(list)) {
            table_page.setVisibility(View.VISIBLE);
            initPageRecyclerView(list);
        } else
            table_page.setVisibility(View.GONE);
    }


    /**
     * Reuses the one package footer. Page count and span rules match addCourseView, such as 4
     * packages giving 2 pages and 3 rows. A new snap helper is built on every call but attached
     * only together with the first adapter, because attaching a second snap helper to a
     * RecyclerView that already has a fling listener throws; later data updates go through
     * setNewData and pkgPageSize.
     */
    @Override
    protected void showCoursePackageSection(String name, ArrayList<CoursePackageBean> list) {
        if (CheckUtil.isNotEmpty(list)) {
            footerCoursePkgView.setVisibility(View.VISIBLE);
            item_pkg_title.setText(name);
            DrawableUtils.setGradientDrawableWithColor(item_pkg_title_bg, CommonUtil.getSysColor(R.color.yd_home4_item_title_bg2));
            int size = list.size();
            int mod = size % ITEM_COUNT;//计算是否平分

            int pageSize = size / ITEM_COUNT;
            if (mod != 0) {
                pageSize++;
            }
            resetIndicator(0, pageSize, item_pkg_title_pager);
            int spanCount = size >= ITEM_COUNT ? ITEM_COUNT : size;
            GridLayoutManager layoutManager = new GridLayoutManager(mMainActivity, spanCount, GridLayoutManager.HORIZONTAL, false);
            rv_pkg_foot.setLayoutManager(layoutManager);
            pkgPageSize = pageSize;
            LinearSnapHelper snapHelper = new LinearSnapHelper() {
                @Override
                public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                    int targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                    resetIndicator(targetPos / ITEM_COUNT, pkgPageSize, item_pkg_title_pager);
                    return targetPos;
                }
            };
            baseAdapter.addFooterView(footerCoursePkgView);
            if (footPkgAdapter == null) {
                snapHelper.attachToRecyclerView(rv_pkg_foot);
                footPkgAdapter = new HomeCoursePkgMode4Adapter(getActivity(), list);
                rv_pkg_foot.setAdapter(footPkgAdapter);
            } else
                footPkgAdapter.setNewData(list);
            setMoreArrowRight(item_pkg_more);
            // "More" opens the package list with an empty name and index 0.
            item_pkg_more.setOnClickListener(view -> mHomePresenter.jumpCoursePackagePart("", 0));
            // Re-registered on every call so clicks read items from the adapter's current data.
            footPkgAdapter.setOnItemClickListener((adapter, view, position) -> jumpToPkgDetail((CoursePackageBean) adapter.getItem(position)));

        } else
            footerCoursePkgView.setVisibility(View.GONE);
    }

    /**
     * 处理优惠券 列表
     */
    @Override
    protected void addCouponsView(String title, ArrayList<HomeCouponsListBean> list) {
        // Splits the coupons into pages of ITEM_COUNT. pageSize counts one extra slot, and the
        // last slot is dropped when size is an exact multiple: 6 coupons give pageSize 3 but the
        // loop breaks at i = 2, leaving 2 pages; 7 give 3 pages, the last holding 1; 0 coupons
        // give no pages.
        List<List<HomeCouponsListBean>> listLists = new ArrayList<>();
        int size = list.size();

        int pageSize = size / ITEM_COUNT + 1;

        boolean isEdge = size % ITEM_COUNT == 0;


        for (int i = 0; i < pageSize; i++) {//每ITEM_COUNT个为一个列表
            List<HomeCouponsListBean> data;
            if (i == pageSize - 1) {
                if (isEdge) break;
                data = list.subList(ITEM_COUNT * i, size);
            } else {
                data = list.subList(ITEM_COUNT * i, ITEM_COUNT * (i + 1));
            }
            listLists.add(data);
        }

        ArrayList<Fragment> fragments = new ArrayList<>();


        for (int i = 0; i < listLists.size(); i++) {
            // Each page fragment receives the network manager, its slice of coupons and its page
            // index.
            fragments.add(new HomeCouponsOneFragment(mNetManager, listLists.get(i), i));
        }

        View view = View.inflate(getActivity(), R.layout.view_home_mode2_conpous_footer, null);
        ViewPager vp_coupons = view.findViewById(R.id.vp_coupons);
        // The child fragment manager ties the coupon pages to this fragment's lifecycle.
        vp_coupons.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fragments));
        vp_coupons.setCurrentItem(0);

        TextView item_course_tv_name = view.findViewById(R.id.item_home_title_name);
        LinearLayout item_course_title_pager = view.findViewById(R.id.item_home_title_pager);
        item_course_tv_name.setText(title);

        // Ceiling of size / ITEM_COUNT, which equals the number of pages built above, so the dot
        // count matches the pager.
        int finalPageSize = list.size() % ITEM_COUNT == 0 ? list.size() / ITEM_COUNT : list.size() / ITEM_COUNT + 1;
        resetIndicator(0, finalPageSize, item_course_title_pager);

        vp_coupons.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Moves the active dot and asks the pager for a new layout pass after each page
            // change.
            @Override
            public void onPageSelected(int i) {
                resetIndicator(i, finalPageSize, item_course_title_pager);
                vp_coupons.requestLayout();
            }
        });

        // Posted so the extra layout request runs after the pager's first layout pass.
        vp_coupons.post(() -> {
            vp_coupons.requestLayout();
        });
        baseAdapter.addFooterView(view);
    }


    /**
     * Copies a list by serializing it to JSON and parsing it back, always as a list of CycleBean
     * whatever the input held; it returns null if either step throws.
     */
    static public List deepCopyList(List list) {
        List dest = null;
        try {
            String string = JsonUtil.list2Json(list);
            dest = JsonUtil.json2List(string, new TypeToken<List<CycleBean>>() {
            });
        } catch (Exception e) {
        }
        return dest;
    }

    /**
     * Tints the right-arrow image with the given color and places it at the text's right edge.
     */
    private void setMoreArrowRight(TextView item_course_more, int color) {
        item_course_more.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.tintDrawable(DrawableUtils.getDrawable(R.mipmap.arrow_right), ColorStateList.valueOf(color)), null);
    }


    /**
     * Default arrow tint is the app's theme color.
     */
    private void setMoreArrowRight(TextView item_course_more) {
        setMoreArrowRight(item_course_more, CommonUtil.getThemeColor());
    }

    /**
     * Picks the layout from displayClassification: 0 gives a plain two-column course grid; 1 gives
     * the tabbed pager only when category items exist and otherwise falls back to the grid; any
     * other value always takes the tabbed path, where initTabs adds no tabs if items is empty.
     */
    @Override
    protected void showTechnologyFrontierSection(String title, CourseModuleListBean body) {

        // A null item list becomes empty so the size checks below cannot fail.
        List<CourseModuleListBean.ItemsBean> items = body.getItems() == null ? new ArrayList<>() : body.getItems();
        ArrayList<CourseBean> courses = body.getCourses();
        if (body.getDisplayClassification() != 0 && (body.getDisplayClassification() != 1 || items.size() > 0)) {
            View view = View.inflate(getActivity(), R.layout.fragment_mode4_technology, null);
            baseAdapter.addFooterView(view);
            Home4SlidingTabLayout tabLayout = view.findViewById(com.norbedex.edu.ysk.R.id.slidingtablayout);
            tabLayout.setTextSelectColor(CommonUtil.getColor(R.color.home4_title_color));
            tabLayout.setCustommSelectTextView(true);
            tabLayout.setmSelectTextsize(17);
            LinearLayout mLlContent = view.findViewById(R.id.ll_content);

            // Each pager gets its own view id from its hash, since a fragment pager needs a
            // container id to host its pages.
            ContentViewPager mViewPager = new ContentViewPager(getContext());
            mViewPager.setId(mViewPager.hashCode());
            mViewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // If the inflated layout already has a second child, it is removed so the new pager
            // takes that slot.
            if (mLlContent.getChildCount() > 1) {
                mLlContent.removeViewAt(1);
            }
            mLlContent.addView(mViewPager);

            TextView item_course_tv_name = view.findViewById(R.id.item_home_title_name);
            View bgView = view.findViewById(R.id.item_home_title_bg);
            TextView item_course_tv_more = view.findViewById(R.id.item_home_title_more);

            item_course_tv_name.setText(title);
            DrawableUtils.setGradientDrawableWithColor(bgView, CommonUtil.getSysColor(R.color.yd_home4_item_title_bg2));

            // With at least one category, an extra first tab with id -1 and the label "全部" (all)
            // is prepended.
            if (items.size() >= 1) {
                CourseModuleListBean.ItemsBean itemsBean = new CourseModuleListBean.ItemsBean();
                itemsBean.setItemName("全部");
                itemsBean.setId(-1);
                items.add(0, itemsBean);
            }
            setMoreArrowRight(item_course_tv_more, CommonUtil.getSysColor(R.color.home_mode5_title));
            // "More" opens the subject list for the module's first-level item id.
            item_course_tv_more.setOnClickListener(view1 -> jumpToSubjectMore(genCourseTypeBean(body.getItemOneId())));
            initTabs(items, body.getModuleId(), tabLayout, mViewPager);
        } else {
            View view = View.inflate(getActivity(), R.layout.fragment_mode4_technology_course, null);
            baseAdapter.addFooterView(view);
            RecyclerView rv = view.findViewById(R.id.rv_list);
            TextView tvName = view.findViewById(R.id.item_home_title_name);
            View bgView = view.findViewById(R.id.item_home_title_bg);
            TextView item_course_more = view.findViewById(R.id.item_home_title_more);

            tvName.setText(title);
            setMoreArrowRight(item_course_more, CommonUtil.getSysColor(R.color.home_mode5_title));
            DrawableUtils.setGradientDrawableWithColor(bgView, CommonUtil.getSysColor(R.color.yd_home4_item_title_bg2));
            // "More" opens the course list with a header section titled like this block.
            item_course_more.setOnClickListener(view1 -> jumpToCourseMore(new CourseBeanSection(true, title)));
            rv.setVisibility(View.VISIBLE);
            initTabs(rv, courses);
        }
    }


    /**
     * Builds one HomeMode4TechFragment per category, passing the module id and the category object
     * in its arguments; titles stay in the same order as the fragments. The pager is bound to the
     * tab layout and the first tab is selected. An empty list leaves the pager without an adapter.
     */
    private void initTabs(List<CourseModuleListBean.ItemsBean> items, int moduleId, Home4SlidingTabLayout mTabLayout, ContentViewPager mViewPager) {
        if (CheckUtil.isNotEmpty(items)) {
            ArrayList<Fragment> mFragments = new ArrayList<>();
            ArrayList<CharSequence> mTitles = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                mTitles.add(items.get(i).getItemName());
                HomeMode4TechFragment techFragment = new HomeMode4TechFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("moduleId", moduleId);
                bundle.putSerializable("CourseItemListBean", items.get(i));
                techFragment.setArguments(bundle);
                mFragments.add(techFragment);
            }

            final String[] titles = mTitles.toArray(new String[0]);

            mViewPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), mFragments));
            mTabLayout.setViewPager(mViewPager, titles);
            mTabLayout.setCurrentTab(0);
        }
    }


    /**
     * Fallback for modules without tabs: a two-column grid whose item click opens course detail by
     * the course's classTypeId.
     */
    private void initTabs(RecyclerView rv, ArrayList<CourseBean> courses) {

        HomeMode4TechAdapter adapter = new HomeMode4TechAdapter(getContext(), courses);

        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener((a, view, position) -> ModeController.startCourseDetailActivity(((CourseBean) a.getItem(position)).getClassTypeId().longValue()));
    }

    /**
     * Reuses the one news footer, creating its adapter on first data and refilling it afterwards;
     * an empty list just hides the footer.
     */
    @Override
    protected void showNewsSection(String title, ArrayList<NewsListBean> list) {

        if (CheckUtil.isNotEmpty(list)) {
            footerNewsView.setVisibility(View.VISIBLE);
            item_news_title.setText(title);
            DrawableUtils.setGradientDrawableWithColor(item_news_title_bg, CommonUtil.getSysColor(R.color.yd_home4_item_title_bg2));
            item_news_more.setOnClickListener(v -> ARouterUtils.toNavigationByGreenChannelPath("/yd/NewsActivity"));
            baseAdapter.addFooterView(footerNewsView);
            if (footNewsAdapter == null) {
                footNewsAdapter = new HomeMode4NewsAdapter(getActivity(), list);
                rv_news.setAdapter(footNewsAdapter);
            } else
                footNewsAdapter.setNewData(list);
            footNewsAdapter.setOnItemChildClickListener((a, view, position) -> jumpToNewsDetail((NewsListBean) a.getItem(position)));
        } else
            footerNewsView.setVisibility(View.GONE);
    }

    /**
     * Reuses the one Q&A footer. Clicks read from the list given to this call: a question with
     * courseFlag 1 opens detail with type 2, any other value with type 3.
     */
    @Override
    protected void showQaSection(String title, ArrayList<QuestionsBean> list) {

        if (CheckUtil.isNotEmpty(list)) {
            footerQaView.setVisibility(View.VISIBLE);
            item_qa_title.setText(title);
            DrawableUtils.setGradientDrawableWithColor(item_qa_title_bg, CommonUtil.getSysColor(R.color.yd_home4_item_title_bg1));
            item_qa_more.setOnClickListener(v -> ModeController.startQaListActivity());
            baseAdapter.addFooterView(footerQaView);
            if (footQaAdapter == null) {
                footQaAdapter = new HomeMode4QaAdapter(getActivity(), list);
                rv_qa.setAdapter(footQaAdapter);
            } else
                footQaAdapter.setNewData(list);


            if (CheckUtil.isNotEmpty(footQaAdapter)) {
                footQaAdapter.setOnItemChildClickListener((a, view, position) -> {
                    QuestionsBean bean = list.get(position);
                    if (bean.getCourseFlag() == 1)
                        jumpToQaDetail(2, bean);
                    else
                        jumpToQaDetail(3, bean);
                });
            }
        } else

            footerQaView.setVisibility(View.GONE);
    }

    /**
     * Builds a new adapter on each call. getLibHeadView runs before setNewData and removes up to
     * the first three entries from the list into the header, so with 5 entries 3 become header
     * cards and 2 fill the four-column grid.
     */
    @Override
    protected void showTiKuSection(String title, ArrayList<TikuListBean> list) {

        if (CheckUtil.isNotEmpty(list)) {
            footerLibView.setVisibility(View.VISIBLE);
            tv_lib_title.setVisibility(View.VISIBLE);
            tv_lib_title.setText(title);
            DrawableUtils.setGradientDrawableWithColor(item_lib_title_bg, CommonUtil.getSysColor(R.color.yd_home4_item_title_bg1));
            item_lib_more.setOnClickListener(v -> jumpToTikuListMore());
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
            rv_lib.setLayoutManager(layoutManager);
            baseAdapter.addFooterView(footerLibView);
            HomeMode4LibAdapter libAdapter = new HomeMode4LibAdapter(getActivity(), null);
            rv_lib.setAdapter(libAdapter);
            View libHeadView = getLibHeadView(list);
            // After the header takes its entries, three or fewer entries leave nothing here, and
            // the grid keeps its null data.
            if (list.size() > 0)
                libAdapter.setNewData(list);
            libAdapter.addHeaderView(libHeadView);

            // Positions index into the shortened list, which holds only the entries not used by
            // the header.
            libAdapter.setOnItemChildClickListener((a, view, position) -> jumpToTikuList(list.get(position)));
        } else
            footerLibView.setVisibility(View.GONE);
    }

    /**
     * Fills three fixed header slots whose view ids are looked up by name with suffixes 1 to 3.
     * Each filled slot consumes one list entry. The label is the first subject's name, or the
     * question bank's name when that is empty, and the icon shows a default image while loading or
     * on error. With 2 entries, slot 3 is made INVISIBLE so the row keeps its spacing.
     */
    private View getLibHeadView(ArrayList<TikuListBean> list) {
        View view = View.inflate(getActivity(), R.layout.item_home_mode4_footer_lib_head, null);
        for (int i = 0; i < 3; i++) {
            RelativeLayout item_lib = view.findViewById(ResourcesUtils.getId(mMainActivity, "item_lib_" + (i + 1)));
            if (list.size() > 0) {

                TikuListBean bean = list.remove(0);
                item_lib.setOnClickListener(view1 -> jumpToTikuList(bean));
                int id2 = ResourcesUtils.getId(mMainActivity, "item_lib_name" + (i + 1));
                TextView item_lib_name = item_lib.findViewById(id2);
                item_lib_name.setText(CheckUtil.isEmpty(bean.getSubject().get(0).getSubjectName()) ? bean.getTikuName() : bean.getSubject().get(0).getSubjectName());
                int id1 = ResourcesUtils.getId(mMainActivity, "img_icon" + (i + 1));
                RoundedImageView img_icon = item_lib.findViewById(id1);
                GlideApp.with(context).load(bean.getIconUrl()).error(R.mipmap.img_default).placeholder(R.mipmap.img_default).into(img_icon);
            } else {
                item_lib.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    /**
     * Reuses the one open-course footer; "more" opens the open-course list route with this block's
     * title as the homeTabTitle extra.
     */
    @Override
    protected void showOpenCourseSection(String title, ArrayList<OpenCourseBean> list) {
        if (CheckUtil.isNotEmpty(list)) {
            if (list.size() > 0) {
                openCourseView.setVisibility(View.VISIBLE);
                tv_open_title.setVisibility(View.VISIBLE);
                tv_open_title.setText(title);
                tv_open_more.setOnClickListener(v -> {
                    Postcard aRouterPostcardnByGreenChannelPath = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/OpenCourseListActivity");
                    aRouterPostcardnByGreenChannelPath.withString("homeTabTitle", title);
                    aRouterPostcardnByGreenChannelPath.navigation();
                });
                baseAdapter.addFooterView(openCourseView);
                if (footOpenAdapter == null) {
                    footOpenAdapter = new HomeMode4OpenCourseAdapter(getActivity(), list);
                    rv_open.setAdapter(footOpenAdapter);
                } else
                    footOpenAdapter.setNewData(list);
            } else openCourseView.setVisibility(View.GONE);
        } else
            openCourseView.setVisibility(View.GONE);


        // Runs after the branches, so the click handler is registered whenever an adapter exists
        // and always reads from the list given to this call.
        if (CheckUtil.isNotEmpty(footOpenAdapter))
            footOpenAdapter.setOnItemChildClickListener((a, view, position) -> jumpToOpenCourse(list.get(position)));
    }

    /**
     * Reuses the one subject footer. The 11dp divider and the scroll tracker are attached only
     * when the adapter is first made, so they do not stack up on later refreshes; the tracker's
     * shadow width is twice the divider. The scroll bar is shown only for more than 4 subjects.
     */
    @Override
    protected void showSubjectSection(String title, ArrayList<CourseItemListBean> list) {
        if (CheckUtil.isNotEmpty(list)) {
            subjectView.setVisibility(View.VISIBLE);
            tv_subject_title.setVisibility(View.VISIBLE);
            tv_subject_title.setText(title);
            baseAdapter.addFooterView(subjectView);
            int itemOffset = DensityUtil.dip2px(context, 11);
            if (sujectAdapter == null) {
                sujectAdapter = new HomeMode4SubjectAdapter(getActivity(), list);
                subjectRv.setAdapter(sujectAdapter);
                subjectRv.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                        .color(CommonUtil.getColor(R.color.home4_subject_bg)).size(itemOffset).build());
                recycleViewScrollAction(subjectRv, sub_scroll_line, itemOffset * 2);
            } else
                sujectAdapter.setNewData(list);
            sujectAdapter.setOnItemChildClickListener((a, view, position) -> jumpToSubject(list.get(position)));

            if (list.size() > 4) {
                sub_fl_scroll.setVisibility(View.VISIBLE);
            } else sub_fl_scroll.setVisibility(View.GONE);
        } else
            subjectView.setVisibility(View.GONE);
    }

    /**
     * Maps horizontal scroll to the bar's offset. endX1 sums every dx since the listener was
     * added. The scrollable distance is the content range plus (density × 10 + 5), minus the
     * screen width less shadowWidth. For example, with range 2000, density 3, screen 1080 and
     * shadow 0 that is 2035 - 1080 = 955; after 477px of scroll the ratio is about 0.5, and with a
     * 100px track and a 40px bar the bar moves 30px.
     */
    private void recycleViewScrollAction(RecyclerView subjectRv, View scroll_line, int shadowWidth) {
        subjectRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // State belongs to this listener alone, so each tracked RecyclerView keeps its own
            // running total.
            private int endX1 = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                float total = subjectRv.computeHorizontalScrollRange() + (ScreenUtils.getScreenDensity() * 10 + 5);
               /*扣除 阴影宽度*/
                float hadSlideTotal = total - (com.norbedex.edu.util.ScreenUtils.getScreenWidth(mMainActivity) - shadowWidth);
                endX1 += dx;
                float percentScroll = endX1 / hadSlideTotal;
                int availScrollDis = ((ViewGroup) scroll_line.getParent()).getWidth() - scroll_line.getWidth();
                float scrollDis = percentScroll * availScrollDis;
                scroll_line.setTranslationX(scrollDis);
            }
        });
    }

    /**
     * After the base handling, the shared teacher view is added and filled only when it has no
     * parent, so it is never added to two parents.
     */
    @Override
    protected void showTeachersSection(ArrayList<HomeTeacherBean> list, String title) {
        super.showTeachersSection(list, title);
        if (teacherView != null && teacherView.getParent() == null) {
            baseAdapter.addFooterView(teacherView);
            teacherView.setNewData(list);
            teacherView.setTitle(title);
        }
    }

    /**
     * With no slides the banner is hidden and its header is not added. Otherwise the header is
     * added, the dots and a 10dp page gap are set, a tap passes the CycleBean at that position to
     * the presenter, and pages are built with a BannerViewPagerAdapter given 5 before auto-play
     * starts.
     */
    @Override
    public void setTopDatas(ArrayList<CycleBean> list) {
        if (CheckUtil.isEmpty(list)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            baseAdapter.addFooterView(mBannerView);

            banner.setIndicatorRes(R.drawable.shape_home5_banner_guide_bg_defaut, R.drawable.shape_home5_banner_guide_bg_focus);
            banner.getViewPager().setPageMargin(CommonUtil.dip2px(mMainActivity, 10));
            banner.setBannerPageClickListener((v, position) -> {
                CycleBean cycle = list.get(position);
                mHomePresenter.selectBannerJump(cycle);
            });
            banner.setPages(list, () -> new BannerViewPagerAdapter(5));
            banner.start();

        }
    }

    /**
     * This mode renders nothing for the plan list, package module list and branch/search
     * callbacks, and prepare does nothing.
     */
    @Override
    protected void showPlanListSection(CoursePackageModuleListBean body) {
    }

    @Override
    protected void showCoursePackageModuleListSection(CoursePackageModuleListBean body) {
    }

    @Override
    protected void addBranchSchoolAndSearchLayout(boolean isAdd, HomeBranchAndSearchView mBranchAndSearchView) {
    }


    @Override
    protected void prepare() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Tab count at or below which the tab row is centered and its scroll bar hidden.
     */
    int mode4MoreSpanCount = 5;
    /**
     * Items per page in the paged strips and the coupon pager; every page count and dot index
     * divides by it, so it must stay above zero.
     */
    private int ITEM_COUNT = 3;

    /**
     * Gives the tab grid a 20dp bottom margin. Up to 5 tabs are centered with no scroll bar, and 6
     * or more are left-aligned with the bar shown. The horizontal grid uses oneSpanCount rows. The
     * adapter is created once in single-line mode and refilled afterwards, and a click hands the
     * tapped tab from the latest list to the presenter.
     */
    private void initPageRecyclerView(List<HomeTopTabBean> menuBeansRvShow) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = YDAutoSizeUtils.dp2px(20);
        headRv.setLayoutParams(params);
        if (menuBeansRvShow.size() <= mode4MoreSpanCount) {
            table_page.setGravity(Gravity.CENTER);
            fl_scroll.setVisibility(View.GONE);
        } else {
            table_page.setGravity(Gravity.NO_GRAVITY);
            fl_scroll.setVisibility(View.VISIBLE);
        }
        int count = oneSpanCount;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), count, GridLayoutManager.HORIZONTAL, false);
        headRv.setLayoutManager(layoutManager);
        baseAdapter.addFooterView(table_page);
        if (footTableAdapter == null) {
            footTableAdapter = new HomeMode4TableAdapter(getActivity(), menuBeansRvShow);
            ((HomeMode4TableAdapter) footTableAdapter).setSingleLine(true);
            headRv.setAdapter(footTableAdapter);
        } else
            footTableAdapter.setNewData(menuBeansRvShow);
        footTableAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeTopTabBean menuBean = menuBeansRvShow.get(position);
            mHomePresenter.checkTabItemClick(menuBean);
        });
    }

}

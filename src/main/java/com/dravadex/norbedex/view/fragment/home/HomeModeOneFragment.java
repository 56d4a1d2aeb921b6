/*
 * Builds a home screen as one vertical RecyclerView whose adapter, baseAdapter, carries each
 * section it shows as a footer view: the banner, the top tab grid, course lists, course packages,
 * plans, coupons, teachers, news, Q&A, question bank, open courses and subject tags.
 * Pull-to-refresh, the first visible callback and a pending refresh() request all go through
 * doRefresh. It asks mHomePresenter for online data and strips every footer. Each show, add and
 * set override then inflates or reuses a section view and appends it, so sections appear in the
 * order those methods are called. Views and adapters held in fields are built once and later
 * updated with setNewData, while tabbed sections get child fragments inside a ContentViewPager.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.CourseBeanSection;
import com.norbedex.edu.net.response.bean.CourseItemListBean;
import com.norbedex.edu.net.response.bean.CourseModuleListBean;
import com.norbedex.edu.net.response.bean.CoursePackageBean;
import com.norbedex.edu.net.response.bean.CoursePackageBeanSection;
import com.norbedex.edu.net.response.bean.CoursePackageModuleListBean;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.response.bean.CycleBean;
import com.norbedex.edu.net.response.bean.MainPageBean;
import com.norbedex.edu.net.response.bean.NewsListBean;
import com.norbedex.edu.net.response.bean.OpenCourseBean;
import com.norbedex.edu.net.response.bean.QuestionsBean;
import com.norbedex.edu.net.response.bean.TikuListBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.database.bean.MenuBarBean;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.MenuBarBeanDao;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.teacher.home.HomeTeacherBean;
import com.dravadex.norbedex.view.activity.teacher.home.HomeTeacherMode1View;
import com.dravadex.norbedex.view.adapter.BannerViewPagerAdapter;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.adapter.HomeBaseAdapter;
import com.dravadex.norbedex.view.adapter.HomeCourseMode1Adapter;
import com.dravadex.norbedex.view.adapter.HomeCourseMode1AdapterOne;
import com.dravadex.norbedex.view.adapter.HomeCoursePkgMode1AdapterNew;
import com.dravadex.norbedex.view.adapter.HomeMode1CoursePackageAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode1NewsAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode1OpenCourseAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode1QaAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode1QuestionLibAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode1TableAdapter;
import com.dravadex.norbedex.view.adapter.HomeMode1TechAdapter;
import com.dravadex.norbedex.view.bean.CourseTypeBean;
import com.dravadex.norbedex.view.bean.HomeCouponsListBean;
import com.dravadex.norbedex.view.bean.HomeTopTabBean;
import com.dravadex.norbedex.view.fragment.base.HomeBaseFragment;
import com.dravadex.norbedex.view.widget.ContentViewPager;
import com.dravadex.norbedex.view.widget.Home4SlidingTabLayout;
import com.dravadex.norbedex.view.widget.HomeBranchAndSearchView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends HomeBaseFragment, which supplies the members used here without being declared:
 * mHomePresenter, mDaoSession, teacherView, footTableAdapter, ITEM_COUNT, moreSpanCount,
 * oneSpanCount, context, mNetManager and the jumpTo helpers.
 */
public class HomeModeOneFragment extends HomeBaseFragment {

    static String YDHXSTRING = "Example Edu Co., Ltd.";
    public MainActivity mMainActivity;
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.ll_root) FrameLayout rootLayout;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout) SmartRefreshLayout swipeToLoadLayout;
    /**
     * The single list that hosts every home section; it has no items of its own, only the footers
     * appended through baseAdapter.
     */
    @BindView(R.id.swipe_target) RecyclerView mCourseList;
    /**
     * Created with no data, so the page content is entirely its footer views; doRefresh removes
     * them all before each reload.
     */
    private HomeBaseAdapter baseAdapter;
    /**
     * Banner header layout holding the MZBannerView; inflated once and appended as a footer only
     * when setTopDatas receives slides.
     */
    private View mBannerView;
    private MZBannerView banner;
    /**
     * Theme-tinted right arrow placed on the "show all" and "load more" labels; the same Drawable
     * instance is set on several TextViews.
     */
    Drawable showAllArrowRight;
    private TextView item_news_title;
    private View openCourseView;
    private TextView tv_open_title;
    private TextView tv_open_more;
    private RecyclerView rv_open;
    // 题库
    private TextView tv_lib_title;
    private RecyclerView rv_teacher;
    private TextView item_teacher_title;
    private TextView item_teacher_more;

    private TextView item_lib_more;
    private RecyclerView rv_lib;
    // 顶部tab
    private LinearLayout table_page;
    /**
     * Tab grid inside table_page; its horizontal scroll offset drives the scroll_line indicator.
     */
    private RecyclerView headRv;
    /**
     * Container of the scroll indicator; it is shown only in single-row mode when there are more
     * tabs than moreSpanCount.
     */
    private View fl_scroll;
    /**
     * Indicator thumb, filled with the theme colour, that slides across scroll_line_bg in
     * proportion to the horizontal scroll of headRv.
     */
    private SuperButton scroll_line;
    private View scroll_line_bg;
    private View sub_fl_scroll;
    private View sub_scroll_line;
    /**
     * Set by refresh() and consumed by onUserVisible, which reloads once and clears it, so a
     * reload asked for while the page is hidden runs the next time it is shown.
     */
    boolean isNeedRefresh;
    private TextView item_qa_title;
    private TextView item_qa_more;
    private RecyclerView rv_qa;
    // 课程包
    private View footerCoursePkgView;
    private RecyclerView rv_pkg_foot;
    /**
     * Created on the first non-empty course-package call together with its "show all" footer;
     * later calls only swap its data.
     */
    HomeCoursePkgMode1AdapterNew footPkgAdapter;

    private TagFlowLayout flow_layout;
    HomeMode1QaAdapter footQaAdapter; // 问答
    HomeMode1NewsAdapter footNewsAdapter;//新闻
    HomeMode1QuestionLibAdapter footQuestionAdapter;//题库
    HomeMode1OpenCourseAdapter footOpenAdapter;//公开课

    // 是否换行
    private boolean isWrap;

    private View footerNewsView;
    private RecyclerView rv_news;
    private TextView item_news_more;

    private View footerQaView;

    private View footerLibView;

    private View subjectView;
    private TextView tv_subject_title;
    private TextView tv_subject_more;

    /**
     * 创建fragment
     */
    public static HomeModeOneFragment newInstance() {
        return new HomeModeOneFragment();
    }

    /**
     * Copies a list by writing it to JSON and reading it back with a List<CycleBean> type token.
     * It returns null when either conversion throws, because the exception is caught and dest
     * keeps its initial null.
     */
    public static List deepCopyList(List src) {
        List dest = null;
        try {
            dest = JsonUtil.json2List(JsonUtil.list2Json(src), new TypeToken<List<CycleBean>>() {
            });
        } catch (Exception e) {
        }
        return dest;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 填充布局
        setContentView(R.layout.fragment_mode1_homepage);
        // Assigned before super.initView is called; setPaddingTop and onDestroy later read this
        // field.
        homeBranchAndSearchView = mContentView.findViewById(R.id.home_mode1_home_branch_and_search);
        super.initView(savedInstanceState);
        // 是否换行
        isWrap = getArguments().getBoolean("isWrap");
        // The cast assumes the host is MainActivity; any other host activity throws
        // ClassCastException here.
        mMainActivity = (MainActivity) getActivity();
        mCourseList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated without a parent so it can later be handed to baseAdapter as a footer.
        mBannerView = View.inflate(getActivity(), R.layout.view_home_mode4_header, null);
        banner = mBannerView.findViewById(R.id.banner);

        // Top tab block holding the tab grid headRv and the scroll indicator parts fl_scroll,
        // scroll_line and scroll_line_bg.
        table_page = (LinearLayout) View.inflate(getActivity(), R.layout.view_home4_rv_header_page, null);
        fl_scroll = table_page.findViewById(R.id.fl_scroll);
        headRv = (RecyclerView) table_page.findViewById(R.id.rv_table);
        scroll_line = table_page.findViewById(R.id.scroll_line);
        // The fill colour is set first; setUseShape then applies the shape settings to the button.
        scroll_line.setShapeSolidColor(CommonUtil.getThemeColor());
        scroll_line.setUseShape();
        scroll_line_bg = table_page.findViewById(R.id.scroll_line_bg);

        // Null data: the adapter starts empty and displays only the footers the section methods
        // add.
        baseAdapter = new HomeBaseAdapter(getActivity(), null);
        mCourseList.setAdapter(baseAdapter);

        //右边箭头
        showAllArrowRight = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(R.mipmap.arrow_right), ColorStateList.valueOf(CommonUtil.getThemeColor()));
        // setCompoundDrawables draws a drawable within its current bounds, so the bounds are set
        // to the minimum size here; with empty bounds the arrow would not appear on the labels.
        showAllArrowRight.setBounds(0, 0, showAllArrowRight.getMinimumWidth(), showAllArrowRight.getMinimumHeight());

        //课程包
        footerCoursePkgView = View.inflate(getActivity(), R.layout.view_home_mode2_footer, null);
        // Course-package footer with a vertical list; its adapter is attached on first use in
        // showCoursePackageSection.
        rv_pkg_foot = (RecyclerView) footerCoursePkgView.findViewById(R.id.rv_foot);
        rv_pkg_foot.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_pkg_foot.setLayoutManager(new LinearLayoutManager(getContext()));

        //老师团队
        teacherView = new HomeTeacherMode1View(context);

        //资讯动态
        footerNewsView = View.inflate(getActivity(), R.layout.view_home_mode1_footer, null);
        rv_news = (RecyclerView) footerNewsView.findViewById(R.id.rv_foot);
        item_news_title = (TextView) footerNewsView.findViewById(R.id.item_home_title_name);
        // News hides the "more" link beside the title and shows the bottom "load more" row
        // instead, which showNewsSection wires to the news screen.
        footerNewsView.findViewById(R.id.item_home_title_more).setVisibility(View.GONE);
        footerNewsView.findViewById(R.id.yd_home_mode1_load_more_Layout).setVisibility(View.VISIBLE);
        item_news_more = (TextView) footerNewsView.findViewById(R.id.yd_home_mode1_load_more);
        item_news_more.setCompoundDrawables(null, null, showAllArrowRight, null);
        rv_news.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));

        //常见问题
        footerQaView = View.inflate(getActivity(), R.layout.view_home_mode1_footer, null);
        rv_qa = (RecyclerView) footerQaView.findViewById(R.id.rv_foot);
        // Q&A keeps the "more" link beside the title; showQaSection sets its click handler.
        item_qa_more = (TextView) footerQaView.findViewById(R.id.item_home_title_more);
        item_qa_title = (TextView) footerQaView.findViewById(R.id.item_home_title_name);
        rv_qa.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_qa.setLayoutManager(new LinearLayoutManager(getContext()));

        //题库
        footerLibView = View.inflate(getActivity(), R.layout.view_home_mode1_footer, null);
        rv_lib = (RecyclerView) footerLibView.findViewById(R.id.rv_foot);
        tv_lib_title = (TextView) footerLibView.findViewById(R.id.item_home_title_name);
        item_lib_more = (TextView) footerLibView.findViewById(R.id.item_home_title_more);
        // The question bank shows as a vertical grid of four columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);

        rv_lib.setLayoutManager(layoutManager);

        //公开课
        openCourseView = View.inflate(getActivity(), R.layout.view_home_mode1_footer, null);
        rv_open = (RecyclerView) openCourseView.findViewById(R.id.rv_foot);
        tv_open_title = (TextView) openCourseView.findViewById(R.id.item_home_title_name);
        tv_open_more = (TextView) openCourseView.findViewById(R.id.item_home_title_more);
        // Open courses scroll sideways, using a one-row horizontal grid.
        GridLayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        rv_open.setLayoutManager(layoutManager1);

        //推荐专题
        subjectView = View.inflate(getActivity(), R.layout.view_home_mode1_folwlayout, null);
        tv_subject_title = (TextView) subjectView.findViewById(R.id.item_home_title_name);
        tv_subject_more = (TextView) subjectView.findViewById(R.id.item_home_title_more);
        // Subject names wrap across lines in a TagFlowLayout, filled by showSubjectSection.
        flow_layout = subjectView.findViewById(R.id.flow_layout);

        // A pull-to-refresh reloads through the same doRefresh path as the first display;
        // refreshComplete ends the animation.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh(false);

            }
        });
    }

    @Override
    protected void setListener() {
        // Links the horizontal scroll of headRv to the scroll_line indicator.
        recycleViewScrollAction(headRv, scroll_line, 0);
    }


    /**
     * Moves currentView along scroll_line_bg in proportion to how far currentContentRv has
     * scrolled horizontally, recomputed on every scroll event.
     */
    private void recycleViewScrollAction(RecyclerView currentContentRv, View currentView, int currentMaskLayoutWidth) {
        currentContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int offset = currentContentRv.computeHorizontalScrollOffset();
                int extent = currentContentRv.computeHorizontalScrollExtent();
                int range = currentContentRv.computeHorizontalScrollRange();
                float dpi = ScreenUtils.getScreenDensity();
                // Subtracting the visible extent turns the total content width into the largest
                // possible offset, so movePercent runs from 0 at the left end to 1 at the right
                // end.
                range = range - extent;
                // Example: a range of 1000 px, an extent of 400 px and an offset of 150 px give a
                // span of 600 and movePercent 0.25. With a 200 px track and a 50 px thumb, the
                // thumb moves 150 × 0.25 = 37.5 px.
                float movePercent = (float) offset / range;
                // The thumb can travel the track width minus its own width, which keeps it inside
                // the track at both ends.
                int translateRange = scroll_line_bg.getWidth() - currentView.getWidth();
                currentView.setTranslationX(translateRange * movePercent);
            }
        });
    }

    @Override
    public void onFirstUserVisible(boolean isVisible) {
        // The first time the page becomes visible, it runs a full load.
        if (isVisible) {
            doRefresh(true);
        }
    }

    @Override
    public void onUserVisible() {
        // Resumes the banner autoplay that onUserInvisible paused.
        if (CheckUtil.isNotEmpty(banner)) {
            banner.start();
        }
        // Carries out a reload requested through refresh() while the page was hidden; the flag is
        // cleared afterwards so the reload runs only once.
        if (isNeedRefresh) {
            doRefresh(isNeedRefresh);
            isNeedRefresh = false;
        }
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        // The first hide is handled like any later one: the refresh animation stops and the banner
        // pauses.
        onUserInvisible();
    }

    @Override
    public void onUserInvisible() {
        // Ends any pull-to-refresh animation still running, and stops the banner timer while the
        // page is off screen.
        refreshComplete();
        if (CheckUtil.isNotEmpty(banner)) {
            banner.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Passes destruction on to the branch/search view before the fragment itself is destroyed.
        if (CheckUtil.isNotEmpty(homeBranchAndSearchView)) {
            homeBranchAndSearchView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void refresh(boolean isNeed) {
        // Only records the request; the reload waits for onUserVisible.
        isNeedRefresh = isNeed;
    }

    /**
     * Requests online data from the presenter and clears the list, whatever isNeed is. Every
     * section is appended as a footer of baseAdapter, so without removeAllFooterView a reload
     * would leave the previous sections in place.
     */
    private void doRefresh(boolean isNeed) {
        if (isNeed) {
            mHomePresenter.getOnlineData();
            // 移除 所有的View
            baseAdapter.removeAllFooterView();
            mCourseList.removeAllViews();
        } else {
            mHomePresenter.getOnlineData();
            baseAdapter.removeAllFooterView();
            mCourseList.removeAllViews();
        }
    }


    @Override
    public void refreshComplete() {
        // Skipped when the refresh layout is not bound.
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            swipeToLoadLayout.finishRefresh();
        }
    }

    @Override
    protected void prepare() {

    }

    @Override
    protected void showTable(SysConfigService sysBasicInfo) {
        // Loads the stored menu entries whose page type is appHead, in ascending Sequence order,
        // so the tab order follows that column.
        List<MenuBarBean> menuBarBeanList = mDaoSession.getMenuBarBeanDao().queryBuilder()
                .where(MenuBarBeanDao.Properties.PageType.eq("appHead"))
                .orderAsc(MenuBarBeanDao.Properties.Sequence)
                .list();
        // A null or empty query result is replaced by an empty list, so convertTabList always
        // receives a non-null list.
        if (CheckUtil.isEmpty(menuBarBeanList)) menuBarBeanList = new ArrayList<>();
        List<HomeTopTabBean> list = mHomePresenter.convertTabList(menuBarBeanList, sysBasicInfo, ThemeModeEnum.MODE_ONE);
        checkTabShow(list);
    }

    @Override
    protected void showTypeCourseView(String typeName, MainPageBean activeResult,
                                      SysConfigService sysBasicInfo, final String typeOption) {
        // A new RecyclerView on each call; it joins the page only if the section list below is
        // non-empty.
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // true means one course per row with HomeCourseMode1AdapterOne; false means the two-column
        // grid with HomeCourseMode1Adapter.
        boolean orientation = false;
        // For recommod and vipCourse, the extra JSON picks the layout: singlePic "1" gives a
        // single column and any other value gives a two-column grid. A parse error or a missing
        // singlePic key falls into the catch and also gives the grid. Other type options, or an
        // empty extra, always use the grid.
        if (typeOption.equals("recommod") && !TextUtils.isEmpty(activeResult.getRecomCourseExtral())) {
            try {
                JSONObject jsonObject = new JSONObject(activeResult.getRecomCourseExtral());
                String type = jsonObject.getString("singlePic");
                if (type.equals("1")) {
                    orientation = true;
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                } else {
                    orientation = false;
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                orientation = false;
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            }
        } else if (typeOption.equals("vipCourse") && !TextUtils.isEmpty(activeResult.getVipCourseExtral())) {
            try {
                JSONObject jsonObject = new JSONObject(activeResult.getVipCourseExtral());
                String type = jsonObject.getString("singlePic");
                if (type.equals("1")) {
                    orientation = true;
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                } else {
                    orientation = false;
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                orientation = false;
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            }
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        // The presenter builds the items for this type; a null or empty result adds nothing to the
        // page.
        List<CourseBeanSection> courseBeanSectionList = mHomePresenter.getSectionListByType(activeResult, sysBasicInfo, typeOption, typeName);
        if (CheckUtil.isNotEmpty(courseBeanSectionList)) {
            final boolean showVip = typeOption.equals("vipCourse");
            baseAdapter.addFooterView(recyclerView);
            BaseSectionQuickAdapter<CourseBeanSection, BaseViewHolder> baseSectionQuickAdapter;
            if (orientation) {
                baseSectionQuickAdapter = new HomeCourseMode1AdapterOne(getActivity(), showVip, courseBeanSectionList);
            } else {
                baseSectionQuickAdapter = new HomeCourseMode1Adapter(getActivity(), showVip, courseBeanSectionList);
            }
            // Each course section gets its own "show all" footer row in the theme colour with the
            // shared arrow.
            View footerView = LayoutInflater.from(context).inflate(R.layout.home_mode1_show_all, null);
            footerView.findViewById(R.id.yd_home_mode1_load_more_Layout).setVisibility(View.VISIBLE);
            TextView tv_more = footerView.findViewById(R.id.yd_home_mode1_load_more);
            tv_more.setTextColor(CommonUtil.getThemeColor());
            tv_more.setCompoundDrawables(null, null, showAllArrowRight, null);
            baseSectionQuickAdapter.addFooterView(footerView);
            recyclerView.setAdapter(baseSectionQuickAdapter);
            baseSectionQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Items are cast to CourseBeanSection because the adapter is built over that
                    // type.
                    CourseBeanSection item = (CourseBeanSection) adapter.getItem(position);
                    jumpToCourseDetail(item);
                }
            });

            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "show all" target is described by a non-header section. Its header text
                    // becomes 会员课程 when this is the vipCourse list.
                    CourseBeanSection courseBeanSection = new CourseBeanSection(false, "推荐课程");
                    if (showVip) {
                        courseBeanSection.header = "会员课程";
                    }

                    jumpToCourseMore(courseBeanSection);
                }
            });
        }
    }

    public void checkTabShow(List<HomeTopTabBean> list) {
        // table_page joins the list only through initPageRecyclerView, so an empty tab list hides
        // the block and adds nothing.
        if (CheckUtil.isNotEmpty(list)) {
            table_page.setVisibility(View.VISIBLE);
            initPageRecyclerView(list);
        } else {
            table_page.setVisibility(View.GONE);
        }
    }

    /**
     * 课程包
     *
     * @param activeResult
     */
    @Override
    protected void showCoursePackageSection(String typeName, final ArrayList<CoursePackageBean> activeResult) {
        if (CheckUtil.isNotEmpty(activeResult)) {
            rv_pkg_foot.setVisibility(View.VISIBLE);

            // A header entry named typeName comes first, then one entry per package; three
            // packages give four entries.
            List<CoursePackageBeanSection> courseBeanSectionList = new ArrayList<>();
            courseBeanSectionList.add(new CoursePackageBeanSection(true, typeName));
            for (CoursePackageBean coursePackageBean : activeResult) {
                courseBeanSectionList.add(new CoursePackageBeanSection(coursePackageBean));
            }

            // The shared footer view is appended on each non-empty call; doRefresh clears footers
            // between loads.
            baseAdapter.addFooterView(footerCoursePkgView);
            // The adapter and its "show all" footer are created once, and later calls only replace
            // the data, so the footer row is never duplicated.
            if (footPkgAdapter == null) {
                footPkgAdapter = new HomeCoursePkgMode1AdapterNew(getActivity(), courseBeanSectionList);

                View footerView = LayoutInflater.from(context).inflate(R.layout.home_mode1_show_all, null);
                footerView.findViewById(R.id.yd_home_mode1_load_more_Layout).setVisibility(View.VISIBLE);
                TextView tv_more = footerView.findViewById(R.id.yd_home_mode1_load_more);
                tv_more.setCompoundDrawables(null, null, showAllArrowRight, null);
                footPkgAdapter.addFooterView(footerView);
                tv_more.setTextColor(CommonUtil.getThemeColor());
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHomePresenter.jumpCoursePackagePart("", 0);
                    }
                });
                rv_pkg_foot.setAdapter(footPkgAdapter);
            } else {
                footPkgAdapter.setNewData(courseBeanSectionList);
            }
            // Listeners are set again on each call. The header's own "more" child and the "show
            // all" row both open the package list part with an empty name and 0.
            footPkgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.item_home_title_more) {
                        mHomePresenter.jumpCoursePackagePart("", 0);
                    }

                }
            });
            footPkgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CoursePackageBeanSection item = (CoursePackageBeanSection) adapter.getItem(position);
                    jumpToPkgDetail(item);
                }
            });
        } else {
            // An empty or null list hides only the inner list and does not add the footer view.
            rv_pkg_foot.setVisibility(View.GONE);
        }
    }

    /**
     * 课程包模块
     *
     * @param coursePackageModuleListBean
     */
    @Override
    protected void showCoursePackageModuleListSection(final CoursePackageModuleListBean coursePackageModuleListBean) {
        // Null or empty categories become an empty list, so the size checks below can read it.
        List<CoursePackageModuleListBean.Categories> categories = coursePackageModuleListBean.getCategories();
        if (CheckUtil.isEmpty(categories))
            categories = new ArrayList<>();
        List<CoursePackageNewBean> classpackages = coursePackageModuleListBean.getClasspackages();
        String moduleName = coursePackageModuleListBean.getModuleName();
        // There are three layouts. Classification 0 shows the package list directly.
        // Classification 1 without categories shows the same flat list. Any other case, meaning
        // classification 1 with categories or any other value, builds a tab strip with one page
        // per category.
        if (coursePackageModuleListBean.getDisplayClassification() == 0) {
            View technologyView = View.inflate(getActivity(), R.layout.fragment_mode1_technology_course, null);
            technologyView.findViewById(R.id.item_home_title_more).setVisibility(View.GONE);
            technologyView.findViewById(R.id.yd_home_mode1_load_more_Layout).setVisibility(View.VISIBLE);
            TextView item_tech_more = (TextView) technologyView.findViewById(R.id.yd_home_mode1_load_more);
            item_tech_more.setCompoundDrawables(null, null, showAllArrowRight, null);
            baseAdapter.addFooterView(technologyView);
            RecyclerView rv_tech = (RecyclerView) technologyView.findViewById(R.id.rv_list);
            TextView item_tech_title = (TextView) technologyView.findViewById(R.id.item_home_title_name);
            item_tech_title.setText(moduleName);
            item_tech_more.setTextColor(CommonUtil.getThemeColor());
            item_tech_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHomePresenter.jumpCoursePackagePart("", coursePackageModuleListBean.getItemOneId());
                }
            });
            rv_tech.setVisibility(View.VISIBLE);
            // Flat list: the layout and item style come from the extra JSON of the module, and
            // what a tapped item opens depends on moduleType.
            initCoursePackageModuleTabs(rv_tech, classpackages, coursePackageModuleListBean.getExtral(), coursePackageModuleListBean.getModuleType());
        } else if (coursePackageModuleListBean.getDisplayClassification() == 1 && categories.size() <= 0) {
            View technologyView = View.inflate(getActivity(), R.layout.fragment_mode1_technology_course, null);
            technologyView.findViewById(R.id.item_home_title_more).setVisibility(View.GONE);
            technologyView.findViewById(R.id.yd_home_mode1_load_more_Layout).setVisibility(View.VISIBLE);
            TextView item_tech_more = (TextView) technologyView.findViewById(R.id.yd_home_mode1_load_more);
            item_tech_more.setCompoundDrawables(null, null, showAllArrowRight, null);
            baseAdapter.addFooterView(technologyView);
            RecyclerView rv_tech = (RecyclerView) technologyView.findViewById(R.id.rv_list);
            TextView item_tech_title = (TextView) technologyView.findViewById(R.id.item_home_title_name);
            item_tech_title.setText(moduleName);
            item_tech_more.setTextColor(CommonUtil.getThemeColor());
            item_tech_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHomePresenter.jumpCoursePackagePart("", coursePackageModuleListBean.getItemOneId());
                }
            });
            rv_tech.setVisibility(View.VISIBLE);
            initCoursePackageModuleTabs(rv_tech, classpackages, coursePackageModuleListBean.getExtral(), coursePackageModuleListBean.getModuleType());
        } else {
            // Tabbed layout: this section view gets a new ContentViewPager holding one child
            // fragment per category.
            View technologyView = View.inflate(getActivity(), R.layout.fragment_mode1_technology, null);
            baseAdapter.addFooterView(technologyView);
            Home4SlidingTabLayout tab_course = (Home4SlidingTabLayout) technologyView.findViewById(com.norbedex.edu.ysk.R.id.slidingtablayout);
            tab_course.setCustommSelectTextView(true);
            tab_course.setmSelectTextsize(17);
            LinearLayout ll_content = (LinearLayout) technologyView.findViewById(R.id.ll_content);
            ContentViewPager vp_content = new ContentViewPager(getContext());
            // A ViewPager hosting fragment pages needs a view id; hashCode gives the new pager an
            // id taken from that instance.
            vp_content.setId(vp_content.hashCode());
            vp_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Removes whatever sits at index 1 of ll_content, so the new pager is added in that
            // position.
            if (ll_content.getChildCount() > 1) {
                ll_content.removeViewAt(1);
            }
            ll_content.addView(vp_content);
            TextView item_tech_title = (TextView) technologyView.findViewById(R.id.item_home_title_name);
            technologyView.findViewById(R.id.item_home_title_more).setVisibility(View.GONE);
            technologyView.findViewById(R.id.yd_home_mode1_load_more_Layout).setVisibility(View.VISIBLE);
            TextView item_tech_more = (TextView) technologyView.findViewById(R.id.yd_home_mode1_load_more);
            item_tech_more.setCompoundDrawables(null, null, showAllArrowRight, null);
            item_tech_title.setText(moduleName);
            // With at least one category, an extra first tab named 全部 using the itemOneId of the
            // module is inserted at index 0; categories A, B become 全部, A, B. With none, no tab is
            // inserted and initCoursePackageTabs does nothing.
            if (categories.size() >= 1) {
                CoursePackageModuleListBean.Categories category = new CoursePackageModuleListBean.Categories();
                category.setName("全部");
                category.setId(coursePackageModuleListBean.getItemOneId());
                categories.add(0, category);
            }
            item_tech_more.setTextColor(CommonUtil.getThemeColor());
            // "Show all" opens the package list part for the itemOneId of the module, the same id
            // given to the 全部 tab.
            item_tech_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHomePresenter.jumpCoursePackagePart("", coursePackageModuleListBean.getItemOneId());
                }
            });
            initCoursePackageTabs(categories, coursePackageModuleListBean.getModuleId(), tab_course, vp_content, coursePackageModuleListBean.getExtral(), coursePackageModuleListBean.getModuleType());
        }
    }

    /**
     * 培训计划
     */
    @Override
    protected void showPlanListSection(final CoursePackageModuleListBean coursePackageModuleListBean) {
        List<CoursePackageModuleListBean.Categories> categories = coursePackageModuleListBean.getCategories();
        if (CheckUtil.isEmpty(categories))
            categories = new ArrayList<>();
        // Plans read their items from getModuleData rather than getClasspackages.
        List<CoursePackageNewBean> classpackages = coursePackageModuleListBean.getModuleData();
        String moduleName = coursePackageModuleListBean.getModuleName();
        // These are the same three layouts as the course-package module. Here the flat list is
        // chosen by classification 2, or by 1 without categories, and each "show all" opens the
        // training plan list.
        if (coursePackageModuleListBean.getDisplayClassification() == 2) {
            View technologyView = View.inflate(getActivity(), R.layout.fragment_mode1_technology_course, null);
            technologyView.findViewById(R.id.item_home_title_more).setVisibility(View.GONE);
            technologyView.findViewById(R.id.yd_home_mode1_load_more_Layout).setVisibility(View.VISIBLE);
            TextView item_tech_more = (TextView) technologyView.findViewById(R.id.yd_home_mode1_load_more);
            item_tech_more.setCompoundDrawables(null, null, showAllArrowRight, null);
            baseAdapter.addFooterView(technologyView);
            RecyclerView rv_tech = (RecyclerView) technologyView.findViewById(R.id.rv_list);
            TextView item_tech_title = (TextView) technologyView.findViewById(R.id.item_home_title_name);
            item_tech_title.setText(moduleName);
            item_tech_more.setTextColor(CommonUtil.getThemeColor());
            item_tech_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModeController.startTrainingPlanListActivity();
                }
            });
            rv_tech.setVisibility(View.VISIBLE);
            initCoursePackageModuleTabs(rv_tech, classpackages, coursePackageModuleListBean.getExtral(), coursePackageModuleListBean.getModuleType());
        } else if (coursePackageModuleListBean.getDisplayClassification() == 1 && categories.size() <= 0) {
            View technologyView = View.inflate(getActivity(), R.layout.fragment_mode1_technology_course, null);
            technologyView.findViewById(R.id.item_home_title_more).setVisibility(View.GONE);
            technologyView.findViewById(R.id.yd_home_mode1_load_more_Layout).setVisibility(View.VISIBLE);
            TextView item_tech_more = (TextView) technologyView.findViewById(R.id.yd_home_mode1_load_more);
            item_tech_more.setCompoundDrawables(null, null, showAllArrowRight, null);
            baseAdapter.addFooterView(technologyView);
            RecyclerView rv_tech = (RecyclerView) technologyView.findViewById(R.id.rv_list);
            TextView item_tech_title = (TextView) technologyView.findViewById(R.id.item_home_title_name);
            item_tech_title.setText(moduleName);
            item_tech_more.setTextColor(CommonUtil.getThemeColor());
            item_tech_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModeController.startTrainingPlanListActivity();
                }
            });
            rv_tech.setVisibility(View.VISIBLE);
            initCoursePackageModuleTabs(rv_tech, classpackages, coursePackageModuleListBean.getExtral(), coursePackageModuleListBean.getModuleType());
        } else {
            View technologyView = View.inflate(getActivity(), R.layout.fragment_mode1_technology, null);
            baseAdapter.addFooterView(technologyView);
            Home4SlidingTabLayout tab_course = (Home4SlidingTabLayout) technologyView.findViewById(com.norbedex.edu.ysk.R.id.slidingtablayout);
            tab_course.setCustommSelectTextView(true);
            tab_course.setmSelectTextsize(17);
            LinearLayout ll_content = (LinearLayout) technologyView.findViewById(R.id.ll_content);
            ContentViewPager vp_content = new ContentViewPager(getContext());
            vp_content.setId(vp_content.hashCode());
            vp_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            if (ll_content.getChildCount() > 1) {
                ll_content.removeViewAt(1);
            }
            ll_content.addView(vp_content);
            TextView item_tech_title = (TextView) technologyView.findViewById(R.id.item_home_title_name);
            technologyView.findViewById(R.id.item_home_title_more).setVisibility(View.GONE);
            technologyView.findViewById(R.id.yd_home_mode1_load_more_Layout).setVisibility(View.VISIBLE);
            TextView item_tech_more = (TextView) technologyView.findViewById(R.id.yd_home_mode1_load_more);
            item_tech_more.setCompoundDrawables(null, null, showAllArrowRight, null);
            item_tech_title.setText(moduleName);
            if (categories.size() >= 1) {
                CoursePackageModuleListBean.Categories category = new CoursePackageModuleListBean.Categories();
                category.setName("全部");
                category.setId(coursePackageModuleListBean.getItemOneId());
                categories.add(0, category);
            }
            item_tech_more.setTextColor(CommonUtil.getThemeColor());
            item_tech_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModeController.startTrainingPlanListActivity();
                }
            });
            initCoursePackageTabs(categories, coursePackageModuleListBean.getModuleId(), tab_course, vp_content, coursePackageModuleListBean.getExtral(), coursePackageModuleListBean.getModuleType());
        }
    }

    private void initCoursePackageModuleTabs(RecyclerView rv_tech, final List<CoursePackageNewBean> classpackages, String extral, final String moduleType) {
        HomeMode1CoursePackageAdapter techAdapter;
        // No extra JSON gives the two-column item_technology grid, and singlePic "1" gives one
        // item per row with item_technology_one. Any other value, or a JSONException including a
        // missing key, keeps the grid.
        if (TextUtils.isEmpty(extral)) {
            rv_tech.setLayoutManager(new GridLayoutManager(getContext(), 2));
            techAdapter = new HomeMode1CoursePackageAdapter(getContext(), R.layout.item_technology, classpackages);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(extral);
                String type = jsonObject.getString("singlePic");
                if (type.equals("1")) {
                    rv_tech.setLayoutManager(new LinearLayoutManager(getContext()));
                    techAdapter = new HomeMode1CoursePackageAdapter(getContext(), R.layout.item_technology_one, classpackages);
                } else {
                    rv_tech.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    techAdapter = new HomeMode1CoursePackageAdapter(getContext(), R.layout.item_technology, classpackages);
                }
            } catch (JSONException ex) {
                Logger.d("HomeModeOneFragment", ex.getMessage());
                techAdapter = new HomeMode1CoursePackageAdapter(getContext(), R.layout.item_technology, classpackages);
                rv_tech.setLayoutManager(new GridLayoutManager(getContext(), 2));
            }
        }
        rv_tech.setAdapter(techAdapter);
        techAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoursePackageNewBean coursePackageBean = (CoursePackageNewBean) adapter.getItem(position);
                // moduleType PLAN opens the plan detail screen; any other type, null included,
                // opens the course package screen. Both use the id of the tapped item.
                if ("PLAN".equals(moduleType)) {
                    ModeController.startTrainingPlanDetailActivity(coursePackageBean.getId());
                } else {
                    ModeController.startCoursePackageActivity(getActivity(), coursePackageBean.getId());
                }
            }
        });
    }

    /**
     * 课程包分类tab
     */
    private void initCoursePackageTabs(final List<CoursePackageModuleListBean.Categories> items, int moduleId, Home4SlidingTabLayout tab_teacher, ContentViewPager vp_teacher, String extral, String moduleType) {
        // Null or empty items leave the pager without an adapter and the tab strip without a
        // pager.
        if (CheckUtil.isNotEmpty(items)) {
            ArrayList<Fragment> pageView = new ArrayList<Fragment>();
            ArrayList<String> ttTitle = new ArrayList<String>();
            for (int i = 0; i < items.size(); i++) {//设置title和内容
                ttTitle.add(items.get(i).getName());
                // Each page gets its own fragment, whose arguments carry the module id, the extra
                // JSON, the module type and that page's category.
                HomeMode1CoursePackageFragment courseMode1TechFragment = new HomeMode1CoursePackageFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("moduleId", moduleId);
                bundle.putString("extral", extral);
                bundle.putString("moduleType", moduleType);
                bundle.putSerializable("CoursePackageCategories", items.get(i));
                courseMode1TechFragment.setArguments(bundle);
                pageView.add(courseMode1TechFragment);
            }
            String[] string = ttTitle.toArray(new String[0]); // 转换成数组对象
            // Uses the child fragment manager because the pages sit inside views owned by this
            // fragment.
            BasePagerAdapter mAdapter = new BasePagerAdapter(getChildFragmentManager(), pageView);
            vp_teacher.setAdapter(mAdapter);
            // The titles are collected in the same order as the pages, so tab i shows page i; tab
            // 0 is selected first.
            tab_teacher.setViewPager(vp_teacher, string);
            tab_teacher.setCurrentTab(0);
        }
    }

    /**
     * 科技前沿(推荐专题)
     *
     * @param typeName
     * @param activeResult
     */
    @Override
    protected void showTechnologyFrontierSection(final String typeName, final CourseModuleListBean activeResult) {
        List<CourseModuleListBean.ItemsBean> items;
        // A null items list becomes a new empty one; a non-null list is used as it is and may get
        // the 全部 entry inserted at its front below.
        if (activeResult.getItems() == null) {
            items = new ArrayList<>();
        } else {
            items = activeResult.getItems();
        }
        ArrayList<CourseBean> courses = activeResult.getCourses();

        // Classification 0 gives a flat course list, whose "show all" opens the course list for a
        // header section named typeName.
        if (activeResult.getDisplayClassification() == 0) {
            View technologyView = View.inflate(getActivity(), R.layout.fragment_mode1_technology_course, null);
            technologyView.findViewById(R.id.item_home_title_more).setVisibility(View.GONE);
            technologyView.findViewById(R.id.yd_home_mode1_load_more_Layout).setVisibility(View.VISIBLE);
            TextView item_tech_more = (TextView) technologyView.findViewById(R.id.yd_home_mode1_load_more);
            item_tech_more.setCompoundDrawables(null, null, showAllArrowRight, null);
            baseAdapter.addFooterView(technologyView);
            RecyclerView rv_tech = (RecyclerView) technologyView.findViewById(R.id.rv_list);
            TextView item_tech_title = (TextView) technologyView.findViewById(R.id.item_home_title_name);
            item_tech_title.setText(typeName);
            item_tech_more.setTextColor(CommonUtil.getThemeColor());
            item_tech_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseBeanSection courseBeanSection = new CourseBeanSection(true, typeName);
                    jumpToCourseMore(courseBeanSection);
                }
            });
            rv_tech.setVisibility(View.VISIBLE);
            initTabs(rv_tech, courses, activeResult.getExtral());
        } else if (activeResult.getDisplayClassification() == 1 && items.size() <= 0) {
            View technologyView = View.inflate(getActivity(), R.layout.fragment_mode1_technology_course, null);
            technologyView.findViewById(R.id.item_home_title_more).setVisibility(View.GONE);
            technologyView.findViewById(R.id.yd_home_mode1_load_more_Layout).setVisibility(View.VISIBLE);
            TextView item_tech_more = (TextView) technologyView.findViewById(R.id.yd_home_mode1_load_more);
            item_tech_more.setCompoundDrawables(null, null, showAllArrowRight, null);
            baseAdapter.addFooterView(technologyView);
            RecyclerView rv_tech = (RecyclerView) technologyView.findViewById(R.id.rv_list);
            TextView item_tech_title = (TextView) technologyView.findViewById(R.id.item_home_title_name);
            item_tech_title.setText(typeName);
            item_tech_more.setTextColor(CommonUtil.getThemeColor());
            item_tech_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseTypeBean courseTypeBean = genCourseTypeBean(activeResult.getItemOneId());
                    jumpToSubjectMore(courseTypeBean);
                }
            });
            rv_tech.setVisibility(View.VISIBLE);
            initTabs(rv_tech, courses, activeResult.getExtral());
        } else {
            // In every other case the section is tabbed, with one HomeMode1TechFragment page per
            // item.
            View technologyView = View.inflate(getActivity(), R.layout.fragment_mode1_technology, null);
            baseAdapter.addFooterView(technologyView);
            Home4SlidingTabLayout tab_course = (Home4SlidingTabLayout) technologyView.findViewById(com.norbedex.edu.ysk.R.id.slidingtablayout);
            tab_course.setCustommSelectTextView(true);
            tab_course.setmSelectTextsize(17);
            LinearLayout ll_content = (LinearLayout) technologyView.findViewById(R.id.ll_content);
            ContentViewPager vp_content = new ContentViewPager(getContext());
            vp_content.setId(vp_content.hashCode());
            vp_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            if (ll_content.getChildCount() > 1) {
                ll_content.removeViewAt(1);
            }
            ll_content.addView(vp_content);
            TextView item_tech_title = (TextView) technologyView.findViewById(R.id.item_home_title_name);
            technologyView.findViewById(R.id.item_home_title_more).setVisibility(View.GONE);
            technologyView.findViewById(R.id.yd_home_mode1_load_more_Layout).setVisibility(View.VISIBLE);
            TextView item_tech_more = (TextView) technologyView.findViewById(R.id.yd_home_mode1_load_more);
            item_tech_more.setCompoundDrawables(null, null, showAllArrowRight, null);
            item_tech_title.setText(typeName);
            // The inserted 全部 tab uses id -1, whereas the package sections use itemOneId; items X,
            // Y become 全部(-1), X, Y.
            if (items.size() >= 1) {
                CourseModuleListBean.ItemsBean itemsBean = new CourseModuleListBean.ItemsBean();
                itemsBean.setItemName("全部");
                itemsBean.setId(-1);
                items.add(0, itemsBean);
            }
            item_tech_more.setTextColor(CommonUtil.getThemeColor());
            item_tech_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseTypeBean courseTypeBean = genCourseTypeBean(activeResult.getItemOneId());
                    jumpToSubjectMore(courseTypeBean);
                }
            });
            initTabs(items, activeResult.getModuleId(), tab_course, vp_content, activeResult.getExtral());
        }
    }


    /**
     * 科技前沿(推荐专题) 分类tab
     *
     * @param items
     * @param tab_teacher
     */
    private void initTabs(final List<CourseModuleListBean.ItemsBean> items, int moduleId, Home4SlidingTabLayout tab_teacher, ContentViewPager vp_teacher, String extral) {
        // Same pager setup as initCoursePackageTabs, except that each item is stored under
        // CourseItemListBean and no module type is passed.
        if (CheckUtil.isNotEmpty(items)) {
            ArrayList<Fragment> pageView = new ArrayList<Fragment>();
            ArrayList<String> ttTitle = new ArrayList<String>();
            for (int i = 0; i < items.size(); i++) {//设置title和内容
                ttTitle.add(items.get(i).getItemName());
                HomeMode1TechFragment mode1TechFragment = new HomeMode1TechFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("moduleId", moduleId);
                bundle.putString("extral", extral);
                bundle.putSerializable("CourseItemListBean", items.get(i));
                mode1TechFragment.setArguments(bundle);
                pageView.add(mode1TechFragment);
            }
            String[] string = ttTitle.toArray(new String[0]); // 转换成数组对象
            BasePagerAdapter mAdapter = new BasePagerAdapter(getChildFragmentManager(), pageView);
            vp_teacher.setAdapter(mAdapter);
            tab_teacher.setViewPager(vp_teacher, string);
            tab_teacher.setCurrentTab(0);
        }
    }

    /**
     * 科技前沿(推荐专题) 课程列表
     *
     * @param courses
     * @param rv_tech
     */
    private void initTabs(RecyclerView rv_tech, final ArrayList<CourseBean> courses, String extral) {
        HomeMode1TechAdapter techAdapter;
        // Same layout choice as initCoursePackageModuleTabs. An empty extra or a JSONException
        // gives the two-column grid with item_technology, and singlePic "1" gives a single column
        // with item_technology_one.
        if (TextUtils.isEmpty(extral)) {
            rv_tech.setLayoutManager(new GridLayoutManager(getContext(), 2));
            techAdapter = new HomeMode1TechAdapter(getContext(), R.layout.item_technology,courses);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(extral);
                String type = jsonObject.getString("singlePic");
                if (type.equals("1")) {
                    rv_tech.setLayoutManager(new LinearLayoutManager(getContext()));
                    techAdapter = new HomeMode1TechAdapter(getContext(), R.layout.item_technology_one, courses);
                } else {
                    rv_tech.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    techAdapter = new HomeMode1TechAdapter(getContext(), R.layout.item_technology, courses);
                }
            } catch (JSONException ex) {
                Logger.d("HomeModeOneFragment", ex.getMessage());
                techAdapter = new HomeMode1TechAdapter(getContext(), R.layout.item_technology, courses);
                rv_tech.setLayoutManager(new GridLayoutManager(getContext(), 2));
            }
        }

        rv_tech.setAdapter(techAdapter);
        techAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBean item1 = (CourseBean) adapter.getItem(position);
                // A tap opens course detail using the classTypeId of the course.
                long classTypeId = item1.getClassTypeId();
                ModeController.startCourseDetailActivity(classTypeId);

            }
        });
    }

    /**
     * 优惠券
     */
    @Override
    protected void addCouponsView(String title, final ArrayList<HomeCouponsListBean> couponsBeans) {
        List<List<HomeCouponsListBean>> pageList = new ArrayList<List<HomeCouponsListBean>>();
        int counts = couponsBeans.size();
        // pageCount is one more than the number of full pages, and isOver marks that this last
        // slot would be empty, so the loop skips it. With ITEM_COUNT 4, 10 coupons give pages
        // [0,4), [4,8), [8,10); 8 coupons give pageCount 3 and isOver true, so only [0,4) and
        // [4,8).
        int pageCount = counts / ITEM_COUNT + 1;
        boolean isOver = counts % ITEM_COUNT == 0 ? true : false;
        // An empty list gives pageCount 1 and isOver true, so the loop adds no page and no
        // fragment is created.
        for (int i = 0; i < pageCount; i++) {
            if (i == pageCount - 1) {
                if (isOver) {
                    break;
                }
                // subList returns views backed by couponsBeans, not separate lists, so each page
                // reads from the original list.
                pageList.add(couponsBeans.subList(ITEM_COUNT * i, counts));
            } else {
                pageList.add(couponsBeans.subList(ITEM_COUNT * i, ITEM_COUNT * (i + 1)));
            }
        }
        ArrayList<Fragment> pageView = new ArrayList<Fragment>();
        for (int i = 0; i < pageList.size(); i++) {
            // One HomeCouponsOneFragment per page, given the net manager, that page's coupons and
            // its index.
            pageView.add(new HomeCouponsOneFragment(mNetManager, pageList.get(i), i));
        }
        View homeCouponsView = View.inflate(getActivity(), R.layout.view_home_mode_conpous_footer, null);
        ViewPager vp_coupons = homeCouponsView.findViewById(R.id.vp_coupons);
        BasePagerAdapter mAdapter = new BasePagerAdapter(getChildFragmentManager(), pageView);
        vp_coupons.setAdapter(mAdapter);
        vp_coupons.setCurrentItem(0);

        TextView item_coupon_title = homeCouponsView.findViewById(R.id.item_home_title_name);
        LinearLayout item_course_title_pager = homeCouponsView.findViewById(R.id.item_home_title_pager);

        item_coupon_title.setText(title);
        int size = couponsBeans.size();
        // Ceiling division for the indicator count. With ITEM_COUNT 4, 10 coupons give 3 and 8
        // give 2, matching the number of pages built above.
        if (size % ITEM_COUNT == 0) {
            size = size / ITEM_COUNT;
        } else {
            size = size / ITEM_COUNT + 1;
        }
        resetIndicator(0, size, item_course_title_pager);

        // Copied into an effectively final local so the listener below can capture it.
        int finalSize = size;
        vp_coupons.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the indicator to the selected page and asks the pager to lay out again for
                // that page.
                resetIndicator(position, finalSize, item_course_title_pager);
                vp_coupons.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Posting defers a second layout request until after the current message, which is after
        // the footer is added to the list below.
        vp_coupons.post(vp_coupons::requestLayout);
        baseAdapter.addFooterView(homeCouponsView);
    }

    /**
     * 名师风采
     */
    @Override
    protected void showTeachersSection(ArrayList<HomeTeacherBean> teacherBeans,String typeName) {
        super.showTeachersSection(teacherBeans,typeName);
        // teacherView comes from initView; without it the method returns after the base call.
        if (teacherView == null) {
            return;
        }
        // The view is added and filled only while it has no parent; a call while it is already in
        // the list changes nothing, including its data.
        if (teacherView.getParent() == null) {
            baseAdapter.addFooterView(teacherView);
            // INVISIBLE rather than GONE keeps the section's space when there are no teachers.
            teacherView.setVisibility(CheckUtil.isEmpty(teacherBeans) ? View.INVISIBLE : View.VISIBLE);
            teacherView.setTitle(typeName);
            teacherView.setNewData(teacherBeans);
        }
    }

    /**
     * View holder for a teacher item, holding the avatar, name and rating bar found in the item
     * layout.
     */
    class TeacherHolder extends RecyclerView.ViewHolder {
        RoundedImageView img_icon;
        TextView item_teacher_name;
        SimpleRatingBar ratingBar5;

        public TeacherHolder(View view) {
            super(view);
            img_icon = (RoundedImageView) view.findViewById(R.id.img_icon);
            item_teacher_name = (TextView) view.findViewById(R.id.item_teacher_name);
            ratingBar5 = (SimpleRatingBar) view.findViewById(R.id.ratingBar5);
        }
    }


    /**
     * 资讯动态
     *
     * @param title
     * @param newslist
     */
    @Override
    protected void showNewsSection(String title, final ArrayList<NewsListBean> newslist) {
        if (CheckUtil.isNotEmpty(newslist)) {
            item_news_title.setText(title);
            footerNewsView.setVisibility(View.VISIBLE);
            item_news_more.setTextColor(CommonUtil.getThemeColor());
            item_news_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouterUtils.toNavigationByGreenChannelPath("/yd/NewsActivity");
                }
            });

            // The footer, the adapter data and the item listener are set only while the news view
            // is not attached. If it is still attached from an earlier call, only the title,
            // visibility and "load more" handler change.
            if (CheckUtil.isEmpty(footerNewsView.getParent())) {
                baseAdapter.addFooterView(footerNewsView);
                if (footNewsAdapter == null) {
                    footNewsAdapter = new HomeMode1NewsAdapter(getActivity(), newslist);
                    rv_news.setAdapter(footNewsAdapter);
                } else {
                    footNewsAdapter.setNewData(newslist);
                }
                footNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        NewsListBean item = (NewsListBean) adapter.getItem(position);
                        jumpToNewsDetail(item);
                    }
                });
            }
        } else {
            // Empty news only hides the view; if it is not attached it stays out of the list.
            footerNewsView.setVisibility(View.GONE);
        }
    }

    /**
     * 常见问题
     *
     * @param title
     * @param questionslist
     */
    @Override
    protected void showQaSection(String title, final ArrayList<QuestionsBean> questionslist) {
        if (CheckUtil.isNotEmpty(questionslist)) {
            item_qa_title.setText(title);
            item_qa_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModeController.startQaListActivity();
                }
            });
            baseAdapter.addFooterView(footerQaView);
            footerQaView.setVisibility(View.VISIBLE);
            if (footQaAdapter == null) {
                footQaAdapter = new HomeMode1QaAdapter(getActivity(), questionslist);
                rv_qa.setAdapter(footQaAdapter);
            } else {
                footQaAdapter.setNewData(questionslist);
            }

            if (CheckUtil.isNotEmpty(footQaAdapter)) {
                footQaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The item is read from this call's questionslist by position. courseFlag
                        // 1 opens the detail with type 2, and any other flag with type 3.
                        QuestionsBean questionsBean = questionslist.get(position);
                        if (questionsBean.getCourseFlag() == 1) {
                            jumpToQaDetail(2, questionsBean);
                        } else {
                            jumpToQaDetail(3, questionsBean);
                        }
                    }
                });
            }
        } else {
            footerQaView.setVisibility(View.GONE);
        }
    }

    /**
     * 题库
     *
     * @param title
     * @param tiKuListBeans
     */
    @Override
    protected void showTiKuSection(String title, final ArrayList<TikuListBean> tiKuListBeans) {
        if (CheckUtil.isNotEmpty(tiKuListBeans)) {
            tv_lib_title.setVisibility(View.VISIBLE);
            tv_lib_title.setText(title);
            item_lib_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToTikuListMore();
                }
            });
            baseAdapter.addFooterView(footerLibView);
            footerLibView.setVisibility(View.VISIBLE);
            if (footQuestionAdapter == null) {
                footQuestionAdapter = new HomeMode1QuestionLibAdapter(getActivity(), tiKuListBeans);
                rv_lib.setAdapter(footQuestionAdapter);
            } else {
                footQuestionAdapter.setNewData(tiKuListBeans);
            }
        } else {
            footerLibView.setVisibility(View.GONE);
        }
        // This also runs for an empty list when an adapter exists from an earlier call, binding
        // the listener to this call's list.
        if (CheckUtil.isNotEmpty(footQuestionAdapter)) {
            footQuestionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    TikuListBean tikuListBean = tiKuListBeans.get(position);
                    jumpToTikuList(tikuListBean);
                }
            });
        }

    }

    /**
     * Left empty; this mode gets the branch/search view from its own layout in initView.
     */
    @Override
    protected void addBranchSchoolAndSearchLayout(boolean isShow, HomeBranchAndSearchView homeBranchAndSearchView) {
    }

    @Override
    protected void showOpenCourseSection(String title, final ArrayList<OpenCourseBean> openCourseBeans) {
        if (CheckUtil.isNotEmpty(openCourseBeans)) {
            if(openCourseBeans.size()>0) {
                tv_open_title.setVisibility(View.VISIBLE);
                tv_open_title.setText(title);

                tv_open_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Postcard navigationByGreenChannelPath = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/OpenCourseListActivity");
                        // The list screen receives the section title under the homeTabTitle key.
                        navigationByGreenChannelPath.withString("homeTabTitle", title);
                        navigationByGreenChannelPath.navigation();
                    }
                });
                openCourseView.setPadding(0, 0, 0, 50);
                baseAdapter.addFooterView(openCourseView);
                openCourseView.setVisibility(View.VISIBLE);
                if (footOpenAdapter == null) {
                    footOpenAdapter = new HomeMode1OpenCourseAdapter(getActivity(), openCourseBeans);
                    rv_open.setAdapter(footOpenAdapter);
                } else {
                    footOpenAdapter.setNewData(openCourseBeans);
                }
            }else{
                openCourseView.setVisibility(View.GONE);
            }
        }else{
            openCourseView.setVisibility(View.GONE);
        }
        // Rebinds the item listener to this call's openCourseBeans whenever an adapter exists,
        // including after an empty list hid the section.
        if (CheckUtil.isNotEmpty(footOpenAdapter)) {
            footOpenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    OpenCourseBean openCourseBean = openCourseBeans.get(position);
                    jumpToOpenCourse(openCourseBean);
                }
            });
        }
    }


    @Override
    protected void showSubjectSection(String subjectName, ArrayList<CourseItemListBean> courseItemListBeans) {
        if (CheckUtil.isNotEmpty(courseItemListBeans)) {
            tv_subject_title.setVisibility(View.VISIBLE);
            tv_subject_title.setText(subjectName);

            tv_subject_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToSubjectMore(null);
                }
            });

            // The tag texts follow the order of courseItemListBeans, so a tag's position picks the
            // matching bean on click.
            final List<String> list = new ArrayList<>();
            for (CourseItemListBean itemListBean : courseItemListBeans) {
                list.add(itemListBean.getItemName());
            }
            baseAdapter.addFooterView(subjectView);
            subjectView.setVisibility(View.VISIBLE);
            TagAdapter tagAdapter = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String t) {
                    LinearLayout convertView = (LinearLayout) View.inflate(context, R.layout.item_subject_mode1_tag, null);
                    TextView textview = (TextView) convertView.findViewById(R.id.tv_tag);
                    // 超过6个字截断
                    if (t.length() > 6) {
                        // An 8-character name keeps its first 6 characters plus a dot, while a
                        // name of 6 characters or fewer is shown whole.
                        t = t.substring(0, 6) + ".";
                    }
                    textview.setText(t);
                    return convertView;
                }
            };
            flow_layout.setAdapter(tagAdapter);
            flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    jumpToSubject(courseItemListBeans.get(position));
                    // Returning true marks the click as handled.
                    return true;
                }
            });
        }else{
            subjectView.setVisibility(View.GONE);
        }
    }


    /**
     * 设置轮播图--没有则隐藏
     *
     * @param data
     */
    @Override
    public void setTopDatas(final ArrayList<CycleBean> data) {
        // Runs before the empty check, so the top padding is adjusted even when there are no
        // slides.
        setPaddingTop();
        // Null or empty data hides the banner and returns before mBannerView is added to the list.
        if (CheckUtil.isEmpty(data)) {
            banner.setVisibility(View.GONE);
            return;
        } else {
            banner.setVisibility(View.VISIBLE);
        }
        baseAdapter.addFooterView(mBannerView);

        setLayoutParams(banner);
        banner.setIndicatorRes(R.drawable.shape_banner_guide_bg_defaut, R.drawable.shape_banner_guide_bg_focus);
        // Slides advance every 6000 ms.
        banner.setDelayedTime(6000);
        banner.setBannerPageClickListener((v, position) -> {
            // The position indexes the data list passed to this call.
            CycleBean cycle = data.get(position);
            mHomePresenter.selectBannerJump(cycle);
        });
        // The holder factory supplies a new BannerViewPagerAdapter each time the banner asks for
        // one.
        banner.setPages(data, () -> new BannerViewPagerAdapter(5));
        banner.start();
    }

    private void setPaddingTop() {
        // When the branch/search bar is hidden, the refresh layout is padded by the status bar
        // height so the list starts below the status bar.
        if(homeBranchAndSearchView.branchSchoolSearchCourseLayout.getVisibility() == View.GONE) {
            swipeToLoadLayout.setPadding(0,  com.norbedex.edu.util.ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        }
    }

    private void setLayoutParams(View banner) {
        Display display = this.getActivity().getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int screenWidth = metrics.widthPixels;   // 屏幕宽度
        int screenHeight = metrics.heightPixels; // 屏幕高度
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // 高度 = 屏幕宽度 * 0.515
        lp.height = (int) Math.round(screenWidth * 0.515);
        // A 1080 px wide screen gives round(1080 × 0.515) = round(556.2) = 556 px; only the height
        // is changed, and the width keeps its existing layout param.
        banner.setLayoutParams(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化顶部的页面Recycleview
     *
     * @param datelist
     */
    private void initPageRecyclerView(List<HomeTopTabBean> datelist) {
        // The tab grid wraps its content and has 20 dp of space below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = YDAutoSizeUtils.dp2px(20);
        headRv.setLayoutParams(layoutParams);
        RecyclerView.LayoutManager layoutManager;
        // Wrap mode: tabs flow into a vertical grid of moreSpanCount columns and the scroll
        // indicator is hidden; the block is centred only when there are at least moreSpanCount
        // tabs.
        if (isWrap) {
            fl_scroll.setVisibility(View.GONE);
            layoutManager = new GridLayoutManager(getActivity(), moreSpanCount, GridLayoutManager.VERTICAL, false);
            if (datelist.size() >= moreSpanCount) {
                table_page.setGravity(Gravity.CENTER);
            }
        } else {
            // Single-row mode uses a horizontal grid with oneSpanCount rows. With moreSpanCount
            // tabs or fewer, they are centred and the indicator is hidden; with more, they scroll
            // and the indicator shows. If moreSpanCount is 5, 5 tabs are centred and 6 tabs
            // scroll.
            if (datelist.size() <= moreSpanCount) {
                fl_scroll.setVisibility(View.GONE);
                table_page.setGravity(Gravity.CENTER);
                layoutManager = new GridLayoutManager(getActivity(), oneSpanCount, GridLayoutManager.HORIZONTAL, false);
            } else {
                fl_scroll.setVisibility(View.VISIBLE);
                table_page.setGravity(Gravity.NO_GRAVITY);
                layoutManager = new GridLayoutManager(getActivity(), oneSpanCount, GridLayoutManager.HORIZONTAL, false);
            }
        }
        headRv.setLayoutManager(layoutManager);

        // table_page is appended as a footer on each call; doRefresh removes it before the next
        // load.
        baseAdapter.addFooterView(table_page);
        // The tab adapter is created once and set to single-line mode unless tabs wrap; later
        // calls only replace its data.
        if (footTableAdapter == null) {
            footTableAdapter = new HomeMode1TableAdapter(getActivity(), datelist);
            ((HomeMode1TableAdapter) footTableAdapter).setSingleLine(isWrap ? false : true);
            headRv.setAdapter(footTableAdapter);
        } else {
            footTableAdapter.setNewData(datelist);
        }

        footTableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped tab is read from this call's datelist by position and handed to the
                // presenter.
                mHomePresenter.checkTabItemClick(datelist.get(position));
            }
        });
    }


}

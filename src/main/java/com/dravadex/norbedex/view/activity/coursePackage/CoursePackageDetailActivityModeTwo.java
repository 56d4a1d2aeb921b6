/*
 * Shows a course package's detail page as one long scrolling column whose sections are rebuilt on
 * each fillData call and kept in step with a tab bar. onResume attaches the activity to the
 * injected presenter and requests data for classPackageId while isRefreshData is set. isPaid and
 * the share popup read the bean stored through update, not the bean passed to fillData, so update
 * has to run before fillData for the layout order to be right. Tab clicks scroll to the matching
 * section, and user scrolling moves the selected tab back; tagTable and tagScroll tell the two
 * directions apart. The course-state and protocol events only mark the data stale, so the reload
 * happens on the next resume.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.response.bean.StageAndClassTypesBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.WXShareUtil;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.view.event.ProtocolStateChangeEvent;
import com.norbedex.edu.view.popup.SharePopup;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.CoursePackagePresenter;
import com.dravadex.norbedex.view.bean.ContactUsBean;
import com.dravadex.norbedex.view.bean.ShareInviteCodeBean;
import com.dravadex.norbedex.view.bean.TabEntity;
import com.dravadex.norbedex.view.widget.CourseExamAndTestView;
import com.dravadex.norbedex.view.widget.CoursePackageBottomView;
import com.dravadex.norbedex.view.widget.WebDescView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursePackageDetailActivityModeTwo extends BaseActivity implements CoursePackageDetailViewTwo {

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;//tab栏
    @BindView(R.id.linearView)
    LinearLayout linearView;
    @BindView(R.id.bottom_view)
    CoursePackageBottomView bottomView;//底部购买栏
    @BindView(R.id.ll_tab)
    View ll_tab;
    @BindView(R.id.yd_tv_move_top)
    TextView yd_tv_move_top;
    @BindView(R.id.activityScroll)
    ScrollView activityScroll;

    private CoursePackageTopView mTopView;//集合顶部布局
    private CoursePackageTitleView titleView;//头部view
    private WebDescView descView;
    private CoursePackageTeacherView teacherView;//老师view
    private CoursePackageStageView stageView;//阶段班型view
    /**
     * Added to linearView only for bought packages that show exams; getExtraIndex checks this
     * view's parent to learn whether it sits in the column.
     */
    CourseExamAndTestView courseExamAndTestView;

    private CoursePackageNewBean mCoursePackageBean; //课包数据

    /**
     * Starts true so the first onResume loads data; the event handlers set it back to true and
     * onResume clears it after requesting a reload.
     */
    boolean isRefreshData = true;
    private boolean tagScroll = false;//是否取消tab点击滚动tab刷新
    private boolean tagTable = false;//是否标记tab滚动
    private int screen3Height;//三屏高度
    private int lastTagIndex = 0;//tag刷新滚动状态标记
    private static final int EXTRA_INDEX = 2;//阶段view 再布局中的索引
    /**
     * Height of the pinned tab bar, measured only once the bar is shown and 0 until then; it is
     * subtracted from section tops so a section lands below the bar instead of under it.
     */
    private int topNavBarHeight;
    /**
     * Passed to the load and collection calls and returned by getCoursePackageId; this class never
     * assigns it itself.
     */
    public int classPackageId;  //课包id

    public CoursePackageNewBean getmCoursePackageBean() {
        return mCoursePackageBean;
    }

    @Inject
    CoursePackagePresenter mPresenter;
    @Inject
    DaoSession mDaoSession;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public Context getViewContext() {
        return this;
    }


    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_package_detail_two);
        // Binding has to follow setContentView so the @BindView ids are found in the inflated
        // layout.
        ButterKnife.bind(this);
        ARouterUtils.getARouter().inject(this);
        // initView uses the bound views, so it runs last.
        initView();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy; both @Subscribe handlers are delivered on
        // the main thread.
        EventBus.getDefault().register(this);
        ViewCompat.setElevation(bottomView, 16);
        ViewCompat.setTranslationZ(bottomView, 16);
        tabLayout.setTextSelectColor(CommonUtil.getThemeColor());
        tabLayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        tabLayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
        // The section views are created once and reused; fillData detaches and re-adds these same
        // instances instead of building new ones.
        mTopView = new CoursePackageTopView(this);

        // Both share buttons belong to the top view's layout, so they are looked up there rather
        // than bound from the activity layout.
        shareDistribution = mTopView.findViewById(R.id.yd_pack_detail_two_share_distribution);
        shareBtnOnMenu = mTopView.findViewById(R.id.yd_courser_package_share);

        titleView = new CoursePackageTitleView(this);
        descView = new WebDescView(this);
        descView.setPackage(true);

        teacherView = new CoursePackageTeacherView(this);
        courseExamAndTestView = new CourseExamAndTestView(this);
        stageView = new CoursePackageStageView(this);
        // Three screen heights; the scroll listener shows the back-to-top button once scrollY
        // reaches this.
        screen3Height = CommonUtil.getDisplayHeight(this) * 3;

        setListener();
    }

    private void setListener() {
        mTopView.addOnClickBack(this::finish);
        bottomView.setBuyListener(() -> {
            mPresenter.buy(mCoursePackageBean, this);
        });


        bottomView.setCollectListener(select -> {
            // When the presenter reports no login it handles that and nothing else happens here;
            // otherwise select true removes the collection and false adds it.
            if (mPresenter.isNotLogin(this)) return;
            if (select) {
                mPresenter.delCollClassPackage(classPackageId, mCoursePackageBean);
            } else {
                mPresenter.collClassPackage(classPackageId, mCoursePackageBean);
            }
        });


        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // tagTable marks the coming scroll as tab-driven, so the scroll listener leaves
                // the selected tab alone until the user drags.
                tagScroll = false;
                tagTable = true;
                // Tab position maps to the child at position + getExtraIndex() because children 0
                // and 1 of linearView are always the top view and the title view, followed by the
                // exam view when it is shown. This only lands on the right section while the tab
                // order matches the order fillData adds the content views.
                activityScroll.smoothScrollTo(0, linearView.getChildAt(position + getExtraIndex()).getTop() - topNavBarHeight);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        activityScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Any finger drag hands control back to the scroll listener, which then
                        // resyncs the tab; returning false lets the ScrollView still handle the
                        // touch.
                        tagTable = false;
                        break;
                }
                return false;
            }
        });

        activityScroll.getViewTreeObserver().addOnScrollChangedListener(() -> {
            try {
                //设置滚动监听
                if (tagTable) {
                    yd_tv_move_top.setVisibility(View.GONE);
                    tagScroll = false;
                } else {
                    tagScroll = true;
                    int scrollY = activityScroll.getScrollY();
                    // Child 1 is the title view; once its top reaches the top of the viewport the
                    // tab bar is pinned and its height measured for later offsets. If linearView
                    // has fewer than two children, getChildAt returns null and the exception is
                    // caught below.
                    if (scrollY >= linearView.getChildAt(1).getTop()) {
                        //悬停tab
                        ll_tab.setVisibility(View.VISIBLE);
                        changeStatusBar(true);
                        topNavBarHeight = CommonUtil.getViewHeight(ll_tab, true);
                    } else {
                        ll_tab.setVisibility(View.GONE);
                        changeStatusBar(false);
                    }
                    // Calls refresh for every section whose top is at or above the pinned bar's
                    // lower edge, in child order, so the last call is the lowest such section and
                    // decides the tab. Example: without the exam view, scrolled into child 4 gives
                    // tab 4 - 2 = 2.
                    for (int i = 0; i < linearView.getChildCount(); i++) {
                        if (scrollY >= linearView.getChildAt(i).getTop()
                                - topNavBarHeight) {
                            //悬停高度平移设计
                            refreshContent2NavigationFlag(i);
                        }
                    }
                    if (scrollY >= screen3Height) {
                        yd_tv_move_top.setVisibility(View.VISIBLE);
                    } else {
                        yd_tv_move_top.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Any exception in the listener is only printed, so scrolling carries on.
                e.printStackTrace();
            }
        });

        shareDistribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The distribution button shares the distribution URL; the menu button shares the
                // normal page URL.
                getShareInviteCodeBean(true);
            }
        });
        shareBtnOnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareInviteCodeBean(false);
            }
        });
    }


    /**
     * Skips a repeated update for the same section index; any call with a different index than the
     * previous one reopens it.
     */
    private boolean content2NavigateFlagInnerLock = false;

    /**
     * Moves the selected tab to the section at stagerPosition, but only while the user is
     * scrolling and the pinned bar is visible.
     */
    private void refreshContent2NavigationFlag(int stagerPosition) {
        //之前和现在不一样，重置锁，也就是打开锁
        if (lastTagIndex != stagerPosition) {
            content2NavigateFlagInnerLock = false;
        }
        //锁是打开的
        if (!content2NavigateFlagInnerLock) {
            //上锁
            content2NavigateFlagInnerLock = true;

            // Only user scrolls change the tab; a tab-driven scroll already has its tab selected.
            if (tagScroll && !tagTable) {
                if (ll_tab.isShown()) {
                    // This undoes the offset used on tab click, and the top, title and exam views
                    // clamp to tab 0.
                    int tabIndex = stagerPosition - getExtraIndex();
                    tabLayout.setCurrentTab(tabIndex >= 0 ? tabIndex : 0);
                    tabLayout.requestLayout();                              //重新布局
                }
            }
        }
        // Updated on every call, locked or not, so the next call compares against the latest
        // index.
        lastTagIndex = stagerPosition;
    }

    /**
     * Index of the first tabbed section in linearView: 2 after the top and title views, or 3 when
     * the exam view sits before the sections.
     */
    private int getExtraIndex() {
        return courseExamAndTestView.getParent() == linearView ? EXTRA_INDEX + 1 : EXTRA_INDEX;
    }

    @OnClick(R.id.btn_tab_back)
    void back() {
        finish();
    }

    @OnClick(R.id.yd_tv_move_top)
    void toTop() {
        activityScroll.smoothScrollTo(0, 0);
    }

    /**
     * Tab titles follow the same section order fillData uses: paid packages list courses,
     * teachers, then details, unpaid ones the reverse, and the course and teacher tabs appear only
     * when those sections will be added.
     */
    public ArrayList<CustomTabEntity> getEntities(CoursePackageNewBean data) {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // isPaid reads the stored bean, not data, so update must have run for this order to match
        // the sections.
        if (isPaid()) {
            if (isPackageLisNotEmpty(data))
                tabEntities.add(new TabEntity("课程", R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
            if (isTeachersNotEmpty(data))
                tabEntities.add(new TabEntity("名师", R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
            tabEntities.add(new TabEntity("详情", R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
        } else {
            tabEntities.add(new TabEntity("详情", R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
            if (isTeachersNotEmpty(data))
                tabEntities.add(new TabEntity("名师", R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
            if (isPackageLisNotEmpty(data))
                tabEntities.add(new TabEntity("课程", R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
        }
        return tabEntities;
    }

    @Override
    public void fillData(CoursePackageNewBean bean) {
        // Every section view is a reused instance and an Android view can have only one parent, so
        // the column is cleared before re-adding.
        linearView.removeAllViews();
        // Tabs are built before the views are added, from the same emptiness checks the add
        // methods use.
        fillTabs(bean);
        addTopView(bean);
        initBottomView(bean);
        addTitleView(bean);
        // Same isPaid split as getEntities; changing the section order in one without the other
        // breaks the tab-to-section mapping.
        if (isPaid()) {
            addCourseExamAndTestView(bean);
            addStageView(bean);
            addTeachView(bean);
            addDescView(bean);
            // The menu share button is made visible only in the bought branch.
            shareBtnOnMenu.setVisibility(View.VISIBLE);
        } else {
            addCourseExamAndTestView(bean);
            addDescView(bean);
            addTeachView(bean);
            addStageView(bean);
        }
        // Shown only when sharing is enabled, the distribution flag is 1 and a user id above 0 is
        // stored; the text gets a leading space.
        if ( WXShareUtil.isShowShareBtn() &&bean.getDisShowFlag() == 1 && Setting.getInstance().getUserId()>0) {
            shareDistribution.setVisibility(View.VISIBLE);
            shareDistribution.setText(" " +bean.getDisShowInfo());
        }
    }

    private void fillTabs(CoursePackageNewBean bean) {
        ArrayList<CustomTabEntity> tabEntities = getEntities(bean);
        // With a single tab, for example details alone, the tab data is left unchanged.
        if (tabEntities.size() > 1) tabLayout.setTabData(tabEntities);
    }

    private void initBottomView(CoursePackageNewBean bean) {
        mDaoSession.getSysConfigServiceDao().loadAll();

        String title = getResources().getString(R.string.collection_package);
        // The bottom purchase bar is hidden once hasBuy is 1.
        bottomView.setVisibility(bean.getHasBuy() == 1 ? View.GONE : View.VISIBLE); //没有购买的时候，底部栏目显示
        bottomView.setData(bean);
        bottomView.setTitle(title);
        bottomView.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the normal page URL, like the menu button.
                getShareInviteCodeBean(false);
            }
        });
    }

    private void addTopView(CoursePackageNewBean bean) {
        linearView.addView(mTopView);
        mTopView.loadImage(bean.getCover());
    }

    private void addDescView(CoursePackageNewBean bean) {
        linearView.addView(descView);
        descView.loadWeb(bean.getId(), "package", bean.getDescription());
    }

    private void addTitleView(CoursePackageNewBean bean) {
        linearView.addView(titleView);
        titleView.setData(bean);
    }

    private void addTeachView(CoursePackageNewBean bean) {
        if (isTeachersNotEmpty(bean)) {
            linearView.addView(teacherView);
            teacherView.setData(bean.getTeachers());
        }
    }

    private void addCourseExamAndTestView(CoursePackageNewBean bean) {
        if (bean.getHasBuy() == 1 && bean.getShowExam() == 1) {//购买后且需显示考试时才显示
            linearView.addView(courseExamAndTestView);
            courseExamAndTestView.setViewData(2);
        }
    }

    private boolean isTeachersNotEmpty(CoursePackageNewBean bean) {
        return CheckUtil.isNotEmpty(bean.getTeachers());
    }

    private void addStageView(CoursePackageNewBean bean) {
        if (isPackageLisNotEmpty(bean)) {
            linearView.addView(stageView);
            stageView.loadData(bean);
        }
    }

    private boolean isPackageLisNotEmpty(CoursePackageNewBean bean) {
        // A null bean counts as empty; otherwise there is a course section when hasStage is 1 or
        // getOutStageClasses is not empty.
        return bean != null && (bean.getHasStage() == 1 || CheckUtil.isNotEmpty(bean.getOutStageClasses()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is attached on every resume and detached only in onDestroy.
        mPresenter.takeView(this);
        if (isRefreshData) {
            // Clearing the flag after the request means returning to this screen does not reload
            // unless an event marked the data stale.
            mPresenter.getOnlineData(classPackageId);
            isRefreshData = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseStateChangeEvent(CourseStateChangeEvent event) {
        // Only flags a reload; the fetch happens in the next onResume.
        isRefreshData = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProtocolStateChangeEvent(ProtocolStateChangeEvent event) {
        isRefreshData = true;
    }

    @Override
    public void buyStageAndClassTypes(StageAndClassTypesBean typeName) {
        // A user id of -1 means nobody is logged in, so the login screen opens instead of buying.
        if (Setting.getInstance().getUserId() == -1) {
            ModeController.startLogin(this);
            return;
        }
        mPresenter.buy(mCoursePackageBean, typeName, this);
    }

    @Override
    public boolean isPaid() {
        // False until update has stored a bean, so before data arrives the page is treated as
        // unpaid.
        return mCoursePackageBean != null && mCoursePackageBean.getHasBuy() == 1;
    }

    @Override
    public FragmentManager getViewFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public int getCoursePackageId() {
        return classPackageId;
    }

    @Override
    public void updateCollection(boolean collectId) {
        bottomView.updateCollection(collectId);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setContactUsItemBean(ContactUsBean contactUsItemBean) {
        bottomView.setContactUsBean(contactUsItemBean);
        // Re-applies the stored bean so the bottom bar refreshes with the contact info.
        bottomView.setData(mCoursePackageBean);
    }

    @Override
    public void update(CoursePackageNewBean bean) {
        // Only stores the bean; rendering happens in fillData.
        mCoursePackageBean = bean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the presenter, releases the web view content and stops event delivery; the
        // registration check keeps unregister from running when not registered.
        mPresenter.dropView();
        descView.clearView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    ImageButton shareBtnOnMenu;
    SharePopup sharePopup;

    /**
     * Created on first use and reused for every later share; the 4 is passed to the popup as is.
     */
    private SharePopup getSharePopup() {
        if (sharePopup == null)
            sharePopup = new SharePopup(this, 4);
        return sharePopup;
    }


    /**
     * Reads the stored bean, so update must have run before this is called.
     */
    private boolean isHasColl() {
        return mCoursePackageBean.getHasColl() == 1;
    }

    private void clickCollection() {
        // Same -1 login check as buyStageAndClassTypes, then toggles the collection from the
        // stored hasColl flag.
        if (Setting.getInstance().getUserId() == -1) {
            ModeController.startLogin(mCtx);
            return;
        }
        if (isHasColl()) {
            mPresenter.delCollClassPackage(classPackageId, mCoursePackageBean);
        } else {
            mPresenter.collClassPackage(classPackageId, mCoursePackageBean);
        }
    }

    /**
     * Item list reused for the share popup and cleared on each open.
     */
    List<ShareInviteCodeBean> data;

    TextView shareDistribution;

    static String YDHXSTRING = "示例机构";

    /**
     * Builds the item list, shows the popup and sets its click handler; the handler branches on
     * position, so the position checks must follow the add order. Returns the shared data field.
     */
    private List<ShareInviteCodeBean> getShareInviteCodeBean(boolean isDistribution) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        // With sharing enabled there are five items: two share targets, copy, browser and the
        // collection toggle at positions 0 to 4.
        if (WXShareUtil.isShowShareWX()) {
            data.add(new ShareInviteCodeBean(getString(R.string.share_wx_friend),
                    R.mipmap.share_wx_friend));
            data.add(new ShareInviteCodeBean(getString(R.string.share_wx_moments),
                    R.mipmap.share_wx_moments));
            data.add(new ShareInviteCodeBean(getString(R.string.share_copy),
                    R.mipmap.share_copy_url));
            data.add(new ShareInviteCodeBean(getString(R.string.share_to_browser),
                    R.mipmap.share_browser));
            // The last item reflects the collection state at the moment the popup opens.
            if (isHasColl()) {
                data.add(new ShareInviteCodeBean(getString(R.string.uncollection),
                        R.mipmap.collection_1));
            } else {
                data.add(new ShareInviteCodeBean(getString(R.string.collection),
                        R.mipmap.uncollection_1));
            }
            getSharePopup().showPopupWindowWithData(data);
            getSharePopup().setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Chosen at click time from the stored bean: the distribution URL for the
                    // distribution button, the page URL otherwise.
                    String shareUrl =
                            isDistribution ? mCoursePackageBean.getDisUrl() : mCoursePackageBean.getH5Url();
                    if (position == 0) {
                        // Positions 0 and 1 call the same share method and differ only in the last
                        // argument.
                        WXShareUtil.shareUrlTOWX(mCtx, shareUrl, mCoursePackageBean.getCover(),
                                mCoursePackageBean.getName(), mCoursePackageBean.getDescription(),
                                0);

                    } else if (position == 1) {
                        WXShareUtil.shareUrlTOWX(mCtx, shareUrl, mCoursePackageBean.getCover(),
                                mCoursePackageBean.getName(), mCoursePackageBean.getDescription(),
                                1);
                    } else if (position == 2) {
                        WXShareUtil.copyToShearPlate(mCtx, shareUrl);
                    } else if (position == 3) {
                        WXShareUtil.openBrowser(mCtx, shareUrl);
                    } else if (position == 4) {
                        clickCollection();
                    }

                }
            });
        } else {
            // Without sharing there are only three items, so copy, browser and the collection
            // toggle shift to positions 0 to 2.
            data.add(new ShareInviteCodeBean(getString(R.string.share_copy),
                    R.mipmap.share_copy_url));
            data.add(new ShareInviteCodeBean(getString(R.string.share_to_browser),
                    R.mipmap.share_browser));
            if (isHasColl()) {
                data.add(new ShareInviteCodeBean(getString(R.string.uncollection),
                        R.mipmap.collection_1));
            } else {
                data.add(new ShareInviteCodeBean(getString(R.string.collection),
                        R.mipmap.uncollection_1));
            }
            getSharePopup().showPopupWindowWithData(data);
            getSharePopup().setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                    String shareUrl =
                            isDistribution ? mCoursePackageBean.getDisUrl() : mCoursePackageBean.getH5Url();
                    if (position == 0) {
                        WXShareUtil.copyToShearPlate(mCtx, shareUrl);
                    } else if (position == 1) {
                        WXShareUtil.openBrowser(mCtx, shareUrl);
                    } else if (position == 2) {
                        clickCollection();
                    }

                }
            });
        }
        return data;
    }
}

/*
 * Shows one course's detail page and rebuilds it whenever initData delivers the course, its tab
 * entities and its section menu. initData clears ll_list and refills it in a fixed order: head
 * view, info block, ad strip, the menu sections, then the optional Q&A and comment blocks.
 * MeetDetail2Presenter does the loading and calls back into the public setters, such as setData,
 * addTeachersData, setCommentData, addQaData, setMaterialViewData and setBottomInfo. EventBus
 * subscribers react to playback, study-progress, tab and refresh events. The scroll listener and
 * the pinned CommonTabLayout keep each other in step through the tagScroll/tagTable flags and the
 * sectionViews list. Video playback goes through a CourseVideoPlayManager that is created on the
 * first play, paused in onStop and resumed in onResume.
 */
package com.dravadex.norbedex.view.activity.course;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.CourseVideoPlayManager;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.VideoListResult;
import com.norbedex.edu.net.response.bean.ClassResourceMenuBean;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.LastStudyCourseDetailBean;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.response.bean.MeetSetBean;
import com.norbedex.edu.net.response.bean.MeetTeacherBean;
import com.norbedex.edu.net.response.bean.QaListBean;
import com.norbedex.edu.net.response.bean.Tk2SubjectBean;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.WXShareUtil;
import com.norbedex.edu.view.dialog.CourseDetailQrCodeDialog;
import com.norbedex.edu.view.dialog.MeetDetailVideoSettingDialog;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.norbedex.edu.view.event.CourseCommitCommentsEventbus;
import com.norbedex.edu.view.event.CourseDetailRefEvent;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.view.event.InitVideoEvent;
import com.norbedex.edu.view.event.RefurbishNextLectureEvent;
import com.norbedex.edu.view.event.SubmitStudyEvent;
import com.norbedex.edu.view.event.TabChangeEvent;
import com.norbedex.edu.view.event.TryTopicEvent;
import com.norbedex.edu.view.event.VideoItemCourseClickEvent;
import com.norbedex.edu.view.event.VideoPlayFalgEvent;
import com.norbedex.edu.view.event.YDVideoPlayEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.AntiShakeUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.bean.TemplateStyle;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.MeetDetail2Presenter;
import com.dravadex.norbedex.view.activity.qa.QaReplyActivity;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2SubjectItemActivity;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.adapter.CourseCommentsActivityAdapter;
import com.dravadex.norbedex.view.adapter.FamousTeacherViewAdapter;
import com.dravadex.norbedex.view.adapter.MaterialAdapter;
import com.dravadex.norbedex.view.adapter.MeetDetailMode2QaAdapter;
import com.dravadex.norbedex.view.adapter.MeetTikuFragmentAdapter;
import com.dravadex.norbedex.view.bean.ContactUsBean;
import com.dravadex.norbedex.view.bean.CourseCommetnsBean;
import com.dravadex.norbedex.view.bean.CourseLiveFaceHintBean;
import com.dravadex.norbedex.view.bean.MaterialBean;
import com.dravadex.norbedex.view.fragment.course.MeetLive2Fragment;
import com.dravadex.norbedex.view.fragment.course.MeetLiveModuleLessonFragment;
import com.dravadex.norbedex.view.fragment.course.MeetVideo2Fragment;
import com.dravadex.norbedex.view.fragment.video.BaseVideFragment;
import com.dravadex.norbedex.view.widget.ContentViewPager;
import com.dravadex.norbedex.view.widget.CourseExamAndTestView;
import com.dravadex.norbedex.view.widget.LaststudyView;
import com.dravadex.norbedex.view.widget.LockedScrollView;
import com.dravadex.norbedex.view.widget.MeetCourseDetailBottom2View;
import com.dravadex.norbedex.view.widget.WebDescView;
import com.dravadex.norbedex.view.widget.YDADView;
import com.dravadex.norbedex.view.widget.YDSlidingTabLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Course detail page built as one vertical list (ll_list) inside a lockable scroll view. The first
 * two children are the header and the info block. Sections then follow in classDetailMenu order,
 * and the pinned top tabs jump to and track the section views recorded for them in initData.
 */
public class MeetCourseDetail2Activity extends MeetCourseDetailBaseActivity implements View.OnClickListener {

    public static final int EXTRA_INDEX = 2;
    static String YDHXSTRING = "Sample Vendor";

    @BindView(R.id.scrollable_layout)
    LockedScrollView scroll_view;
    @BindView(R.id.yd_detail_tabs)
    CommonTabLayout topNavTabLayout;
    @BindView(R.id.yd_stu_bar_view)
    View yd_stu_bar_view;
    @BindView(R.id.li_laststudycoursedetail)
    LaststudyView li_laststudycoursedetail;
    @BindView(R.id.yd_app_bar_layout)
    LinearLayout yd_app_bar_layout;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.yd_iv_tab_back)
    ImageView yd_iv_tab_back;
    /**
     * Video container inside the head view. onConfigurationChanged switches its height between
     * voide_height and the display width. It stays null until initData has run, so rotation before
     * any data only calls super.
     */
    FrameLayout header;//视频存放层
    FrameLayout mShowLayout;
    MeetVideo2Fragment mVideoFragment;
    public MeetLive2Fragment mLiveFragment, mFaceFragment;
    ImageView mBack;
    private CourseDetailQrCodeDialog courseDetailQrCodeDialog;
    MeetLiveModuleLessonFragment meetLiveModuleLessonFragment, meetFaceModuleLessonFragment;
    private MeetDetailMode2QaAdapter footQaAdapter;
    CourseCommentsActivityAdapter courseCommentsActivityAdapter;
    ImageView yd_detail_more_butt;
    @Inject
    DaoSession mDaoSession;
    TextView course_detail_name, course_detail_money, course_detail_buyNumber, course_detail_time;
    Button bt_buy_lesson;
    TextView tv_live_state, tv_live_time, tv_live_name;
    /**
     * Starts true; changeOnlyShowOneItem flips it and isOnlyShowOneItem reports it. The activity
     * only stores the flag.
     */
    boolean onlyShowOneItem = true;
    ImageView headImgView;
    private WebDescView mDescView;
    private List<SysConfigService> syslist;
    private ArrayList<Fragment> fragments;
    ConstraintLayout headTitleView;
    MeetDetailVideoSettingDialog mMeetDetailVideoSettingDialog;
    private TextView dirSortBtn;
    private View footerTeacherView;
    private View tikuView;
    private FamousTeacherViewAdapter famousTeachAdapter;
    private TextView layout_tvClick;
    TextView commEmtyView, shareDistribution;
    @BindView(R.id.yd_tv_move_top)
    TextView yd_tv_move_top;
    @BindView(R.id.yd_detail_more_butt_top)
    ImageView yd_detail_more_butt_top;
    View li_live_hint;
    private TextView download_btn;
    private TextView qaEmty_view;
    @BindView(R.id.yd_detail_bottom_view)
    MeetCourseDetailBottom2View meetbottomview;
    ContentViewPager mViewPager;
    /**
     * voide_height comes from a dimension resource. voide_h_height is the display width read once
     * in initView, and it becomes the header height in landscape.
     */
    int voide_height, voide_h_height;
    private int screen3Height;//超过此滚动距离显示回到顶部按钮
    public YDSlidingTabLayout yd_tabs, yd_tabs2;//资料
    SuperButton meet2_sb_qr_code;
    SlidingTabLayout commontablayout;
    View commentMore;
    private View qaMore;
    YDADView yd_adview;
    /**
     * Height given to the pinned tab bar when tabs exist. addTeachersData also uses half and all
     * of it as padding for the empty-teacher message.
     */
    int meet_tab_height;
    /**
     * Measured only when the scroll listener shows the pinned bar. Until then it is 0, so a tab
     * jump scrolls a section's top exactly to the screen top instead of just below the bar.
     */
    private int topNavBarHeight;
    /**
     * Both this and isShowComm are loaded in initView only when the first config row has a
     * non-null course comment value. Otherwise both stay 0, and the comment section is never
     * built.
     */
    private int autoFlag;
    private int isShowComm;
    /**
     * Set true by the scroll listener when it handles a scroll itself, and false while a tab tap
     * is driving the scroll. refreshContent2NavigationFlag moves the tabs only when this is true.
     */
    private boolean tagScroll = false;//是否是手动滚动
    /**
     * Set true when a pinned tab is tapped, so that the programmatic scrollTo does not move the
     * tabs back. The next ACTION_MOVE touch clears it and scroll tracking resumes.
     */
    private boolean tagTable = false;
    /**
     * Last index passed to refreshContent2NavigationFlag. With the lock below, a repeated call for
     * the same index in a row does not call setCurrentTab again.
     */
    private int lastTagIndex = 0;
    /**
     * One entry per classDetailMenu item, in menu order: the first view that item added to
     * ll_list, or null if it added nothing (for example, materials while hasResource is false).
     * Tab position p scrolls to entry p, and the scroll listener maps list index i to entry i - 2.
     * Storing views rather than indices keeps these targets right when the ad strip later removes
     * itself.
     */
    private final List<View> sectionViews = new ArrayList<>();
    private boolean content2NavigateFlagInnerLock = false;
    /**
     * Set by initData before any section is built. Most builders and callbacks dereference it
     * without a check, so they must not run before initData.
     */
    public CourseBean mCourseDetail;
    private GartaroLecture mPlayingBean;
    public List<ClassResourceMenuBean> childDataList;
    public List<ClassResourceMenuBean> parentDataList;//商店-课程-大纲   由课程大纲接口返回
    private View mMaterialRootView;
    boolean canBuyLesson = false;
    boolean hasResource = false;
    boolean canShowResource = false;
    /**
     * Id of the selected parent material tab, and below it the selected child tab. Tab position 0
     * maps to id 0; position p maps to the id of list item p - 1.
     */
    public long parentSelectID = 0L;
    public long childSelectID = 0L;
    /**
     * Module flag from the template style, and 0 when no style is stored. Value 0 builds
     * MeetLive2Fragment for the live and face tabs; any other value builds
     * MeetLiveModuleLessonFragment. Every sort, download and live-face lookup branches on it the
     * same way.
     */
    private int showModule;
    /**
     * 1 when the course is validly bought, otherwise 0. It is set in setData and passed to the
     * video fragment and the search screen. The local variable of the same name in addTeachersData
     * holds the adapter type (1000/1001) instead.
     */
    private int buyFlag;

    public int getShowModule() {
        return showModule;
    }

    @Override
    public CourseBean getmCourseDetail() {
        return mCourseDetail;
    }

    public void setmCourseDetail(CourseBean mCourseDetail) {
        this.mCourseDetail = mCourseDetail;
    }

    /**
     * Flips the flag each call, so two calls leave it unchanged.
     */
    @Override
    public void changeOnlyShowOneItem() {
        onlyShowOneItem = !onlyShowOneItem;
    }

    @Override
    public DaoSession getMDaoSession() {
        return mDaoSession;
    }

    public NetManager getmNetManager() {
        return mNetManager;
    }

    @Override
    public MeetDetail2Presenter getPresenter2() {
        return presenter2;
    }

    public LiveFace getCurrentLiveFace() {
        return currentLiveFace;
    }

    @Override
    public boolean isOnlyShowOneItem() {
        return onlyShowOneItem;
    }

    public MeetDetail2Presenter presenter2;
    @Inject
    NetManager mNetManager;
    private CourseVideoPlayManager mCourseVideoPlayManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the @BindView fields can be found.
        // EventBus is registered before initView, so subscribers can fire from then on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_course_detail2);
        butterKnifeUnBinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ARouterUtils.getARouter().inject(this);
        initView();
        // yd_adview is assigned only in addadview, which runs from initData. The observer is
        // therefore added here only if a rebuild has already happened by this point.
        if (CheckUtil.isNotEmpty(yd_adview)) {
            getLifecycle().addObserver(yd_adview);
        }
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //横竖屏幕切换
        if (header == null) {
            super.onConfigurationChanged(newConfig);
            return;
        }
        ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
        // Portrait restores the normal page: the last-study bar, the pager, the bottom bar (hidden
        // when the course is bought), the header at its fixed height, scrolling, and both header
        // buttons. This branch reads mCourseDetail, which initData sets together with header.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            li_laststudycoursedetail.initData(this, lastStudyCourseDetailBean);
            mViewPager.setVisibility(View.VISIBLE);
            if (mCourseDetail.isValidBuy()) {
                meetbottomview.setVisibility(View.GONE);
            } else {
                meetbottomview.setVisibility(View.VISIBLE);
            }
            layoutParams.height = voide_height;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            header.setLayoutParams(layoutParams);
            scroll_view.setScrollingEnabled(true);
            mBack.setVisibility(View.VISIBLE);
            yd_detail_more_butt.setVisibility(View.VISIBLE);
        } else {
            li_laststudycoursedetail.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            meetbottomview.setVisibility(View.GONE);
            layoutParams.height = voide_h_height;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            header.setLayoutParams(layoutParams);
            scroll_view.setScrollingEnabled(false);
            mBack.setVisibility(View.GONE);
            yd_detail_more_butt.setVisibility(View.GONE);
        }
        super.onConfigurationChanged(newConfig);
    }


    private void initView() {
        // Clears every locally stored teacher-hour row each time the page opens. setHeadDetail
        // later writes fresh meet-hour data through SqlUtil.
        mDaoSession.getTeacherHourBeanDao().deleteAll();
        voide_height = (int) getResources().getDimension(R.dimen.voide_height);
        voide_h_height = CommonUtil.getDisplayWidth(this);
        meet_tab_height = (int) getResources().getDimension(R.dimen.meet_tab_height);
        // Back-to-top threshold: three screen heights. For example, a 1920 px display gives 5760
        // px.
        screen3Height = CommonUtil.getDisplayHeight(this) * 3;
        // The presenter gets the injected NetManager and DaoSession, so both must already be
        // injected when initView runs from onCreate.
        presenter2 = new MeetDetail2Presenter(mNetManager, mDaoSession, this);
        // Arms the one-shot load so that the first onResume calls presenter2.getOnlineData through
        // refreshData.
        isRefreshData = true;
        //meetdetail初始化底部
        meetbottomview.setmNetManager(mNetManager);
        meetbottomview.setActivity(this);
        //初始化滑动监听
        initScrollListener();
        yd_tv_move_top.setOnClickListener(this);
        yd_iv_tab_back.setOnClickListener(this);
        ViewCompat.setElevation(meetbottomview, 16f);
        ViewCompat.setTranslationZ(meetbottomview, 16f);
        //判断隐藏还是显示评论
        syslist = mDaoSession.getSysConfigServiceDao().loadAll();
        TemplateStyle templateStyle = ModeController.queryTemplateStyle();
        if (CheckUtil.isNotEmpty(templateStyle)) {
            showModule = templateStyle.getModuleShowFlag();
        }

        if (CheckUtil.isNotEmpty(syslist)) {
            if (CheckUtil.isNotEmpty(syslist.get(0).getCourseComment())) {
                isShowComm = syslist.get(0).getCourseComment();
                autoFlag = ModeController.getVideoAutoPlay();
            }
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        // Returns the pager page at the current position, or at position 0 when there is no pager.
        // It returns null when there is no adapter yet or the lookup throws.
        Fragment result = null;
        try {
            int position = 0;
            if (CheckUtil.isNotEmpty(mViewPager)) {
                position = mViewPager.getCurrentItem();
            }
            if (CheckUtil.isNotEmpty(mBasePagerAdapter)) {
                result = mBasePagerAdapter.getItem(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void showLastStudyCourseDetail(LastStudyCourseDetailBean lastStudyCourseDetailBean) {
        this.lastStudyCourseDetailBean = lastStudyCourseDetailBean;
        li_laststudycoursedetail.initData(this, lastStudyCourseDetailBean);
    }

    @Override
    public void refreshData() {//刷新数据

        // One-shot guard: the flag is cleared only after getOnlineData returns without an
        // exception, so a throwing call is retried on the next onResume. CourseStateChangeEvent
        // re-arms it.
        if (isRefreshData) {
            try {
                presenter2.getOnlineData();
                isRefreshData = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initScrollListener() {
        // Returning false leaves the touch to the scroll view. The listener only watches for a
        // finger drag, which hands tab tracking back to scrolling.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_MOVE) {//切换tab移动过程不触发滑动
                    tagTable = false;
                }
                return false;
            }
        });
        scroll_view.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        try {
                            // While a tab tap is scrolling the page, this only marks the scroll as
                            // not manual and skips section tracking.
                            if (tagTable) {
                                tagScroll = false;
                            } else {
                                tagScroll = true;
                                int scrollY = scroll_view.getScrollY();
                                // Child 1 is always the info block, because initData empties the
                                // list and adds the head view and info block first. Once the
                                // scroll passes its top, the pinned bar is shown and its height is
                                // measured for the offsets below.
                                View childAt = ll_list.getChildAt(1);
                                int top = childAt.getTop();
                                if (scrollY >= top) {
                                    changeStatusBar(true);
                                    yd_app_bar_layout.setVisibility(View.VISIBLE);
                                    topNavBarHeight = CommonUtil.getViewHeight(yd_app_bar_layout, true);
                                } else {
                                    changeStatusBar(true);
                                    yd_app_bar_layout.setVisibility(View.GONE);
                                }
                                // Indices 0 and 1 check the head and info views; index 2 onward
                                // checks sectionViews. Each passed section calls the refresh in
                                // ascending order, so the deepest one wins. Example: scrollY 1200,
                                // bar 150, section tops 800/1300/2000 → indices 2 and 3 pass (650
                                // and 1150 ≤ 1200), and the last call, index 3, selects tab 1.
                                for (int i = 0; i < 2 + sectionViews.size(); i++) {
                                    View section = i < 2 ? ll_list.getChildAt(i) : sectionViews.get(i - 2);
                                    if (section != null && scrollY >= section.getTop() - topNavBarHeight) {
                                        refreshContent2NavigationFlag(i);
                                    }
                                }
                                // The move-to-top button is shown only past three screen heights
                                // of scrolling.
                                if (scrollY >= screen3Height) {
                                    yd_tv_move_top.setVisibility(View.VISIBLE);
                                } else {
                                    yd_tv_move_top.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void refreshContent2NavigationFlag(int index) {
        // A new index unlocks the update. Calling the same index twice in a row, for example while
        // only the head view has been passed, does nothing the second time.
        if (lastTagIndex != index) {
            content2NavigateFlagInnerLock = false;
        }
        if (!content2NavigateFlagInnerLock) {
            content2NavigateFlagInnerLock = true;
            // Tabs follow the content only for user-driven scrolls, and only while the pinned bar
            // is visible.
            if (tagScroll && !tagTable && yd_app_bar_layout.isShown()) {
                // Indices 0 and 1 (head and info) give a negative position, which is clamped to
                // tab 0. Positions at or beyond the tab count are ignored.
                int position = index - 2;
                int tabCount = topNavTabLayout.getTabCount();
                if (position < tabCount && tabCount > 0) {
                    topNavTabLayout.setCurrentTab(position < 0 ? 0 : position);
                    topNavTabLayout.requestLayout();
                }
            }
        }
        lastTagIndex = index;
    }

    private void addHeadView() {
        // Inflated without a parent and then appended. Because clearData emptied ll_list, this
        // becomes child 0, and the info block below becomes child 1, which the scroll listener
        // relies on.
        View view = LayoutInflater.from(this).inflate(R.layout.gartaro_activity_course_datail, null);
        ll_list.addView(view);
        header = (FrameLayout) view.findViewById(R.id.yd_fl_header);
        mShowLayout = (FrameLayout) view.findViewById(R.id.yd_fl_detail_show_view);
        headImgView = (ImageView) view.findViewById(R.id.yd_detail_head_img);
        tv_live_state = (TextView) view.findViewById(R.id.tv_live_state);
        tv_live_time = (TextView) view.findViewById(R.id.tv_live_time);
        tv_live_name = (TextView) view.findViewById(R.id.tv_live_name);
        li_live_hint = view.findViewById(R.id.li_live_hint);
        shareDistribution = (TextView) view.findViewById(R.id.yd_detail_share_distribution);
        li_live_hint.setOnClickListener(this);
        mBack = (ImageView) view.findViewById(R.id.yd_detail_back_btn);
        yd_detail_more_butt = (ImageView) view.findViewById(R.id.yd_detail_more_butt);
        mBack.setOnClickListener(this);
        yd_detail_more_butt.setOnClickListener(this);
        // yd_detail_more_butt_top is a bound view outside the list, so its listener is set again
        // on every rebuild.
        yd_detail_more_butt_top.setOnClickListener(this);
        shareDistribution.setOnClickListener(this);
        AntiShakeUtils.check(yd_detail_more_butt_top);

        //填充detailinfo
        view = LayoutInflater.from(this).inflate(R.layout.yd_init_head_detail_info_layout, null);
        ll_list.addView(view);
        headTitleView = (ConstraintLayout) view.findViewById(R.id.yd_course_detail_head_title);
        course_detail_name = (TextView) view.findViewById(R.id.yd_activity_course_detail_name);
        course_detail_money = (TextView) view.findViewById(R.id.yd_activity_course_detail_money);
        course_detail_buyNumber = (TextView) view.findViewById(R.id.yd_activity_course_detail_buyNumber);
        bt_buy_lesson = (Button) view.findViewById(R.id.bt_buy_lesson);
        bt_buy_lesson.setOnClickListener(this);
        course_detail_time = (TextView) view.findViewById(R.id.yd_activity_course_detail_time);
        meet2_sb_qr_code = (SuperButton) view.findViewById(R.id.meet2_sb_qr_code);
        meet2_sb_qr_code.setOnClickListener(this);


    }

    private void addTikuView() {
        // Question-bank section. Its rows come from presenter2.getTsbList() at build time, and a
        // tap opens the subject item page with the row's id and knowledge-base name.
        tikuView = LayoutInflater.from(this).inflate(R.layout.gartaro_tiku_view_layout, null);
        RecyclerView footRecyclerView = (RecyclerView) tikuView.findViewById(R.id.yd_famous_teacher_view_layout_rv);
        ll_list.addView(tikuView);
        MeetTikuFragmentAdapter meetTikuFragmentAdapter = new MeetTikuFragmentAdapter();
        meetTikuFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Tk2SubjectBean item = (Tk2SubjectBean) adapter.getItem(position);
                YdTk2SubjectItemActivity.toTikuItemPage(MeetCourseDetail2Activity.this.getContext(),item.getId(),item.getKbName());
            }
        });
        footRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        footRecyclerView.setAdapter(meetTikuFragmentAdapter);
        meetTikuFragmentAdapter.setNewData(presenter2.getTsbList());//刷新数据
    }

    /**
     * With true, the teacher list becomes its own section in ll_list. With false, the view is only
     * created, and addWebDetailView places it inside the description's teacher container. Either
     * way, footerTeacherView and famousTeachAdapter are reassigned, so a later call replaces the
     * ones an earlier call made.
     */
    private void addTeachersView(boolean notCourseDetailActicity) {
        footerTeacherView = LayoutInflater.from(this).inflate(R.layout.gartaro_famous_teacher_view_layout, null);

        layout_tvClick = (TextView) footerTeacherView.findViewById(R.id.yd_famous_teacher_view_layout_tvClick);

        RecyclerView footRecyclerView = (RecyclerView) footerTeacherView.findViewById(R.id.yd_famous_teacher_view_layout_rv);
        if (notCourseDetailActicity) {
            ll_list.addView(footerTeacherView);
        }
        famousTeachAdapter = new FamousTeacherViewAdapter(this, 1000, false);
        //设置列表
        footRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        footRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(CommonUtil.getColor(R.color.tab_underline_color)).margin(CommonUtil.dip2px(this, 15), CommonUtil.dip2px(this, 15)).size(1).build());
        footRecyclerView.setNestedScrollingEnabled(false);
        footRecyclerView.setAdapter(famousTeachAdapter);
        // The tag stores the label's string id as its state. check_more turns fixation off and
        // reloads with true. Any other tag except is_no_meet_teacher (that is, put_more) resets
        // the label to check_more, turns fixation on and reloads with false. A missing tag or the
        // no-teacher tag does nothing.
        layout_tvClick.setOnClickListener(v -> {
            if (CheckUtil.isEmpty(v.getTag())) {
                return;
            }
            if (R.string.check_more == (int) v.getTag()) {
                famousTeachAdapter.setFixation(false);
                getTeacherData(true);
            } else if (R.string.is_no_meet_teacher != (int) v.getTag()) {
                v.setTag(R.string.check_more);
                ((TextView) v).setText(R.string.check_more);
                famousTeachAdapter.setFixation(true);
                getTeacherData(false);
            }

        });
        // The initial load is always a collapsed (false) request.
        getTeacherData(false);
    }

    private void getTeacherData(boolean isFixation) {
        // Meet courses load by purchase state: bought courses use adapter type 1001 and the
        // bookable-teacher query; unbought ones use type 1000 and the not-bought query. Other
        // courses turn fixation off and query by comId. addTeachersData reads the type back to
        // route item clicks.
        if (mCourseDetail.isMeet()) {
            if (mCourseDetail.isValidBuy()) {
                famousTeachAdapter.setmType(1001);
                presenter2.findTeacherCanMeet(isFixation);
            } else {
                famousTeachAdapter.setmType(1000);
                presenter2.queryNotBuyMeetCourseTeachers(isFixation);
            }
        } else {
            famousTeachAdapter.setFixation(false);
            presenter2.getTeachers(isFixation, mCourseDetail.getComId());
        }
    }


    public void addTeachersData(List<MeetTeacherBean> teachers, boolean isMore, boolean isFixation) {
        boolean meet = mCourseDetail.isMeet();
        famousTeachAdapter.setMeet(meet);
        // isMore appends a further page to the current rows; otherwise the list is replaced.
        if (isMore) {
            famousTeachAdapter.addData(teachers);
        } else {
            famousTeachAdapter.setNewData(teachers);
        }
        // With no rows, a meet course shows the no-teacher message (tagged so that clicks are
        // ignored) with padding of half and one full tab height. Any other course hides the whole
        // teacher block.
        if (famousTeachAdapter.getItemCount() <= 0) {//没有老师
            if (meet) {
                layout_tvClick.setText(R.string.is_no_meet_teacher);
                layout_tvClick.setTag(R.string.is_no_meet_teacher);
                layout_tvClick.setPadding(0, meet_tab_height / 2, 0, meet_tab_height);
            } else {
                footerTeacherView.setVisibility(View.GONE);
            }
        } else {
            // Meet courses switch the label: a fixed load offers "check more". An expanded load
            // hides the label when all rows fit within the adapter's visible maximum, and
            // otherwise offers "put more" to collapse.
            if (meet) {
                if (isFixation) {
                    layout_tvClick.setTag(R.string.check_more);
                    layout_tvClick.setText(R.string.check_more);
                } else {
                    if (famousTeachAdapter.getItemCount() <= famousTeachAdapter.getMAX_CAN_SEE_NUMBER()) {
                        layout_tvClick.setTag(R.string.check_more);
                        layout_tvClick.setText(R.string.check_more);
                        layout_tvClick.setVisibility(View.GONE);
                    } else {
                        layout_tvClick.setTag(R.string.put_more);
                        layout_tvClick.setText(R.string.put_more);
                    }
                }
            } else {
                layout_tvClick.setVisibility(View.GONE);
            }
        }

        // The adapter type and row list are captured once per call. The listener is replaced on
        // every call and opens the meet-next page only for types 1000 and 1001.
        int buyFlag = famousTeachAdapter.getmType();
        List<MeetTeacherBean> meetTeacherBeans = famousTeachAdapter.getData();
        famousTeachAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (buyFlag == 1000 || buyFlag == 1001) {
                    ModeController.toMeetNext( (BaseActivity)mCtx, classTypeId, meetTeacherBeans.get(position), buyFlag);
                }
            }
        });

    }

    private void addadview() {
        // Ad strip added after the info block, so it sits before every menu section.
        View rootView = View.inflate(this, R.layout.yd_av_head, null);
        ll_list.addView(rootView);
        yd_adview = (YDADView) rootView.findViewById(R.id.yd_adview);

        View yd_view_space = rootView.findViewById(R.id.yd_view_space);

        yd_adview.fillData(2, new YDADView.YdAdViewListener() {
            @Override
            public void onDataIsEmpty() {//没有数据
                // With no ad data, the strip removes its own root from the list. Tab targets are
                // unaffected, because sectionViews holds view references rather than indices.
                ll_list.removeView(rootView);

            }

            @Override
            public void onDataIsNotEmpty() {
                yd_view_space.setVisibility(View.VISIBLE);
            }
        }, mCourseDetail.getItemOneId().intValue(), mCourseDetail.getItemSecondId().intValue());

    }

    private void addExamAndTest() {
        CourseExamAndTestView courseExamAndTestView = new CourseExamAndTestView(this);
        // Shown only for paid courses. Both flags equal to 1 give view mode 0 and both equal to 0
        // add nothing. Otherwise, an exam flag of 1 gives mode 2 and a sign-up flag of 1 gives
        // mode 1. The first branch has already taken the case where both are 1, so this last
        // branch adds the view at most once.
        if (mCourseDetail.isPay()) {
            if (mCourseDetail.getExamShow() == 1 && mCourseDetail.getSignUpStatusShow() == 1) {
                courseExamAndTestView.setViewData(0);
                ll_list.addView(courseExamAndTestView);
            } else if (mCourseDetail.getExamShow() == 0 && mCourseDetail.getSignUpStatusShow() == 0) {
                courseExamAndTestView.setVisibility(View.GONE);
            } else {
                if (mCourseDetail.getExamShow() == 1) {
                    courseExamAndTestView.setViewData(2);
                    ll_list.addView(courseExamAndTestView);
                }

                if (mCourseDetail.getSignUpStatusShow() == 1) {
                    courseExamAndTestView.setViewData(1);
                    ll_list.addView(courseExamAndTestView);
                }
            }
        } else {
            courseExamAndTestView.setVisibility(View.GONE);
        }
    }

    private void addWebDetailView(long classTypeId) {
        mDescView = new WebDescView(this);
        TextView emptyView = (TextView) mDescView.findViewById(R.id.web_empty_view);
        // An empty description shows the placeholder text and hides the web view. Otherwise the
        // description is loaded with this course id and the "class" type.
        if (TextUtils.isEmpty(mCourseDetail.getDetailDesc())) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("暂无详情");
            mDescView.setX5WebViewVisibility(View.GONE);
        } else {
            mDescView.setX5WebViewVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            mDescView.loadWeb(classTypeId, "class", mCourseDetail.getDetailDesc());
        }
        // Non-meet courses show teachers inside the description block. The container is emptied
        // first, so a rebuild does not stack old teacher views on top of the new one.
        if (!mCourseDetail.isMeet()) {
            FrameLayout fl_teacher_root = (FrameLayout) mDescView.findViewById(R.id.fl_teacher_root);
            //初始化老师
            addTeachersView(false);
            if (fl_teacher_root.getChildCount() > 0) {
                fl_teacher_root.removeAllViews();
            }
            fl_teacher_root.addView(footerTeacherView);
        }
        ll_list.addView(mDescView);
    }

    private void addQaView(String qa) {
        View view = View.inflate(this, R.layout.view_meet_detail_mode2_qa, null);
        RecyclerView footRecyclerView = (RecyclerView) view.findViewById(R.id.rv_foot);
        qaEmty_view = (TextView) view.findViewById(R.id.empty_view);
        qaMore = view.findViewById(R.id.item_home_title_more);
        // The more link opens the full Q&A list for this course.
        qaMore.setOnClickListener(v -> {

                ModeController.startQaListActivity(mCourseDetail);
        });
        TextView qatext = (TextView) view.findViewById(R.id.item_home_title_name);
        qatext.setText(qa);

        //初始化问答
        footRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        footRecyclerView.setNestedScrollingEnabled(false);
        footRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(CommonUtil.getColor(R.color.tab_underline_color)).margin(CommonUtil.dip2px(this, 15), CommonUtil.dip2px(this, 15)).size(1).build());
        footRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty. queryQaList below fills it later through addQaData, which also
        // uses the qaEmty_view and qaMore fields set above.
        footQaAdapter = new MeetDetailMode2QaAdapter(this, null);
        footRecyclerView.setAdapter(footQaAdapter);
        ll_list.addView(view);
        presenter2.queryQaList(mCourseDetail.getId(), mCourseDetail.getItemOneId(), mCourseDetail.getItemSecondId());
    }

    private void addCourseCommentView() {
        // The request is sent before the section is inflated. setCommentData uses commEmtyView,
        // commentMore and courseCommentsActivityAdapter, which are assigned below, so the response
        // must be delivered after this method has finished.
        presenter2.getHttpCourseCommentsData();
        View view = View.inflate(this, R.layout.course_add_comments, null);
        RecyclerView footRecyclerView = (RecyclerView) view.findViewById(R.id.rvCourseComments);
        TextView tvTitle = (TextView) view.findViewById(R.id.item_home_title_name);
        tvTitle.setText("评论");
        //添加空视图
        commEmtyView = (TextView) view.findViewById(R.id.empty_view);
        commentMore = view.findViewById(R.id.item_home_title_more);
        // Opens the full comment list; the last argument is 1 for a bought course and 0 otherwise.
        // Tapping any comment row in setCommentData goes to the same place.
        commentMore.setOnClickListener(v -> {
            ModeController.course2CommentsActivity(mCourseDetail.isMeet(), classTypeId, mCourseDetail.getTeacherId(), mCourseDetail.isValidBuy() ? 1 : 0);
        });

        //初始化评论
        footRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        footRecyclerView.setNestedScrollingEnabled(false);
        footRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(CommonUtil.getColor(R.color.tab_underline_color)).margin(CommonUtil.dip2px(this, 15), CommonUtil.dip2px(this, 15)).size(1).build());
        footRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        courseCommentsActivityAdapter = new CourseCommentsActivityAdapter(R.layout.course_comment_item, null, 0, mCourseDetail.isMeet());
        footRecyclerView.setAdapter(courseCommentsActivityAdapter);
        ll_list.addView(view);
    }

    public void setCommentData(CourseCommetnsBean courseCommetnsBean) {
        // A successful result shows the rows and shows the more link only when at least one row
        // came back.
        if (courseCommetnsBean.isWin()) {

            List<CourseCommetnsBean.DataBean> arrayList = courseCommetnsBean.getData();
            commEmtyView.setVisibility(View.GONE);
            commentMore.setVisibility(arrayList.size() < 1 ? View.GONE : View.VISIBLE);
            courseCommentsActivityAdapter.setNewData(arrayList);
            courseCommentsActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    ModeController.course2CommentsActivity(mCourseDetail.isMeet(), classTypeId, mCourseDetail.getTeacherId(), mCourseDetail.isValidBuy() ? 1 : 0);
                }
            });
        } else {
            // A failed result shows "no comments" with a clickable "go comment" span. The span
            // requires login, and then opens the comment editor only for a bought course;
            // otherwise it shows a toast.
            commentMore.setVisibility(View.GONE);
            commEmtyView.setVisibility(View.VISIBLE);
            SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
            simplifySpanBuild.append(new SpecialTextUnit("暂无评论，", CommonUtil.getColor(R.color.subject_desc_color)));
            simplifySpanBuild.append(new SpecialTextUnit("去评论", CommonUtil.getThemeColor()).setClickableUnit(new SpecialClickableUnit(commEmtyView, (clickableSpan, tv) -> {
                if (!isLogined()) {//检测登录
                    return;
                }

                if (mCourseDetail.isValidBuy()) {//已经购买
                    ModeController.course2PushCommentsActivity(mCourseDetail.isMeet(), classTypeId);
                } else {//没有购买
                    YDToastUtil.show("购买此课程才能评论哦");
                }

            })));
            commEmtyView.setText(simplifySpanBuild.build());


        }
    }

    public void addQaData(QaListBean qaListBean) {
        //添加qa

        List<QaListBean.DataBean> arrayList = qaListBean.getData();
        // An empty or missing list shows "no Q&A" with a clickable "ask" span. After a login
        // check, the span opens QaReplyActivity with TYPE 2, the course and category ids, the
        // name, and stuAuth as a string.
        if (CheckUtil.isNotEmpty(arrayList)) {
            qaEmty_view.setVisibility(View.GONE);
            qaMore.setVisibility(arrayList.size() < 1 ? View.GONE : View.VISIBLE);
            footQaAdapter.setNewData(arrayList);
        } else {
            qaMore.setVisibility(View.GONE);
            qaEmty_view.setVisibility(View.VISIBLE);
            SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
            simplifySpanBuild.append(new SpecialTextUnit("暂无问答，", CommonUtil.getColor(R.color.subject_desc_color)));
            simplifySpanBuild.append(new SpecialTextUnit("去提问", CommonUtil.getThemeColor()).setClickableUnit(new SpecialClickableUnit(qaEmty_view, (clickableSpan, tv) -> {
                if (!isLogined()) {//检测登录
                    return;
                }
                Intent intent = new Intent(mCtx, QaReplyActivity.class);
                intent.putExtra("TYPE", 2);
                intent.putExtra("courseId", mCourseDetail.getId());
                intent.putExtra("itemOneId", mCourseDetail.getItemOneId());
                intent.putExtra("itemSecondId", mCourseDetail.getItemSecondId());
                intent.putExtra("courseName", mCourseDetail.getName());
                intent.putExtra("IsCorP", "" + mCourseDetail.getStuAuth());
                startActivity(intent);
            })));
            qaEmty_view.setText(simplifySpanBuild.build());
        }
    }

    private void addCatalogueMoreView(String string, boolean isMeet) {
        // Builds the catalogue section for both the directory menu (isMeet false) and the
        // booking-record menu (isMeet true). Each call reassigns the shared mViewPager,
        // commontablayout, download_btn and dirSortBtn fields, so if both menus are present, the
        // later section owns them.
        View view = View.inflate(this, R.layout.gartaro_meet_detail_mode2_directory, null);
        ll_list.addView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.item_home_title_name);
        dirSortBtn = (TextView) view.findViewById(R.id.item_home_title_more);
        tvTitle.setText(string);
        // The sort button shows only an arrow icon. Its visibility is decided later by
        // isShowGartaroSortView.
        dirSortBtn.setText("");
        setCompoundDrawablesById(dirSortBtn, R.mipmap.yd_icon_sort_down, RIGHT);
        dirSortBtn.setOnClickListener(v -> {
            doSort(v);
        });

        commontablayout = (SlidingTabLayout) view.findViewById(R.id.slidingtablayout_zhibo);
        download_btn = (TextView) view.findViewById(R.id.yd_tv_download_btn);
        DrawableUtils.setGradientDrawableWithThemeColor(download_btn);
        mViewPager = (ContentViewPager) view.findViewById(R.id.viewpager);

        //初始化slidingtab
        initCommonListener(commontablayout, mViewPager);

        download_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download opens page 2 for the video tag and page 3 for the live tag, both taken
                // from the presenter. Any other tag does nothing.
                if (AntiShakeUtils.check(v)) {
                    return;
                }
                if (presenter2.getCurrentTabTag() == R.string.video) {
                    presenter2.toDownloadPage(2);
                } else if (presenter2.getCurrentTabTag() == R.string.live) {
                    presenter2.toDownloadPage(3);
                }
            }
        });
        //填充数据
        if (isMeet) setData(mCourseDetail, null, isMeet);
        //课程搜索按钮
        ImageView searchIcon = (ImageView) view.findViewById(com.norbedex.edu.ysk.R.id.searchIcon);
        // The search icon shows only when the first config row enables course search.
        Boolean courseSupportSearch = false;
        if (CheckUtil.isNotEmpty(syslist)) {
            courseSupportSearch = syslist.get(0).getCourseSupportSearch() == 1;
        }
        if (courseSupportSearch) {
            searchIcon.setVisibility(View.VISIBLE);
        } else {
            searchIcon.setVisibility(View.GONE);
        }
        // Taps are throttled to one per 500 ms. buyFlag and classTypeId are read at tap time, so
        // they reflect the latest setData.
        RxView.clicks(searchIcon).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouterUtils.getARouter().build("/yd/CourseDetailSearchActivity").withInt("buyFlag", buyFlag).withLong("classTypeId", classTypeId).navigation();
            }
        });
    }


    /**
     * True while the sort arrow points down. doSort flips it and rotates the arrow to match.
     */
    boolean isSort = true;

    /**
     * Rotates the arrow by 180 degrees in either direction, then sorts the fragment behind the
     * current pager page. Live and booking-record pages share the live fragment; face pages use
     * the face fragment. The video page and unknown tags are rotated but not sorted.
     */
    private void doSort(View v) {
        if (isSort) {
            isSort = false;
            ObjectAnimator
                    .ofFloat(v, "rotation", 0, -180)
                    .start();
        } else {
            isSort = true;
            ObjectAnimator
                    .ofFloat(v, "rotation", -180, 0)
                    .start();
        }
        int tag = getCurrentTabTag();
        switch (tag) {
            case R.string.live:
            case R.string.meet_tab_recordlist:
                if (showModule == 0) {
                    if (CheckUtil.isNotEmpty(mLiveFragment)) mLiveFragment.sort();
                } else {
                    if (CheckUtil.isNotEmpty(meetLiveModuleLessonFragment)) meetLiveModuleLessonFragment.sort();
                }

                break;
            case R.string.on_face:
                if (showModule == 0) {
                    if (CheckUtil.isNotEmpty(mFaceFragment)) mFaceFragment.sort();
                } else {
                    if (CheckUtil.isNotEmpty(meetFaceModuleLessonFragment)) meetFaceModuleLessonFragment.sort();
                }
                break;
        }
    }

    /**
     * Reads the R.string key that setData stored for the current pager page, or 0 when no adapter
     * exists. It is separate from presenter2.getCurrentTabTag(), which initTopNavTab sets from the
     * pinned tabs.
     */
    public int getCurrentTabTag() {

        int tag = 0;
        if (CheckUtil.isNotEmpty(mBasePagerAdapter)) {
            tag = (int) mBasePagerAdapter.getOtherTagByPosition(mViewPager.getCurrentItem());
        }
        return tag;
    }

    private void initCommonListener(SlidingTabLayout commontablayout, ContentViewPager mViewPager) {
        // Keeps the sliding tabs and the pager in step in both directions. Each tab change and
        // each page-scroll callback posts TabChangeEvent, which refreshes the live hint, bottom
        // bar, download button and sort button.
        commontablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                mViewPager.requestLayout();
                EventBus.getDefault().post(new TabChangeEvent());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                EventBus.getDefault().post(new TabChangeEvent());
            }

            @Override
            public void onPageSelected(int position) {
                commontablayout.setCurrentTab(position);
                // For a bought course, landing on the video page shows "studied x/y" from that
                // fragment in the buy-number line. Landing on any other page hides the line.
                if (CheckUtil.isNotEmpty(fragments)) {
                    if (mCourseDetail.isValidBuy()) {
                        if (position >= 0 && position < fragments.size()) {
                            if (fragments.get(position) instanceof MeetVideo2Fragment) {
                                MeetVideo2Fragment meetVideo2Fragment = (MeetVideo2Fragment) fragments.get(position);
                                String video = "已学" + meetVideo2Fragment.getStudyLen() + "/" + meetVideo2Fragment.getLenth();

                                if (CheckUtil.isNotEmpty(course_detail_buyNumber)) {
                                    course_detail_buyNumber.setText(video);
                                    course_detail_buyNumber.setVisibility(View.VISIBLE);
                                }
                            } else {
                                course_detail_buyNumber.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private BasePagerAdapter mBasePagerAdapter;

    public boolean isShowDownLoadView() {
        // False until setData has built a video page.
        if (CheckUtil.isNotEmpty(mVideoFragment)) {
            return mVideoFragment.isShowDownLoadView();
        } else {
            return false;
        }
    }

    public boolean isShowReDownLoadView() {
        // Asks the live fragment that matches showModule, and returns false if that fragment was
        // never built.
        if (showModule == 0) {
            if (CheckUtil.isNotEmpty(mLiveFragment)) {
                return mLiveFragment.isShowDownLoadView();
            } else {
                return false;
            }
        } else {
            if (CheckUtil.isNotEmpty(meetLiveModuleLessonFragment)) {
                return meetLiveModuleLessonFragment.isShowDownLoadView();
            } else {
                return false;
            }
        }
    }

    /**
     * This method and getStudyLen dereference mVideoFragment without a check, so they need setData
     * to have built a video page first.
     */
    public Object[] getUnFinishVideo() {
        return mVideoFragment.getUnFinishVideo();
    }

    public int getStudyLen() {
        return mVideoFragment.getStudyLen();
    }

    public void refreshVideoStatus() {
        if (CheckUtil.isNotEmpty(mVideoFragment)) {
            mVideoFragment.refreshVideoStatus();
        }
    }


    /**
     * Returns the hint for the live, face or booking-record tab. The booking-record tag always
     * reads mLiveFragment, because setData builds a MeetLive2Fragment for that tab whatever
     * showModule is. Other tags return null.
     */
    public CourseLiveFaceHintBean getCurrentLiveFaceByTabTag(int mCurrentTabTag) {
        switch (mCurrentTabTag) {
            case R.string.live:
                if (showModule == 0) {
                    return mLiveFragment.getCurrentLiveFace();
                } else {
                    return meetLiveModuleLessonFragment.getCurrentLiveFace();
                }
            case R.string.on_face:
                if (showModule == 0) {
                    return mFaceFragment.getCurrentLiveFace();
                } else {
                    return meetFaceModuleLessonFragment.getCurrentLiveFace();
                }
            case R.string.meet_tab_recordlist:
                return mLiveFragment.getCurrentLiveFace();
        }
        return null;
    }

    @Override
    public void initBuyLesson(boolean canBuyLesson) {
        //控制预约 按钮
        this.canBuyLesson = canBuyLesson;
        if (CheckUtil.isNotEmpty(bt_buy_lesson)) {
            if (CheckUtil.isNotEmpty(mCourseDetail)) {
                // The button shows only when the course is bought, booking is allowed and the
                // course has a non-zero total class hour count.
                if (mCourseDetail.isValidBuy() && canBuyLesson) {
                    //如果当前是购买，显示按钮
                    if (mCourseDetail.getMeet_totalClassHour() != 0) {
                        bt_buy_lesson.setVisibility(View.VISIBLE);
                    } else {
                        bt_buy_lesson.setVisibility(View.GONE);
                    }
                } else {
                    bt_buy_lesson.setVisibility(View.GONE);
                }
            } else {
                bt_buy_lesson.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData(ArrayList<CustomTabEntity> mTabEntities, ArrayList<Integer> classDetailMenu, CourseBean courseBean) {
        // Order matters: the list is emptied and the course stored first, the head and info views
        // must exist before setHeadDetail fills them, and the tabs are set before the sections
        // they point to.
        clearData();
        setmCourseDetail(courseBean);
        if (courseBean.isValidBuy()) {
            meetbottomview.setVisibility(View.GONE);
        }
        //add headview
        addHeadView();
        //set headview 详情
        setHeadDetail(courseBean);
        //init tab
        initTopNavTab(mTabEntities, classDetailMenu);
        //add条件性 广告条
        addadview();
        //addview
        sectionViews.clear();
        // The child count taken before each menu item lets the first view it added be recorded.
        // Example: head, info and ad give 3 children; a detail item that adds the exam view and
        // then the description records child 3, and a following directory item records child 5.
        for (int menu : classDetailMenu) {
            int childCount = ll_list.getChildCount();
            switch (menu) {
                case R.string.meet_tab_detail://课程详情
                    addExamAndTest();
                    addWebDetailView(courseBean.getId());
                    break;
                case R.string.meet_tab_directoy://课程目录
                    addCatalogueMoreView(getResources().getString(R.string.meet_tab_directoy), false);
                    break;
                case R.string.meet_tab_famous_teacher://名师
                    addTeachersView(true);
                    break;
                case R.string.meet_tab_material://课程资料
                    addMaterialView();
                    break;
                case R.string.meet_tab_recordlist://约课记录
                    addCatalogueMoreView(getResources().getString(R.string.meet_tab_recordlist), true);
                    break;
                case R.string.meet_tab_tiku://关联题库
                    addTikuView();
                    break;
            }
            sectionViews.add(ll_list.getChildCount() > childCount ? ll_list.getChildAt(childCount) : null);
        }
        // Q&A and comments come after the menu loop and are not in sectionViews, so no pinned tab
        // scrolls to them.
        if (courseBean.getStuAuth() == 1) {
            //添加to QA
            addQaView(getResources().getString(R.string.mv_qa));
        }
        //添加to 评论
        if (isShowComm == 1) {
            addCourseCommentView();
        }
        //视频右上角点击事件
        mMeetDetailVideoSettingDialog = new MeetDetailVideoSettingDialog(this, courseBean, classTypeId, autoFlag);
        mMeetDetailVideoSettingDialog.setIsShowComm(isShowComm);

        // When the video-settings dialog does not apply, the more buttons act as share buttons and
        // show only when sharing is available. When it applies, both are always shown.
        if (!isShowVideoSetDialog(courseBean, isShowComm)) {//这边是分享按钮然后分享功能正常走
            if (WXShareUtil.isShowShareBtn()) {
                yd_detail_more_butt_top.setVisibility(View.VISIBLE);
                yd_detail_more_butt.setVisibility(View.VISIBLE);
            } else {
                yd_detail_more_butt.setVisibility(View.GONE);
                yd_detail_more_butt_top.setVisibility(View.GONE);
            }

        } else {
            yd_detail_more_butt_top.setVisibility(View.VISIBLE);
            yd_detail_more_butt.setVisibility(View.VISIBLE);
        }
        //分销
        if (WXShareUtil.isShowShareBtn()) {
            if (courseBean.getDisShowFlag() == 1) {//是否分销
                if (Setting.getInstance().getUserId() > 0) {//是否登录
                    shareDistribution.setVisibility(View.VISIBLE);
                    shareDistribution.setText(" " + courseBean.getDisShowInfo());
                } else {
                    shareDistribution.setVisibility(View.GONE);
                }

            } else {
                shareDistribution.setVisibility(View.GONE);

            }
        } else {
            shareDistribution.setVisibility(View.GONE);

        }

        // The QR dialog is created only when the course is bought and has a group QR image. That
        // is also the only case where its button is visible, and onClick relies on this.
        if (courseBean.isValidBuy() && CheckUtil.isNotEmpty(courseBean.getGroupQrImg())) {
            meet2_sb_qr_code.setVisibility(View.VISIBLE);
            courseDetailQrCodeDialog = new CourseDetailQrCodeDialog(this,courseBean.getGroupQrImg());
        } else {
            meet2_sb_qr_code.setVisibility(View.GONE);
        }





    }

    /**
     * Text for the materials block when resources may not be shown. When empty, a default message
     * is used instead.
     */
    String notShowMsg = "";

    public void setNotShowMsg(String notShowMsg) {
        this.notShowMsg = notShowMsg;
    }

    public void setCanShowResource(boolean canShowResource) {
        this.canShowResource = canShowResource;
    }

    public void setHasResource(boolean hasResource) {
        this.hasResource = hasResource;
    }

    public Boolean getHasResource() {
        return hasResource;
    }

    private void addMaterialView() {
        // With hasResource false, nothing is added and this menu item's sectionViews entry is
        // null, so its tab does not scroll. The presenter must set hasResource, canShowResource
        // and notShowMsg before initData.
        if (hasResource) {
            mMaterialRootView = getLayoutInflater().inflate(R.layout.gartaro_famous_material_view_layout, null);
            ll_list.addView(mMaterialRootView);
            yd_tabs = (YDSlidingTabLayout) mMaterialRootView.findViewById(R.id.yd_tabs);
            yd_tabs2 = (YDSlidingTabLayout) mMaterialRootView.findViewById(R.id.yd_tabs2);
            TextView empty_view = (TextView) mMaterialRootView.findViewById(R.id.empty_view);
            RecyclerView recycler = (RecyclerView) mMaterialRootView.findViewById(R.id.recycler);
            if (canShowResource) {
                yd_tabs.setVisibility(View.VISIBLE);
                yd_tabs2.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
                yd_tabs.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {

                        // A parent tab change reloads the resource menu for the new parent id.
                        // Reselecting the same tab runs the same code, so a tap on the current tab
                        // reloads as well.
                        if (position == 0) {
                            parentSelectID = 0;
                        } else {
                            parentSelectID = parentDataList.get(position - 1).getId();
                        }
                            presenter2.findClassResourceMenu(parentSelectID, false);

                    }

                    @Override
                    public void onTabReselect(int position) {
                        onTabSelect(position);
                    }
                });
                yd_tabs2.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {

                        // A child tab change queries materials with the current parent id and the
                        // new child id.
                        if (position == 0) {
                            childSelectID = 0;
                        } else {
                            childSelectID = childDataList.get(position - 1).getId();
                        }

                        presenter2.queryMaterialData(parentSelectID, childSelectID);
                    }

                    @Override
                    public void onTabReselect(int position) {
                        onTabSelect(position);
                    }
                });
                // First fill of the material tabs, using whatever parent list and selection are
                // stored now.
                presenter2.fillClassResourceMenuDatas(parentDataList, parentSelectID);



            } else {
                yd_tabs.setVisibility(View.GONE);
                yd_tabs2.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
                empty_view.setText(CheckUtil.isNotEmpty(notShowMsg) ? notShowMsg : "暂无课程资料");
            }
        }

    }

    public void setMaterialViewData(List<MaterialBean> data) {
        // Does nothing when no materials block was built. Each call installs a new adapter, so the
        // rows are replaced rather than merged.
        if (CheckUtil.isNotEmpty(mMaterialRootView)) {
            View empty_view = mMaterialRootView.findViewById(R.id.empty_view);
            RecyclerView recycler = (RecyclerView) mMaterialRootView.findViewById(R.id.recycler);
            recycler.setNestedScrollingEnabled(false);
            recycler.setLayoutManager(new LinearLayoutManager(this));
            MaterialAdapter adapter = new MaterialAdapter(this.mNetManager, this);
            recycler.setAdapter(adapter);
            if (CheckUtil.isEmpty(data)) {
                empty_view.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            } else {
                empty_view.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
                adapter.setNewData(data);
            }

        }
    }

    private void clearData() {
        // The web description is cleared before the list is emptied, so the rebuilt list starts at
        // child 0 with no leftovers.
        if (CheckUtil.isNotEmpty(mDescView)) {
            mDescView.clearView();
        }
        if (CheckUtil.isNotEmpty(ll_list)) {
            ll_list.removeAllViews();
        }

    }

    private void initTopNavTab(ArrayList<CustomTabEntity> mTabEntities, ArrayList<Integer> classDetailMenu) {
        // With no tab entries, the pinned bar collapses to zero height and the presenter's tag
        // defaults to the detail tab.
        if (CheckUtil.isEmpty(mTabEntities) || mTabEntities.size() < 1) {
            topNavTabLayout.getLayoutParams().height = 0;
            presenter2.setCurrentTabTag(R.string.meet_tab_detail);
        } else {
            topNavTabLayout.getLayoutParams().height = meet_tab_height;
            topNavTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Tab positions are used as indices into both classDetailMenu and
                    // sectionViews, so the tab entities must follow menu order.
                    presenter2.setCurrentTabTag(classDetailMenu.get(position));
                    tagScroll = false;
                    tagTable = true;
                    // Each tab maps to the first view its section added. The bar height is
                    // subtracted so the section top lands just below the pinned tabs.
                    View section = position < sectionViews.size() ? sectionViews.get(position) : null;
                    if (section != null) {
                        scroll_view.scrollTo(0, section.getTop() - topNavBarHeight);
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // Before any tap, the presenter's tag is the first menu entry.
            presenter2.setCurrentTabTag(classDetailMenu.get(0));

            if (CheckUtil.isNotEmpty(topNavTabLayout)) {
                topNavTabLayout.setTabData(mTabEntities);
                topNavTabLayout.setTextSelectColor(CommonUtil.getThemeColor());
                topNavTabLayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
                topNavTabLayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
                topNavTabLayout.notifyDataSetChanged();
            }
        }

    }

    public void setData(CourseBean courseBean, VideoListResult<VideoCourseBean> videoCourseBeanIVideoListResult, boolean isCharacteristic) {

        // Builds the catalogue pager from scratch: fragments, titles and the R.string key per page
        // are appended in the same order, so that page index, title and getCurrentTabTag agree.
        fragments = new ArrayList<>();//fragmentList
        final ArrayList<String> mTitles = new ArrayList<>();
        List<Object> otherKeyList = new ArrayList<>();
        buyFlag = courseBean.isValidBuy() ? 1 : 0;
        // Booking-record mode has a single MeetLive2Fragment page of type 1002 and refreshes the
        // sort button directly.
        if (isCharacteristic) {
            fragments.add(mLiveFragment = MeetLive2Fragment.newInstance(this, 1002));
            mTitles.add("约课记录");
            otherKeyList.add(R.string.meet_tab_recordlist);
            isShowGartaroSortView();
        } else {  //普通模式
            // Normal mode adds up to three pages in a fixed order, live, video and face, each only
            // when its flag equals 1. Live and face pages use the fragment type that matches
            // showModule; video pages get buyFlag and the given video list.
            if (courseBean.getLiveFlag().equals(1)) {//设置直播
                if (showModule == 0) {
                    fragments.add(mLiveFragment = MeetLive2Fragment.newInstance(this, 1000));
                } else {
                    fragments.add(meetLiveModuleLessonFragment = MeetLiveModuleLessonFragment.newInstance(1000));
                }

                mTitles.add(getDirectoryName(courseBean, 1));
                otherKeyList.add(R.string.live);
            }
            if (courseBean.getVideoFlag().equals(1)) {//设置回播
                VideoListResult result = videoCourseBeanIVideoListResult;
                fragments.add(mVideoFragment = MeetVideo2Fragment.newInstance(buyFlag));
                mVideoFragment.setVideoCourseBean(result);
                mTitles.add(getDirectoryName(courseBean, 2));
                otherKeyList.add(R.string.video);
            }
            if (courseBean.getFaceFlag().equals(1)){//面授
                if (showModule == 0) {
                    fragments.add(mFaceFragment = MeetLive2Fragment.newInstance(this, 1001));
                } else {
                    fragments.add(meetFaceModuleLessonFragment = MeetLiveModuleLessonFragment.newInstance(1001));
                }


                mTitles.add("面授");
                otherKeyList.add(R.string.on_face);
            }


            // Posted in normal mode so that the bottom bar, download button and sort button
            // re-evaluate for the new pages.
            EventBus.getDefault().post(new TabChangeEvent());
        }

        int size = fragments.size();

        // With no pages, no adapter is installed, and the pager keeps whatever adapter it had.
        if (size > 0) {
            if (CheckUtil.isNotEmpty(commontablayout)) {
                commontablayout.setTextSelectColor(CommonUtil.getColor(R.color.free_color));
                commontablayout.setTextUnselectColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money));
                commontablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
                commontablayout.setIndicatorColor(CommonUtil.getThemeColor());

                String[] Titles = mTitles.toArray(new String[mTitles.size()]);
                mBasePagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, otherKeyList);
                mViewPager.setAdapter(mBasePagerAdapter);
                commontablayout.setViewPager(mViewPager, Titles);
                // A single page hides the tab strip; two or more show it, starting on page 0.
                commontablayout.setVisibility(Titles.length <= 1 ? View.GONE : View.VISIBLE);
                int selectposition = 0;

                commontablayout.setCurrentTab(selectposition);
            }

        }

        //初始化课程进度
        if (courseBean.getType() == 2 && courseBean.isValidBuy()) {
            if (CheckUtil.isNotEmpty(mVideoFragment)) {
                if (mVideoFragment.isVideoEmpty()) {
                    mVideoFragment.setVideoCourseBean(videoCourseBeanIVideoListResult);
                }
                String video = "已学" + mVideoFragment.getStudyLen() + "/" + mVideoFragment.getLenth();
                if (CheckUtil.isNotEmpty(course_detail_buyNumber)) {
                    course_detail_buyNumber.setText(video);
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayVideoItem(VideoItemCourseClickEvent event) {
        VideoCourseBean twoSon = event.getVideoCourseBean();
        GartaroLecture next = event.getLecture();
        // Passes the clicked lecture to the video page only when one exists; otherwise the event
        // is ignored.
        if (CheckUtil.isNotEmpty(mVideoFragment)) {
            mVideoFragment.detectionPerfect(twoSon, next);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchItemClick(LiveFace liveFace) {
        onLiveClick(liveFace);
    }

    private String getDirectoryName(CourseBean courseBean, int type) {
        // Type 1 gives the live tab title and type 2 the video tab title, each falling back to a
        // default when the course gives none. Any other type gives an empty string.
        if (type == 1) {
            if (TextUtils.isEmpty(courseBean.liveDirectoryName)) {
                return "直播";
            } else {
                return courseBean.liveDirectoryName;
            }
        } else if (type == 2) {
            if (TextUtils.isEmpty(courseBean.videoDirectoryName)) {
                return "录播";
            } else {
                return courseBean.videoDirectoryName;
            }
        }
        return "";
    }

    public void setBottomInfo(MeetSetBean setBean) {
        // The live hint is refreshed first, because the bottom bar receives the hint bean it
        // returns.
        CourseLiveFaceHintBean courseLiveFaceHintBean = initLiveInfo();
        meetbottomview.fillData(setBean, courseLiveFaceHintBean);
        initGartaroDownLoadView();
    }

    @Override
    public void setMeetBottomViewPhone(ContactUsBean contactUsBean) {
        meetbottomview.setContactUsBean(contactUsBean);
    }

    @Override
    public void toLivePage() {
        if (CheckUtil.isNotEmpty(currentLiveFace)) {
            onLiveClick(currentLiveFace);
        }
    }

    private void setHeadDetail(CourseBean courseBean) {
        // Stores the meet hour totals locally each time the header is filled.
        SqlUtil.updateMeetInfo(mDaoSession, courseBean.getMeet_totalClassHour(), courseBean.getMeet_lessonPlan());
        //image+name

        GlideApp.with(mCtx)
                .load(courseBean.getCover())
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .centerCrop()
                .into(headImgView);
        SpanUtils spanUtils = new SpanUtils();
        // A price is built only for sell type 0: a zero real price shows a "free" label, otherwise
        // the amount with 2 decimals. A higher original price is added struck through unless
        // hidden. Other sell types leave the price text empty.
        if (courseBean.getSellType() == 0) {//是否免费
            if (courseBean.getRealPrice() == 0) {

                spanUtils.append("免费")
                        .setForegroundColor(CommonUtil.getColor(R.color.free_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(16))
                        .setBold();
            } else {
                spanUtils
                        .append("￥" + CommonUtil.covertYuanToString(courseBean.getRealPrice(), 2))
                        .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(20))
                        .setBold();
            }

            if (courseBean.getOriginalPrice() > courseBean.getRealPrice()) {//原价
                if (courseBean.getIsHideOriginalPrice() == 0) {

                    spanUtils
                            .append("  ")
                            .append("原价:￥" + CommonUtil.covertYuanToString(courseBean.getOriginalPrice(), 2))
                            .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                            .setFontSize(YDAutoSizeUtils.sp2px(10))
                            .setStrikethrough();
                }
            }
        }


        course_detail_money.setText(spanUtils.create());
        course_detail_name.setText(courseBean.getName());//name
        String buy_number = "";
        String time_str = "课程有效期至：不限天数";
        int visibility_money = 0;
        int visibility_number;
        int visibility_time;
        // For a bought course, visibility depends on type: types 0, 1, 4, 5 and 6 hide price and
        // count; type 2 shows the count with a "studied 0/0" placeholder that setData can replace;
        // every other type shows both.
        if (mCourseDetail.isValidBuy()) {//已经购买
            switch (mCourseDetail.getType()) {
                case 4:
                case 5:
                case 6:
                    visibility_money = View.GONE;
                    visibility_number = View.GONE;
                    break;
                default:
                    visibility_number = View.VISIBLE;
                    visibility_money = View.VISIBLE;
                    break;
                case 0:
                case 1:
                    visibility_number = View.GONE;
                    visibility_money = View.GONE;
                    break;
                case 2:
                    visibility_number = View.VISIBLE;
                    visibility_money = View.GONE;
                    buy_number = "已学0/0";
                    break;

            }
            // Meet courses reuse the price line for remaining hours: total minus planned, for
            // example 20 - 5 → "课时数:15". A total of 0 reads as unlimited.
            if (mCourseDetail.isMeet()) {
                visibility_money = View.VISIBLE;
                String course_no_limit_hour = courseBean.getMeet_totalClassHour() == 0 ? "课时数:" + "不限数量" : "课时数:" + (courseBean.getMeet_totalClassHour() - courseBean.getMeet_lessonPlan());
                course_detail_money.setText(course_no_limit_hour);
                course_detail_money.setTextSize(12);
                course_detail_money.setTypeface(Typeface.DEFAULT);
                course_detail_money.setTextColor(CommonUtil.getThemeColor());
            } else {
                // Buyers are counted as 0 when the count is missing. Reaching the purchase limit
                // shows "full", and otherwise a logged-in non-VIP user on a VIP-only course sees
                // the VIP notice.
                int currentNumber = CheckUtil.isNotEmpty(mCourseDetail.getBuyNums()) ? mCourseDetail.getBuyNums() : 0;
                if (mCourseDetail.getLimitBuyFlag() == 1 && mCourseDetail.getBuyNumMax() > 0 && mCourseDetail.getBuyNumMax() <= currentNumber) {
                    buy_number = "已报满";
                } else if (mCourseDetail.getOnlyVipFlag() == 1 && mCourseDetail.getUserIsVip() == 0 && Setting.getInstance().getUserId() > 0) {//是否限购
                    buy_number = "仅限会员购买";
                }
            }

            // An expired course shows "expired", and a per-day validity shows the day count. The
            // unlimited text hides the line; anything else is shown as an end date.
            if (!mCourseDetail.isDataValid()) {
                time_str = "课程已过期";
                visibility_time = View.VISIBLE;
            } else {
                if (mCourseDetail.getIs_vali_day() == 1) {//按天有效期
                    time_str = "课程有效天数：" + mCourseDetail.getYxq();
                    visibility_time = View.VISIBLE;
                } else if ("无限期".equals(mCourseDetail.getYxq())) {
                    visibility_time = View.GONE;
                } else {
                    visibility_time = View.VISIBLE;
                    time_str = "课程有效期至：" + mCourseDetail.getYxq();
                }

            }

            course_detail_money.setVisibility(visibility_money);
            course_detail_time.setText(time_str);
            course_detail_time.setVisibility(visibility_time);
            course_detail_buyNumber.setText(buy_number);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) course_detail_buyNumber.getLayoutParams();

            // When neither the validity line nor the price is visible, the count line shrinks to
            // its content width; otherwise it fills the row.
            if (visibility_time == View.GONE && visibility_money == View.GONE) {//均为GONE时宽度包裹内容
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            course_detail_buyNumber.setLayoutParams(layoutParams);
            course_detail_buyNumber.setVisibility(visibility_number);
            //控制预约按钮
            initBuyLesson(canBuyLesson);
        } else {
            switch (mCourseDetail.getType()) {
                default:
                    break;
            }
            int currentNumber = CheckUtil.isNotEmpty(courseBean.getBuyNums()) ? courseBean.getBuyNums() : 0;
            // The displayed count adds the base number to real purchases, with missing values as
            // 0. For example, 12 + 100 gives "112人已购买".
            int finalNum = (CheckUtil.isNotEmpty(courseBean.getBuyNums()) ? courseBean.getBuyNums() : 0) + (CheckUtil.isNotEmpty(courseBean.getBaseNums()) ? courseBean.getBaseNums() : 0);
            buy_number = finalNum + "人已购买";

            // The full check uses real purchases only. With a limit of 50 and 50 buyers, the
            // course shows "full" even though the count above would read 150 with a base of 100.
            if (mCourseDetail.getLimitBuyFlag() == 1 && mCourseDetail.getBuyNumMax() > 0 && mCourseDetail.getBuyNumMax() <= currentNumber) {
                buy_number = "已报满";
            } else if (mCourseDetail.getOnlyVipFlag() == 1 && mCourseDetail.getUserIsVip() == 0 && Setting.getInstance().getUserId() > 0) {//是否限购
                buy_number = "仅限会员购买";
            }


            if (!mCourseDetail.isDataValid()) {
                time_str = "课程已过期";
                visibility_time = View.VISIBLE;
            } else {
                if (mCourseDetail.getIs_vali_day() == 1) {//按天有效期
                    time_str = "课程有效天数：" + mCourseDetail.getYxq();
                    visibility_time = View.VISIBLE;
                } else if ("无限期".equals(mCourseDetail.getYxq())) {
                    visibility_time = View.GONE;
                } else {
                    visibility_time = View.VISIBLE;
                    time_str = "课程有效期至：" + mCourseDetail.getYxq();
                }

            }
            course_detail_money.setVisibility(View.VISIBLE);
            course_detail_time.setText(time_str);
            course_detail_time.setVisibility(visibility_time);
            course_detail_buyNumber.setText(buy_number);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) course_detail_buyNumber.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            course_detail_buyNumber.setLayoutParams(layoutParams);


            course_detail_buyNumber.setVisibility(View.VISIBLE);
            // Booking is never offered before purchase.
            bt_buy_lesson.setVisibility(View.GONE);
        }

    }

    /**
     * Live item from the latest hint bean. Tapping the hint and toLivePage open it when it is set.
     */
    LiveFace currentLiveFace;

    private CourseLiveFaceHintBean initLiveInfo() {

        // No course yet → hide the hint if it exists and return null. Not bought → return null and
        // leave the hint as it is.
        if (getmCourseDetail() != null) {
            if (getmCourseDetail().isValidBuy()) {//购买
                if (CheckUtil.isEmpty(mPlayingBean)) {
                    li_live_hint.setVisibility(View.VISIBLE);
                } else {
                    li_live_hint.setVisibility(View.GONE);
                }

                // For a bought course, each of the three hint texts is shown only when it has
                // content, and the bean's live item is remembered. When the bean is missing or
                // says not to show, the hint is hidden. Either way the presenter's bean is
                // returned.
                CourseLiveFaceHintBean liveFaceHintBean = presenter2.getCourseLiveFaceHintBean();
                if (!CheckUtil.isEmpty(liveFaceHintBean) && liveFaceHintBean.isShowHint()) {
                    if (CheckUtil.isNotEmpty(liveFaceHintBean.getLiveStateHint())) {
                        tv_live_state.setText(liveFaceHintBean.getLiveStateHint());
                        tv_live_state.setVisibility(View.VISIBLE);
                    } else {
                        tv_live_state.setVisibility(View.GONE);
                    }
                    if (CheckUtil.isNotEmpty(liveFaceHintBean.getLiveTime())) {
                        tv_live_time.setText(liveFaceHintBean.getLiveTime());
                        tv_live_time.setVisibility(View.VISIBLE);
                    } else {
                        tv_live_time.setVisibility(View.GONE);
                    }
                    if (CheckUtil.isNotEmpty(liveFaceHintBean.getLiveName())) {
                        tv_live_name.setText(liveFaceHintBean.getLiveName());
                        tv_live_name.setVisibility(View.VISIBLE);
                    } else {
                        tv_live_name.setVisibility(View.GONE);
                    }
                    currentLiveFace = liveFaceHintBean.getLiveFace();
                    return liveFaceHintBean;
                } else {
                    li_live_hint.setVisibility(View.GONE);
                    return liveFaceHintBean;
                }
            }
        } else if (CheckUtil.isNotEmpty(li_live_hint)) {
            li_live_hint.setVisibility(View.GONE);
        }

        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoPlay(YDVideoPlayEvent event) {//开始播放时隐藏直播提示
        // Starting playback hides the live hint.
        if (li_live_hint.getVisibility() == View.VISIBLE) {
            li_live_hint.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmitStudyEvent(SubmitStudyEvent event) {//更新本地学习时长
        GartaroLecture lecture = presenter2.getGartaroLectureByLeid(event.getLectureId());
        if (CheckUtil.isNotEmpty(lecture)) {
            // Study length arrives in milliseconds and is stored in whole seconds: 95500 ms → 95.
            lecture.setStudyLength((int) (event.getStudyLength() / 1000L));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseDetailRefEvent(CourseDetailRefEvent event) {
        // Always reloads, regardless of the isRefreshData guard.
        presenter2.getOnlineData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseStateChangeEvent(CourseStateChangeEvent event) {
        // Re-arms the one-shot load so that the next onResume fetches again.
        isRefreshData = true;
        updateMyCourse();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseCommentsChangeEvent(CourseCommitCommentsEventbus event) {
        // Comments are reloaded only when the comment section was built.
        if (isShowComm == 1)
            presenter2.getHttpCourseCommentsData();
    }

    //提交测试成功需要重新拉取答题记录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTryTopicEvent(TryTopicEvent event) {
        presenter2.getExaminationManager().initDataWithOldData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTabChangeEvent(TabChangeEvent event) {
        //更新底部的 status  直播状态
        CourseLiveFaceHintBean courseLiveFaceHintBean = initLiveInfo();

        // Recomputes the live hint and passes the presenter's stored set bean to the bottom bar,
        // then re-evaluates the download and sort buttons.
        meetbottomview.fillData(presenter2.getSetBean(), courseLiveFaceHintBean);
        initGartaroDownLoadView();
        isShowGartaroSortView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoPlay(VideoPlayFalgEvent event) {
        // Shows both more buttons only in portrait when both stored playback preferences are true.
        // This handler never hides them.
        boolean videoPlay = Setting.getInstance().getBooleanSp("VIDEO_PLAY");
        boolean videoType = Setting.getInstance().getBooleanSp("VIDEO_TYPE");
        if (ScreenUtils.isPortrait() && videoPlay && videoType) {
            yd_detail_more_butt_top.setVisibility(View.VISIBLE);
            yd_detail_more_butt.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoPlay(InitVideoEvent event) {//接收初始化下载点击事件
        presenter2.initDownloadConfigVideoListResult();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefurbishNextLectureEvent(RefurbishNextLectureEvent event) {
        // Unlocks the lecture after the one just finished. Statuses are refreshed only when it was
        // locked; an unlocked or missing next lecture changes nothing.
        GartaroLecture nextLocation = presenter2.getNextLecture(event.getLectureId());
        if (CheckUtil.isNotEmpty(nextLocation)) {
            if (nextLocation.isHasLock()) {
                nextLocation.setHasLock(0);
                presenter2.refreshVideoStatus();
            }
        }
    }

    private void initGartaroDownLoadView() {

        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }
        // Decided by the presenter's tag: video asks the video page, live asks the live page that
        // matches showModule, and every other tag hides the button. The button exists only when a
        // catalogue section was built.
        int visibility = 0;
        if (presenter2.getCurrentTabTag() == R.string.video) {
            visibility = isShowDownLoadView() ? View.VISIBLE : View.GONE;
        } else if (presenter2.getCurrentTabTag() == R.string.live) {
            visibility = isShowReDownLoadView() ? View.VISIBLE : View.GONE;
        } else {
            visibility = View.GONE;
        }


        if (CheckUtil.isNotEmpty(download_btn))
            download_btn.setVisibility(visibility);
    }

    @Override
    public void isShowGartaroSortView() {
        //判断下录播 回播 直播等
        boolean isCan = false;
        int tag = getCurrentTabTag();
        switch (tag) {
            case R.string.live:
            case R.string.meet_tab_recordlist:
                if (showModule == 0) {
                    if (CheckUtil.isNotEmpty(mLiveFragment)) {
                        isCan = mLiveFragment.getLive().size() > 1;
                    }
                } else {
                    if (CheckUtil.isNotEmpty(meetLiveModuleLessonFragment)) {
                        isCan = meetLiveModuleLessonFragment.isCanSort();
                    }
                }

                break;
            case R.string.on_face:
                if (showModule == 0) {
                    if (CheckUtil.isNotEmpty(mFaceFragment)) {
                        isCan = mFaceFragment.getLive().size() > 1;
                    }
                } else {
                    if (CheckUtil.isNotEmpty(meetFaceModuleLessonFragment)) {
                        isCan = meetFaceModuleLessonFragment.isCanSort();
                    }
                }
                break;
        }
        if (CheckUtil.isNotEmpty(dirSortBtn)) {
            dirSortBtn.setVisibility(isCan ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLiveClick(LiveFace liveFace) {
        presenter2.onLiveClick(liveFace);
    }

    @Override
    public void onVideoClick(VideoCourseBean courseBean, GartaroLecture bean, boolean mIsValidBuy) {
        // A tap on the lecture the play manager already holds, when that lecture is of the BLVS/CC
        // kind, only shows a "playing" toast.
        if (CheckUtil.isNotEmpty(CourseVideoPlayManager.preLecture)) {
            if (CourseVideoPlayManager.preLecture.getId() == bean.getId()) {
                if (CommonUtil.isBlvsOrCCGartaroLecture(CourseVideoPlayManager.preLecture)) {
                    YDToastUtil.showToast(this, R.string.video_is_playing);
                    return;
                }
            }
        }

        // A locked lecture goes to the presenter's lock refresh with the same arguments; an
        // unlocked one goes straight to playback.
        if (bean.isHasLock()) {
            presenter2.refreshLectureLock(courseBean, bean, mIsValidBuy);
        } else {
            onPlayVideo(courseBean, bean, mIsValidBuy);
        }

    }

    @Override
    public void onPlayVideo(VideoCourseBean courseBean, GartaroLecture bean, boolean mIsValidBuy) {
        presenter2.onVideoClick(courseBean, bean, mIsValidBuy);
    }

    @Override
    public void play(VideoCourseBean courseBean, GartaroLecture bean) {
        // Playback hides the distribution label.
        shareDistribution.setVisibility(View.GONE);
        // The manager is created on the first play and then reused. It keeps the course and the
        // presenter's video list from that first call.
        if (CheckUtil.isEmpty(mCourseVideoPlayManager)) {
            mCourseVideoPlayManager = new CourseVideoPlayManager(this, mCourseDetail, presenter2.getVideoListResult());
            mCourseVideoPlayManager.setCallback(new CourseVideoPlayManager.CourseVideoPlayManagerCallback() {
                @Override
                public void RefreshAllVideoStatus() {
                    // When the manager asks for a full refresh, the page scrolls back to the top
                    // and the video statuses are refreshed.
                    if (CheckUtil.isNotEmpty(scroll_view)) {
                        scroll_view.smoothScrollTo(0, 0);
                    }
                    refreshVideoStatus();
                }

                @Override
                public void PrepareVideoFragment() {
                    prepareVideoPlay();
                }

                @Override
                public void PrepareResetView() {
                    prepareRestView();
                }

                @Override
                public void isPlayed(boolean isPlayed1) {
                    isPlayed = isPlayed1;
                }
            });
        }
        // Stamps the course id on the lecture before handing it to the manager.
        bean.setClassTypeId(mCourseDetail.getId());
        mCourseVideoPlayManager.toPlayCacheVD(bean);
    }

    private void prepareVideoPlay() {
        // Empties the player container and shows it. The cover becomes INVISIBLE rather than GONE,
        // so the header keeps its size.
        mShowLayout.removeAllViews();
        mShowLayout.setVisibility(View.VISIBLE);
        headImgView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void prepareTest(GartaroLecture lecture) {
        // Test content brings the cover back and hides the player container before the manager
        // prepares the test.
        mShowLayout.removeAllViews();
        mShowLayout.setVisibility(View.INVISIBLE);
        headImgView.setVisibility(View.VISIBLE);
        if (CheckUtil.isNotEmpty(mCourseVideoPlayManager)) {
            mCourseVideoPlayManager.prepareTest(lecture);
        }

    }

    public void prepareRestView() {
        mShowLayout.removeAllViews();
        mShowLayout.setVisibility(View.INVISIBLE);
        headImgView.setVisibility(View.VISIBLE);
        if (CheckUtil.isNotEmpty(mCourseVideoPlayManager)) {
            mCourseVideoPlayManager.prepareRestView();
        }
    }

    @Override
    public void reSetDetailShowView() {
        mShowLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void flagStudyLength(long flagTime, long currentTime, GartaroLecture playingBean, long currentPosition, long assigningTime
            , boolean seek, boolean mIsAutoLearn) {
        // Study time is submitted only with both a playing lecture and a loaded course, and the
        // statuses are refreshed after each submission.
        if (playingBean != null) {
            if (mCourseDetail != null) {
                presenter2.submitStudy(mCourseDetail, flagTime, playingBean, this, currentPosition, assigningTime, seek, mIsAutoLearn);
                presenter2.refreshVideoStatus();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both back buttons finish the page. Both more buttons open the dialog in normal mode and
        // the distribution label opens it in share mode. Move-to-top jumps instantly, and the live
        // hint opens the remembered live item.
        switch (v.getId()) {
            case R.id.yd_detail_back_btn:
                finish();
                break;
            case R.id.yd_detail_more_butt:
            case R.id.yd_detail_more_butt_top:
                if (CheckUtil.isNotEmpty(mMeetDetailVideoSettingDialog)) {
                    mMeetDetailVideoSettingDialog.setShareType(false);
                    mMeetDetailVideoSettingDialog.show();
                }
                break;
            case R.id.yd_detail_share_distribution:

                if (CheckUtil.isNotEmpty(mMeetDetailVideoSettingDialog)) {
                    mMeetDetailVideoSettingDialog.setShareType(true);
                    mMeetDetailVideoSettingDialog.show();
                }
                break;
            case R.id.yd_iv_tab_back:
                finish();
                break;
            case R.id.yd_tv_move_top:
                if (CheckUtil.isNotEmpty(scroll_view)) {
                    scroll_view.scrollTo(0, 0);
                }

                break;
            case R.id.li_live_hint:
                if (CheckUtil.isNotEmpty(currentLiveFace)) {
                    onLiveClick(currentLiveFace);
                }
                break;
            case R.id.bt_buy_lesson:
                presenter2.toBuyLesson();
                break;
            case R.id.meet2_sb_qr_code:
                courseDetailQrCodeDialog.show();
                break;
            default:
                break;
        }
    }

    protected void onDestroy() {
        // The QR dialog is dismissed only if it is showing. The web view is cleared and the play
        // manager reference dropped before super.onDestroy runs.
        if (CheckUtil.isNotEmpty(courseDetailQrCodeDialog) && courseDetailQrCodeDialog.isShowing()) {
            courseDetailQrCodeDialog.dismiss();
            courseDetailQrCodeDialog = null;
        }
        if (CheckUtil.isNotEmpty(mDescView)) {
            mDescView.clearView();
        }
        mCourseVideoPlayManager = null;
        super.onDestroy();
        if (presenter2.mDialog.isShowing()) {
            presenter2.mDialog.dismiss();
        }
        // Unregisters from EventBus only if registered, to match the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    protected void onResume() {
        super.onResume();
        // Runs the one-shot load, shows the pager hidden in onPause, and resumes the current
        // player.
        refreshData();//刷新所有信息
        if (CheckUtil.isNotEmpty(mViewPager))
            mViewPager.setVisibility(View.VISIBLE);
        check2changePlayStatus(false);
    }

    protected void onPause() {
        super.onPause();
        // The pager stays hidden while the page is paused.
        if (CheckUtil.isNotEmpty(mViewPager))
            mViewPager.setVisibility(View.GONE);
    }

    protected void onStop() {
        super.onStop();
        // Pauses the current player when the page stops.
        check2changePlayStatus(true);
    }

    private void check2changePlayStatus(boolean stopPlay) {
        YunApplation yunApplation = YunApplation.getYunApplation();
        // Acts only while the application reports itself in the foreground, and only when the
        // manager holds a BaseVideFragment. Any other fragment type is left alone.
        if (yunApplation.isForeground) {//app 需要在前台
            if (CheckUtil.isNotEmpty(mCourseVideoPlayManager) && CheckUtil.isNotEmpty(mCourseVideoPlayManager.currentFragment)) {
                Fragment fragment = mCourseVideoPlayManager.currentFragment;
                if (fragment instanceof BaseVideFragment) {
                    BaseVideFragment baseVideFragment = (BaseVideFragment) fragment;
                    if (stopPlay) {
                        baseVideFragment.check2pausePlay();
                    } else {
                        baseVideFragment.check2resumePlay();
                    }

                }
            }
        }
    }
}

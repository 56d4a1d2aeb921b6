/*
 * Runs a course detail screen with a header that shows the cover image or a video player, a tab
 * strip over a ViewPager of fragments, a bottom action view, and a navigation bar with menu and
 * search buttons. initView builds a MeetDetailPresenter from the injected NetManager and
 * DaoSession. The presenter loads data and calls back into setCourseDetail, initData and play,
 * while the activity forwards clicks and EventBus events to it. The presenter's current tab tag
 * decides the dialog's download option, the study-length line and the download page opened.
 * Playback goes to a CourseVideoPlayManager created on first play, whose current fragment is
 * paused in onStop and resumed in onResume.
 */
package com.dravadex.norbedex.view.activity.course;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.CourseVideoPlayManager;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.LastStudyCourseDetailBean;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.ScreenUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.WXShareUtil;
import com.norbedex.edu.view.dialog.MeetDetailVideoSettingDialog;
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
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.MeetDetailPresenter;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.bean.ContactUsBean;
import com.dravadex.norbedex.view.bean.CourseLiveFaceHintBean;
import com.dravadex.norbedex.view.fragment.base.ScrollBaseFragment;
import com.dravadex.norbedex.view.fragment.video.BaseVideFragment;
import com.dravadex.norbedex.view.widget.LaststudyView;
import com.dravadex.norbedex.view.widget.MeetCourseDetailBottomView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;
import ru.noties.scrollable.ScrollableLayout;

/**
 * Implements onDownLoadClick so the settings dialog's download entry calls back into
 * itemDownloadClick, which picks the download page from the current tab.
 */
public class MeetCourseDetailActivity extends MeetCourseDetailBaseActivity implements MeetDetailVideoSettingDialog.onDownLoadClick {

    static String YDHXSTRING = "示例教育机构";
    /**
     * Filled, with mNetManager, by the app component injection in createComponent; initView passes
     * both to the presenter it creates.
     */
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    /**
     * Null until the presenter calls setCourseDetail, which is why click handlers and
     * initBuyLesson check it before use.
     */
    public CourseBean mCourseDetail;
    @BindView(R.id.tabs)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.meetbottomview)
    MeetCourseDetailBottomView meetbottomview;
    @BindView(R.id.scrollable_layout)
    public ScrollableLayout scrollableLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.detail_show_image)
    ImageView mShow;
    @BindView(R.id.yd_fl_detail_show_view)
    FrameLayout mShowLayout;
    @BindView(R.id.li_live_hint)
    View li_live_hint;

    /**
     * Starts true and is flipped by changeOnlyShowOneItem.
     */
    boolean onlyShowOneItem = true;
    /**
     * Both buttons are taken from the navigation view in initTitle, which initView runs before
     * attaching their click handlers.
     */
    ImageView mMenu;
    Button searchImg;
    BasePagerAdapter pagerAdapter;
    MeetDetailPresenter presenter;
    /**
     * Null until the first setCourseDetail, and rebuilt on each later call; the menu and share
     * click handlers do nothing while it is null.
     */
    private MeetDetailVideoSettingDialog meetDetailVideoSettingDialog;
    /**
     * Created on the first play call and reused for every later lecture; onResume and onStop reach
     * its current fragment through check2changePlayStatus.
     */
    private CourseVideoPlayManager mCourseVideoPlayManager;
    /**
     * Set by play; initLiveInfo shows the live hint row only while this is still empty.
     */
    private GartaroLecture mPlayingBean;
    /**
     * Read from ModeController only when the SysConfigService table has rows, otherwise it keeps
     * the int default 0; it is handed to each new settings dialog.
     */
    private int autoFlag;
    @BindView(R.id.tv_live_time)
    TextView tv_live_time;
    @BindView(R.id.tv_live_state)
    TextView tv_live_state;
    @BindView(R.id.yd_detail_share_distribution)
    TextView shareDistribution;
    @BindView(R.id.header)
    FrameLayout header;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.li_laststudycoursedetail)
    LaststudyView li_laststudycoursedetail;
    @BindView(R.id.tv_studylength)
    TextView tv_studylength;
    private List<SysConfigService> sysConfigServices;
    /**
     * Pixel height of the video header from R.dimen.voide_height, used to restore the header after
     * landscape and after the cover image loads.
     */
    int voideHeight;
    /**
     * Pixel height given to the tab strip when there is more than one tab.
     */
    int meetTabHeight;

    @Override
    public DaoSession getMDaoSession() {
        return mDaoSession;
    }

    public void setmDaoSession(DaoSession mDaoSession) {
        this.mDaoSession = mDaoSession;
    }

    public NetManager getmNetManager() {
        return mNetManager;
    }

    public void setmNetManager(NetManager mNetManager) {
        this.mNetManager = mNetManager;
    }

    @Override
    public MeetDetailPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(MeetDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void changeOnlyShowOneItem() {
        // A second call restores the previous value, so calls must come in pairs to return to the
        // starting state.
        onlyShowOneItem = !onlyShowOneItem;
    }

    @Override
    public CourseBean getmCourseDetail() {
        return mCourseDetail;
    }

    @Override
    public ScrollableLayout getScrollableLayout() {
        return scrollableLayout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown, such as while a lecture
        // plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_meet_course_detail);
        // Runs after setContentView because ButterKnife binds views from the inflated layout, and
        // before initView, which uses those bound views.
        initLib();
        initView();
    }

    private void initLib() {
        // The unbinder goes into a field inherited from the base activity.
        butterKnifeUnBinder = ButterKnife.bind(this);
        ARouterUtils.getARouter().inject(this);
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // events on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Injection fills mDaoSession and mNetManager through the application's component.
     */
    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * Portrait restores the normal layout with the header at voideHeight. Landscape hides
     * everything except the header, which is set to MATCH_PARENT so the player fills the screen.
     * The base class handler runs last, after the views are changed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Redraws from the cached lastStudyCourseDetailBean because landscape had hidden this
            // view; refreshStudylengthView then decides again whether the study-length line shows.
            li_laststudycoursedetail.initData(this, lastStudyCourseDetailBean);
            refreshStudylengthView();

            meetbottomview.setVisibility(View.VISIBLE);
            slidingtablayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            header.getLayoutParams().height = voideHeight;
            ydcustomnavigationview.setVisibility(View.VISIBLE);
            // Turned off in portrait and on in landscape, in step with the full-screen header.
            scrollableLayout.setSelfUpdateScroll(false);
        } else {
            li_laststudycoursedetail.setVisibility(View.GONE);
            tv_studylength.setVisibility(View.GONE);
            meetbottomview.setVisibility(View.GONE);
            slidingtablayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            header.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            ydcustomnavigationview.setVisibility(View.GONE);
            scrollableLayout.setSelfUpdateScroll(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    private void initView() {
        // Clears every stored teacher-hour row each time the screen is built.
        getMDaoSession().getTeacherHourBeanDao().deleteAll();
        voideHeight = (int) getResources().getDimension(R.dimen.voide_height);
        meetTabHeight = (int) getResources().getDimension(R.dimen.meet_tab_height);
        // Every presenter call below needs this instance, so it has to exist before any tab, event
        // or resume handling runs.
        presenter = new MeetDetailPresenter(mNetManager, mDaoSession, this);

        // Makes the first onResume fetch online data through refreshData.
        isRefreshData = true;
        initTitle();

        meetbottomview.setmNetManager(mNetManager);
        meetbottomview.setActivity(this);

        // The tab strip is the handle for dragging the header. The delegate below asks the
        // fragment on the current page whether it can still scroll, and answers false when there
        // is no page yet or the page is not a ScrollBaseFragment.
        scrollableLayout.setDraggableView(slidingtablayout);
        scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                Fragment mCurrentFragment = getCurrentFragment();
                if (CheckUtil.isNotEmpty(mCurrentFragment)) {
                    if (mCurrentFragment instanceof ScrollBaseFragment) {
                        return ((ScrollBaseFragment) mCurrentFragment).canScrollVertically(direction);
                    } else {
                        return false;
                    }
                }

                return false;
            }
        });

        // Hands the rest of a fling that the header could not use to the current page's fragment,
        // when that page is a ScrollBaseFragment.
        scrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int y, long duration) {
                Fragment mCurrentFragment = getCurrentFragment();
                if (CheckUtil.isNotEmpty(mCurrentFragment)) {
                    if (mCurrentFragment instanceof ScrollBaseFragment) {
                        ((ScrollBaseFragment) mCurrentFragment).onFlingOver(y, duration);
                    }
                }
            }
        });

        AntiShakeUtils.check(mMenu);
        // throttleFirst passes only the first click in each 500 ms window. The menu opens the
        // dialog in non-share mode and the share button opens it in share mode.
        RxView.clicks(mMenu).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (CheckUtil.isNotEmpty(meetDetailVideoSettingDialog)) {
                    meetDetailVideoSettingDialog.setShareType(false);
                    meetDetailVideoSettingDialog.show();
                }
            }
        });

        RxView.clicks(shareDistribution).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (CheckUtil.isNotEmpty(meetDetailVideoSettingDialog)) {
                    meetDetailVideoSettingDialog.setShareType(true);
                    meetDetailVideoSettingDialog.show();
                }
            }
        });

        // Search is shown only when the first SysConfigService row has courseSupportSearch equal
        // to 1. An empty table hides it and leaves autoFlag at its default.
        sysConfigServices = mDaoSession.getSysConfigServiceDao().loadAll();
        boolean searchFlag = false;
        if (CheckUtil.isNotEmpty(sysConfigServices)) {
            autoFlag = ModeController.getVideoAutoPlay();
            if (sysConfigServices.get(0).getCourseSupportSearch() == 1) {
                searchFlag = true;
            } else {
                searchFlag = false;
            }
        } else {
            searchFlag = false;
        }

        if (searchFlag) {
            searchImg.setVisibility(View.VISIBLE);
        } else {
            searchImg.setVisibility(View.GONE);
        }

        // Tints the search icon and sizes it to 20 dp by 20 dp.
        DrawableUtils.setViewCompoundDrawable(searchImg, R.drawable.white_search_icon, CommonUtil.getSysColor(R.color.black_2a), CommonUtil.dip2px(this, 20), CommonUtil.dip2px(this, 20));
        RxView.clicks(searchImg).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                if (CheckUtil.isNotEmpty(mCourseDetail)) {
                    // buyFlag is sent as 1 for a valid purchase and 0 otherwise, along with the
                    // classTypeId held by the base activity.
                    ARouterUtils.getARouter().build("/yd/CourseDetailSearchActivity").withInt("buyFlag", mCourseDetail.isValidBuy() ? 1 : 0).withLong("classTypeId", classTypeId).navigation();
                }
            }
        });
    }

    /**
     * Makes the menu button a 30 dp square and hides it. It becomes visible later from
     * initGartaroDownLoadView or from a VideoPlayFalgEvent.
     */
    private void initTitle() {
        mMenu = ydcustomnavigationview.getRightBackView();
        searchImg = ydcustomnavigationview.getRightView();
        LinearLayout.LayoutParams mRightBackView_Layout = (LinearLayout.LayoutParams) mMenu.getLayoutParams();
        mRightBackView_Layout.width = CommonUtil.dip2px(this, 30);
        mRightBackView_Layout.height = mRightBackView_Layout.width;
        mMenu.setLayoutParams(mRightBackView_Layout);
        ydcustomnavigationview.initRightBackView(View.GONE);
        DrawableUtils.setImageDrawable(mMenu, R.drawable.icon_more_svg, CommonUtil.getColor(R.color.black_2a));
    }

    /**
     * Uses page 0 when the pager is missing and returns null when there is no adapter yet. Any
     * exception is printed and also gives null, so the scroll delegate then answers false.
     */
    @Override
    public Fragment getCurrentFragment() {
        Fragment mCurrentFragment = null;
        try {
            int currentPosition = 0;
            if (CheckUtil.isNotEmpty(mViewPager)) {
                currentPosition = mViewPager.getCurrentItem();
            }

            if (CheckUtil.isNotEmpty(pagerAdapter)) {
                mCurrentFragment = pagerAdapter.getItem(currentPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCurrentFragment;
    }

    @Override
    public void setMeetBottomViewPhone(ContactUsBean contactUsBean) {
        meetbottomview.setContactUsBean(contactUsBean);
    }

    @Override
    public void showLastStudyCourseDetail(LastStudyCourseDetailBean detailBean) {
        // Kept so onConfigurationChanged can redraw the view when the device returns to portrait.
        lastStudyCourseDetailBean = detailBean;
        li_laststudycoursedetail.initData(this, detailBean);
    }

    /**
     * Fetches only while isRefreshData is set and then clears it, so onResume fetches once. A
     * CourseStateChangeEvent sets it again so the next resume fetches again.
     */
    @Override
    public void refreshData() {
        if (isRefreshData) {
            presenter.getOnlineData();
            isRefreshData = false;
        }
    }

    @OnClick({R.id.li_live_hint})
    public void viewClick(View view) {
        if (view.getId() == R.id.li_live_hint) {
            toLivePage();
        }
    }

    /**
     * Set by initLiveInfo only when a hint is shown. toLivePage does nothing while it is null.
     */
    LiveFace currentLiveFace;

    @Override
    public void toLivePage() {
        if (CheckUtil.isNotEmpty(currentLiveFace)) {
            onLiveClick(currentLiveFace);
        }
    }

    @Override
    public void initBuyLesson(boolean buyFlag) {
        if (CheckUtil.isNotEmpty(mCourseDetail)) {
            // The buy option is enabled only when buyFlag is true and the course has class hours.
            // For example, buyFlag true with 0 total class hours passes false.
            meetbottomview.initBuyLesson(buyFlag && mCourseDetail.getMeet_totalClassHour() != 0);
        }
    }

    /**
     * Order matters here: the live hint is worked out before the bottom view is filled, and the
     * dialog is created before initGartaroDownLoadView sets its download option.
     */
    @Override
    public void setCourseDetail(CourseBean detailBean) {
        mCourseDetail = detailBean;
        ydcustomnavigationview.initTitle(mCourseDetail.getName());
        CourseLiveFaceHintBean courseLiveFaceHintBean = initLiveInfo();

        meetbottomview.fillData(presenter.getSetBean(), courseLiveFaceHintBean);

        // The dialog is rebuilt on every detail update and must exist before
        // initGartaroDownLoadView.
        meetDetailVideoSettingDialog = new MeetDetailVideoSettingDialog(MeetCourseDetailActivity.this, detailBean, classTypeId, autoFlag);
        meetDetailVideoSettingDialog.setDialogType(0);
        meetDetailVideoSettingDialog.setTemplateFlag(1);
        meetDetailVideoSettingDialog.setDownLoadClick(this);
        initGartaroDownLoadView();

        // Stores the total class hours and lesson plan through SqlUtil.
        SqlUtil.updateMeetInfo(mDaoSession, mCourseDetail.getMeet_totalClassHour(), mCourseDetail.getMeet_lessonPlan());

        // The cover is first loaded as a bitmap. Glide calls onResourceReady only when that load
        // succeeds, and only then is the header set to voideHeight and the cover loaded again,
        // centred, into mShow.
        GlideApp.with(mCtx).asBitmap().load(detailBean.getCover()).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                header.getLayoutParams().height = voideHeight;
                GlideApp.with(mCtx).load(detailBean.getCover()).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).centerInside().into(mShow);
            }
        });

        // The share and distribution label shows only when sharing is enabled, the course's
        // disShowFlag is 1 and a user id above 0 is stored. Its text is the course's info with a
        // leading space.
        if (WXShareUtil.isShowShareBtn() && detailBean.getDisShowFlag() == 1 && Setting.getInstance().getUserId() > 0) {
            shareDistribution.setVisibility(View.VISIBLE);
            shareDistribution.setText(" " + detailBean.getDisShowInfo());
        } else {
            shareDistribution.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化直播提示信息
     * return 返回直播提示数据，未购买时为null
     */
    private CourseLiveFaceHintBean initLiveInfo() {
        // For a bought course the hint row starts visible only if nothing has played. It is then
        // hidden when the presenter has no hint bean or the bean says not to show one. The state
        // and time lines are each hidden on their own when their text is empty.
        if (mCourseDetail.isValidBuy()) {
            if (CheckUtil.isEmpty(mPlayingBean)) {
                li_live_hint.setVisibility(View.VISIBLE);
            } else {
                li_live_hint.setVisibility(View.GONE);
            }
            CourseLiveFaceHintBean courseLiveFaceHintBean = presenter.getCourseLiveFaceHintBean();
            if (CheckUtil.isNotEmpty(courseLiveFaceHintBean)) {
                if (courseLiveFaceHintBean.isShowHint()) {
                    if (CheckUtil.isNotEmpty(courseLiveFaceHintBean.getLiveStateHint())) {
                        tv_live_state.setText(courseLiveFaceHintBean.getLiveStateHint());
                        tv_live_state.setVisibility(View.VISIBLE);
                    } else {
                        tv_live_state.setVisibility(View.GONE);
                    }

                    if (CheckUtil.isNotEmpty(courseLiveFaceHintBean.getLiveTime())) {
                        tv_live_time.setText(courseLiveFaceHintBean.getLiveTime());
                        tv_live_time.setVisibility(View.VISIBLE);
                    } else {
                        tv_live_time.setVisibility(View.GONE);
                    }
                    // currentLiveFace is only replaced when a hint is shown; otherwise it keeps
                    // its earlier value.
                    currentLiveFace = courseLiveFaceHintBean.getLiveFace();
                } else {
                    li_live_hint.setVisibility(View.GONE);
                }
            } else {
                li_live_hint.setVisibility(View.GONE);
            }

            // For a bought course the bean is returned even when its hint is hidden, so the bottom
            // view still receives it.
            return courseLiveFaceHintBean;
        } else {
            li_live_hint.setVisibility(View.GONE);
        }

        return null;
    }

    /**
     * 更新课件的学习时长
     * @param submitStudyEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmitStudyEvent(SubmitStudyEvent submitStudyEvent) {
        // The lecture's study length is set to the event value divided by 1000, truncated. For
        // example, 65432 becomes 65. Nothing happens if the presenter has no lecture with that id.
        GartaroLecture gartaroLecture = presenter.getGartaroLectureByLeid(submitStudyEvent.getLectureId());
        if (CheckUtil.isNotEmpty(gartaroLecture)) {
            gartaroLecture.setStudyLength((int) (submitStudyEvent.getStudyLength() / 1000));
        }
    }

    /**
     * 重新获取课程数据
     * @param courseDetailRefEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseDetailRefEvent(CourseDetailRefEvent courseDetailRefEvent) {
        // Fetches right away, without checking or clearing isRefreshData.
        presenter.getOnlineData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseStateChangeEvent(CourseStateChangeEvent courseStateChangeEvent) {
        // Sets the flag so the next refreshData fetches again, then calls the base class's
        // updateMyCourse.
        isRefreshData = true;
        updateMyCourse();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTryTopicEvent(TryTopicEvent tryTopicEvent) {
        presenter.getExaminationManager().initDataWithOldData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTabChangeEvent(TabChangeEvent tabChangeEvent) {
        CourseLiveFaceHintBean courseLiveFaceHintBean = initLiveInfo();

        meetbottomview.fillData(presenter.getSetBean(), courseLiveFaceHintBean);
        initGartaroDownLoadView();
        refreshStudylengthView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoPlay(VideoPlayFalgEvent event) {
        // Shows the menu only when both stored flags are true; this handler never hides it.
        boolean VIDEO_PLAY = Setting.getInstance().getBooleanSp("VIDEO_PLAY");
        boolean VIDEO_TYPE = Setting.getInstance().getBooleanSp("VIDEO_TYPE");
        if (VIDEO_PLAY && VIDEO_TYPE) {
            ydcustomnavigationview.initRightBackView(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoPlay(InitVideoEvent event) {
        presenter.initDownloadConfigVideoListResult();
    }

    /**
     * Receives LiveFace objects posted straight onto the bus and opens them like a live hint tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchItemClick(LiveFace liveFace) {
        onLiveClick(liveFace);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoPlay(YDVideoPlayEvent event) {
        // Any YDVideoPlayEvent hides a visible live hint row.
        if (li_live_hint.getVisibility() == View.VISIBLE) {
            li_live_hint.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayVideoItem(VideoItemCourseClickEvent itemCourseClickEvent){
        presenter.onPlayVideoItem(itemCourseClickEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefurbishNextLectureEvent(RefurbishNextLectureEvent itemCourseClickEvent){
        // If the lecture after the given one is locked, its lock is cleared and all video statuses
        // are refreshed. An unlocked or missing next lecture changes nothing.
        GartaroLecture gartaroLecture = presenter.getNextLecture(itemCourseClickEvent.getLectureId());
        if(CheckUtil.isNotEmpty(gartaroLecture)){
            if(gartaroLecture.isHasLock()){
                gartaroLecture.setHasLock(0);
                presenter.refreshVideoStatus();
            }
        }
    }

    /**
     * Decides the download option in the settings dialog for the video or live tab, then shows the
     * menu button if the dialog has anything to offer. The menu shows when any of these holds:
     * stuAuth is 1, a download option is visible, a counsel mobile or QR code exists, or sharing
     * is enabled. For example, on the video tab with downloads hidden, stuAuth 0, no counsel data
     * and sharing off, it stays hidden. mCourseDetail must already be set.
     */
    private void initGartaroDownLoadView() {
        boolean downLoadShowFalg = false;
        boolean downLoadReShowFalg = false;
        if(presenter.getCurrentTabTag() == R.string.video){
            int downLoadShow = View.VISIBLE;
            if(!presenter.isShowDownLoadView()){
                downLoadShow = View.GONE;
            }

            if (CheckUtil.isNotEmpty(meetDetailVideoSettingDialog)) {
                downLoadShowFalg= downLoadShow == View.VISIBLE;
                meetDetailVideoSettingDialog.setDownloadVisibilityFlag(downLoadShow);
            }
        }

        if (presenter.getCurrentTabTag() == R.string.live) {
            int downLoadShow = View.VISIBLE;
            if(!presenter.isShowReDownLoadView()){
                downLoadShow = View.GONE;
            }
            // For an agent course the live download option is always hidden and downLoadReShowFalg
            // stays false.
            if (mCourseDetail.isAgentCourseFlag()) {
                meetDetailVideoSettingDialog.setDownloadVisibilityFlag(View.GONE);
            } else {
                if (CheckUtil.isNotEmpty(meetDetailVideoSettingDialog)) {
                    downLoadReShowFalg = downLoadShow == View.VISIBLE;
                    meetDetailVideoSettingDialog.setDownloadVisibilityFlag(downLoadShow);
                }
            }
        }

        boolean authFlag = false;
        // The three checks build on each other, so any one true condition carries through to
        // shareDBFalg.
        if(mCourseDetail.getStuAuth() == 1){
            authFlag = true;
        }else{
            authFlag = downLoadShowFalg || downLoadReShowFalg;
        }

        boolean dbFlag = false;
        if(CheckUtil.isNotEmpty(mCourseDetail.getCounselMobile()) || CheckUtil.isNotEmpty(mCourseDetail.getCounselQrCode())){
            dbFlag = true;
        }else{
            dbFlag = authFlag;
        }

        boolean shareDBFalg;
        if(WXShareUtil.isShowShareBtn()){
            shareDBFalg = true;
        }else{
            shareDBFalg = dbFlag;
        }

        ydcustomnavigationview.initRightBackView(shareDBFalg ? View.VISIBLE : View.GONE);
    }

    //初始化上方的课程tab
    @Override
    public void initData(BasePagerAdapter adapter) {
        pagerAdapter = adapter;
        // Keeps up to three pages on each side of the current one alive, so their fragments keep
        // their state while the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        List stringList = pagerAdapter.getTitles();

        // The tab strip appears only with more than one title. A single page or none sets its
        // height to 0 and fixes the tag to the detail tab.
        if (!CheckUtil.isEmpty(stringList) && stringList.size() > 1) {
            slidingtablayout.getLayoutParams().height = meetTabHeight;

            final String[] mTitles = (String[]) stringList.toArray(new String[stringList.size()]);
            slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // The tag is set before TabChangeEvent is posted, so the subscribers read the
                    // newly selected tab.
                    presenter.setCurrentTabTag((Integer) adapter.getOtherTagByPosition(position));
                    EventBus.getDefault().post(new TabChangeEvent());
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            slidingtablayout.setViewPager(mViewPager, mTitles);


            // Sets the tag for page 0 directly, so it matches the first page before the user
            // selects any tab.
            presenter.setCurrentTabTag((Integer) adapter.getOtherTagByPosition(0));
            slidingtablayout.setCurrentTab(0);

            slidingtablayout.setIndicatorColor(CommonUtil.getThemeColor());
            slidingtablayout.setTextSelectColor(CommonUtil.getThemeColor());
            slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
            slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
            slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));
            slidingtablayout.notifyDataSetChanged();
        } else {
            slidingtablayout.getLayoutParams().height = 0;
            presenter.setCurrentTabTag(R.string.meet_tab_detail);
        }
    }



    @Override
    public void onLiveClick(LiveFace liveFace) {
        presenter.onLiveClick(liveFace);
    }

    @Override
    public void onVideoClick(VideoCourseBean videoBean, GartaroLecture gartaroLecture, boolean updateItem) {
        // Tapping the lecture already in CourseVideoPlayManager.preLecture only shows a toast when
        // CommonUtil.isBlvsOrCCGartaroLecture accepts it. Otherwise a locked lecture has its lock
        // refreshed by the presenter first, and an unlocked one goes through onPlayVideo to
        // presenter.onVideoClick.
        if (CheckUtil.isNotEmpty(CourseVideoPlayManager.preLecture) && CourseVideoPlayManager.preLecture.getId() == gartaroLecture.getId() && CommonUtil.isBlvsOrCCGartaroLecture(CourseVideoPlayManager.preLecture)) {
            YDToastUtil.showToast(this, R.string.video_is_playing);
        } else {

            if (gartaroLecture.isHasLock()) {
                /**
                 * 课件已锁定时先刷新锁定状态
                 */
                presenter.refreshLectureLock(videoBean, gartaroLecture, updateItem);
            } else {
                onPlayVideo(videoBean, gartaroLecture, updateItem);
            }
        }
    }

    @Override
    public void onPlayVideo(VideoCourseBean videoBean, GartaroLecture gartaroLecture, boolean updateItem) {
        presenter.onVideoClick(videoBean, gartaroLecture, updateItem);
    }

    @Override
    public void play(VideoCourseBean videoBean, GartaroLecture gartaroLecture) {
        // Records the playing lecture, which keeps the live hint hidden in initLiveInfo, and hides
        // the share label during playback.
        super.play(videoBean, gartaroLecture);
        mPlayingBean = gartaroLecture;
        shareDistribution.setVisibility(View.GONE);
        if (CheckUtil.isEmpty(mCourseVideoPlayManager)) {
            // The manager receives the course and video list current at first play; later calls
            // reuse it without passing them again.
            mCourseVideoPlayManager = new CourseVideoPlayManager(this, mCourseDetail, presenter.getVideoListResult());
            mCourseVideoPlayManager.setCallback(new CourseVideoPlayManager.CourseVideoPlayManagerCallback() {
                @Override
                public void RefreshAllVideoStatus() {
                    if (CheckUtil.isNotEmpty(scrollableLayout)) {
                        // Scrolls the header back to the top over 250 ms before the presenter
                        // refreshes video statuses.
                        scrollableLayout.animateScroll(0).setDuration(250).start();
                    }
                    presenter.refreshVideoStatus();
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
                public void isPlayed(boolean isPlayed) {
                    // Stores the flag in the field inherited from the base activity.
                    MeetCourseDetailActivity.this.isPlayed = isPlayed;
                }

            });
        }

        // Tags the lecture with this course's id before the manager plays it.
        gartaroLecture.setClassTypeId(mCourseDetail.getId());
        mCourseVideoPlayManager.toPlayCacheVD(gartaroLecture);
    }

    /**
     * Empties the player container and shows it. INVISIBLE keeps the cover's space in the layout
     * while the player is attached.
     */
    private void prepareVideoPlay() {
        mShowLayout.removeAllViews();
        mShowLayout.setVisibility(View.VISIBLE);
        mShow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void prepareTest(GartaroLecture gartaroLecture) {
        // The reverse of prepareVideoPlay: the container is emptied and the cover shown before the
        // manager prepares the test view.
        mShowLayout.removeAllViews();
        mShowLayout.setVisibility(View.INVISIBLE);
        mShow.setVisibility(View.VISIBLE);
        if (CheckUtil.isNotEmpty(mCourseVideoPlayManager)) {
            mCourseVideoPlayManager.prepareTest(gartaroLecture);
        }
    }

    public void prepareRestView() {
        // Same view reset as prepareTest, followed by the manager's own rest-view preparation if
        // it exists.
        mShowLayout.removeAllViews();
        mShowLayout.setVisibility(View.INVISIBLE);
        mShow.setVisibility(View.VISIBLE);
        if (CheckUtil.isNotEmpty(mCourseVideoPlayManager)) {
            mCourseVideoPlayManager.prepareRestView();
        }
    }

    @Override
    public void reSetDetailShowView() {
        mShowLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void flagStudyLength(long studyLength, long currentPosition, GartaroLecture gartaroLecture, long startTime, long endTime, boolean updateItem, boolean lockFlag) {
        // Skipped when either the lecture or the course is null. Otherwise the study record is
        // submitted and all video statuses are refreshed.
        if (gartaroLecture != null && mCourseDetail != null) {
            presenter.submitStudy(mCourseDetail, studyLength, gartaroLecture, this, startTime, endTime, updateItem, lockFlag);
            presenter.refreshVideoStatus();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the dialogs close so no event reaches this activity while it is being
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (presenter.mDialog.isShowing()) {
            presenter.mDialog.dismiss();
        }

        if (CheckUtil.isNotEmpty(meetDetailVideoSettingDialog)) {
            if (meetDetailVideoSettingDialog.isShowing()) {
                meetDetailVideoSettingDialog.cancel();
            }
        }

        super.onDestroy();
    }

    @Override
    public void itemDownloadClick() {
        // The video tab opens download page 2 and the live tab page 3. Any other tab does nothing.
        if(presenter.getCurrentTabTag() == R.string.video){
            presenter.toDownloadPage(2);
        }else if (presenter.getCurrentTabTag() == R.string.live) {
            presenter.toDownloadPage(3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches data if flagged, then resumes playback through check2changePlayStatus(false).
        refreshData();
        check2changePlayStatus(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing true pauses the current video fragment when the activity stops.
        check2changePlayStatus(true);
    }

    @Override
    public void refreshStudylengthView() {
        try {
            // The line shows only on the video tab, in portrait, for a bought course whose
            // presenter has video data. With 3 of 10 lectures studied the text reads 本课程已学3/10.
            // When the directory has 0 lectures the line is hidden, although its text is still
            // set. Any exception also hides it.
            if (presenter.getCurrentTabTag() == R.string.video && ScreenUtils.isPortrait(this)) {
                if (getmCourseDetail().isValidBuy() && !CheckUtil.isEmpty(presenter.video)) {
                    tv_studylength.setVisibility(View.VISIBLE);
                    int lenth = presenter.getmDirectoryFragment().getLenth();
                    int studyLen = presenter.getmDirectoryFragment().getStudyLen();
                    if(lenth == 0) {
                        /**
                         * 没有任何课件数据
                         */
                        if(CheckUtil.isNotEmpty(tv_studylength)){
                            tv_studylength.setVisibility(View.GONE);
                        }
                    }
                    if(CheckUtil.isNotEmpty(tv_studylength)){
                        tv_studylength.setText("本课程已学" + studyLen + "/" + lenth);
                    }
                } else {
                    if(CheckUtil.isNotEmpty(tv_studylength)){
                        tv_studylength.setVisibility(View.GONE);
                    }
                }
            } else {
                if(CheckUtil.isNotEmpty(tv_studylength)){
                    tv_studylength.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            if(CheckUtil.isNotEmpty(tv_studylength)){
                tv_studylength.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Acts only while the application reports itself in the foreground and the manager's current
     * fragment is a BaseVideFragment. true pauses it and false resumes it.
     */
    private void check2changePlayStatus(boolean start) {
        if(YunApplation.getYunApplation().isForeground){
            if (mCourseVideoPlayManager != null && mCourseVideoPlayManager.currentFragment != null) {
                Fragment mCurrentFragment = mCourseVideoPlayManager.currentFragment;
                if (mCurrentFragment instanceof BaseVideFragment) {
                    BaseVideFragment baseVideFragment = (BaseVideFragment) mCurrentFragment;
                    if (start) {
                        baseVideFragment.check2pausePlay();
                    } else {
                        baseVideFragment.check2resumePlay();
                    }
                }
            }
        }
    }
}

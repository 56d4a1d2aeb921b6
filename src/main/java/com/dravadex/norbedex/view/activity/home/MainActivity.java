/*
 * Builds the main screen's pages from the stored menu bar and keeps them switchable. initTabs
 * reads the bottom-bar rows, maps each page code to a string-resource key with getTabKey and to a
 * fragment with createFragment, and fills fragments, tabMap and one of two bottom bars.
 * handleIntent then acts on the start extras, which needs those lists ready. selectTab and
 * getTabPosition work over the same lists, and the EventBus subscribers use them to switch pages,
 * show or hide the bar, or finish. MainPresenter, built in onCreate, handles ads, login and report
 * types.
 */
package com.dravadex.norbedex.view.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.helper.icon.IconMainNavEntity;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.JpushJumpUtils;
import com.norbedex.edu.view.event.CourseGoneMainActivityBottomBarEvent;
import com.norbedex.edu.view.event.CourseVisibleMainActivityBottomBarEvent;
import com.norbedex.edu.view.event.ExitSchoolEvent;
import com.norbedex.edu.view.event.LoginRefreshEvent;
import com.norbedex.edu.view.event.ToCourseListEvent;
import com.norbedex.edu.view.event.ToMoveTableEvent;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.MenuBarBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.database.dao.MenuBarBeanDao;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.MainActivityComponent;
import com.dravadex.norbedex.view.activity.module.MainActivityModule;
import com.dravadex.norbedex.view.activity.presenter.MainPresenter;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamIntroduceActivity;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.fragment.base.HomeBaseFragment;
import com.dravadex.norbedex.view.fragment.base.UserBaseFragment;
import com.dravadex.norbedex.view.fragment.component.MenuBarTab;
import com.dravadex.norbedex.view.fragment.course.CourseFragment;
import com.dravadex.norbedex.view.fragment.course.OpenCourseListFragment;
import com.dravadex.norbedex.view.fragment.coursePackage.CoursePackageFragment;
import com.dravadex.norbedex.view.fragment.home.QaListFragment;
import com.dravadex.norbedex.view.fragment.mine.VipAreaFragment;
import com.dravadex.norbedex.view.fragment.news.NewsListFragment;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2SubjectListFragment;
import com.dravadex.norbedex.view.fragment.trainingplan.TrainingPlanListFragment;
import com.dravadex.norbedex.view.widget.Home4SlidingTabLayout;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen (/yd/MainActivity): one page per bottom-bar row of the school's menu (pageType
 * "appFoot", in sequence order), each page the fragment of its page code, the home page by the
 * template's home mode. Tabs are keyed by the string resource of their page, so callers find a
 * page with getTabPosition(R.string.xxx) and switch to it with selectTab.
 */
public class MainActivity extends BaseActivity implements MenuBarTab {

    /**
     * Open on the "my" tab, e.g. after Settings changed the school or from a deep link.
     */
    public static final String KEY_IS_FIND_TAB_BY_NAME = "KEY_IS_FIND_TAB_BY_NAME";

    /**
     * After initTabs only one of tab_bottom and tabBottomMode4 is visible; selectTab checks
     * visibility to pick the one to move.
     */
    CommonTabLayout tab_bottom;
    Home4SlidingTabLayout tabBottomMode4;
    LinearLayout tab_linear;
    LinearLayout bottomTab;
    NoScrollViewPager viewPager;

    @Inject
    DaoSession mDaoSession;

    @Inject
    NetManager mNetManager;

    private MainActivityComponent mainActivityComponent;
    private MainPresenter mPresenter;
    /**
     * Page fragments in tab order. The same list backs the pager adapter, so position i is both
     * fragment i and tab i.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Maps the string resource of a page to its position in fragments, with one entry per page, so
     * a page code seen twice keeps its first position.
     */
    private final Map<Integer, Integer> tabMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        butterKnifeUnBinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The presenter takes the injected net manager and session, so it must be built after
        // injection. initTabs must run before handleIntent because selectTab and getTabPosition
        // read the lists it fills.
        mPresenter = new MainPresenter(mNetManager, mDaoSession, this);
        initTabs();
        handleIntent();
        mPresenter.showAdDialog();
        mPresenter.firstOpenAppToLoginPage();
        mPresenter.findReportTypes();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        getComponent().inject(this);
    }

    /**
     * Built on first use; the home, course and user fragments add their own components to it.
     */
    public MainActivityComponent getComponent() {
        // The first call builds the component from the application component with this activity's
        // module; later calls, including those from the fragments, get the same instance.
        if (mainActivityComponent == null) {
            mainActivityComponent = ((YunApplation) getApplication()).getAppComponent().plus(new MainActivityModule(this));
        }
        return mainActivityComponent;
    }

    private void initTabs() {
        // Rows come in ascending sequence, and that order becomes the tab order.
        List<MenuBarBean> menuBarBeans = mDaoSession.getMenuBarBeanDao().queryBuilder()
                .where(MenuBarBeanDao.Properties.PageType.eq("appFoot"))
                .orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (MenuBarBean menuBarBean : menuBarBeans) {
            int tabKey = getTabKey(menuBarBean.getPageCode());
            // Rows whose page code has no key (such as 8, 10 or 13) and repeats of a key already
            // placed are skipped. Example: codes 1, 4, 4, 2 give tabMap indexPage→0, my→1,
            // course→2 and three pages.
            if (tabKey == 0 || tabMap.containsKey(tabKey)) {
                continue;
            }
            // A row's own name wins; otherwise the page's default string becomes the title of both
            // the fragment and the tab.
            String title = CheckUtil.isNotEmpty(menuBarBean.getName()) ? menuBarBean.getName() : getString(tabKey);
            Fragment fragment = createFragment(menuBarBean, title);
            if (fragment == null) {
                continue;
            }
            // The position is fragments.size() before the add, so the key points at the fragment
            // about to be appended.
            tabMap.put(tabKey, fragments.size());
            fragments.add(fragment);
            titles.add(title);
            tabEntities.add(new IconMainNavEntity(title, menuBarBean.getIco()));
        }
        // A limit equal to the page count keeps every page alive once it is created; max keeps the
        // limit at 1 when there are no pages.
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments));
        // With no pages the bar is hidden and no listener is set, so getTabPosition returns -1 for
        // every key.
        if (fragments.isEmpty()) {
            bottomTab.setVisibility(View.GONE);
            return;
        }
        // Home mode four has its own bottom bar; every other mode uses the icon bar.
        if (ModeController.queryMainMode() == ThemeModeEnum.MODE_FOUR.getModeCode()) {
            tab_bottom.setVisibility(View.GONE);
            tabBottomMode4.setVisibility(View.VISIBLE);
            tabBottomMode4.setTextSelectColor(CommonUtil.getThemeColor());
            tabBottomMode4.setViewPager(viewPager, titles.toArray(new String[0]));
        } else {
            tabBottomMode4.setVisibility(View.GONE);
            tab_bottom.setVisibility(View.VISIBLE);
            tab_bottom.setTextSelectColor(CommonUtil.getThemeColor());
            tab_bottom.setTabData(tabEntities);
            // The listener switches the pager without animation; reselecting the current tab does
            // nothing.
            tab_bottom.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    viewPager.setCurrentItem(position, false);
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
        }
    }

    /**
     * The string resource that keys the page of this page code; 0 for a page that is no bottom tab.
     */
    private int getTabKey(int pageCode) {
        // Page codes 8, 10, 13 and any other unlisted code map to 0 and get no tab. Keys are
        // string resources, so callers can find a page without knowing its position.
        switch (pageCode) {
            case 1:
                return R.string.indexPage;
            case 2:
                return R.string.course;
            case 3:
                return R.string.my_tiku;
            case 4:
                return R.string.my;
            case 5:
                return R.string.my_qa;
            case 6:
                return R.string.openCourse;
            case 7:
                return R.string.coursepackage;
            case 9:
                return R.string.membersarea;
            case 11:
                return R.string.news;
            case 12:
                return R.string.my_timetable;
            case 14:
                return R.string.training_plan;
            default:
                return 0;
        }
    }

    private Fragment createFragment(MenuBarBean menuBarBean, String title) {
        // The cases match getTabKey's codes one for one, so a row that has a key normally gets a
        // fragment. Course packages and training plans also take the row's category code.
        switch (menuBarBean.getPageCode()) {
            case 1:
                return createHomeFragment();
            case 2:
                return CourseFragment.newInstance(title);
            case 3:
                return YdTk2SubjectListFragment.newInstance(title);
            case 4:
                return UserBaseFragment.newInstance(title);
            case 5:
                return QaListFragment.newInstance(title);
            case 6:
                return OpenCourseListFragment.newInstance(title);
            case 7:
                return CoursePackageFragment.newInstance(menuBarBean.getCategoryCode(), title, 0);
            case 9:
                return VipAreaFragment.newInstance(title);
            case 11:
                return NewsListFragment.newInstance(title);
            case 12:
                return ModeController.getTimeTableFragment(mDaoSession, mNetManager, title);
            case 14:
                return TrainingPlanListFragment.newInstance(menuBarBean.getCategoryCode(), 0, title);
            default:
                return null;
        }
    }

    /**
     * The home page of the template's home mode; mode one for an unknown mode.
     */
    private Fragment createHomeFragment() {
        return HomeBaseFragment.newInstance(null, ThemeModeEnum.getTypeEnumByCode(ModeController.queryMainMode()));
    }

    /**
     * The start-up extras: the tab to open, an exam deep link, and a login the school page asked
     * for (KEY_TYPE 1).
     */
    private void handleIntent() {
        // The tab is chosen first; with no "my" page, getTabPosition gives -1 and selectTab
        // ignores it. An exam id opens its introduction on top, with examType defaulting to 0.
        if (getIntent().getBooleanExtra(KEY_IS_FIND_TAB_BY_NAME, false)) {
            selectTab(getTabPosition(R.string.my));
        }
        String examId = getIntent().getStringExtra("examId");
        if (CheckUtil.isNotEmpty(examId)) {
            YdTk2ExamIntroduceActivity.startActivity(this, examId, 0, getIntent().getIntExtra("examType", 0));
        }
        if (getIntent().getIntExtra("KEY_TYPE", 0) == 1) {
            mPresenter.getUserToken(this);
        }
    }

    /**
     * Shows the page at position, if there is one.
     */
    public void selectTab(int position) {
        // Positions from getTabPosition may be -1, and after clearAllView every position is out of
        // range, so both cases end here.
        if (position < 0 || position >= fragments.size()) {
            return;
        }
        viewPager.setCurrentItem(position, false);
        // The bar moved is the visible one, which matches the choice initTabs made by home mode.
        if (tabBottomMode4.getVisibility() == View.VISIBLE) {
            tabBottomMode4.setCurrentTab(position);
        } else {
            tab_bottom.setCurrentTab(position);
        }
    }

    /**
     * The position of the page keyed by this string resource; -1 when it is no bottom tab.
     */
    public int getTabPosition(int tabTitleId) {
        Integer position = tabMap.get(tabTitleId);
        return position == null ? -1 : position;
    }

    /**
     * Returns the live map, not a copy, so a caller's changes alter the lookups here.
     */
    public Map<Integer, Integer> getTabMap() {
        return tabMap;
    }

    /**
     * Follows the splash ad's link once, when the ad was tapped.
     */
    public void checkJump() {
        // isClick is cleared after the jump, so a second call does nothing until the flag is set
        // again.
        if (CheckUtil.isNotEmpty(YunApplation.jpushDetailBean) && YunApplation.isClick) {
            JpushJumpUtils.INSTANCE.jump(YunApplation.jpushDetailBean);
            YunApplation.isClick = false;
        }
    }

    /**
     * Empties the screen while another school's menu loads; the screen is then started again.
     */
    public void clearAllView() {
        // The adapter is detached before the lists are cleared, so the pager no longer reads the
        // emptied list.
        viewPager.setAdapter(null);
        fragments.clear();
        tabMap.clear();
        bottomTab.setVisibility(View.GONE);
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @Override
    public NetManager getNetManager() {
        return mNetManager;
    }

    /**
     * Returns the same object as getNetManager.
     */
    public NetManager getmNetManager() {
        return mNetManager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToMoveTableEvent(ToMoveTableEvent event) {
        // The event carries the page's string-resource key; an unknown key is ignored through
        // selectTab's range check.
        selectTab(getTabPosition(event.getName()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseVisibleMainActivityBottomBarEvent(CourseVisibleMainActivityBottomBarEvent event) {
        // These posted events show or hide the whole bottom area, whichever bar is in it.
        bottomTab.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseGoneMainActivityBottomBarEvent(CourseGoneMainActivityBottomBarEvent event) {
        bottomTab.setVisibility(View.GONE);
    }

    /**
     * The course list: the course tab when there is one, else the course screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToCourseListEvent(ToCourseListEvent event) {
        if (tabMap.containsKey(R.string.course)) {
            selectTab(getTabPosition(R.string.course));
        } else {
            ModeController.startCourseListActivity();
        }
    }

    /**
     * After a login, the page the school's login settings name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginRefreshEvent(LoginRefreshEvent event) {
        mPresenter.toHandleLoginNextAction();
    }

    /**
     * Leaving the school closes the main screen; the school scan page is already open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExitSchoolEvent(ExitSchoolEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Checked first, so destruction does not depend on whether registration happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}

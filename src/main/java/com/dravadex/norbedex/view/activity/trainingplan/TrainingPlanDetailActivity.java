/*
 * Shows one training plan's details on a screen with a cover header, a two-tab pager and a bottom
 * bar for collecting and buying. onCreate binds the views and builds the presenter. Each onResume
 * asks the presenter for online data under refreshData's rules. fillData stores the returned bean
 * and stage type, rebuilds the tabs, then fills the header, the bottom bar and the detail tab.
 * Collecting is reached from the bottom bar or the share popup, and both go through
 * clickCollection. A course-state event only sets a flag, so the reload waits for the next resume.
 */
package com.dravadex.norbedex.view.activity.trainingplan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.response.bean.TrainingPlanBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.view.popup.SharePopup;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageTopView;
import com.dravadex.norbedex.view.activity.presenter.TrainingPlanDetailPresenter;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.bean.ShareInviteCodeBean;
import com.dravadex.norbedex.view.fragment.trainingplan.TrainingPlanDetailFragment;
import com.dravadex.norbedex.view.fragment.trainingplan.TrainingPlanStageMode1Fragment;
import com.dravadex.norbedex.view.fragment.trainingplan.TrainingPlanStageMode2Fragment;
import com.dravadex.norbedex.view.fragment.trainingplan.TrainingPlanStageMode3Fragment;
import com.dravadex.norbedex.view.fragment.trainingplan.TrainingPlanStageMode4Fragment;
import com.dravadex.norbedex.view.fragment.trainingplan.TrainingPlanStageModeBaseFragment;
import com.dravadex.norbedex.view.widget.TrainingPlanDetailBottomView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainingPlanDetailActivity extends BaseActivity implements TrainingPlanDetailConstractView {
    /**
     * Pager pages, rebuilt by initTab. Their order must match the tab titles and the index lookups
     * in initInfo.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();


    TrainingPlanDetailPresenter mPresenter;

    @Inject
    DaoSession mDaoSession;

    @Inject
    NetManager mNetManager;

    @BindView(R.id.topview)
    CoursePackageTopView topview;

    @BindView(com.norbedex.edu.ysk.R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;

    @BindView(com.gartaro.video.R.id.vp_content)
    ViewPager vp_content;

    @BindView(R.id.bottom_view)
    TrainingPlanDetailBottomView bottom_view;
    public long classPackageId;
    /**
     * Holds the latest plan from fillData and stays null until the first load. isHasBuy and
     * isLeanLimit treat null as not bought and not limited.
     */
    public TrainingPlanBean coursePackageBean;
    SharePopup sharePopup;
    List<ShareInviteCodeBean> data;
    ImageButton shareBtnOnMenu;
    /**
     * Selects which stage fragment addStageFragmentByMode creates. It starts at 1 and is replaced
     * on each fillData.
     */
    int stageType = 1;

    /**
     * Creates the popup on first use and reuses it for later share clicks.
     */
    private SharePopup getSharePopup() {
        if (sharePopup == null) {
            sharePopup = new SharePopup(this,4);
        }
        return sharePopup;
    }

    /**
     * True only when a plan is loaded and its lean mode equals 1. refreshData combines it with
     * isHasBuy.
     */
    public boolean isLeanLimit() {
        return CheckUtil.isNotEmpty(coursePackageBean) && coursePackageBean.getLeanMode() == 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainingplan_detail);
        ButterKnife.bind(this);
        // Router injection runs after ButterKnife binding and before initView, which reads the
        // bound views.
        ARouterUtils.getARouter().inject(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before teardown. The registration check skips unregistering when
        // this activity is not registered.
        mPresenter.dropView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    /**
     * Supplies mDaoSession and mNetManager from the application component. mNetManager must be set
     * before initView builds the presenter from it.
     */
    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initView() {

        // Registers for course-state events, and onDestroy undoes this.
        EventBus.getDefault().register(this);
        mPresenter = new TrainingPlanDetailPresenter(mNetManager);
        mPresenter.takeView(this);

        topview.addOnClickBack(() -> finishActivity());
        shareBtnOnMenu = topview.findViewById(R.id.yd_courser_package_share);
        shareBtnOnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareInviteCodeBean();
            }
        });
        shareBtnOnMenu.setVisibility(View.GONE);
        // Makes the first onResume load data, because refreshData only fetches when this flag is
        // set or the plan is bought and limited.
        isRefreshData = true;
       bottom_view.setTrainingPlanDetailBottomViewListener(new TrainingPlanDetailBottomView.TrainingPlanDetailBottomViewListener() {
           @Override
           public void onCollect(boolean isCollection) {
               clickCollection(isCollection);
           }

           @Override
           public void toBuy() {
               mPresenter.buy(coursePackageBean, TrainingPlanDetailActivity.this);

           }
       });


    }

    /**
     * Builds a one-item list that offers uncollect when the plan is collected and collect
     * otherwise, then shows it in the popup. A tap on that item toggles through clickCollection
     * using the bean's current state. The same list object is cleared and refilled on each call.
     */
    private List<ShareInviteCodeBean> getShareInviteCodeBean() {
        if (data == null) {
            data = new ArrayList();
        }
        data.clear();
        if (coursePackageBean.isHasCol()) {
            data.add(new ShareInviteCodeBean(getString(R.string.uncollection), R.mipmap.collection_1));
        } else {
            data.add(new ShareInviteCodeBean(getString(R.string.collection), R.mipmap.uncollection_1));
        }

        getSharePopup().showPopupWindowWithData(data);
        getSharePopup().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickCollection(coursePackageBean.isHasCol());
            }
        });
        return data;

    }

    /**
     * Returns early when the presenter's login check reports not logged in. Otherwise true removes
     * the collection and false adds it, both keyed by classPackageId.
     */
    private void clickCollection(boolean isCollection) {
        if (mPresenter.isNotLogin(TrainingPlanDetailActivity.this)) {
            return;
        }
        if (isCollection) {
            mPresenter.delCollClassPackage(classPackageId);
        } else {
            mPresenter.collClassPackage(classPackageId);
        }
    }

    @Override
    protected void onResume() {
        refreshData();

        super.onResume();
    }

    boolean isRefreshData = false;

    /**
     * Fetches when a reload was requested, clearing the flag first so one request serves it. It
     * also fetches on every call while the plan is bought and its lean mode is 1. Example: a
     * bought plan with lean mode 1 reloads on each resume, while lean mode 0 reloads only on the
     * first resume or after a course-state event.
     */
    public void refreshData() {
        if (isRefreshData || (isHasBuy() && isLeanLimit())) {
            isRefreshData = false;
            mPresenter.getOnlineData(classPackageId);
        }
    }

    /**
     * Runs on the main thread and only marks the data stale. The actual reload happens in the next
     * refreshData, which onResume calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseStateChangeEvent(CourseStateChangeEvent event) {
        isRefreshData = true;
    }

    /**
     * Bought plans show the courses tab first and the introduction tab second, and other plans
     * reverse this. Titles and fragments are added in the same order, so each title matches its
     * page.
     */
    public void initTab() {
        tabFragments.clear();
        List<String> tabNames = new ArrayList<>();
        if (coursePackageBean.hasBuy()) {
            tabNames.add("培训计划课程");
            tabNames.add("培训计划介绍");
            addStageFragmentByMode(tabFragments);
            tabFragments.add(new TrainingPlanDetailFragment());
        } else {
            tabNames.add("培训计划介绍");
            tabNames.add("培训计划课程");
            tabFragments.add(new TrainingPlanDetailFragment());
            addStageFragmentByMode(tabFragments);
        }
        String[] tabTitles = tabNames.toArray(new String[2]);

        // Each call sets a new adapter, so a repeated fillData replaces the pages rather than
        // adding to them.
        vp_content.setAdapter(new BasePagerAdapter(this.getSupportFragmentManager(), tabFragments));
        slidingtablayout.setIndicatorColor(CommonUtil.getThemeColor());
        slidingtablayout.setTextSelectColor(CommonUtil.getThemeColor());
        slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
        slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setViewPager(vp_content, tabTitles);
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * Adds one fragment for stageType 1 to 4. Any other value adds nothing, which leaves only the
     * detail page in the list.
     */
    private void addStageFragmentByMode(ArrayList<Fragment> tabFragments) {
        switch (stageType) {
            case 1:
                tabFragments.add(new TrainingPlanStageMode1Fragment());
                break;
            case 2:
                tabFragments.add(new TrainingPlanStageMode2Fragment());
                break;
            case 3:
                tabFragments.add(new TrainingPlanStageMode3Fragment());
                break;
            case 4:
                tabFragments.add(new TrainingPlanStageMode4Fragment());
                break;
        }
    }

    /**
     * Does nothing without a bean. An outdated plan (flag 1) shows a plan-expired toast and closes
     * the screen before any view is filled. Otherwise it fills the bottom bar and cover and passes
     * the bean to the detail fragment. That fragment is at index 1 when bought and index 0 when
     * not, matching initTab.
     */
    private void initInfo() {
        if (CheckUtil.isEmpty(coursePackageBean)) {
            return;
        }

        if (coursePackageBean.getOutDateFlag() == 1) {
            YDToastUtil.show("培训计划已过期");
            finish();
            return;
        }

        bottom_view.setData(coursePackageBean);
        bottom_view.setVisibility(View.VISIBLE);
        topview.loadImage(coursePackageBean.getCover());

        TrainingPlanStageModeBaseFragment stageFragment;
        TrainingPlanDetailFragment datailFragment;

        if (coursePackageBean.hasBuy()) {
            stageFragment = (TrainingPlanStageModeBaseFragment) tabFragments.get(0);
            datailFragment = (TrainingPlanDetailFragment) tabFragments.get(1);
        } else {
            stageFragment = (TrainingPlanStageModeBaseFragment) tabFragments.get(1);
            datailFragment = (TrainingPlanDetailFragment) tabFragments.get(0);
        }
        datailFragment.initData(coursePackageBean);

    }

    /**
     * Keeps the bean's collected flag in step with the bottom bar, so the popup label and the next
     * toggle read the new state.
     */
    @Override
    public void updateCollection(boolean hasColl) {
        coursePackageBean.setHasCol(hasColl);
        bottom_view.updateCollection(hasColl);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Order matters here. The bean and stage type are stored before initTab reads them, and
     * initTab builds the fragment list before initInfo indexes into it.
     */
    @Override
    public void fillData(TrainingPlanBean bean, int stageType) {
        coursePackageBean = bean;
        this.stageType = stageType;
        initTab();
        initInfo();
    }


    @Override
    public FragmentManager getViewFragmentManager() {
        return this.getSupportFragmentManager();
    }

    /**
     * Returns false until a bean has been loaded.
     */
    @Override
    public boolean isHasBuy() {
        if (coursePackageBean != null) {
            return coursePackageBean.hasBuy();
        } else {
            return false;
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }



    static String YDHXSTRING = "示例机构";

}

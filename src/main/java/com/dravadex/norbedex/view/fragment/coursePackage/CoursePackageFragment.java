/*
 * Runs the course package home screen: a search bar, a title bar, a slide-in filter panel hosted
 * by a CoursePackageTypeFragment child, and a pager whose pages show the package lists. initView
 * binds the views, registers with EventBus and builds everything. It then queries the server for
 * the category tree, feeds that tree to the filter panel, and builds the pager. Every list refresh
 * or load-more rebuilds the request parameters from the filter panel and hands them to the
 * presenter. Results come back through getCoursePackageData. Other screens drive it through
 * EventBus events for tab position, category change, refresh and load more.
 */
package com.dravadex.norbedex.view.fragment.coursePackage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.CategoryResponse;
import com.norbedex.edu.net.response.bean.CategoryBean;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.view.event.CourseGoneMainActivityBottomBarEvent;
import com.norbedex.edu.view.event.CourseLoadMoreEvent;
import com.norbedex.edu.view.event.CoursePKToTabLayoutPositionEvent;
import com.norbedex.edu.view.event.CoursePkListChangedEvent;
import com.norbedex.edu.view.event.CourseRreshListenerEvent;
import com.norbedex.edu.view.event.CourseVisibleMainActivityBottomBarEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageActivity;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseCourseTypeFragment;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.component.MenuBarTab;
import com.dravadex.norbedex.view.fragment.presenter.CoursePackageViewPagerPrenster;
import com.dravadex.norbedex.view.widget.Home4SlidingTabLayout;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSearchView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程包首页
 */
public class CoursePackageFragment extends BaseFragment implements BaseCourseTypeFragment.OnParamsListener {
    /**
     * Static, so its value is shared by every instance. initViews overwrites it from the
     * arguments, and getcategoryCodeByCategorieId resets it to 0 once it has matched a category,
     * so each jump to a category happens at most once.
     */
    public static int categorieId;//跳转到类别

    @BindView(R.id.ydsearchview)
    YDSearchView ydsearchview;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    /**
     * Declared with package visibility and not referenced anywhere in this class.
     */
    static String YDHXSTRING = "Example Corp";
    private MainActivity mainActivity;
    private CoursePackageActivity coursePackageActivity;

    /**
     * 侧滑选项
     */
    @BindView(R.id.sort_layout)
    FrameLayout mSortLayout;
    /**
     * Taken from whichever host activity type matches in initViews, and stays null if the host is
     * none of them; it is passed to the presenter.
     */
    private NetManager mNetManager;
    private int mode;
    /**
     * Child fragment that shows the filter panel inside mSortLayout; it also builds the request
     * parameters used by every refresh.
     */
    private CoursePackageTypeFragment mFrament;
    /**
     * fragmentList and titleList run in parallel: one title per pager page, rebuilt together in
     * setTabLayoutData.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    private CoursePackageViewPagerPrenster prenster;
    @BindView(R.id.course_sliding_tablayout)
    Home4SlidingTabLayout coursePackageSlidingTablayout;
    @BindView(R.id.course_package_view_pager)
    NoScrollViewPager coursePackageViewPager;
    /**
     * Set before the first category request so onFirstUserVisible does not send a second one.
     */
    private boolean isLoad = false;
    private String bundleTitle;
    private List<CategoryBean> categoryBeans = new ArrayList<>();

    /**
     * Static setter; the value it stores is overwritten by initViews and by a matched categorieId
     * in getTypeList.
     */
    public static void setCategoryCode(String categoryCode) {
        CoursePackageFragment.categoryCode = categoryCode;
    }

    /**
     * Static and shared by all instances; it holds the category code passed to the filter panel
     * when the category list arrives.
     */
    public static String categoryCode;


    public static void setCategorieId(int categorieId) {
        CoursePackageFragment.categorieId = categorieId;
    }

    /**
     * 启动实例
     */
    public static CoursePackageFragment newInstance(String categoryCode, String homeTabTitle, int categorieId) {
        // The three arguments are stored under keys that initViews reads back with the same names.
        final CoursePackageFragment fragment = new CoursePackageFragment();
        final Bundle args = new Bundle();
        args.putString("categoryCode", categoryCode);
        args.putString("homeTabTitle", homeTabTitle);
        args.putInt("categorieId", categorieId);//跳转到类别
        fragment.setArguments(args);
        return fragment;
    }

    public String getBundleTitle() {
        return bundleTitle;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps destruction from unregistering a fragment that never reached initView
        // and so never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initView(Bundle state) {
        // Order matters: the content view must exist before ButterKnife binds fields to it, and
        // the fields must be bound before initViews uses them.
        setContentView(R.layout.activity_course_package);
        ButterKnife.bind(this, mContentView);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below can still
        // run after the views are gone, which is why some of them null-check views.
        EventBus.getDefault().register(this);

        initViews();
    }


    private void initViews() {

        FragmentActivity activity = getActivity();

        // MenuBarTab is tested first, so a host that is both a MenuBarTab and one of the other
        // types takes the MenuBarTab branch and leaves mainActivity and coursePackageActivity
        // unset.
        if (activity instanceof MenuBarTab) {
            mNetManager = ((MenuBarTab) activity).getNetManager();
        } else if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
            mNetManager = mainActivity.getNetManager();
        } else if (activity instanceof CoursePackageActivity) {
            coursePackageActivity = (CoursePackageActivity) activity;
            mNetManager = coursePackageActivity.getNetManager();
        }
        Bundle bundle = getArguments();

        // These writes go to the static fields, so creating another instance with different
        // arguments changes the values seen by every instance.
        categoryCode = BundleUtil.getStringFormBundle(bundle, "categoryCode");

        bundleTitle = BundleUtil.getStringFormBundle(bundle, "homeTabTitle");
        categorieId = BundleUtil.getIntFormBundle(bundle, "categorieId");

        String trueTitle = "";

        // A non-empty tab title from the arguments wins; otherwise the coursepackage string
        // resource is used. The same title also feeds the search hint below.
        if (CheckUtil.isNotEmpty(bundleTitle)) {
            trueTitle = bundleTitle;
        } else {
            trueTitle = StringUtils.getStringByKey(activity, R.string.coursepackage);
        }
        ydcustomnavigationview.initTitle(trueTitle).hideLeftView();

        mFrament = CoursePackageTypeFragment.newInstance();
        // commitAllowingStateLoss lets the transaction proceed even after state has been saved.
        // The listener is set on the instance right after, so onConfirm and onHide reach this
        // fragment whenever the child calls them.
        getChildFragmentManager().beginTransaction().add(R.id.sort_layout, mFrament).commitAllowingStateLoss();
        mFrament.setOnParamsListener(this);


        // The presenter needs the filter fragment to exist, so it is created only after mFrament.
        prenster = new CoursePackageViewPagerPrenster(mNetManager, this, mFrament);
        setThemMode();

        // The flag is set before the request so that a later onFirstUserVisible skips its own call
        // to getTypeList.
        isLoad = true;
        getTypeList();

        ydsearchview.initHintContent("请输入" + trueTitle + "名称")
                .showOnlyForClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The search screen receives the title currently shown in the navigation
                        // bar, not the raw argument.
                        ModeController.jump2CoursePkSearch(ydcustomnavigationview.getTitle());
                    }
                })
                .initFilterImageVis(View.VISIBLE, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The filter icon toggles the panel. Opening it posts the event that hides
                        // the main bottom bar, and closing it posts the one that shows the bar
                        // again. Every other path that closes the panel also posts the visible
                        // event, which keeps the bar and the panel in step.
                        if (mSortLayout.getVisibility() == View.VISIBLE) {
                            EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
                            mSortLayout.setVisibility(View.INVISIBLE);
                        } else {
                            EventBus.getDefault().post(new CourseGoneMainActivityBottomBarEvent(0));
                            mSortLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    /**
     * 设置UI样式
     */
    private void setThemMode() {
        coursePackageSlidingTablayout.setTextUnselectColor(getResources().getColor(R.color.home_mode5_title));
        coursePackageSlidingTablayout.setTextSelectColor(getResources().getColor(R.color.black_2a));
        coursePackageSlidingTablayout.setCustommSelectTextView(true);
        coursePackageSlidingTablayout.setmSelectTextsize(17f);
        coursePackageSlidingTablayout.setSelectTextBold(true);
        // The tab layout is styled but then hidden, so page changes come only from code such as
        // setCurrentTab, not from the user tapping tabs.
        coursePackageSlidingTablayout.setVisibility(View.GONE); //隐藏tablayout
    }

    @Override
    public void onFirstUserVisible(boolean isFirst) {

        //初始化加载一次
        if (!isLoad) {
            isLoad = true;
            getTypeList();
        }


    }


    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }


    @OnClick({R.id.sort_layout})
    void sortCancel() {
        // Tapping the panel's background closes it without applying the filter, unlike onConfirm,
        // which also refreshes.
        EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
        mSortLayout.setVisibility(View.INVISIBLE);

    }


    @Override
    public void onConfirm(JsonObject mParams) {
        EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
        // The new parameters are stored on the presenter before refresh is called. The panel is
        // hidden after the request has been started.
        prenster.mParams = mParams;
        prenster.refresh();
        mSortLayout.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onHide() {
        EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
        mSortLayout.setVisibility(View.INVISIBLE);
    }


    //加载二级目录
    private void setTabLayoutData(List<CategoryBean> data) {
        // Both lists are cleared first, so a repeated category query replaces the pages rather
        // than appending to them.
        fragmentList.clear();
        titleList.clear();

        // Exactly one page titled "全部" is built whatever the size of data, so the only valid pager
        // position is 0.
        fragmentList.add(CoursePackageTabLayoutViewPagerFragment.newInstance(bundleTitle));

        titleList.add("全部");

        //初始化最下面的viewpager
        String[] titles = titleList.toArray(new String[0]);

        // The adapter must be set before setViewPager so the tab layout can read the page count
        // from it.
        coursePackageViewPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fragmentList));
        coursePackageSlidingTablayout.setViewPager(coursePackageViewPager, titles);

        // Resets the filter selection, points the presenter at page 0, and loads that page with
        // the current filter parameters.
        mFrament.setChecked();//设置最初选中的为主目录名称
        prenster.setVpPosition(0);
        prenster.mParams = mFrament.genAddParams();//获取网络请求参数
        prenster.refresh();
    }


    /**
     * 设置默认选项卡选中
     */
    private void setTabSelect(String categoryCode, List<CategoryBean> categoryBeans) {
        //默认“全部”
        if (TextUtils.isEmpty(categoryCode)) {
            if (coursePackageSlidingTablayout != null && coursePackageViewPager != null) {
                //设置Tab viewpager 默认选中第一个
                coursePackageSlidingTablayout.setCurrentTab(0);
                //初始化第一次显示的数据
                setListData(categoryBeans, 0);
            }
        } else {
            if (CheckUtil.isNotEmpty(categoryCode) && CheckUtil.isNotEmpty(categoryBeans)) {
                for (int i = 0; i < categoryBeans.size(); i++) {
                    if (categoryCode.equals(categoryBeans.get(i).getCode())) {
                        //设置Tab的选中
                        coursePackageSlidingTablayout.setCurrentTab(i);
                        break;
                    }
                }
                //初始化第一次显示的数据
                setListData(categoryBeans, coursePackageSlidingTablayout.getCurrentTab());
            }
        }
    }

    //获取目录
    private void getTypeList() {
        String s = "coursePackage/queryCategory";
        JsonObject params = BasicBean.newInstance();
        // The session token and school id come from the shared Setting singleton; the request goes
        // through the static NetManager call, not mNetManager.
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("schoolId", Setting.getInstance().getSchoolId());


        NetManager.getApiDataFirstNet(s, params)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(CoursePackageFragment.this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        CategoryResponse categoryResponse = JsonUtil.json2Bean(response.body(), new TypeToken<CategoryResponse>() {
                        });
                        // A flag of 0 means success. A non-zero flag shows the server's message
                        // through noticeError. A body that fails to parse gives null and is
                        // dropped without any message.
                        if (categoryResponse != null && categoryResponse.getFlag() == 0) {

                            List<CategoryBean> data = categoryResponse.getData();

                            // A pending categorieId overrides categoryCode only when it matches a
                            // category id. For example, with categorieId 5 and a category whose id
                            // is 5 and whose code is "A", the filter is preset to "A".
                            String categoryCodeIfAny = getcategoryCodeByCategorieId(data);
                            if(CheckUtil.isNotEmpty(categoryCodeIfAny)) {
                                categoryCode = categoryCodeIfAny;
                            }
                            // The filter panel gets its data before setTabLayoutData runs, because
                            // setTabLayoutData calls mFrament.setChecked and genAddParams, which
                            // work on that data.
                            mFrament.setData(data, categoryCode);

                            //设置Tab
                            setTabLayoutData(data);

                        } else if (categoryResponse != null) {
                            noticeError(categoryResponse.getMsg());
                        }
                    }

                });
    }

    /**
     * Only top-level entries are searched. The method returns "" when categorieId is 0 or
     * negative, when the list is empty, or when no id matches. On a match it clears categorieId
     * before returning, so a later category query will not reapply the same jump.
     */
    public String getcategoryCodeByCategorieId(List<CategoryBean> categoryBeans) {
        String str = "";
        if(categorieId > 0 && CheckUtil.isNotEmpty(categoryBeans)){
            for(CategoryBean categoryBean : categoryBeans){
                if(categoryBean.getId() == categorieId){
                    categorieId = 0;
                    return categoryBean.getCode();
                }
            }
        }
        return str;
    }

    private List<CategoryBean> genAllData(List<CategoryBean> list, CategoryBean allBean) {
        for (CategoryBean sift : list) {
            ArrayList<CategoryBean> siftTypeBeans = sift.getNextLeve();
            if (siftTypeBeans != null) {
                genAllData(siftTypeBeans, allBean);
            }
        }
        return list;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoursePKToTablayoutEvent(CoursePKToTabLayoutPositionEvent event) {
        // Guards against events arriving after the view bindings have been cleared, since the
        // subscription lasts until onDestroy.
        if (coursePackageSlidingTablayout != null && coursePackageViewPager != null)
            coursePackageSlidingTablayout.setCurrentTab(event.getFlag());
    }


    public void showBackIcon() {
        // Makes the back button visible and restores the main bottom bar before finishing the
        // hosting context.
        ydcustomnavigationview.initLeftViewVis(View.VISIBLE).initLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
                context.finish();
            }
        });

    }


    @Override
    protected void setListener() {
        coursePackageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

                // When the filter has child categories, the selected id follows the page index.
                // With the single page built in setTabLayoutData, only index 0 is ever selected.
                if (CheckUtil.isNotEmpty(mFrament.mChildBean)) {
                    mFrament.setMSelectedId(mFrament.mChildBean.get(i).getCode());
                }
                //处理筛选框选中逻辑
                mFrament.setChecked();//设置最初选中的为主目录名称
                // Same sequence as the end of setTabLayoutData: mark the selection, record the
                // page, rebuild the parameters, and refresh.
                prenster.setVpPosition(i);

                prenster.mParams = mFrament.genAddParams();//获取网络请求参数
                prenster.refresh();
            }
        });
    }

    private void setListData(List<CategoryBean> categoryBeans, int i) {

        mFrament.setMSelectedId(categoryBeans.get(i).getCode());
        mFrament.setChecked();//设置最初选中的为主目录名称
        prenster.setVpPosition(i);

        prenster.mParams = mFrament.genAddParams();//获取网络请求参数
        prenster.refresh();
    }

    /**
     * 将课程包数据交给对应页面
     */
    public void getCoursePackageData(List<CoursePackageNewBean> beans, int position, boolean refresh) {

        // position indexes fragmentList directly, and each entry must be a
        // CoursePackageTabLayoutViewPagerFragment. When the list is still empty, because no
        // category response has arrived, the data is dropped.
        if (CheckUtil.isNotEmpty(fragmentList)) {
            ((CoursePackageTabLayoutViewPagerFragment) fragmentList.get(position)).upPackageData(beans, refresh);
        }
    }

    public void coursePackageFragmentRefresh() {
        // Refresh and load more both rebuild the parameters from the filter first, so they always
        // use the panel's current selection.
        prenster.mParams = mFrament.genAddParams();//获取网络请求参数
        prenster.refresh();
    }

    public void coursePackageFragmentLoadMroe() {
        prenster.mParams = mFrament.genAddParams();//获取网络请求参数
        prenster.loadMore();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoursePkListChangedEvent(CoursePkListChangedEvent event) {
        // Selects the event's category in the filter and then goes through onConfirm, which
        // restores the bottom bar, refreshes, and hides the panel.
        mFrament.setMSelectedId(event.getCategoryCode());
        mFrament.setChecked();//设置最初选中的为主目录名称
        onConfirm(mFrament.genAddParams());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCoursePkRefreshEvent(CourseRreshListenerEvent event) {
        // Only flag 2 triggers a refresh here; other flag values are ignored by this fragment.
        if (event.getFlag() == 2) {
            coursePackageFragmentRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCoursePkLoadMroeEvent(CourseLoadMoreEvent event) {
        // Only flag 3 triggers a load more; other flag values are ignored.
        if (event.getFlag() == 3) {
            coursePackageFragmentLoadMroe();
        }
    }


}

/*
 * Builds a training-plan list screen with a title bar, a search box, a filter panel and a pager
 * that holds a single list page. Setup reads the category code, id and title from the arguments.
 * It then fetches the category list, gives it to the filter fragment, builds the pager and has the
 * presenter refresh using the filter's params. The list page does not load data itself: it posts
 * refresh and load-more events with flags 2 and 3, and this fragment turns them into presenter
 * calls. `getContentData` passes result lists back to the page. Filter choices come back through
 * `onConfirm` and `onHide`, and EventBus registration spans `initView` to `onDestroy`.
 */
package com.dravadex.norbedex.view.fragment.trainingplan;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.CategoryBean;
import com.norbedex.edu.net.response.bean.TrainingPlanCategoryBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.view.event.CourseGoneMainActivityBottomBarEvent;
import com.norbedex.edu.view.event.CourseLoadMoreEvent;
import com.norbedex.edu.view.event.CoursePKToTabLayoutPositionEvent;
import com.norbedex.edu.view.event.CourseRreshListenerEvent;
import com.norbedex.edu.view.event.CourseVisibleMainActivityBottomBarEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanListActivity;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseCourseTypeFragment;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.presenter.TrainingPlanListPrenster;
import com.dravadex.norbedex.view.widget.Home4SlidingTabLayout;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSearchView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainingPlanListFragment extends BaseFragment implements BaseCourseTypeFragment.OnParamsListener {

    private int mode;
    static String YDHXSTRING = "Example Software Co.";
    /**
     * Static, so every instance shares it. `initViews` overwrites it from the arguments, and
     * `getTypeList` passes it to the filter fragment's `setData`.
     */
    public static long categoryCode = 0;
    /**
     * Static and shared. `getcategoryCodeByCategorieId` resets it to 0 after its first match, so a
     * given id is resolved only once.
     */
    public static int categorieId = 0;
    private NetManager mNetManager;
    private TrainingPlanListActivity coursePackageActivity;
    @BindView(R.id.sort_layout)
    FrameLayout mSortLayout;
    /**
     * Filter panel child fragment. It builds the request params (`genAddParams`) and holds the
     * child categories that pager pages map onto.
     */
    private TrainingPlanListTypeFragment mFrament;

    /**
     * `fragmentList` and `titleList` are parallel: entry i is pager page i and tab i.
     * `getContentData` indexes `fragmentList` by page position.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();

    @BindView(R.id.course_sliding_tablayout)
    Home4SlidingTabLayout coursePackageSlidingTablayout;//tablayout
    @BindView(R.id.course_package_view_pager)
    NoScrollViewPager coursePackageViewPager;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    @BindView(R.id.ydsearchview)
    YDSearchView ydsearchview;
    private String bundleTitle;


    private TrainingPlanListPrenster prenster;

    /**
     * Writes the shared static, so the change reaches every instance until the next `initViews`
     * overwrites it.
     */
    public static void setCategoryCode(long categoryCode) {
        TrainingPlanListFragment.categoryCode = categoryCode;
    }

    public static void setCategorieId(int categorieId) {
        TrainingPlanListFragment.categorieId = categorieId;
    }

    /**
     * The keys written here must match the ones `initViews` reads back through `BundleUtil`.
     */
    public static TrainingPlanListFragment newInstance(String categoryCode,int categorieId, String homeTabTitle) {
        TrainingPlanListFragment fragment = new TrainingPlanListFragment();
        Bundle args = new Bundle();
        args.putString("categoryCode", categoryCode);
        args.putInt("categorieId", categorieId);
        args.putString("homeTabTitle", homeTabTitle);
        fragment.setArguments(args);
        return fragment;
    }
     public String getBundleTitle(){
        return bundleTitle;
     }

    /**
     * Order matters: the content view must exist before ButterKnife binds, and the views must be
     * bound before `initViews` uses them. The EventBus registration here is undone in `onDestroy`.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_training_plan_list);
        ButterKnife.bind(this, mContentView);
        EventBus.getDefault().register(this);
        initViews();
    }


    /**
     * Guards `getTypeList` so the category fetch runs once. `initViews` sets it, so a later
     * `onFirstUserVisible` does not fetch again.
     */
    private boolean isLoad = false;

    private void initViews() {
        // The host activity must be a `TrainingPlanListActivity`, otherwise this cast throws. Its
        // `NetManager` is handed on to the presenter.
        coursePackageActivity = (TrainingPlanListActivity) getActivity();
        mNetManager = coursePackageActivity.getNetManager();
        Bundle bundle = getArguments();
        categoryCode = BundleUtil.getLongFormBundle(bundle, "categoryCode");
        categorieId = BundleUtil.getIntFormBundle(bundle, "categorieId");
        bundleTitle = BundleUtil.getStringFormBundle(bundle, "homeTabTitle");

        // The back arrow first posts the bottom-bar-visible event and then finishes the activity.
        ydcustomnavigationview
                .initTitle(bundleTitle)
                .initLeftViewVis(View.VISIBLE)
                .initLeftViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
                        context.finish();
                    }
                });
        //获取筛选data处理
        mFrament = TrainingPlanListTypeFragment.newInstance();
        // The filter fragment is added to `sort_layout`. Its listener is set to this fragment so
        // filter confirms and hides call `onConfirm` and `onHide`, and it is also given to the
        // presenter.
        getChildFragmentManager().beginTransaction().add(R.id.sort_layout, mFrament).commitAllowingStateLoss();
        mFrament.setOnParamsListener(this);
        prenster = new TrainingPlanListPrenster(mNetManager, this, mFrament);
        // Tapping the search box opens the search screen with the current title and filter params.
        // The filter icon toggles the panel and posts the matching bottom-bar gone or visible
        // event, so the bar hides while the panel is open.
        ydsearchview.initHintContent("请输入"+bundleTitle+"名称").showOnlyForClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsonObject jsonObject = mFrament.genAddParams();
                        ModeController.jump2TrainingPlanSearch(ydcustomnavigationview.getTitle(), jsonObject);

                    }
                }).initFilterImageVis(View.VISIBLE, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSortLayout.getVisibility() == View.VISIBLE) {
                            EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
                            mSortLayout.setVisibility(View.INVISIBLE);
                        } else {
                            EventBus.getDefault().post(new CourseGoneMainActivityBottomBarEvent(0));
                            mSortLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
        // The tab strip is styled but then set to `GONE`, since the pager only ever gets one page.
        setThemMode();
        // Set before the fetch so `onFirstUserVisible` cannot start a second one.
        isLoad = true;
        getTypeList();
    }

    private void setThemMode() {
        coursePackageSlidingTablayout.setTextUnselectColor(getResources().getColor(R.color.home_mode5_title));
        coursePackageSlidingTablayout.setTextSelectColor(getResources().getColor(R.color.black_2a));

        coursePackageSlidingTablayout.setCustommSelectTextView(true);
        coursePackageSlidingTablayout.setmSelectTextsize(17f);
        coursePackageSlidingTablayout.setSelectTextBold(true);
        coursePackageSlidingTablayout.setVisibility(View.GONE);
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * Fetches categories only if `initViews` has not already done so.
     */
    @Override
    public void onFirstUserVisible(boolean isSelect) {
        if (!isLoad) {
            isLoad = true;
            getTypeList();
        }
    }

    /**
     * Called by the filter panel on confirm. It stores the chosen params on the presenter, reloads
     * from the first page via `refresh`, then closes the panel and restores the bottom bar.
     */
    @Override
    public void onConfirm(JsonObject mParams) {
        EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
        prenster.mParams = mParams;
        prenster.refresh();
        mSortLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Closes the panel without changing the presenter's params.
     */
    @Override
    public void onHide() {
        EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
        mSortLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Always builds exactly one page, titled "全部", whatever the size of result. It then syncs the
     * filter's checked state, points the presenter at page 0 and refreshes with the filter's
     * current params.
     */
    private void setTabLayoutData(List<TrainingPlanCategoryBean> result) {
        fragmentList.clear();
        titleList.clear();
        fragmentList.add(TrainingPlanListTabLayoutViewPagerFragment.newInstance(bundleTitle));
        titleList.add("全部");
        String[] stringToArray = titleList.toArray(new String[]{});
        coursePackageViewPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fragmentList));
        coursePackageSlidingTablayout.setViewPager(coursePackageViewPager, stringToArray);
        mFrament.setChecked();
        prenster.setVpPosition(0);
        prenster.mParams = mFrament.genAddParams();
        prenster.refresh();
    }

    /**
     * Requests the category list without cache. On success with a non-empty list, it feeds the
     * filter and builds the pager. A successful empty list leaves the pager unbuilt. A failed
     * result shows the server message as a toast, and network errors go to the base subscriber.
     */
    private void getTypeList() {
        NetTikuManager.getApiDataNoCache("course/classPackage/category/list", BasicBean.getBaseMap())
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> t) {
                        GartaroApiListResult<TrainingPlanCategoryBean> mListResult = JsonUtil.json2Bean(t.body(), new TypeToken<GartaroApiListResult<TrainingPlanCategoryBean>>() {
                        });
                        if (mListResult.isSuccess()) {
                            List<TrainingPlanCategoryBean> result = mListResult.getData();
                            if (CheckUtil.isNotEmpty(result)) {
                                mFrament.setData(result, categoryCode);
                                setTabLayoutData(result);
                            }
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, mListResult.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });

    }

    /**
     * Returns the code of the first top-level bean whose id equals the static `categorieId`, and
     * resets `categorieId` to 0. Example: with id 7 and beans {3, 7 with code "x"}, it returns "x"
     * and a second call returns "". It returns "" when the id is 0 or less, the list is empty, or
     * nothing matches.
     */
    public String getcategoryCodeByCategorieId(List<CategoryBean> result) {
        String code = "";
        if (TrainingPlanListFragment.categorieId > 0) {
            if (CheckUtil.isNotEmpty(result)) {
                for (CategoryBean model : result) {
                    if (model.getId() == TrainingPlanListFragment.categorieId) {
                        TrainingPlanListFragment.categorieId = 0;
                        code = model.getCode();
                        return code;
                    }
                }
            }
        } else {
            return code;
        }
        return code;
    }

    /**
     * Recurses depth-first through every non-null `nextLeve` list and returns the same `mDatas`
     * reference it was given.
     */
    private List<CategoryBean> genAllData(List<CategoryBean> mDatas, CategoryBean model) {
        for (CategoryBean categoryBean : mDatas) {
            ArrayList<CategoryBean> nextLeve = categoryBean.getNextLeve();
            if (nextLeve != null) {
                genAllData(nextLeve, model);
            }
        }
        return mDatas;
    }


    /**
     * Moves the tab strip to the position carried by the event. The null checks cover events that
     * arrive while views are unbound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoursePKToTablayoutEvent(CoursePKToTabLayoutPositionEvent event) {
        if (coursePackageSlidingTablayout != null && coursePackageViewPager != null) {
            coursePackageSlidingTablayout.setCurrentTab(event.getFlag());
        }
    }

    @Override
    protected void setListener() {

        // Selecting a page selects the filter child at the same index, which requires `mChildBean`
        // to have more than `position` entries. It then re-checks the filter, tells the presenter
        // the page and refreshes with fresh params.
        coursePackageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (CheckUtil.isNotEmpty(mFrament.mChildBean)) {
                    mFrament.setMSelectedId(mFrament.mChildBean.get(position).getId());
                }
                mFrament.setChecked();
                prenster.setVpPosition(position);
                prenster.mParams = mFrament.genAddParams();
                prenster.refresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }

    /**
     * Casts the page to the list fragment and hands it the data. `position` must be a valid page
     * index. Before the pager is built, the list is empty and the result is dropped.
     */
    public void getContentData(List result, int position, boolean isRefresh) {
        if (CheckUtil.isNotEmpty(fragmentList)) {
            ((TrainingPlanListTabLayoutViewPagerFragment) fragmentList.get(position)).upPackageData(result, isRefresh);
        }
    }


    /**
     * Params are rebuilt from the filter on every call, so refresh and load-more always use the
     * current selection.
     */
    public void coursePackageFragmentRefresh() {
        prenster.mParams = mFrament.genAddParams();
        prenster.refresh();
    }

    public void coursePackageFragmentLoadMroe() {
        prenster.mParams = mFrament.genAddParams();
        prenster.loadMore();
    }

    /**
     * Flag 2 is what the list page posts on pull-to-refresh; other flag values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCoursePkRefreshEvent(CourseRreshListenerEvent event) {
        if (event.getFlag() == 2) {
            coursePackageFragmentRefresh();
        }
    }


    /**
     * Flag 3 is what the list page posts on load-more; other flag values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCoursePkLoadMroeEvent(CourseLoadMoreEvent event) {
        if (event.getFlag() == 3) {
            coursePackageFragmentLoadMroe();
        }
    }


    /**
     * The `isRegistered` check keeps unregister from running when this instance is not registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Shows one module's courses in a two-column grid on the home page, and sends taps to a course's
 * detail page or to the course list. init reads the module id and item bean from the arguments,
 * attaches an empty HomeMode4TechAdapter and calls loadMore, whose success callback fills the grid
 * through setData. getNetParams reads the moduleId field, so it must be set before the request. A
 * tap on a row's more view goes to jumpCourseListPart, which checks the stored footer menu through
 * hasCourseTab to choose between switching MainActivity's tab and opening a separate course
 * screen.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.Postcard;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.CourseModuleListBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.event.CourseListChangedEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.MenuBarBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.database.dao.MenuBarBeanDao;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.adapter.HomeMode4TechAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.course.CourseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class HomeMode4TechFragment extends BaseFragment {

    NetManager mNetManager;

    /**
     * Set from the arguments in init and sent as moduleId by getNetParams.
     */
    int moduleId;

    static String YDHXSTRING = "示例企业";

    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;

    private HomeMode4TechAdapter mAdapter;
    private MainActivity mainActivity;

    private DaoSession mDaoSession;

    /**
     * Possibly null; unless its id is -1, it narrows the request through itemSecondId.
     */
    private CourseModuleListBean.ItemsBean itemListBean;

    /**
     * init reads moduleId and CourseItemListBean back under these same keys.
     */
    public static HomeMode4TechFragment newsInstance(int id, CourseModuleListBean.ItemsBean itemListBean, ArrayList<CourseBean> coursesBeans) {

        HomeMode4TechFragment homeMode4Fragment = new HomeMode4TechFragment();

        Bundle bundle = new Bundle();

        bundle.putInt("moduleId", id);

        bundle.putSerializable("CourseItemListBean", itemListBean);
        bundle.putParcelableArrayList("coursesBeans", coursesBeans);

        homeMode4Fragment.setArguments(bundle);

        return homeMode4Fragment;
    }

    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.home_mode4_fragment_tech);
        // Keeps the Unbinder in the inherited butterKnifeUnBinder field, and binds before init(),
        // which uses recyclerview at once.
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        init();

    }

    private void init() {
        // The cast throws if the host activity is not MainActivity.
        mainActivity = (MainActivity) getActivity();
        mNetManager = mainActivity.getmNetManager();
        mDaoSession = YunApplation.getYunApplation().getMDaoSession();

        moduleId = getArguments().getInt("moduleId");
        itemListBean = (CourseModuleListBean.ItemsBean) getArguments().getSerializable("CourseItemListBean");

        // No layout choice is made here: the adapter is given no item layout id and starts empty
        // until loadMore succeeds.
        mAdapter = new HomeMode4TechAdapter(getContext(),  null);

        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerview.setAdapter(mAdapter);

        loadMore(itemListBean);
    }

    /**
     * Requests without the OkGo cache. It stops silently on a null parse result, replaces the grid
     * data when flag is 0, and otherwise toasts the server's msg.
     */
    private void loadMore(CourseModuleListBean.ItemsBean itemListBean) {

        NetManager
                .getApiData("company/queryCourseItem", getNetParams(itemListBean), CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiListResult<CourseBean> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<GartaroApiListResult<CourseBean>>() {
                                });
                        if (result == null) {
                            return;
                        }
                        if (result.getFlag() == 0) {
                            List<CourseBean> list = result.getData();
                            setData(list);
                        }else {
                            YDToastUtil.showStringToast( YunApplation.context, result.getMsg());
                        }
                    }
                });

    }

    /**
     * An item with id 7 adds itemSecondId 7, while a null item or id -1 leaves it out, so the
     * request covers the whole module.
     */
    private JsonObject getNetParams(CourseModuleListBean.ItemsBean itemListBean) {
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("moduleId", moduleId);
        if (CheckUtil.isNotEmpty(itemListBean) && -1 != itemListBean.getId())
            jsonObject.addProperty("itemSecondId", itemListBean.getId());
        return jsonObject;
    }

    /**
     * Replaces the whole list, so each response shows only its own courses.
     */
    public void setData(List<CourseBean> list) {

        mAdapter.setNewData(list);
    }

    /**
     * Must run after init() has created mAdapter.
     */
    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The course's classTypeId, not the row position, picks the detail page.
                CourseBean courseBean = (CourseBean) adapter.getItem(position);
                long classTypeId=courseBean.getClassTypeId();
                ModeController.startCourseDetailActivity(classTypeId);

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_home_title_more) {
                    // Clears the static course type in CourseFragment before switching to the
                    // list.
                    CourseFragment.mCourseTypeBean = null;
                    jumpCourseListPart();
                }
            }
        });
    }

    /**
     * Chooses between switching tabs and opening /yd/CourseActivity through ARouter, with the
     * course string passed as homeTabTitle.
     */
    public void jumpCourseListPart() {
        if (hasCourseTab()) {
            EventBus.getDefault().post(new CourseListChangedEvent());
            mainActivity.selectTab(mainActivity.getTabPosition(R.string.course));
        } else {
            Postcard postcard = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/CourseActivity");
            postcard.withString("homeTabTitle", getResources().getString(R.string.course));
            postcard.navigation();
        }
    }

    /**
     * Queries footer rows from the local database; true if any row matches, and false for none.
     */
    public boolean hasCourseTab() {
        boolean hasCourseTab = false;

        QueryBuilder<MenuBarBean> menuBarBeanQueryBuilder = mDaoSession.getMenuBarBeanDao().queryBuilder();
        List<MenuBarBean> menuBarBeanData1s = menuBarBeanQueryBuilder.where(MenuBarBeanDao.Properties.PageType.eq("appFoot")).orderAsc(MenuBarBeanDao.Properties.Sequence).list();

        // page code 2 marks the course tab in the footer menu
        for (MenuBarBean bean : menuBarBeanData1s) {
            if (bean.getPageCode() == 2) hasCourseTab = true;
        }
        return hasCourseTab;
    }
}

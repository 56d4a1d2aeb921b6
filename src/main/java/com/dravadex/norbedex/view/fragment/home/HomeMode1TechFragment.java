/*
 * Shows one module's courses as a block on the home page in a RecyclerView, and sends taps to a
 * course's detail page or to the course list. init() reads the module id, an optional layout JSON
 * and an item bean from the fragment arguments. It then picks a one- or two-column layout,
 * attaches an empty adapter and calls loadMore, whose success callback fills the adapter through
 * setData. getNetParams reads the moduleId field, so init must set it before the request. A tap on
 * a row's more view goes to jumpCourseListPart, which uses hasCourseTab's local menu query to
 * choose between switching MainActivity's tab and opening a separate course screen.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.Postcard;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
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
import com.dravadex.norbedex.view.adapter.HomeMode1TechAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.course.CourseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMode1TechFragment extends BaseFragment {

    NetManager mNetManager;

    /**
     * Module whose courses are requested; init sets it from the arguments and getNetParams sends
     * it as moduleId.
     */
    int moduleId;

    static String YDHXSTRING = "示例企业";

    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    private HomeMode1TechAdapter mAdapter;
    private MainActivity mainActivity;
    /**
     * Optional JSON text from the "extral" argument; only its singlePic key is read, to choose the
     * list layout.
     */
    private String extral;

    private DaoSession mDaoSession;

    /**
     * Sub-item taken from the arguments and possibly null; unless its id is -1, it narrows the
     * request through itemSecondId.
     */
    private CourseModuleListBean.ItemsBean itemListBean;

    /**
     * init reads moduleId and CourseItemListBean back from this bundle under the same keys, so a
     * key renamed here must also be renamed there.
     */
    public static HomeMode1TechFragment newsInstance(int id, CourseModuleListBean.ItemsBean itemListBean, ArrayList<CourseBean> coursesBeans) {

        HomeMode1TechFragment modelOneFragment = new HomeMode1TechFragment();

        Bundle bundle = new Bundle();

        bundle.putInt("moduleId", id);

        bundle.putSerializable("CourseItemListBean", itemListBean);
        bundle.putParcelableArrayList("coursesBeans", coursesBeans);

        modelOneFragment.setArguments(bundle);

        return modelOneFragment;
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

    /**
     * Binds recyclerview before init(), because init configures that view straight away.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.home_mode1_fragment_tech);
        ButterKnife.bind(this, mContentView);
        init();

    }

    private void init() {
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        mainActivity = (MainActivity) getActivity();
        mNetManager = mainActivity.getmNetManager();
        mDaoSession = YunApplation.getYunApplation().getMDaoSession();

        // getArguments is null unless arguments were set, as newsInstance does, and then the next
        // line would throw.
        Bundle bundle=getArguments();
        moduleId = bundle.getInt("moduleId");
        extral = bundle.getString("extral");

        itemListBean = (CourseModuleListBean.ItemsBean) bundle.getSerializable("CourseItemListBean");


        // isEmpty covers both a missing extral argument (null) and an empty string, and either one
        // gives the default two-column grid.
        if (TextUtils.isEmpty(extral)) {
            recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mAdapter = new HomeMode1TechAdapter(getContext(), R.layout.item_technology, null);

        } else {
            // For example, extral {"singlePic":"1"} gives a one-column list of item_technology_one
            // rows, while {"singlePic":"0"} gives the grid.
            try {
                JSONObject jsonObject = new JSONObject(extral);
                String singlePic = jsonObject.getString("singlePic");
                if (singlePic.equals("1")) {
                    recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
                    mAdapter = new HomeMode1TechAdapter(getContext(), R.layout.item_technology_one, null);

                } else {
                    recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    mAdapter = new HomeMode1TechAdapter(getContext(), R.layout.item_technology, null);
                }
            } catch (JSONException e) {
                // getString throws when singlePic is absent or extral is not a JSON object, so
                // malformed text falls back to the same grid as the empty case.
                Logger.d("HomeModeOneFragment", e.getMessage());
                recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
                mAdapter = new HomeMode1TechAdapter(getContext(), R.layout.item_technology, null);
            }
        }
        // The adapter starts with no data, so rows appear only after loadMore's request succeeds.
        recyclerview.setAdapter(mAdapter);

        loadMore(itemListBean);
    }

    /**
     * Requests the module's courses without the OkGo cache. The callback stops silently if
     * JsonUtil returns null, replaces the adapter data when flag is 0, and otherwise shows the
     * server's msg as a toast.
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
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, result.getMsg());
                        }
                    }
                });

    }

    /**
     * Builds the body on BasicBean's common fields, adding the saved token, school id and user id
     * plus the moduleId field. An item with id 12 adds itemSecondId 12, while a null item or id -1
     * leaves it out.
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
     * Replaces the adapter's whole list instead of appending to it, so each successful response
     * shows only its own courses.
     */
    public void setData(List<CourseBean> list) {
        mAdapter.setNewData(list);
    }

    /**
     * Both listeners go on mAdapter, so this must run after init() has created it.
     */
    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows hold CourseBean items from setData; the course's classTypeId, not the row
                // position, picks the detail page.
                CourseBean courseBean = (CourseBean) adapter.getItem(position);
                long classTypeId=courseBean.getClassTypeId();
                ModeController.startCourseDetailActivity(classTypeId);

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on any other child view of a row are ignored.
                if (view.getId() == R.id.item_home_title_more) {
                    // Clears the static course type held in CourseFragment before switching, so
                    // that field no longer holds an earlier selection.
                    CourseFragment.mCourseTypeBean = null;
                    jumpCourseListPart();
                }
            }
        });
    }

    /**
     * With a course tab in the footer menu, posts CourseListChangedEvent and selects that tab in
     * MainActivity. Without one, opens /yd/CourseActivity through ARouter and passes the course
     * string as homeTabTitle.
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
     * Reads the footer menu rows (pageType appFoot) from the local greenDAO database on the
     * calling thread. The loop never breaks, so it returns true if any row matches, whatever its
     * place in the sequence order, and false for an empty table.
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

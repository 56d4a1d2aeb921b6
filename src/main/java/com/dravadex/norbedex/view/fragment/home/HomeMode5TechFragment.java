/*
 * Shows the course list for one home-page module. The newsInstance factory packs the module id and
 * sub-item bean into arguments, and initView binds the RecyclerView and calls init. init reads
 * those arguments back and sends one "company/queryCourseItem" request, whose successful result
 * replaces the adapter's data. Tapping a row opens course detail. Tapping the "more" child view
 * either switches the MainActivity course tab, after posting a CourseListChangedEvent, or routes
 * to a standalone course activity when the locally stored footer menu has no course entry.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.os.Bundle;
import android.view.View;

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
import com.dravadex.norbedex.view.adapter.HomeMode5TechAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.course.CourseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class HomeMode5TechFragment extends BaseFragment {
    static String YDHXSTRING = "示例企业";
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    private MainActivity mainActivity;
    private HomeMode5TechAdapter mAdapter;
    int moduleId;
    private CourseModuleListBean.ItemsBean itemListBean;
    NetManager mNetManager;
    private DaoSession mDaoSession;

    /**
     * The argument keys written here must match the ones init reads back. Arguments survive
     * fragment recreation, which plain fields would not.
     */
    public static HomeMode5TechFragment newsInstance(int moduleId, CourseModuleListBean.ItemsBean itemsBean, ArrayList<CourseBean> courseBean) {
        HomeMode5TechFragment fragment = new HomeMode5TechFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("moduleId", moduleId);
        bundle.putSerializable("CourseItemListBean", itemsBean);
        bundle.putParcelableArrayList("coursesBeans", courseBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before binding, because ButterKnife looks up swipe_target inside
        // mContentView. init needs recyclerview to be bound before it attaches the adapter.
        setContentView(R.layout.home_mode1_fragment_tech);
        ButterKnife.bind(this, mContentView);
        init();
    }

    private void init() {
        // The host must be MainActivity, or this cast throws. The network manager and the tab
        // switching in jumpCourseListPart both depend on that host.
        mainActivity = (MainActivity) getActivity();
        mNetManager = mainActivity.getmNetManager();
        mDaoSession = YunApplation.getYunApplation().getMDaoSession();
        Bundle arguments = getArguments();
        // getArguments is dereferenced without a check, so this fragment must be created through
        // newsInstance.
        moduleId = arguments.getInt("moduleId");
        itemListBean = (CourseModuleListBean.ItemsBean) arguments.getSerializable("CourseItemListBean");
        // The adapter starts empty, and rows appear only after the request succeeds and setData
        // runs.
        mAdapter = new HomeMode5TechAdapter(getContext(),null);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
        loadMore(itemListBean);
    }

    private void loadMore(CourseModuleListBean.ItemsBean itemsBean) {
        //[课程子模块展示数据,课程模块(userId,schoolId,token,moduleId,[itemSecondId])]
        NetManager.getApiData("company/queryCourseItem", getNetParams(itemsBean), CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this,false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // If parsing fails and gives null, the method returns quietly and the list
                        // keeps its current contents.
                        GartaroApiListResult<CourseBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiListResult<CourseBean>>() {
                        });
                        if (result==null) return;
                        // Flag 0 means success, and any other flag shows the server's message as a
                        // toast without touching the list.
                        if (result.getFlag() == 0) {
                            List<CourseBean> data = result.getData();
                            setData(data);
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context,result.getMsg());
                        }
                    }
                });
    }
    /**
     * The request body starts from the BasicBean fields and adds the session values from Setting.
     * moduleId comes from the field that init filled, not from the itemsBean argument.
     */
    private JsonObject getNetParams(CourseModuleListBean.ItemsBean itemsBean) {
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        // 模块id
        jsonObject.addProperty("moduleId", moduleId);
        // itemSecondId is sent only for a non-empty bean whose id is not -1. For example, id 7
        // narrows the query to sub-item 7, while id -1 or a null bean asks for the whole module.
        if(CheckUtil.isNotEmpty(itemsBean)&&-1!=itemsBean.getId()){
            // 子模块id
            jsonObject.addProperty("itemSecondId", itemsBean.getId());
        }
        return jsonObject;
    }
    public void setData(List<CourseBean> data) {
        mAdapter.setNewData(data);
    }

    @Override
    protected void setListener() {
        // This uses mAdapter, which only init creates, so these listeners can be attached only
        // after initView has run.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBean item = (CourseBean) adapter.getItem(position);
                // Each row opens the detail screen by its class type id.
                ModeController.startCourseDetailActivity(item.getClassTypeId());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // Only the "more" title view is handled, and other child clicks are ignored.
                if(i == R.id.item_home_title_more){
                    // The static type selection shared through CourseFragment is cleared before
                    // either navigation path runs.
                    CourseFragment.mCourseTypeBean=null;
                    HomeMode5TechFragment.this.jumpCourseListPart();
                }
            }
        });
    }
    public void jumpCourseListPart() {
        if (hasCourseTab()) {
            CourseListChangedEvent courseListChangedEvent = new CourseListChangedEvent();
            EventBus.getDefault().post(courseListChangedEvent);
            // The tab index is looked up by the course string resource, so the label must match
            // the tab set up in MainActivity.
            mainActivity.selectTab(mainActivity.getTabPosition(R.string.course));
        } else {
            // Without a course tab, the same destination opens as a routed activity, and the
            // course title is passed as its tab heading.
            Postcard courseActivityPostcard = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/CourseActivity");
            courseActivityPostcard.withString("homeTabTitle", getResources().getString(R.string.course));
            courseActivityPostcard.navigation();
        }
    }

    /**
     * 首页tab中是否有课程tab
     */
    public boolean hasCourseTab() {
        boolean hasCourseTab = false;
        QueryBuilder<MenuBarBean> menuBarBeanQueryBuilder = mDaoSession.getMenuBarBeanDao().queryBuilder();
        // Only footer entries, those with pageType "appFoot", are read from the local database.
        // The result is true if any of them has pageCode 2, so the sort order and the lack of an
        // early break do not change the answer.
        List<MenuBarBean> menuBarBeans = menuBarBeanQueryBuilder.where(MenuBarBeanDao.Properties.PageType.eq("appFoot")).orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        for (MenuBarBean menuBarBean : menuBarBeans) {
            if (menuBarBean.getPageCode() == 2) {
                hasCourseTab = true;
            }
        }
        return hasCourseTab;
    }


    /**
     * The visibility hooks are required by BaseFragment but do nothing here, because loading
     * happens once in init.
     */
    @Override
    public void onFirstUserVisible(boolean b) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}

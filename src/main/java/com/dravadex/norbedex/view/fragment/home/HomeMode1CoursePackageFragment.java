/*
 * Shows one home page module of either course packages or training plans, chosen by the moduleType
 * argument, and routes taps to their detail and list screens. init reads the module arguments,
 * picks a two-column grid or a single-column list from the extral JSON, and requests the module's
 * items; a successful response replaces the adapter data. setListener wires item clicks and the
 * "more" link, and needs init to have created the adapter first. For course packages, the
 * bottom-bar rows stored in the local database decide whether "more" switches to the course
 * package tab or opens a separate screen.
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
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.CoursePackageModuleListBean;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.basemodule.util.logger.YDLog;
import com.dravadex.norbedex.database.bean.MenuBarBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.database.dao.MenuBarBeanDao;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.adapter.HomeMode1CoursePackageAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.course.CourseFragment;
import com.dravadex.norbedex.view.fragment.coursePackage.CoursePackageFragment;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页课程包/培养计划模块
 */

public class HomeMode1CoursePackageFragment extends BaseFragment {
    static String YDHXSTRING = "Example Company Ltd.";
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    NetManager mNetManager;
    private DaoSession mDaoSession;
    private HomeMode1CoursePackageAdapter mAdapter;
    int moduleId;        //模块id
    private MainActivity mainActivity;
    private String extral;        //该模块具体属性
    /**
     * Optional category filter from the arguments; getNetParams turns it into category ids, and
     * jumpCourseListPart reads its id, so it must be non-null there.
     */
    private CoursePackageModuleListBean.Categories itemListBean;
    /**
     * The value "PLAN" selects training plans for both the request and the click targets; anything
     * else, including null, is treated as course packages.
     */
    String moduleType;

    public HomeMode1CoursePackageFragment() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.home_mode1_fragment_tech);
        ButterKnife.bind(this, mContentView);
        init();
    }

    @Override
    public void onFirstUserVisible(boolean saveInstanceState) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    private void init() {
        // Casts the host activity, so this fragment only works inside MainActivity, whose network
        // manager it takes.
        mainActivity = (MainActivity) getActivity();
        mNetManager = mainActivity.getmNetManager();
        mDaoSession = YunApplation.getYunApplation().getMDaoSession();

        Bundle argument = getArguments();
        // Arguments must have been set by the creator; a missing moduleId reads as 0.
        moduleId = argument.getInt("moduleId");
        extral = argument.getString("extral");
        moduleType=argument.getString("moduleType");
        itemListBean = (CoursePackageModuleListBean.Categories)  argument.getSerializable("CoursePackageCategories");
        // Layout choice: no extral gives the two-column grid; extral {"singlePic":"1"} gives one
        // full-width column using item_technology_one; any other singlePic value keeps the grid.
        if(TextUtils.isEmpty(extral)){
                recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
                // The adapter starts with no data; loadMore fills it once the request returns.
                mAdapter = new HomeMode1CoursePackageAdapter(getContext(), R.layout.item_technology, null);
        }else{
            try {
                JSONObject jsonObject=new JSONObject(extral);
                // getString throws JSONException when the key is missing, which lands in the catch
                // below.
                String singlePic=jsonObject.getString("singlePic");  //0为默认不是大图（2列），'1'是单列大图
                if(singlePic.equals("1")){

                    recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
                    mAdapter = new HomeMode1CoursePackageAdapter(getContext(), R.layout.item_technology_one, null);

                }else{
                    recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    mAdapter = new HomeMode1CoursePackageAdapter(getContext(), R.layout.item_technology, null);
                }

            } catch (JSONException e) {
                YDLog.d("HomeMode1CoursePackageFragment",e.getMessage());
                // Unparsable extral or a missing singlePic key falls back to the same two-column
                // grid as the empty case.
                mAdapter = new HomeMode1CoursePackageAdapter(getContext(), R.layout.item_technology, null);
                recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
            }

        }
        recyclerview.setAdapter(mAdapter);
        loadMore(itemListBean);
    }

    private void loadMore(CoursePackageModuleListBean.Categories itemListBean) {
        JsonObject json = getNetParams(itemListBean);
        // Training plans and course packages come from different endpoints but share the same
        // request parameters and response shape.
        String apiName="PLAN".equals(moduleType)?"company/index/findPlansByModuleId":"company/index/findClassPackageByModuleId";
        NetManager.getApiData(apiName, json, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this,false) {
                    @Override
                    protected void onHandleSuccess(Response<String> responseBody) {
                        GartaroApiListResult<CoursePackageNewBean> mCoursePackageNewBeanLfyh = JsonUtil.json2Bean(responseBody.body(),
                                new TypeToken<GartaroApiListResult<CoursePackageNewBean>>() {
                                });
                        // Unparsable bodies are ignored; a nonzero flag shows the server message
                        // and keeps the current items.
                        if (null == mCoursePackageNewBeanLfyh) {
                            return;
                        }
                        if (mCoursePackageNewBeanLfyh.getFlag() == 0) {
                            List<CoursePackageNewBean> listLfyh = mCoursePackageNewBeanLfyh.getData();

                              setData(listLfyh);
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, mCoursePackageNewBeanLfyh.getMsg());
                        }
                    }
                });
    }

    private JsonObject getNetParams(CoursePackageModuleListBean.Categories itemListBean) {

        JsonObject json = BasicBean.newInstanceIncludeMore(YunApplation.context);
            json.addProperty("token", Setting.getInstance().getToken());
            json.addProperty("schoolId", Setting.getInstance().getSchoolId());
            json.addProperty("userId", Setting.getInstance().getUserId());
            json.addProperty("moduleId", moduleId);
            if(CheckUtil.isNotEmpty(itemListBean)){
                // Example: a category with id 12 and parentId 5 is second-level, so
                // categoryFirstId 5 and categorySecondId 12 are sent; id 5 with parentId 0 sends
                // only categoryFirstId 5. A null category sends no category ids at all.
                if(itemListBean.getId()>0&&itemListBean.getParentId()>0){//二级分类存在的时候
                    json.addProperty("categoryFirstId", itemListBean.getParentId());
                    json.addProperty("categorySecondId", itemListBean.getId());
                }else{
                    json.addProperty("categoryFirstId", itemListBean.getId());
                }
        }
        return json;
    }


    public void setData(List<CoursePackageNewBean> data) {
        mAdapter.setNewData(data);

    }

    /**
     * Uses mAdapter, which exists only after initView has run init.
     */
    @Override
    protected void setListener() {
        //课程包点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's id opens a training plan detail or a course package screen,
                // matching the module type.
                CoursePackageNewBean mCoursePackageNewBean = (CoursePackageNewBean) adapter.getItem(position);
               if("PLAN".equals(moduleType)){
                   ModeController.startTrainingPlanDetailActivity(mCoursePackageNewBean.getId());
               }else{
                   ModeController.startCoursePackageActivity(getActivity(), mCoursePackageNewBean.getId());
               }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the header's "more" view is handled; other child view ids are ignored.
                switch (view.getId()) {
                    case R.id.item_home_title_more:
                        if("PLAN".equals(moduleType)){
                            ModeController.startTrainingPlanListActivity();
                        }else{
                            // Resets the static course type shared with CourseFragment before the
                            // course package list is shown.
                            CourseFragment.mCourseTypeBean=null;
                            jumpCourseListPart();
                        }
                        break;
                }
            }
        });
    }


    public void jumpCourseListPart() {
        // With a course package tab, the category goes through a static setter and the tab is
        // selected in place; otherwise a separate course package screen is opened by route, with
        // the tab title and category id as extras. Both paths read itemListBean's id.
        if(hasCoursePackageTab()) {
            CoursePackageFragment.setCategorieId(itemListBean.getId());
            mainActivity.selectTab(mainActivity.getTabPosition(R.string.coursepackage));
        }else{
            Postcard postcard = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/CoursePackageActivity");
            postcard.withString("homeTabTitle",mainActivity.getResources().getString(R.string.coursepackage));//课程包固定参数
            postcard.withInt("categorieId",itemListBean.getId());
            postcard.navigation();
        }
    }
    public boolean  hasCoursePackageTab(){
        boolean  hasCoursePackageTab=false;
        QueryBuilder<MenuBarBean> builder = mDaoSession.getMenuBarBeanDao().queryBuilder();
        // Only rows of the bottom-bar page type are checked.
        WhereCondition condition = MenuBarBeanDao.Properties.PageType.eq("appFoot");
        List<MenuBarBean> menuBarBeans= builder.where(condition)
                .orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        // The loop does not stop at the first match, so the sequence ordering does not change the
        // result: true if any row has pageCode 7, false when there are no rows.
        for (MenuBarBean menuBarBean : menuBarBeans) {
            if(menuBarBean.getPageCode() == 7){
                hasCoursePackageTab= true ;
            }
        }

        return hasCoursePackageTab;
    }
}

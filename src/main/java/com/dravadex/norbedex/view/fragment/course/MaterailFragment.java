/*
 * Shows a course's study materials under two rows of filter tabs. The first time the page becomes
 * visible it checks view permission, then loads the first-level menu, and each tab choice loads
 * the next menu level or the material list: checkClassTypeResPermiss, findClassResourceMenu,
 * initClassResourceMenuDatas, queryMaterialData, setMaterialViewData. The tab handlers and the
 * menu loader share parentDataList, childDataList and the two selected IDs, and every tab row is
 * offset by one because a "全部" tab is put first. The host must be a MeetCourseDetailBaseActivity,
 * whose class type ID every menu and material request sends.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.ClassResourceMenuBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.adapter.MaterialAdapter;
import com.dravadex.norbedex.view.bean.CanView;
import com.dravadex.norbedex.view.bean.MaterialBean;
import com.dravadex.norbedex.view.fragment.base.ScrollBaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDSlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterailFragment extends ScrollBaseFragment {
    private static final String TYPE_ID = "classTypeId";
    private static final String COM_ID = "comid";
    MeetCourseDetailBaseActivity meetCourseDetailBaseActivity;
    @BindView(com.dravadex.norbedex.R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.my_course_empty)
    EmptyHintView empty;
    static String YDHXSTRING= "示例公司";

    @BindView(com.dravadex.norbedex.R.id.yd_tabs)
    YDSlidingTabLayout yd_tabs;
    @BindView(com.dravadex.norbedex.R.id.yd_tabs2)
    YDSlidingTabLayout yd_tabs2;
    List<ClassResourceMenuBean> parentDataList;
    List<ClassResourceMenuBean> childDataList;
    long parentSelectID=0;//一级当前选择的id
    long childSelectID=0;//二级当前选中的id
    int comid=0;
    /**
     * Stores the type under TYPE_ID and the commodity ID under COM_ID; initView reads only COM_ID
     * back, while requests take the class type ID from the host activity.
     */
    public static MaterailFragment newInstance(long type, int comid) {
        MaterailFragment fragment = new MaterailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(TYPE_ID, type);
        bundle.putInt(COM_ID, comid);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity.
        meetCourseDetailBaseActivity = (MeetCourseDetailBaseActivity) context;

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(com.dravadex.norbedex.R.layout.fragment_materail);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        // Read once here and later sent as commodityId by the permission check.
        comid= BundleUtil.getIntFormBundle(getArguments(),COM_ID);
        yd_tabs.setIndicatorColor(CommonUtil.getThemeColor());
        yd_tabs2.setIndicatorColor(CommonUtil.getThemeColor());
        yd_tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 is the "全部" entry, so position n maps to parentDataList index n-1; for
                // example position 2 picks the second first-level menu and loads its children.
                if (position == 0){
                    parentSelectID =0;
                }else {
                    parentSelectID =parentDataList.get(position -1).getId();
                }
                // An ID of 0 reloads the first-level menu, which rebuilds the first row, hides the
                // second and lists all materials.
                findClassResourceMenu(parentSelectID);
            }
            @Override
            public void onTabReselect(int position) {
                // Tapping the current tab repeats the request.
                onTabSelect(position);
            }
        });
        yd_tabs2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Uses the same offset against childDataList, then filters by the current parent
                // ID together with the chosen child ID.
                if (position == 0){
                    childSelectID =0;
                }else {
                    childSelectID = childDataList.get(position -1).getId();
                }
                queryMaterialData(parentSelectID,childSelectID);
            }
            @Override
            public void onTabReselect(int position) {
                onTabSelect(position);
            }
        });
    }
    @Override
    protected void setListener() {

    }
    /**
     * 获取资料目录权限
     */
    public void   checkClassTypeResPermiss(){
        // Sends the school domain and the commodity ID; REQUEST_FAILED_READ_CACHE makes OkGo fall
        // back to a cached response when the network request fails.
        Map<String,String> map=new HashMap<>();
        map.put("domain", Setting.getInstance().getSchoolUrl());
        map.put("commodityId",""+comid);

        NetTikuManager.getApiData("saas-business/front/commodity/checkClassTypeResPermiss", map, CacheMode.REQUEST_FAILED_READ_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> s) {
                GartaroApiResult<CanView> gartaroApiResult = JsonUtil.json2Bean(s.body(), new TypeToken<GartaroApiResult<CanView>>() {
                });
                if (gartaroApiResult.isSuccess()) {
                    CanView data = gartaroApiResult.getData();
                    // canView 1 starts the menu load at the top level; any other value shows the
                    // server's canViewMsg in the empty view, or the default text if it is empty,
                    // while an unsuccessful result shows nothing.
                    if(data.getCanView()==1){
                        findClassResourceMenu(0);
                    }else {
                        setMaterialViewData(null, (BaseActivity) getActivity(), data.getCanViewMsg());
                    }
                }
            }
        });
    }
    /**
     * Requests the child menus of parentId for the host's class type, where 0 asks for the first
     * level; the callback keeps parentId so the result fills the matching tab row, and a failed
     * result is shown as a toast.
     */
    public void  findClassResourceMenu(long parentId){

            //获取资料目录
            Map<String, String> resMap = BasicBean.getBaseMap();
            resMap.put("classTypeId", String.valueOf(meetCourseDetailBaseActivity.getClassTypeId()));
            resMap.put("parentId", String.valueOf(parentId));
            NetTikuManager.getApiDataNoCache("saas-business/front/commodity/findClassResourceMenu", resMap).subscribe(new GartaroProgressSubscriber<Response<String>>(meetCourseDetailBaseActivity) {
            @Override
            protected void onHandleSuccess(Response<String> s) {
                GartaroApiListResult<ClassResourceMenuBean> classResourceMenuBeanSet = JsonUtil.json2Bean(s.body(), new TypeToken<GartaroApiListResult<ClassResourceMenuBean>>() {
                });
                if (classResourceMenuBeanSet.isSuccess()) {
                    List<ClassResourceMenuBean> list=classResourceMenuBeanSet.getData();
                    initClassResourceMenuDatas(list,parentId);
                } else {
                    YDToastUtil.show(classResourceMenuBeanSet.getMsg());
                }
            }
        @Override
        protected void onHandleError(Throwable throwable) {
            super.onHandleError(throwable);
        }
    });

    }

    /**
     * Prepends "全部" to the menu names, so a null or empty list still gives one tab and three menus
     * give four titles.
     */
    private void initClassResourceMenuDatas(List<ClassResourceMenuBean> data,long lastparentId ) {
        if (data == null) {
            data = new ArrayList<>();
        }
        String [] titles=new String[data.size()+1];
        titles[0]="全部";
        if(CheckUtil.isNotEmpty(data)){
            for (int i = 0; i < data.size(); i++) {
                titles[i+1]=data.get(i).getName();
            }

        }
        // A top-level result fills the first row, hides the second and lists all materials; any
        // other result fills the second row, shows it only when it has entries and lists the
        // selected parent's materials with no second-level filter.
        if(lastparentId==0){
            parentDataList=data;
            yd_tabs.setTabData(titles);
            parentSelectID=lastparentId;
            childSelectID=0;
            yd_tabs2.setVisibility(View.GONE);
            queryMaterialData(parentSelectID);
        }else {
            childDataList=data;
            // Moves the row back to index 0, the "全部" tab, which matches childSelectID being reset
            // to 0 below.
            yd_tabs2.setCurrentTab(0);
            yd_tabs2.setTabData(titles);
            yd_tabs2.setVisibility(childDataList.size()>0?View.VISIBLE:View.GONE);
            childSelectID=0;
            queryMaterialData(parentSelectID,0);
        }

    }


    /**
     * 查询资料列表  默认全部资料
     */
    public void queryMaterialData(long menu_first) {
        // Passes 0 as the second-level menu, which queryMaterialData treats as no second-level
        // filter.
        queryMaterialData(menu_first, 0);
    }

    /**
     * Builds the JSON body from the host's class type and the stored user, company, token and
     * school; the request is skipped entirely when the activity is not a BaseActivity.
     */
    public void queryMaterialData(long menu_first, long menu_second) {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
            jsonObject.addProperty("classTypeId", meetCourseDetailBaseActivity.getClassTypeId());
            long accountId = Setting.getInstance().getUserId();
            // Leaves userId out when Setting reports -1.
            if (accountId != -1l) {
                jsonObject.addProperty("userId", accountId);
            }
            jsonObject.addProperty("companyId", Setting.getInstance().getCompanyId());
            jsonObject.addProperty("token", Setting.getInstance().getToken());
            jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
            // Menu IDs are sent only when positive, so 0 means no filter and a second-level ID is
            // dropped without a first; for example (5, 0) sends only firstMenuId 5.
            if (menu_first > 0) {
                jsonObject.addProperty("firstMenuId", menu_first);
                if (menu_second > 0) {
                    jsonObject.addProperty("secondMenuId", menu_second);
                }
            }
            NetManager.getApiDataFirstNet("course/getClassResource", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                @Override
                protected void onHandleSuccess(Response<String> s) {
                    GartaroApiListResult<MaterialBean> materialBeanGartaroApiListResult = JsonUtil.json2Bean(s.body(), new TypeToken<GartaroApiListResult<MaterialBean>>() {

                    });

                    // Here flag 0 marks success, unlike the isSuccess checks of the menu requests;
                    // a result that fails to parse does nothing.
                    if (materialBeanGartaroApiListResult!=null&&materialBeanGartaroApiListResult.getFlag()==0) {
                        List<MaterialBean> data = materialBeanGartaroApiListResult.getData();
                        setMaterialViewData(data, activity,"");
                    }else if (materialBeanGartaroApiListResult!=null) {
                        noticeError(materialBeanGartaroApiListResult.getMsg());
                    }
                }
            });
        }
    }
    /**
     * Each call builds a new layout manager and adapter, replacing any earlier list.
     */
    public void setMaterialViewData(List<MaterialBean> list, BaseActivity activity,String message) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MaterialAdapter mAdapter = new MaterialAdapter(meetCourseDetailBaseActivity.getMNetManager(),activity);
        recyclerView.setAdapter(mAdapter);
        // A null or empty list shows the hint with the given message, or "暂无课程资料" when the message
        // is empty, and hides the list.
        if (CheckUtil.isEmpty(list)) {
            //课程资料不存在的状态
            empty.setVisibility(View.VISIBLE);
            if (!CheckUtil.isNotEmpty(message)) {
                message="暂无课程资料";
            }
            empty.setHintContent(message);
            recyclerView.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserVisible(boolean isFirst) {
        // Runs only on the first visibility and only when arguments are set; this starts the whole
        // loading chain.
        if (isFirst&&getArguments()!=null){
            checkClassTypeResPermiss();
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false before binding or after unbinding, when the field is null.
        if (recyclerView == null) {
            return false;
        } else {
            return recyclerView.canScrollVertically(direction);
        }
    }

    @Override
    public void onFlingOver(int y, long duration) {
        if (recyclerView != null){
            // Forwards the fling distance y as a smooth vertical scroll of the list.
            recyclerView.smoothScrollBy(0, y);
        }
    }

}

/*
 * Shows the course categories for the current school in a list. After the base class sets up the
 * views, initViewsAndData sets the navigation bar title, creates the adapter and requests the
 * configuration items for the school id and token held in Setting. A response with flag 0 is
 * stored through CourseManager and turned into CourseTypeBean rows for the adapter, which
 * showDatas then attaches to the RecyclerView. Each outcome, whether success, server error or
 * network error, dismisses the base class's progress dialog. The injected CourseManager,
 * DaoSession and NetManager come from the application component in createComponent.
 */
package com.dravadex.norbedex.view.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.CourseManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.SubjectResponse;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.CourseTypeActAdapter;
import com.dravadex.norbedex.view.bean.CourseTypeBean;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 课程分类
 */

@Deprecated
public class CourseClassifyActivity extends BaseActivity {
    static String YDHXSTRING = "示例机构";
    private Intent mIntent;

    @Inject
    CourseManager mCourseManager;

    @Inject
    DaoSession mDaoSession;

    public DaoSession getmDaoSession(){
        return mDaoSession;
    }

    @BindView(R.id.course_type_layout)
    FrameLayout mTypeLayout;
    @BindView(R.id.course_type_list)
    RecyclerView mCourseTypeList;
    @Inject
    NetManager mNetManager;

    CourseTypeActAdapter mCourseTypeAdapter;

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_classify;
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        ydcustomnavigationview.initTitle(getString(R.string.course_type));
        mIntent = getIntent();
        // The adapter is created here but is attached to the list only once data arrives in
        // showDatas.
        mCourseTypeAdapter = new CourseTypeActAdapter(this);
        loadCourseSubject();
    }

    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    public void loadCourseSubject() {
        JsonObject params = BasicBean.newInstance(mCtx);
        params.addProperty("schoolId", Long.valueOf(Setting.getInstance().getSchoolId()));
        params.addProperty("token", Setting.getInstance().getToken());
        // The request bypasses the cache, so every call goes to the network, and it uses the
        // static NetManager.getApiData rather than the injected mNetManager.
        NetManager.getApiData("system/queryConfigItem",params,CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                SubjectResponse subjectResponse = JsonUtil.json2Bean(response.body(), new TypeToken<SubjectResponse>() {
                });
                // Flag 0 marks success, and the data is written to CourseManager before the list
                // is built from it. Any other flag shows the server's message instead.
                if (subjectResponse.getFlag() == 0) {
                    mCourseManager.writeData(subjectResponse);
                    noticeDataSuccess(subjectResponse);
                } else {
                    noticeError(subjectResponse.getMsg());
                    getIProgressDialog().dismiss();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                noticeError("网络错误");
                getIProgressDialog().dismiss();
            }
        });

    }

    private void noticeDataSuccess(SubjectResponse data) {
        // An empty response only closes the progress dialog and leaves the list without an
        // adapter.
        if (!CheckUtil.isEmpty(data)) {
            ArrayList<CourseTypeBean> listData = mCourseManager.getTypeData(data.getData());
            mCourseTypeAdapter.setData(listData);//设置数据
            showDatas(mCourseTypeAdapter);
        } else {
            getIProgressDialog().dismiss();
        }
    }

    /**
     * 展现页面
     */
    public void showDatas(CourseTypeActAdapter adapter) {
        mCourseTypeList.setAdapter(adapter);
        mCourseTypeList.setLayoutManager(new LinearLayoutManager(this));
        mCourseTypeList.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止滑动到底部效果
        // The adapter supplies the paint, visibility and margin for each divider, so each
        // divider's look follows the row it belongs to. Each call to showDatas adds one more
        // decoration to the same RecyclerView.
        mCourseTypeList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(adapter)
                .visibilityProvider(adapter)
                .marginProvider(adapter)
                .build());
        adapter.clearCheck(Common.mCourseTypeBean);
        getIProgressDialog().dismiss();
    }


    public void finishClassify(CourseTypeBean typeBean) {
        long id;
        long pId;
        if (typeBean != null) {
            id = typeBean.getId();
            pId = typeBean.getParentId();
        }
    }
}

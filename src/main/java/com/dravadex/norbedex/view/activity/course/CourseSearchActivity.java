/*
 * Shows course search results in a list whose adapter and layout follow the theme mode from
 * ModeController, and opens a course's detail page when a row is tapped. refresh resets the page
 * to 1, queries "course/queryCourseNew" and replaces the list. loadMore sends the same query with
 * the current page and appends the results. Both build their request from getNetParams, which
 * reads the keyword and the mNextRequestPage field shared with the base search activity. Each
 * response is parsed into a GartaroApiListResult, and only a flag of 0 is treated as success.
 */
package com.dravadex.norbedex.view.activity.course;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.CourseNewBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseSearchNewActivity;
import com.dravadex.norbedex.view.adapter.CourseListAdapter;
import com.dravadex.norbedex.view.adapter.CourseListAdapterModeFive;
import com.dravadex.norbedex.view.adapter.CourseListAdapterModeFour;
import com.dravadex.norbedex.view.adapter.CourseListAdapterModeThree;
import com.dravadex.norbedex.view.adapter.CourseListAdapterModeTwo;
import com.dravadex.norbedex.view.adapter.CourseListItemAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * 搜索课程列表
 */
public class CourseSearchActivity extends BaseSearchNewActivity {

    static String YDHXSTRING = "Sample Studio";

    @Inject
    NetManager mNetManager;

    /**
     * Passed to the default-mode CourseListAdapter and returned by getmDaoSession.
     */
    @Inject
    DaoSession mDaoSession;

    @Override
    public DaoSession getmDaoSession() {
        return mDaoSession;
    }

    /**
     * Both injected fields stay null until this has run, and initData hands mDaoSession to the
     * default adapter, so injection has to happen before initData.
     */
    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData uses the inherited views swipeToLoadLayout, mRecyclerView and mRecylerPart, so
        // it runs only after the superclass has finished onCreate.
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // Any mode code that matches none of the five enum values falls through to the default
        // CourseListAdapter branch.
        int themModel = ModeController.queryMainMode();
        //设置外层背景色
        swipeToLoadLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_course_list));
        if (themModel == ThemeModeEnum.MODE_ONE.getModeCode()) { //模版1
            mListAdapter = new CourseListItemAdapter(0);
            mRecylerPart.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        } else if (themModel == ThemeModeEnum.MODE_TWO.getModeCode()) { //模版2
            mListAdapter = new CourseListAdapterModeTwo();
        } else if (themModel == ThemeModeEnum.MODE_THREE.getModeCode()) { //模版3
            mListAdapter = new CourseListAdapterModeThree();
        } else if (themModel == ThemeModeEnum.MODE_FOUR.getModeCode()) { //模版4
            // Only mode four switches the list to a two-column grid; the other modes keep the
            // existing layout manager.
            setGridManager();
            mListAdapter = new CourseListAdapterModeFour();
        } else if (themModel == ThemeModeEnum.MODE_FIVE.getModeCode()) { //模版5
            // Overrides the outer background colour set just above, so mode five ends up white
            // instead of the course-list colour.
            swipeToLoadLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            mListAdapter = new CourseListAdapterModeFive();
        } else { //默认模版
            mListAdapter = new CourseListAdapter(mDaoSession);
            mRecylerPart.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
        mRecyclerView.setAdapter(mListAdapter);
        // The listener goes on whichever adapter the mode branch chose, so every mode opens detail
        // pages the same way.
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CourseNewBean> data = adapter.getData();
                // Guards against a tap arriving while the adapter holds no data; a null entry at
                // the tapped position is also skipped.
                if (CheckUtil.isNotEmpty(data)) {
                    CourseNewBean bean = data.get(position); //获取数据
                    if (CheckUtil.isEmpty(bean)) {
                        return;
                    }
                    ModeController.startCourseDetailActivity(bean.getClassTypeId());
                }
            }
        });
    }


    private void setGridManager() {
        //两列GridLayoutManager
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The cast assumes the RecyclerView sits directly inside a SmartRefreshLayout; with any
        // other parent it throws ClassCastException.
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // Adds 8dp on the left and right and none on top or bottom, spacing the grid from the
        // screen edges.
        layoutParams.setMargins(ConvertUtils.dp2px(8), 0, ConvertUtils.dp2px(8), 0);
        mRecyclerView.setLayoutParams(layoutParams);
    }


    @Override
    protected void refresh() {
        // Must be set before getNetParams runs, because that method copies mNextRequestPage into
        // the "page" field.
        mNextRequestPage = 1;
        // With OkGo's REQUEST_FAILED_READ_CACHE the network is tried first, and the cached
        // response is used only if the request fails.
        NetManager.getApiData("course/queryCourseNew", getNetParams(), CacheMode.REQUEST_FAILED_READ_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            //调用网络接口
            @Override
            public void onHandleSuccess(Response<String> response) {
                // Stops the refresh indicator before parsing, so it also stops when parsing
                // returns null or the server flag is an error.
                swipeToLoadLayout.finishRefresh();
                GartaroApiListResult<CourseNewBean> result = JsonUtil.json2Bean(response.body(),
                        new TypeToken<GartaroApiListResult<CourseNewBean>>() {
                        });
                //解析失败时直接返回
                if (result == null) {
                    return;
                }
                int flag = result.getFlag();
                // Any non-zero flag shows the server's message as a toast and leaves the current
                // list unchanged.
                if (0 == flag) {
                    List<CourseNewBean> data = result.getData();
                    if (CheckUtil.isEmpty(data)) {
                        showEmptyHintView();
                        // The hint count comes from the first item's total, not from the page
                        // size: 12 rows returned with totalRecords 37 show 37.
                        setHint(0);
                    } else {
                        showContentView();
                        //设置搜索结果数量
                        setHint(data.get(0).getTotalRecords());
                    }
                    // Called for empty results too, so a search with no matches replaces the old
                    // list rather than keeping it.
                    setData(true, data);
                } else {
                    YDToastUtil.showStringToast(YunApplation.context, result.getMsg());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The progress dialog is dismissed on completion whether parsing succeeded or not;
                // loadMore has no matching step.
                getIProgressDialog().dismiss();
            }
        });
    }


    @Override
    protected void loadMore() {
        NetManager.getApiData("course/queryCourseNew", getNetParams(), CacheMode.REQUEST_FAILED_READ_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            //调用网络接口
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // Ends the load-more indicator before parsing, for the same reason refresh
                // finishes its indicator early.
                swipeToLoadLayout.finishLoadMore();
                GartaroApiListResult<CourseNewBean> result = JsonUtil.json2Bean(response.body(),
                        new TypeToken<GartaroApiListResult<CourseNewBean>>() {
                        });
                //解析失败时直接返回
                if (result == null) {
                    return;
                }
                int flag = result.getFlag();
                if (0 == flag) {
                    List<CourseNewBean> data = result.getData();
                    // Passing false appends this page to the existing rows, where refresh passes
                    // true.
                    setData(false, data);
                } else {
                    YDToastUtil.showStringToast(YunApplation.context, result.getMsg());
                }
            }

        });
    }


    /**
     * 获取网络请求的参数
     */
    private JsonObject getNetParams() {
        // The shared base parameters come first, then the login token and school id from the
        // Setting singleton.
        JsonObject netParams = BasicBean.newInstance(YunApplation.context);

        netParams.addProperty("token", Setting.getInstance().getToken());
        netParams.addProperty("schoolId", Long.valueOf(Setting.getInstance().getSchoolId()));

        // The sort option is fixed at 1, and the search text goes in as "name".
        netParams.addProperty("cusorder", 1);
        netParams.addProperty("name", mKeyWord);

        netParams.addProperty("page", mNextRequestPage);
        // Every request asks for 12 records, on both refresh and load-more.
        netParams.addProperty("pageSize", 12);
        return netParams;
    }

    @Override
    protected int getType() {
        return 0;
    }

}

/*
 * Shows a paged list of teachers from "teacher/getlist", narrowed by a two-level category picked
 * in a dialog and ordered by a sort tab. onCreate binds views, builds the dialog and adapter,
 * wires listeners, loads the category tree into the dialog and starts the first refresh. The sort
 * key, both category ids and the page counter are shared state that getNetParams reads on every
 * request. refresh restarts at page 1 and replaces the list, while loadMore appends. setData
 * advances the page after each response and turns load-more off once a page comes back shorter
 * than PAGE_SIZE.
 */
package com.dravadex.norbedex.view.activity.teacher;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.SubjectResponse;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.bean.CourseList;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.teacher.adapter.TeacherListAdapter;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherBean;
import com.dravadex.norbedex.view.activity.teacher.view.SelectedTabView;
import com.dravadex.norbedex.view.activity.teacher.view.TeacherListSelectedDialog;
import com.dravadex.norbedex.view.bean.CourseTypeBean;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * description:老师列表
 */
public class TeacherListActivity extends BaseActivity {

    static String YDHXSTRING = "演示企业";

    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    private TeacherListAdapter mAdapter;
    /**
     * Sent as pageSize, and also the threshold in setData: any response with fewer items than this
     * is taken as the last page.
     */
    private static final int PAGE_SIZE = 12;
    @BindView(R.id.my_favorite_empty)
    View emptyView;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    @BindView(com.norbedex.edu.ysk.R.id.slidingtablayout)
    SelectedTabView selectedTabView;

    String title;
    private TeacherListSelectedDialog mDialog;
    /**
     * Sort key sent as cusorder; the tab listener sets it to "all", "hot" or "good".
     */
    private String cusorder = "all";
    /**
     * Category ids chosen in the dialog; a value of zero or less is left out of the request, so it
     * does not filter.
     */
    private long mItemOneId, mItemSecondId;
    /**
     * Page number for the next request; refresh sets it to 1 before asking, and setData raises it
     * after each response.
     */
    private int mNextRequestPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_list_new);
        butterKnifeUnBinder = ButterKnife.bind(this);
        ARouterUtils.getARouter().inject(this);
        ydcustomnavigationview.initTitle(title);
        mDialog = new TeacherListSelectedDialog(this);
        mAdapter = new TeacherListAdapter(R.layout.item_teacher);
        recyclerview.setLayoutManager(new LinearLayoutManager(mCtx));
        recyclerview.setAdapter(mAdapter);
        // Must run after mDialog is created, because it registers the confirm listener on the
        // dialog.
        setListener();
        // The category request and the first refresh run independently; the dialog only receives
        // its data when the category response arrives.
        getCourseTypeData();
        refresh();
    }

    //老师 类别
    public void getCourseTypeData() {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        NetManager.getApiData("system/queryConfigItem", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        SubjectResponse subjectResponse = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<SubjectResponse>() {
                        });
                        // On an unparseable body or a non-zero flag the dialog is left without
                        // category data.
                        if (subjectResponse == null
                                || subjectResponse.getFlag() != 0) {
                            return;
                        }
                        ArrayList<CourseList> list = subjectResponse.getData();
                        ArrayList<CourseTypeBean> data = convertData(list);
                        mDialog.setData(data);
                    }
                });
    }

    /**
     * Builds a two-level tree led by a checked "all" entry; for example [5/parent 0, 7/parent 5,
     * 9/parent 3] gives all, 5{all, 7}, and 9 is dropped because 3 is not top-level. The caller's
     * list is modified, and an empty input returns an empty list with no "all" entry.
     */
    private ArrayList<CourseTypeBean> convertData(List<CourseList> courseList) {
        ArrayList<CourseTypeBean> typeBeans = new ArrayList<>();
        if (CheckUtil.isEmpty(courseList)) {
            return typeBeans;
        }
        CourseTypeBean allItem = new CourseTypeBean(-1, "全部", -1);
        allItem.setChecked(true);
        typeBeans.add(allItem);
        // top-level categories are moved out of courseList; the rest become their children
        Iterator<CourseList> iterator = courseList.iterator();
        while (iterator.hasNext()) {
            CourseList item = iterator.next();
            // An item with id zero or less and parent 0 stays in the list but matches no parent
            // id, so it is dropped.
            if (item.getId() > 0 && item.getParentId() == 0) {
                typeBeans.add(new CourseTypeBean(item.getId(), item.getItemName(), item.getParentId()));
                iterator.remove();
            }
        }

        for (CourseTypeBean typeBean : typeBeans) {
            // Skips the leading "all" entry (id -1), which gets no children.
            if (typeBean.getId() > 0) {
                typeBean.addChild(new CourseTypeBean(-1, "全部", typeBean.getId()));
                for (CourseList courseType : courseList) {
                    if (courseType.getParentId().equals(typeBean.getId())) {
                        typeBean.addChild(new CourseTypeBean(courseType.getId(), courseType.getItemName(), courseType.getParentId()));
                    }
                }
            }
        }
        return typeBeans;
    }


    @OnClick(R.id.image_filter)
    protected void filter() {
        mDialog.show();
    }

    //下一页
    private void loadMore() {
        // Uses the page number that setData already advanced after the previous response, with the
        // current filters.
        NetManager.getApiDataFirstNet("teacher/getlist", getNetParams())
                .subscribe(new ApiSubscriber<List<TeacherBean>>(this) {
                    @Override
                    protected void onHandleSuccess(List<TeacherBean> data) {
                        setData(false, data);
                    }
                });
    }

    //刷新
    private void refresh() {
        // Reset before getNetParams reads it, so a filter or tab change always starts again from
        // the first page.
        mNextRequestPage = 1;
        NetManager.getApiDataFirstNet("teacher/getlist", getNetParams())
                .subscribe(new ApiSubscriber<List<TeacherBean>>(this) {
                    @Override
                    protected void onHandleSuccess(List<TeacherBean> data) {
                        setData(true, data);
                    }
                });
    }

    /**
     * Example: tab 1 with dialog ids 5 and 0 on page 2 sends cusorder "hot", page 2, pageSize 12
     * and itemOneId 5, with no itemSecondId.
     */
    private JsonObject getNetParams() {
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("cusorder", cusorder);
        jsonObject.addProperty("page", mNextRequestPage);
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        if (mItemOneId > 0) {
            jsonObject.addProperty("itemOneId", mItemOneId);
        }
        if (mItemSecondId > 0) {
            jsonObject.addProperty("itemSecondId", mItemSecondId);
        }
        return jsonObject;
    }

    public void setData(boolean isRefresh, List<TeacherBean> data) {
        // Advances even on an empty or null response; after a refresh returns page 1, the next
        // load-more asks for page 2.
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // An empty first page shows the empty view and makes the list invisible.
            emptyView.setVisibility(CheckUtil.isEmpty(data) ? View.VISIBLE : View.GONE);
            recyclerview.setVisibility(CheckUtil.isEmpty(data) ? View.INVISIBLE : View.VISIBLE);
            mAdapter.setNewData(data);
        } else if (size > 0) {
            mAdapter.addData(data);
        }
        // Example: 12 items keep load-more on, while 7 or 0 items turn it off; either way the
        // matching refresh or load-more indicator is finished.
        if (size < PAGE_SIZE) {
            swipeToLoadLayout.setEnableLoadMore(false);
            refreshComplete(isRefresh);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
            refreshComplete(isRefresh);
        }
    }

    public void refreshComplete(boolean isRefresh) {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            if (isRefresh) {
                swipeToLoadLayout.finishRefresh();
            } else {
                swipeToLoadLayout.finishLoadMore();
            }
        }
    }

    private void setListener() {
        // Confirming the dialog stores both ids and reloads from page 1.
        mDialog.setOnConfirmListener((itemOneId, itemSecondId) -> {
            mItemOneId = itemOneId;
            mItemSecondId = itemSecondId;
            refresh();
        });
        // Position 1 maps to "hot", 2 to "good" and any other position to "all", followed by a
        // reload from page 1.
        selectedTabView.setTabSelectListener(position -> {
            if (position == 1) {
                cusorder = "hot";
            } else if (position == 2) {
                cusorder = "good";
            } else {
                cusorder = "all";
            }
            refresh();
        });
        // Pull-down calls refresh and pull-up calls loadMore, so the gestures share the same
        // request path as filter changes.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

}

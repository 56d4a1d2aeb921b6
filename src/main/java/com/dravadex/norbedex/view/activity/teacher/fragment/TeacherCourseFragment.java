/*
 * Shows a teacher's courses as a two-column grid, loaded twelve at a time from the
 * teacher/queryTeacherCourse endpoint. initView binds the views, attaches the adapter and calls
 * refresh, which resets the page counter to 1. Each load-more swipe calls loadMore with whatever
 * the counter holds. Both responses pass through setData, which replaces or appends rows, advances
 * the counter and turns load-more off once a page comes back with fewer than twelve items. Tapping
 * a course opens its detail screen by class type id.
 */
package com.dravadex.norbedex.view.activity.teacher.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.teacher.adapter.TeacherCourseAdapter;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherCourseBean;

import java.util.List;

public class TeacherCourseFragment extends TeacherBaseFragment {
    static String YDHXSTRING = "Sample Corp Ltd";
    @BindView(R.id.my_favorite_empty)
    View emptyView;
    private TeacherCourseAdapter mAdapter;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    /**
     * Puts the id into the arguments bundle under the key "id", which Android keeps when it
     * re-creates the fragment.
     */
    public static TeacherCourseFragment newInstance(long id) {
        TeacherCourseFragment fragment = new TeacherCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_teacher_course);
        // Binding must come before the adapter is set, because recyclerview is only assigned by
        // this call.
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        mAdapter = new TeacherCourseAdapter(R.layout.item_teacher_course);
        // Two columns, so each page of 12 courses fills six rows.
        recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerview.setAdapter(mAdapter);
        refresh();
    }

    @Override
    protected void setListener() {
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, which holds the rows from every
                // page loaded so far.
                TeacherCourseBean bean = (TeacherCourseBean) adapter.getData().get(position);
                ModeController.startCourseDetailActivity(bean.getClassTypeId());
            }
        });
    }


    private void refresh() {
        // The counter starts at 1 here and setData moves it to 2, so the first loadMore asks for
        // page 2.
        mNextRequestPage = 1;
        JsonObject obj = BasicBean.newInstanceIncludeMore(YunApplation.context);
        obj.addProperty("token", Setting.getInstance().getToken());
        obj.addProperty("page", mNextRequestPage);
        obj.addProperty("pageSize", 12);
        // The teacherId filter is sent only for a positive id; otherwise the request carries no
        // teacher filter.
        if (id > 0) {
            obj.addProperty("teacherId", id);
        }
        // Only the success path is handled here, and its list goes to setData as a refresh.
        NetManager.getApiDataFirstNet("teacher/queryTeacherCourse", obj)
                .subscribe(new ApiSubscriber<List<TeacherCourseBean>>(this) {
                    @Override
                    protected void onHandleSuccess(List<TeacherCourseBean> teacherTypeCourses) {
                        setData(true, teacherTypeCourses);
                    }
                });
    }

    private void loadMore() {
        JsonObject obj = BasicBean.newInstanceIncludeMore(YunApplation.context);
        obj.addProperty("token", Setting.getInstance().getToken());
        // The counter is not reset here; it holds the page after the last one that arrived.
        obj.addProperty("page", mNextRequestPage);
        obj.addProperty("pageSize", 12);
        if (id > 0) {
            obj.addProperty("teacherId", id);
        }
        NetManager.getApiDataFirstNet("teacher/queryTeacherCourse", obj)
                .subscribe(new ApiSubscriber<List<TeacherCourseBean>>(this) {
                    @Override
                    protected void onHandleSuccess(List<TeacherCourseBean> courses) {
                        setData(false, courses);
                    }
                });
    }


    /**
     * 承载设置数据过程，在外部或者内部的类中调用数据过程
     */
    public void setData(boolean isRefresh, List<TeacherCourseBean> data) {
        // The counter moves on for every successful response, even an empty one: refresh leaves it
        // at 2, and each later page adds one.
        mNextRequestPage++;
        // A null list counts as size 0, so the checks below treat it like an empty page.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // On refresh, an empty result shows the placeholder and makes the list INVISIBLE,
            // which keeps its layout space.
            emptyView.setVisibility(CheckUtil.isEmpty(data) ? View.VISIBLE : View.GONE);
            recyclerview.setVisibility(CheckUtil.isEmpty(data) ? View.INVISIBLE : View.VISIBLE);
            mAdapter.setNewData(data);
        } else if (size > 0) {
            mAdapter.addData(data);
        }
        // A short page means no more data. For example, 12 items keep load-more on and 7 switch it
        // off. A final page of exactly 12 leaves it on until the next call returns fewer.
        if (size < 12) {
            swipeToLoadLayout.setEnableLoadMore(false);
            refreshComplete(isRefresh);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
            refreshComplete(isRefresh);
        }
    }

    public void refreshComplete(boolean isRefresh) {
        // Which indicator stops follows isRefresh, so the pull-down and load-more spinners each
        // end on their own call.
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            if (isRefresh) {
                swipeToLoadLayout.finishRefresh();
            } else {
                swipeToLoadLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onFirstUserVisible(boolean isInit) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }


}

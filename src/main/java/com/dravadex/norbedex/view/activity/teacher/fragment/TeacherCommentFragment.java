/*
 * Shows a paged list of reviews for one teacher. initView binds the views, sets up the adapter
 * with a header showing the review count, and calls refresh for page 1; pulling up calls loadMore
 * for the next page. Both requests end in setData, which advances mNextRequestPage, replaces or
 * appends rows, and turns load-more off once a page comes back short.
 */
package com.dravadex.norbedex.view.activity.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.teacher.adapter.TeacherCommentAdapter;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherCommentBean;

import java.util.List;

public class TeacherCommentFragment extends TeacherBaseFragment {
    static String YDHXSTRING = "示例机构";
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.my_favorite_empty)
    View emptyView;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    private TextView headTv;

    /**
     * Resets paging to page 1 and requests the first page; teacherId is added only when id is
     * positive, so with an id of 0 the parameter is omitted.
     */
    private void refresh() {
        headTv.setText(String.format("评价  %d", num));
        mNextRequestPage = 1;
        JsonObject params = BasicBean.newInstanceIncludeMore(YunApplation.context);
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("page", mNextRequestPage);
        params.addProperty("pageSize", PAGE_SIZE);
        if(id > 0) params.addProperty("teacherId", id);
        NetManager.getApiDataFirstNet("teacher/queryCommentByTeacher", params)
                .subscribe(new ApiSubscriber<List<TeacherCommentBean>>(this) {
                    @Override
                    protected void onHandleSuccess(List<TeacherCommentBean> data) {
                        TeacherCommentFragment.this.setData(true, data);
                    }
                });
    }

    /**
     * Requests the page held in mNextRequestPage, which setData already advanced after the
     * previous response, so pages follow 1, 2, 3 without an increment here.
     */
    private void loadMore() {
        JsonObject params = BasicBean.newInstanceIncludeMore(YunApplation.context);
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("page", mNextRequestPage);
        params.addProperty("pageSize", PAGE_SIZE);
        if(id > 0) params.addProperty("teacherId", id);
        NetManager.getApiDataFirstNet("teacher/queryCommentByTeacher", params)
                .subscribe(new ApiSubscriber<List<TeacherCommentBean>>(this) {
                    @Override
                    protected void onHandleSuccess(List<TeacherCommentBean> data) {
                        TeacherCommentFragment.this.setData(false, data);
                    }
                });
    }

    private TeacherCommentAdapter mAdapter;
    /**
     * Stores id and num in the arguments bundle, which the onCreate methods read back.
     */
    public static TeacherCommentFragment newInstance(long id, long num) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putLong("num", num);
        TeacherCommentFragment fragment = new TeacherCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null) {
            num = arguments.getLong("num");
        }
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_teacher_comment);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        mAdapter = new TeacherCommentAdapter(R.layout.item_teacher_comment);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(mAdapter);
        // The header sits above the comment rows and gets its count text in refresh.
        headTv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tv_head_teacher, null);
        mAdapter.addHeaderView(headTv);
        // Runs last, because refresh writes to headTv and its response needs the adapter and bound
        // views.
        refresh();
    }

    @Override
    public void onFirstUserVisible(boolean firstInit) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void setListener() {
        // Whether load-more is enabled is decided later by setData from each page's size.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout swipeToLoadLayout) {
                loadMore();
            }
        });
    }

    /**
     * Called with refresh true for the first page and false for later ones. The page counter is
     * bumped on every response, so after a refresh it is 2. On refresh the list is replaced, and a
     * null or empty result shows the empty view and hides the list; on load-more only a non-empty
     * page is appended. A page of fewer than 12 items, say 5, disables further loading, while
     * exactly 12 keeps it on.
     */
    public void setData(boolean refresh, List<TeacherCommentBean> data) {
        mNextRequestPage++;
        int size = data == null?0:data.size();
        if(refresh) {
            emptyView.setVisibility(CheckUtil.isEmpty(data)? View.VISIBLE : View.GONE);
            recyclerview.setVisibility(CheckUtil.isEmpty(data)? View.INVISIBLE : View.VISIBLE);
            mAdapter.setNewData(data);
        } else if(size >0){
            mAdapter.addData(data);
        }
        if (size < PAGE_SIZE) {
            swipeToLoadLayout.setEnableLoadMore(false);
            refreshComplete(refresh);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
            refreshComplete(refresh);
        }
    }

    /**
     * Stops the matching indicator: the pull-to-refresh one for a refresh, otherwise the load-more
     * one.
     */
    public void refreshComplete(boolean refresh){
        if(CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            if (refresh) swipeToLoadLayout.finishRefresh();
            else swipeToLoadLayout.finishLoadMore();
        }
    }
}

/*
 * Lists a teacher's timeline posts in a single column below a header that shows a post count.
 * Posts load twelve at a time from teacher/queryTeacherStatus, with refresh, loadMore, setData and
 * the page counter working as in the course list. The fragment registers with the default EventBus
 * in initView and reloads from page 1 on a login event or a RefreshTeacherEvent. It unregisters in
 * onDestroy. Tapping a post opens TeacherTimelineDetailActivity with the post id.
 */
package com.dravadex.norbedex.view.activity.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.teacher.TeacherTimelineDetailActivity;
import com.dravadex.norbedex.view.activity.teacher.adapter.TeacherTimeLineAdapter;
import com.dravadex.norbedex.view.activity.teacher.bean.RefreshTeacherEvent;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherTimelineBean;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherTimelineFragment extends TeacherBaseFragment {
    static String YDHXSTRING = "Sample Corp Ltd";
    @BindView(R.id.my_favorite_empty)
    View emptyView;
    private TextView headTv;
    private TeacherTimeLineAdapter mAdapter;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    /**
     * num is stored next to id under the key "num", and refresh puts it into the header text.
     */
    public static TeacherTimelineFragment newInstance(long id, long num) {
        TeacherTimelineFragment fragment = new TeacherTimelineFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putLong("num", num);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_teacher_timeline);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        // This registration pairs with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        mAdapter = new TeacherTimeLineAdapter(R.layout.item_teacher_time_line);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(mAdapter);
        // The header is inflated with no parent and added through the adapter, so it sits above
        // the rows and stays in place when setNewData replaces the data.
        headTv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tv_head_teacher, null);
        mAdapter.addHeaderView(headTv);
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
                TeacherTimelineBean bean = (TeacherTimelineBean) adapter.getData().get(position);
                Intent intent = new Intent(context, TeacherTimelineDetailActivity.class);
                // The post's own id goes under "id", the same key the arguments bundle uses for
                // the teacher id.
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
    }


    private void refresh() {
        mNextRequestPage = 1;
        // Locale.CHINA fixes how the number is formatted; with num 5 the header shows the label,
        // two spaces, then 5.
        String s = String.format(Locale.CHINA, "动态  %d", num);
        headTv.setText(s);
        JsonObject obj = BasicBean.newInstanceIncludeMore(YunApplation.context);
        long userId = Setting.getInstance().getUserId();
        // userId is read on every call and sent only when positive, so a refresh after login
        // includes it.
        if (userId > 0) {
            obj.addProperty("userId", userId);
        }
        obj.addProperty("token", Setting.getInstance().getToken());
        obj.addProperty("page", mNextRequestPage);
        obj.addProperty("pageSize", 12);
        if (id > 0) {
            obj.addProperty("teacherId", id);
        }
        // Only the success path is handled here, and its list goes to setData as a refresh.
        NetManager.getApiDataFirstNet("teacher/queryTeacherStatus", obj)
                .subscribe(new ApiSubscriber<List<TeacherTimelineBean>>(this) {
                    @Override
                    protected void onHandleSuccess(List<TeacherTimelineBean> teacherTypeCourses) {
                        setData(true, teacherTypeCourses);
                    }
                });
    }

    private void loadMore() {
        JsonObject obj = BasicBean.newInstanceIncludeMore(YunApplation.context);
        long userId = Setting.getInstance().getUserId();
        if (userId > 0) {
            obj.addProperty("userId", userId);
        }
        obj.addProperty("token", Setting.getInstance().getToken());
        // The counter is not reset here; it holds the page after the last one that arrived.
        obj.addProperty("page", mNextRequestPage);
        obj.addProperty("pageSize", 12);
        if (id > 0) {
            obj.addProperty("teacherId", id);
        }
        NetManager.getApiDataFirstNet("teacher/queryTeacherStatus", obj)
                .subscribe(new ApiSubscriber<List<TeacherTimelineBean>>(this) {
                    @Override
                    protected void onHandleSuccess(List<TeacherTimelineBean> courses) {
                        setData(false, courses);
                    }
                });
    }


    /**
     * 承载设置数据过程，在外部或者内部的类中调用数据过程
     */
    public void setData(boolean isRefresh, List<TeacherTimelineBean> data) {
        // Every successful response advances the counter, including an empty one, so after a
        // refresh the next request is page 2.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // On refresh, an empty result shows the placeholder and makes the list INVISIBLE.
            emptyView.setVisibility(CheckUtil.isEmpty(data) ? View.VISIBLE : View.GONE);
            recyclerview.setVisibility(CheckUtil.isEmpty(data) ? View.INVISIBLE : View.VISIBLE);
            mAdapter.setNewData(data);
        } else if (size > 0) {
            mAdapter.addData(data);
        }
        // Fewer than 12 items switches load-more off, for example 3 items on page 4. A full page
        // leaves it on.
        if (size < 12) {
            swipeToLoadLayout.setEnableLoadMore(false);
            refreshComplete(isRefresh);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
            refreshComplete(isRefresh);
        }
    }

    public void refreshComplete(boolean isRefresh) {
        // The matching spinner stops: pull-down for refresh, footer for load-more.
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            if (isRefresh) {
                swipeToLoadLayout.finishRefresh();
            } else {
                swipeToLoadLayout.finishLoadMore();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(RegisterLoginEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(RefreshTeacherEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check means unregister runs only when initView actually registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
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

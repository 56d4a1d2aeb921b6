/*
 * Shows a paged list of a course's teachers. The class type id travels in the fragment arguments;
 * the first visible time loads page 1, pull-to-refresh reloads page 1 and load-more asks for page
 * + 1. loadTeachers posts to the path from teachersPath and feeds the teachers to a
 * MeetTeacherAdapter built with adapterType(), so a subclass changes the list's source and row
 * behavior by overriding those two hooks alone. canScrollVertically and onFlingOver let an
 * enclosing scroll parent hand scrolling over to the list.
 */
package com.dravadex.norbedex.view.fragment.meet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.MeetDataTeacherBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.course.MeetMainActivity;
import com.dravadex.norbedex.view.adapter.MeetTeacherAdapter;
import com.dravadex.norbedex.view.fragment.base.ScrollBaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * The "book a teacher" tab: the teachers of a bought face-to-face course, page by page; a teacher's
 * button opens that teacher's free hours (type 1001, with the cart).
 */
public class MeetMainTeachersFragment extends ScrollBaseFragment {
    protected static final String KEY_CLASSTYPEID = "KEY_CLASSTYPEID";
    protected long classTypeId;
    protected MeetTeacherAdapter adapter;
    protected SmartRefreshLayout swipeToLoadLayout;
    protected RecyclerView recyclerView;
    protected View empty;
    /**
     * The last page loaded with success; load-more requests the one after it.
     */
    protected int page = 1;

    public static MeetMainTeachersFragment newInstance(MeetMainActivity activity) {
        MeetMainTeachersFragment fragment = new MeetMainTeachersFragment();
        // The id is kept in the arguments Bundle, which Android restores with the fragment, so a
        // recreated fragment still finds it.
        fragment.setArguments(arguments(activity.getClassTypeId()));
        return fragment;
    }

    protected static Bundle arguments(long classTypeId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CLASSTYPEID, classTypeId);
        return bundle;
    }

    /** 1001: bought, the teacher's calendar comes with the cart. */
    protected int adapterType() {
        return 1001;
    }

    /** The path that lists the teachers. */
    protected String teachersPath() {
        return "course/findTeacherCanMeet";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_meet_teachers);
        classTypeId = getArguments().getLong(KEY_CLASSTYPEID);
        empty = mContentView.findViewById(R.id.my_course_empty);
        swipeToLoadLayout = mContentView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = mContentView.findViewById(R.id.swipe_target);
        // adapterType() and classTypeId are fixed into the adapter once, here in initView.
        adapter = new MeetTeacherAdapter(context, new ArrayList<>(), adapterType(), classTypeId);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> loadTeachers(true, 1));
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> loadTeachers(false, page + 1));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Answers false until initView has found the list.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        if (recyclerView != null) {
            // The fling distance y handed over by the parent continues as a smooth scroll of the
            // list.
            recyclerView.smoothScrollBy(0, y);
        }
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
        loadTeachers(true, 1);
    }

    /** refresh replaces the list, else the page is added to it; page advances on a reply only. */
    protected void loadTeachers(boolean refresh, int pageNo) {
        JsonObject jsonObject = BasicBean.newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("classTypeId", classTypeId);
        // queryType and stuId go with every request; only pageNo differs between pages.
        jsonObject.addProperty("queryType", 2);
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("stuId", Setting.getInstance().getStuId());
        NetManager.getApiDataFirstNet(teachersPath(), jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<MeetDataTeacherBean> result = JsonUtil.json2Bean(response.body(),
                        new TypeToken<GartaroApiResult<MeetDataTeacherBean>>() {
                        });
                // The spinner of the request that ran stops before the flag is checked, so an
                // error flag still ends the refresh or load-more.
                if (refresh) {
                    swipeToLoadLayout.finishRefresh();
                } else {
                    swipeToLoadLayout.finishLoadMore();
                }
                if (result.getFlag() == 0) {
                    // page moves only on flag 0, so a failed load-more asks for the same page
                    // again next time.
                    page = pageNo;
                    MeetDataTeacherBean data = result.getData();
                    // Load-more stays on while the reply's page is below its total; for example
                    // pageNo 2 of totalPage 3 allows one more.
                    swipeToLoadLayout.setEnableLoadMore(data.getPageNo() < data.getTotalPage());
                    if (refresh) {
                        adapter.setNewData(data.getTeachers());
                    } else {
                        adapter.addData(data.getTeachers());
                    }
                } else {
                    noticeError(result.getMsg());
                }
                // The empty view follows the adapter's item count, also after an error flag, so a
                // failed refresh that keeps earlier rows leaves it hidden.
                empty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            protected void onHandleError(Throwable e) {
                // Which of refresh or load-more was running is not tracked here, so both are
                // finished.
                super.onHandleError(e);
                swipeToLoadLayout.finishRefresh();
                swipeToLoadLayout.finishLoadMore();
            }
        });
    }
}

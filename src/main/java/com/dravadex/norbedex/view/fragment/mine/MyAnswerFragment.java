/*
 * Shows the signed-in user's own answers as a paged list that supports pull-to-refresh and
 * load-more. initView binds the views, registers on the default EventBus, builds the adapter and
 * starts the first request. Each request goes through getMyQaData, and a successful reply passes
 * to fillQaData, which fills the adapter, toggles the empty hint, stops the refresh indicators and
 * asks the host to recount. The isLoadMore flag is shared by the request and the reply, and it
 * decides whether the reply replaces the list or is appended to it. Events with flags 1 to 3 only
 * mark the list as stale, and the reload runs the next time the fragment becomes visible to the
 * user.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.MyAnswerBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.event.BaseEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.mine.MyQaActivity;
import com.dravadex.norbedex.view.adapter.MyAnswerAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAnswerFragment extends BaseFragment {
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.my_favorite_empty)
    EmptyHintView emptyView;

    private MyAnswerAdapter circleAdapter;
    private MyQaActivity activity;
    static String YDHXSTRING = "示例工作室";
    /**
     * Set by the refresh and load-more listeners before each request. It chooses both the page
     * number requested and whether fillQaData appends or replaces.
     */
    private boolean isLoadMore;
    /**
     * The last page that loaded successfully. It starts at 1, and load-more asks for the page
     * after it.
     */
    private int page = 1;
    /**
     * Page size sent with every request: 12 answers per page.
     */
    private int pageSize = 12;

    private EventBus mEventBus;
    /**
     * Becomes true once initView has built the views and adapter, so fillQaData can tell whether
     * they are ready to fill.
     */
    boolean initViewed = false;

    /**
     * The host calls this before initView runs, because initView uses this activity as the layout
     * context and takes its mNetManager. A copy the system made anew has not had the call, and
     * initView then takes the host activity.
     */
    public void setActivity(MyQaActivity activity) {
        this.activity = activity;
    }

    /**
     * Set by onEventRefreshEvent and cleared by onUserVisible, so several events in a row cause
     * only one reload.
     */
    private boolean canRefresh;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_myqa);
        ButterKnife.bind(this, mContentView);
        // The registration is undone in onDestroy, so each initView must be matched by one
        // unregister there.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        if (activity == null) {
            activity = (MyQaActivity) getActivity();
        }
        initViewed = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter starts with no data and is filled by setNewData or addData when replies
        // arrive. It shares the host's network manager.
        circleAdapter = new MyAnswerAdapter(activity, null, activity.mNetManager);
        recyclerView.setAdapter(circleAdapter);
        // Loads the first page right away, since isLoadMore is still false.
        getMyQaData();
        // A pull-down always goes back to page 1 and replaces the whole list.
        mSwipeToLoadLayout.setOnRefreshListener(refreshlayout -> {
            isLoadMore = false;
            getMyQaData();
        });

        // A pull-up asks for page + 1 and appends the reply to the list.
        mSwipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            getMyQaData();
        });
    }

    public boolean isInitViewed() {
        return initViewed;
    }

    /**
     * The page counter moves once the response arrives. For example, a refresh requests page 1,
     * and two load-mores after it request pages 2 and 3.
     */
    public void getMyQaData() {
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("userId", Setting.getInstance().getUserId());
        final int requestPage = isLoadMore ? page + 1 : 1;
        object.addProperty("page", requestPage);
        object.addProperty("pageSize", pageSize);
        activity.mNetManager.getApiData("qa/findMyAnswers", object)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> t) {
                        // Because the page is stored only on success, a failed load-more keeps the
                        // old page and the next pull-up asks for the same page again.
                        page = requestPage;
                        MyAnswerBean bean = JsonUtil.json2Bean(t.body(), new TypeToken<MyAnswerBean>() {
                        });
                        fillQaData(bean);

                    }
                });
    }

    private void fillQaData(MyAnswerBean myQaBean) {
        // Drops the reply if the views were never built, so the adapter and layout are never
        // touched before initView.
        if (!isInitViewed()) {
            return;
        }
        // For example, after a refresh there are 12 items, and one load-more that returns 12 more
        // leaves 24. A refresh that returns 5 leaves exactly 5.
        if (isLoadMore) {
            circleAdapter.addData(myQaBean.getData());
        } else {
            circleAdapter.setNewData(myQaBean.getData());

        }
        // Decides visibility from the adapter's total, not from this reply, so an empty load-more
        // page keeps the earlier items on screen.
        if (circleAdapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            showEmptyHintView();
        }
        // Both indicators are finished so that whichever gesture started the request stops
        // animating.
        mSwipeToLoadLayout.finishRefresh();
        mSwipeToLoadLayout.finishLoadMore();
        // Each successful load asks the host to recount the user's questions and answers.
        if (activity != null) {
            activity.queryMyQaCount();
        }


    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onFirstUserVisible(boolean isFirstInit) {

    }

    @Override
    public void onUserVisible() {

        // The flag is cleared before reloading, so showing the fragment again without a new event
        // does not fetch again.
        if (canRefresh) {
            canRefresh = false;
            isLoadMore = false;
            getMyQaData();
            if (activity != null) {
                activity.queryMyQaCount();
            }
        }


    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * 显示 暂无内容
     */
    private void showEmptyHintView() {
        SimplifySpanBuild spanBuild = new SimplifySpanBuild();
        spanBuild.append(new SpecialTextUnit("暂无回答"));
        emptyView.setHintContent(spanBuild.build());
        emptyView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshEvent(BaseEvent baseEvent) {
        // Only flags 1, 2 and 3 mark the list stale. Other flags are ignored, and nothing reloads
        // until onUserVisible runs.
        if (baseEvent.getFlag() == 3 ||
                baseEvent.getFlag() == 2 ||
        baseEvent.getFlag() == 1) {
            canRefresh=true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //注销事件总线
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
    }
}

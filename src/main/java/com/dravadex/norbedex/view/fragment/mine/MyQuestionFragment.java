/*
 * Shows the signed-in user's questions as a paged list inside the host question activity. initView
 * binds the views, registers for events, attaches an empty adapter and requests page 1.
 * Pull-to-refresh and load-more both go through getMyQaData, with isLoadMore choosing the page and
 * whether results replace or extend the list. The success handler stores the page, parses the body
 * and passes it to fillQaData. Events with flags 1 to 3 only mark the list stale, and the reload
 * happens on the next onUserVisible.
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
import com.norbedex.edu.net.response.bean.QaListBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.event.BaseEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.mine.MyQaActivity;
import com.dravadex.norbedex.view.adapter.MyQuestionAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQuestionFragment extends BaseFragment {
    static String YDHXSTRING = "Example Corp";
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout mSwipeToLoadLayout;
    @BindView(R.id.my_favorite_empty)
    EmptyHintView emptyView;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    /**
     * Supplies the request context and network manager, and is told to re-query the question count
     * after each load.
     */
    private MyQaActivity activity;
    private MyQuestionAdapter circleAdapter;
    /**
     * Set in initView. fillQaData drops any response that arrives before it is set.
     */
    boolean initViewed = false;
    private EventBus mEventBus;
    /**
     * Set by whichever gesture triggered the fetch. It decides both the requested page and whether
     * the adapter appends or replaces.
     */
    private boolean isLoadMore;
    /**
     * Set by a qualifying event and consumed on the next onUserVisible, so one event causes at
     * most one reload.
     */
    private boolean canRefresh;
    /**
     * Last page loaded successfully. It starts at 1 to match the first fetch in initView.
     */
    private int page = 1;
    private int pageSize = 12;

    /**
     * The host calls this before initView, because getMyQaData dereferences activity.mNetManager. A
     * copy the system made anew has not had the call, and initView then takes the host activity.
     */
    public void setActivity(MyQaActivity activity) {
        this.activity = activity;
    }

    public boolean isInitViewed() {
        return initViewed;
    }

    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {

    }

    @Override
    public void onUserVisible() {
        // The flag is cleared before fetching, so repeated visibility changes without a new event
        // do not refetch.
        if (canRefresh){
            canRefresh = false;
            isLoadMore = false;
            getMyQaData();
            if (activity!=null){
                activity.queryMyQaCount();
            }
        }
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_myqa);
        ButterKnife.bind(this, mContentView);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        if (activity == null) {
            activity = (MyQaActivity) getActivity();
        }
        // Set before the first fetch, so its response is not dropped by fillQaData.
        initViewed = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter starts with no data. fillQaData supplies the list.
        circleAdapter = new MyQuestionAdapter(activity, null);
        recyclerView.setAdapter(circleAdapter);
        getMyQaData();
        // Each listener sets isLoadMore before fetching, because getMyQaData and fillQaData both
        // read it.
        mSwipeToLoadLayout.setOnRefreshListener(refreshLayout -> {isLoadMore = false;getMyQaData();});
        mSwipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> {isLoadMore = true;getMyQaData();});
    }

    @Override
    protected void setListener() {

    }

    public void getMyQaData() {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        // A refresh requests page 1, and each load-more requests the next page; page is only
        // advanced once the response arrives. After a refresh and two load-mores, page is 3 with
        // 12 items per page.
        final int requestPage = isLoadMore ? page + 1 : 1;
        jsonObject.addProperty("page", requestPage);
        jsonObject.addProperty("pageSize", pageSize);
        activity.mNetManager.getApiData("qa/queryMyQA",jsonObject)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // page changes only here. A load-more whose response never reaches this
                        // handler asks for the same page again next time.
                        page = requestPage;
                        QaListBean mCarListBean = JsonUtil.json2Bean(response.body(), new TypeToken<QaListBean>() {
                        });
                        fillQaData(mCarListBean);
                    }
                });
    }

    private void fillQaData(QaListBean mCarListBean) {
        if (!isInitViewed()) {
            return;
        }
        // With page 1 holding 12 items, a load-more appends page 2 for 24 rows, while a refresh
        // replaces everything with page 1's items.
        if (isLoadMore) {
            circleAdapter.addData(mCarListBean.getData());
        }else {
            circleAdapter.setNewData(mCarListBean.getData());
        }
        // Visibility follows the adapter's total count after the update, not the size of the
        // latest page.
        if (circleAdapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            showEmptyHintView();
        }
        // Both indicators are finished because the same path serves refresh and load-more.
        mSwipeToLoadLayout.finishRefresh();
        mSwipeToLoadLayout.finishLoadMore();
        // The question count is re-queried after every successful load, on top of the call in
        // onUserVisible.
        if (activity!=null){
            activity.queryMyQaCount();
        }
    }
    private void showEmptyHintView() {
        SimplifySpanBuild hintContentSpan = new SimplifySpanBuild();
        // Fixed hint text saying there are no questions yet.
        hintContentSpan.append(new SpecialTextUnit("暂无提问"));
        emptyView.setHintContent(hintContentSpan.build());
        emptyView.setVisibility(View.VISIBLE);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshEvent(BaseEvent baseEvent) {
        // Flags 1, 2 and 3 mark the list stale. Any other flag is ignored.
        if (baseEvent.getFlag()==3||baseEvent.getFlag() == 2||baseEvent.getFlag()==1) {
            canRefresh = true;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens only in initView, so the check avoids unregistering a fragment that
        // never registered.
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
    }
}

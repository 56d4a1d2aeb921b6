/*
 * Shows one tab of subject categories, loaded 16 a page from one of two endpoints chosen by the
 * type argument. A pull to refresh resets currentPage to 1 and calls getData, and a load-more
 * calls getData with the page it already holds. The reply flows through fillData, which replaces
 * or appends rows and advances the page, then into updateNullView, which stops both spinners and
 * lets the null view show an empty or error state. Item taps come back through
 * SubjectSearchPresenter.SubjectInterface and are passed to the host activity.
 */
package com.dravadex.norbedex.view.fragment.tkTwo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.response.bean.Tk2ListBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.presenter.SubjectSearchPresenter;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2MySubjectActivity;
import com.dravadex.norbedex.view.adapter.Tk2SubjectSearchResultAdapter;
import com.dravadex.norbedex.view.bean.Tk2Bean;
import com.dravadex.norbedex.view.bean.Tk2Subject;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import java.util.List;
import java.util.Map;

/**
 * One tab of "my question banks": the banks the user has studied (type 0) or all the banks open
 * to the user (type 1), each with its subjects. Tapping a subject opens it through
 * YdTk2MySubjectActivity, which applies the trial check.
 */
public class YdTk2MySubjectItemFragment extends BaseFragment implements SubjectSearchPresenter.SubjectInterface {

    /**
     * Argument key for the tab type; 0 selects the studied categories and any other value selects
     * all categories.
     */
    public static final String TYPE = "type";

    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;

    Tk2SubjectSearchResultAdapter mAdapter;
    int type;
    /**
     * The 1-based number of the next page to request. It is reset to 1 on refresh and goes up by
     * one only after a non-empty page.
     */
    int currentPage = 1;

    public static YdTk2MySubjectItemFragment newInstance(int type) {
        YdTk2MySubjectItemFragment fragment = new YdTk2MySubjectItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.base_list_view);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        // With no arguments the tab falls back to type 0.
        type = getArguments() == null ? 0 : getArguments().getInt(TYPE);
        mAdapter = new Tk2SubjectSearchResultAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Resetting to page 1 makes fillData replace the rows instead of appending them.
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            getData();
        });
        // A load-more does not touch currentPage, because fillData has already moved it to the
        // next page.
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> getData());
        // The studied tab shows first and loads at once; the other loads when its tab is picked.
        if (type == 0) {
            autoRefresh();
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onFirstUserVisible(boolean hasNotData) {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    /**
     * Returns true before initView has made the adapter, as well as when the adapter holds no
     * rows.
     */
    public boolean isDataNull() {
        return mAdapter == null || CheckUtil.isEmpty(mAdapter.getData());
    }

    public void autoRefresh() {
        // The layout is null until the views are bound, and the call does nothing then.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.autoRefresh();
        }
    }

    private void getData() {
        Map<String, String> params = BasicBean.getBaseMap();
        params.put("page", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(16));
        String url = type == 0 ? "question/v1/question/front/user/studied/categories" : "question/v1/question/front/user/all/categories";
        NetTikuManager.getApiDataNoCache(url, params)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiResult<Tk2ListBean<Tk2Bean>> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Tk2ListBean<Tk2Bean>>>() {});
                        // Only code 1 counts as success; any other code shows the server message
                        // and the fail state.
                        if (result.getCode() == 1) {
                            fillData(result.getData());
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, result.getMessage());
                            updateNullView(RequestType.REQUESTFAIL);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        updateNullView(RequestType.REQUESTFAIL);
                    }
                });
    }

    /**
     * For example, page 1 returns 16 rows: the rows replace the list, load-more stays on and
     * currentPage becomes 2. Page 2 then returns 5 rows: they are appended, load-more turns off
     * and currentPage becomes 3.
     */
    private void fillData(Tk2ListBean<Tk2Bean> bean) {
        List<Tk2Bean> list = bean.getRecords();
        if (CheckUtil.isNotEmpty(list)) {
            // A page shorter than 16 rows is taken as the last one.
            swipeToLoadLayout.setEnableLoadMore(list.size() >= 16);
            if (currentPage == 1) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            currentPage++;
        } else if (currentPage == 1) {
            // An empty first page clears the old rows, so the null view can show the empty state.
            mAdapter.setNewData(null);
        } else {
            // An empty later page keeps the rows already shown and only stops further loading.
            swipeToLoadLayout.setEnableLoadMore(false);
        }
        updateNullView(RequestType.REQUESTSUCCESS);
    }

    private void updateNullView(RequestType requestType) {
        // Both spinners are finished, since the same path serves refresh and load-more.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
        emptyView.showView(mAdapter.getData(), requestType, new YdTk2NullView.NetErrListener() {
            @Override
            public void netErr(View view) {
                emptyView.setVisibility(View.GONE);
                // Retry goes through autoRefresh, so the refresh listener starts again from page
                // 1.
                autoRefresh();
            }
        });
    }

    @Override
    public void onClickItemSubject(Tk2Bean tk2Bean, Tk2Subject subject) {
        // A tap does nothing unless the host is YdTk2MySubjectActivity.
        if (getActivity() instanceof YdTk2MySubjectActivity) {
            ((YdTk2MySubjectActivity) getActivity()).onClickItemSubject(tk2Bean, subject);
        }
    }
}

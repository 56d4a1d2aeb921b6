/*
 * Shows a paged list of question banks (Tk2Bean) in a pull-to-refresh RecyclerView, and
 * checkVerison opens a chosen bank's item page. After the views are bound, a user token is built
 * first, and page 1 is requested with progress shown only if that succeeds. Pull-to-refresh,
 * load-more and the empty view's retry all go through getTikuList. That method reads the shared
 * currentPage counter, and its results are appended to the tikus list that the adapter displays.
 * Each outcome ends in updateNullView, which updates the empty view and stops the refresh layout's
 * spinners.
 */
package com.dravadex.norbedex.view.fragment.tkTwo;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.DaggerAppComponent;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.Tk2ListBean;
import com.norbedex.edu.net.response.bean.V2UserTokenBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DialogUtils;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.YDTokenManager;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2SubjectItemActivity;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2SubjectSearchActivity;
import com.dravadex.norbedex.view.adapter.SubjectAllAdapter;
import com.dravadex.norbedex.view.bean.Tk2Bean;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YdTk2SubjectListFragment extends BaseFragment {
    static String YDHXSTRING = "Example Company Ltd.";

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    /**
     * Built over tikus in initBaseView; fillData hands it the updated list through setNewData.
     */
    SubjectAllAdapter mSubjectAdapter;
    @BindView(R.id.yd_subject_num)
    TextView ydSubjectNum;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;
    /**
     * Accumulates every page loaded since the last page-1 result and is cleared only when a
     * non-empty page 1 arrives.
     */
    List<Tk2Bean> tikus = new ArrayList<>();
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    /**
     * Requested page size; a page shorter than this is taken as the last one and turns load-more
     * off.
     */
    public static final int PAGESIZE = 16;
    /**
     * The 1-based page to request next. Pull-to-refresh and the retry reset it to 1, and only a
     * non-empty page in fillData advances it.
     */
    int currentPage = 1;

    /**
     * The title stored here is shown in the navigation bar; a null or empty one falls back to the
     * tiku string resource.
     */
    public static YdTk2SubjectListFragment newInstance(String homeTabTitle) {
        YdTk2SubjectListFragment subjectAllFragment = new YdTk2SubjectListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("homeTabTitle", homeTabTitle);
        subjectAllFragment.setArguments(bundle);
        return subjectAllFragment;
    }


    @Override
    protected void setListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_subject_all);
        // Binding uses mContentView and must happen before initBaseView, which dereferences the
        // bound views.
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        initBaseView();
    }

    private void initBaseView() {
        Bundle bundle = getArguments();
        String title = "";
        if (bundle != null)
            title = bundle.getString("homeTabTitle");
        if (CheckUtil.isEmpty(title))
            title = StringUtils.getStringByKey(R.string.tiku);
        // Search icon tinted with the black_2a color for the right button, which opens the search
        // screen.
        Drawable drawable = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(R.mipmap.yd_tk2_icon_suosuo_two), ColorStateList.valueOf(CommonUtil.getColor(R.color.black_2a)));
        ydcustomnavigationview.initTitle(title)
                .initRightViewVis(View.VISIBLE).setRightBtn(drawable, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YdTk2SubjectSearchActivity.toTikuSearch(getContext());
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 without a progress indicator; the old items stay in
                // tikus until a non-empty page 1 replaces them.
                currentPage = 1;
                initData(false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps currentPage, which fillData has already advanced past the last
                // loaded page.
                initData(false);
            }
        });
        mSubjectAdapter = new SubjectAllAdapter(tikus, this);
        recyclerview.setAdapter(mSubjectAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // The first load waits for the token. If building the token fails, nothing is requested
        // and the failure view is shown.
        new YDTokenManager().toBuildToken(new YDTokenManager.YDTokenManagerCallBack() {
            @Override
            public void onSuccess(GartaroApiResult<V2UserTokenBean> result) {
                refreshView();
                DialogUtils.showGuideDialog((BaseActivity) getActivity(), R.layout.yd_tk2_guide_index, R.id.yd_tk2_guide_index_text_iv, "isShowGuideIndex");
            }

            @Override
            public void onError(Throwable e) {
                updateNullView(RequestType.REQUESTFAIL);

            }
        });
    }

    private void refreshView() {
        initData(true);
    }

    @Override
    public void onFirstUserVisible(boolean isNeedRefresh) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    public void initData(boolean isShow) {
        getTikuList(isShow);
    }

    /**
     * The query is the shared base map plus page, pageSize 16 and subjectPageSize 0; isShow is
     * handed on to the progress subscriber.
     */
    private void getTikuList(boolean isShow) {
        Map<String, String> baseMap = BasicBean.getBaseMap();
        baseMap.put("page", currentPage + "");
        baseMap.put("pageSize", PAGESIZE + "");
        baseMap.put("subjectPageSize", 0 + "");
        DaggerAppComponent.builder().build().getNetTikuManager();
        NetTikuManager.getApiDataNoCache("question/v1/question/front/categories", baseMap)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, isShow) {
                    @Override
                    protected void onHandleSuccess(Response<String> o) {
                        TkApiResult<Tk2ListBean<Tk2Bean>> result = JsonUtil.json2Bean(o.body(), new TypeToken<TkApiResult<Tk2ListBean<Tk2Bean>>>() {
                        });
                        // A code of 1 is the only success; any other code shows the server's
                        // message and the failure view.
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
     * Example: page 1 with 16 records clears and refills tikus, keeps load-more on and sets
     * currentPage to 2. If page 2 then brings 5 records, tikus grows to 21, load-more is turned
     * off and currentPage becomes 3. An empty record list changes neither tikus nor currentPage.
     */
    private void fillData(Tk2ListBean tk2ListBean) {
        List<Tk2Bean> tikuBeans = tk2ListBean.getRecords();
        if (CheckUtil.isNotEmpty(tikuBeans)) {
            if (currentPage == 1)
                tikus.clear();
            tikus.addAll(tikuBeans);
            mSubjectAdapter.setNewData(tikus);
            // Shows the server's total count, not the number of items loaded so far.
            ydSubjectNum.setText("共"+tk2ListBean.getTotal() + "个题库");
            if (tikuBeans.size() < PAGESIZE)
                swipeToLoadLayout.setEnableLoadMore(false);
            else
                swipeToLoadLayout.setEnableLoadMore(true);
            currentPage++;
        }
        // Reached even when the page was empty, so the empty view decides from the contents of
        // tikus what to show.
        updateNullView(RequestType.REQUESTSUCCESS);
    }

    private void updateNullView(RequestType request) {
        // The retry listener reloads page 1 with progress shown and hides the empty view.
        emptyView.showView(tikus, request, new YdTk2NullView.NetErrListener() {
            @Override
            public void netErr(View view) {
                currentPage = 1;
                initData(true);
                emptyView.setVisibility(View.GONE);
            }
        });
        refreshComplete();
    }

    public void refreshComplete() {
        swipeToLoadLayout.finishRefresh();
        // Skipped only while currentPage is still 1, which means no page has arrived since the
        // last reset, and no load-more is in progress. After any successful load it is at least 2.
        if (currentPage != 1 || swipeToLoadLayout.isLoading())
            swipeToLoadLayout.finishLoadMore();
    }

    /**
     * Forwards the chosen bank to turnToTopic, which opens its item page by id and kbName.
     */
    public void checkVerison(Tk2Bean tk2Bean) {
        turnToTopic(tk2Bean);
    }

    private void turnToTopic(Tk2Bean tk2Bean) {
        YdTk2SubjectItemActivity.toTikuItemPage(getContext(), tk2Bean.getId(), tk2Bean.getKbName());
    }
}

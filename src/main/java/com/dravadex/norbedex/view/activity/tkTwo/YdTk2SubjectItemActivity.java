/*
 * Shows a paged list of question items for one category, loaded from the question service and
 * shown in a pull-to-refresh list. The caller passes a category id and a display name through the
 * intent. onCreate binds the views, then initView reads the extras, wires the refresh, load-more
 * and item-click listeners, and starts the first request with a progress dialog. getSubjectList
 * sends the request for currentPage, and fillData replaces or extends the shared subjects list and
 * moves currentPage forward. updateNullView then hands that list to the empty view and stops the
 * refresh and load-more indicators.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.norbedex.edu.net.response.bean.Tk2ListBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.SubjectItemAdapter;
import com.dravadex.norbedex.view.bean.Tk2Subject;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 题目列表
 */
public class YdTk2SubjectItemActivity extends BaseActivity {

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;
    @BindView(R.id.yd_tiku_name)
    TextView ydTikuName;
    @BindView(R.id.yd_tk2_id_line)
    View viewLine;

    //题目目录类
    long categoryId;

    /**
     * The 1-based number of the next page to request; refresh and retry reset it to 1, and only a
     * non-empty page moves it forward.
     */
    int currentPage = 1;

    /**
     * The same list object is given to the adapter and the empty view, and item clicks index into
     * it, so it must stay in step with what the adapter shows.
     */
    List<Tk2Subject> subjects = new ArrayList<>();

    SubjectItemAdapter mSubjectAdapter;

    static String YDHXSTRING = "Example Corp";

    /**
     * The extra keys must match the ones initView reads; a categoryId of 0 makes the screen close
     * as soon as it opens.
     */
    public static void toTikuItemPage(Context context, long categoryId, String kbName) {
        Intent intent = new Intent(context, YdTk2SubjectItemActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("kbName", kbName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_item);
        // Binding must come before initView, because every @BindView field is null until this
        // call.
        ButterKnife.bind(this);

        initView();
    }

    public void initView() {
        // A missing extra reads as 0, which the check below treats as no data.
        categoryId = getIntent().getLongExtra("categoryId", 0);

        String kbName = getIntent().getStringExtra("kbName");

        //未接收到数据，退出页面
        if (categoryId == 0) {
            noticeError(getString(R.string.no_result_data));
            finish();
            return;
        }
        ydcustomnavigationview.initTitle("");
        GradientDrawable solidDrawable =  DrawableUtils.getSolidDrawable(2);
        viewLine.setBackground(solidDrawable);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again from page 1 makes fillData clear the old items before it adds the
                // fresh first page.
                currentPage = 1;
                initData(false);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // currentPage is left as it is because fillData already moved it past the last
                // page that loaded.
                initData(false);
            }
        });

        //题目列表
        mSubjectAdapter = new SubjectItemAdapter(subjects);
        recyclerview.setAdapter(mSubjectAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        mSubjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into subjects, which is the list the adapter
                // displays.
                YdTk2SubjectDetailActivity.start(YdTk2SubjectItemActivity.this, categoryId, subjects.get(position).getId());
            }
        });

        // Only this first load asks for a progress dialog; refresh and load-more pass false
        // because the layout shows its own indicator.
        initData(true);

        ydTikuName.setText(kbName);
    }

    public void initData(boolean isDiaLog) {
        getSubjectList(isDiaLog);
    }
    /**
     * Each request asks for 16 records per page, and fillData compares against the same 16 to
     * decide whether more pages remain; "subjectPageSize" is always sent as "0".
     */
    private void getSubjectList(boolean isDiaLog) {
        Map<String, String> params = BasicBean.getBaseMap();
        params.put("page", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(16));
        params.put("subjectPageSize", "0");
        params.put("categoryId", String.valueOf(categoryId));
        params.put("companyId", String.valueOf(Setting.getInstance().getCompanyId()));

        // A new component is built on every request just to obtain the network manager.
        NetTikuManager tikuManager = DaggerAppComponent.builder().build().getNetTikuManager();

        tikuManager.getApiDataNoCache("question/v1/question/front/subjects", params).subscribe(new GartaroProgressSubscriber<Response<String>>(this, isDiaLog) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                TkApiResult<Tk2ListBean<Tk2Subject>> tkApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Tk2ListBean<Tk2Subject>>>() {
                });
                // Only code 1 is treated as success. Any other code shows the server message,
                // leaves the list unchanged and tells the empty view the request failed.
                if (tkApiResult.getCode() == 1) {
                    fillData(tkApiResult.getData());
                } else {
                    YDToastUtil.showStringToast(YunApplation.context, tkApiResult.getMessage());
                    updateNullView(RequestType.REQUESTFAIL);
                }
            }
            @Override
            protected void onHandleError(Throwable e) {
                // After the base error handling runs, the empty view is told the request failed,
                // which also stops the refresh indicators.
                super.onHandleError(e);
                updateNullView(RequestType.REQUESTFAIL);
            }
        });

    }


    /**
     * Example: page 1 returns 16 records, so the list is cleared and refilled, load-more stays
     * enabled and currentPage becomes 2; page 2 then returns 5 records, so the list grows to 21,
     * load-more is turned off and currentPage becomes 3.
     */
    private void fillData(Tk2ListBean<Tk2Subject> dataBean) {
        List<Tk2Subject> records = dataBean.getRecords();

        if (CheckUtil.isNotEmpty(records)) {
            if (currentPage == 1) {
                subjects.clear();
            }
            subjects.addAll(records);

            recyclerview.setVisibility(View.VISIBLE);
            // The adapter is given the same subjects list again so it redraws the merged contents.
            mSubjectAdapter.setNewData(subjects);
            //判断数据是否小于分页数
            if (records.size() < 16) {
                swipeToLoadLayout.setEnableLoadMore(false);
            } else {
                swipeToLoadLayout.setEnableLoadMore(true);
            }
            currentPage++;

        } else if (currentPage == 1) {
            //首页无数据时隐藏列表，加载更多为空时保留已有数据
            recyclerview.setVisibility(View.GONE);
        }

        // Success is reported even when the page is empty; the empty view uses the subjects list
        // to decide what to show.
        updateNullView(RequestType.REQUESTSUCCESS);
    }


    /**
     * The retry callback reloads from page 1 with a dialog and hides the empty view; every path
     * through here ends with refreshComplete.
     */
    private void updateNullView(RequestType requestType) {
        emptyView.showView(subjects, requestType, new YdTk2NullView.NetErrListener() {
            @Override
            public void netErr(View netErrView) {
                currentPage = 1;
                initData(true);
                emptyView.setVisibility(View.GONE);
            }
        });

        refreshComplete();
    }

    public void refreshComplete() {

        //刷新相关操作
        swipeToLoadLayout.finishRefresh();
        // finishLoadMore is skipped while currentPage is still 1, that is, before any page has
        // loaded, unless a load-more is in progress.
        if (currentPage != 1 || swipeToLoadLayout.isLoading()) {
            swipeToLoadLayout.finishLoadMore();
        }
    }

}

/*
 * Shows the paged registration list: the presenter is asked for a page, and setHttpExamListData
 * either replaces the list on a refresh or appends the next page. page counts the pages loaded so
 * far and moves only when a reply arrives, which is why load-more asks for page + 1. A tapped item
 * opens the detail screen when its signUpFlag is 1 and the form otherwise, passing its
 * signUpUserId.
 */
package com.dravadex.norbedex.view.activity.mine.examination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.ExaminationListInfoContract;
import com.dravadex.norbedex.view.activity.presenter.ExaminationListInfoPresenter;
import com.dravadex.norbedex.view.adapter.ExaminationInfoListAdapter;
import com.dravadex.norbedex.view.bean.ExaminationListBean;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.List;

/**
 * The legacy registration list (20 a page): an item whose registration is done opens its
 * details, any other opens the form to fill in.
 */
public class ExaminationInfoListActivity extends BaseActivity implements ExaminationListInfoContract.View {
    private static final int PAGE_SIZE = 20;
    private ExaminationListInfoPresenter mPresenter;
    private ExaminationInfoListAdapter adapter;
    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;
    private EmptyHintView emptyView;
    /**
     * Set back to 1 by a refresh reply and raised only when a load-more reply brings items.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_info_list);
        mPresenter = new ExaminationListInfoPresenter();
        mPresenter.takeView(this);
        YDCustomNavigationView navigationView = findViewById(com.norbedex.edu.ysk.R.id.ydcustomnavigationview);
        navigationView.initTitle("报考信息");
        refresh = findViewById(R.id.swipeToLoadLayout);
        recyclerView = findViewById(R.id.examination_rl_list);
        emptyView = findViewById(R.id.my_course_empty);
        adapter = new ExaminationInfoListAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            ExaminationListBean.DataBean item = adapter.getItem(position);
            Class<?> screen = item.getSignUpFlag() == 1 ? ExaminationInfoDetailActivity.class : ExaminationInfoActivity.class;
            startActivity(new Intent(this, screen).putExtra("signUpUserId", item.getSignUpUserId()));
        });
        refresh.setOnRefreshListener(layout -> mPresenter.getHttpExamListData(1, true));
        refresh.setOnLoadMoreListener(layout -> mPresenter.getHttpExamListData(page + 1, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The form may have changed an item's state, so the list starts over on every return.
        mPresenter.getHttpExamListData(1, true);
    }

    @Override
    public void setHttpExamListData(Response<String> response, boolean isRefresh) {
        // Both spinners stop before parsing, so a bad reply does not leave the layout loading.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        ExaminationListBean bean = JsonUtil.json2Bean(response.body(), new TypeToken<ExaminationListBean>() {
        });
        // On a parse failure or a non-zero flag the list is left as it was.
        if (CheckUtil.isEmpty(bean) || bean.getFlag() != 0) {
            YDToastUtil.show(CheckUtil.isEmpty(bean) ? "数据错误" : bean.getMsg());
            return;
        }
        List<ExaminationListBean.DataBean> data = bean.getData();
        if (isRefresh) {
            page = 1;
            adapter.setNewData(data);
        } else if (CheckUtil.isNotEmpty(data)) {
            page++;
            adapter.addData(data);
        }
        // Load-more stays on only while a reply is a full page: 20 items keep it on, while 19 or a
        // null list turn it off until the next refresh.
        refresh.setEnableLoadMore(data != null && data.size() >= PAGE_SIZE);
        // Emptiness is judged on the adapter's whole list, so an empty later page does not hide
        // the items already shown.
        boolean empty = adapter.getData().isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }
}

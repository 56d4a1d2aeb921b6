/*
 * Requests one news category page by page and shows it in a list. The category number comes from
 * the arguments set by newsInstance. The first visible moment and every pull down run a refresh,
 * and pull up appends. getNews shares currentDataPage with the base fragment: a refresh resets it
 * to 1, each successful reply advances it, and the reply's size decides whether pull up stays on.
 */
package com.dravadex.norbedex.view.fragment.news;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.home.NewsDetailActivity;
import com.dravadex.norbedex.view.adapter.NewsAdapter;
import com.dravadex.norbedex.view.bean.NewsBean;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * describe : 资讯列表，one category of NewsListFragment (type 0 lists every category). Pages of
 * PAGESIZE load on pull up; a tap opens the article and counts the view on the row.
 */
public class NewsFragment extends BaseFragment {

    /**
     * Argument keys written by newsInstance; initView reads the type back.
     */
    private static final String KEY_TYPE = "newsType";
    private static final String KEY_TITLE = "homeTabTitle";

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    private NewsAdapter mAdapter;
    private int newsType;

    public static NewsFragment newsInstance(int newsType, String title) {
        NewsFragment fragment = new NewsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_TYPE, newsType);
        arguments.putString(KEY_TITLE, title);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_news);
        // Binding fills mRecyclerView and swipeToLoadLayout, which the rest of initView needs; the
        // unbinder goes into the inherited field.
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        // Without arguments newsType stays 0, which the class note treats as every category.
        if (getArguments() != null) {
            newsType = getArguments().getInt(KEY_TYPE);
        }
        mAdapter = new NewsAdapter(new ArrayList<>());
        // The count is raised locally after opening the article, so the list shows it without a
        // reload; e.g. 12 becomes 13 and only that row is redrawn.
        mAdapter.setOnItemClickListener((news, position) -> {
            Intent intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra(NewsDetailActivity.NEWS_ID, news.getId());
            intent.putExtra("title", "新闻详情");
            startActivity(intent);
            news.setClickCount(news.getClickCount() + 1);
            mAdapter.notifyItemChanged(position);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> getNews(true));
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> getNews(false));
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
        getNews(true);
    }

    /**
     * Sends one page request; isRefresh chooses page 1 with the rows replaced, otherwise the next
     * page is appended.
     */
    private void getNews(boolean isRefresh) {
        if (isRefresh) {
            currentDataPage = 1;
        }
        JsonObject params = BasicBean.newInstanceIncludeMore(YunApplation.context);
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("newsType", newsType);
        params.addProperty("page", currentDataPage);
        params.addProperty("pageSize", PAGESIZE);
        NetManager.getApiDataFirstNet(UrlList.NEWS_LIST, params)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, isRefresh) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiListResult<NewsBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiListResult<NewsBean>>() {
                        });
                        // A non-zero flag is a failure: the message is shown and the page counter
                        // stays, so the next pull up asks for the same page again.
                        if (result.getFlag() != 0) {
                            noticeError(result.getMsg());
                            return;
                        }
                        // A null data field counts as an empty page, so the adapter always gets a
                        // list.
                        List<NewsBean> news = CheckUtil.isEmpty(result.getData()) ? new ArrayList<>() : result.getData();
                        if (isRefresh) {
                            mAdapter.setNewData(news);
                        } else {
                            mAdapter.addData(news);
                        }
                        // Advanced only on success; e.g. after a refresh the counter goes from 1
                        // to 2, so the next pull up asks for page 2.
                        currentDataPage++;
                        // A short page is the last one.
                        swipeToLoadLayout.setEnableLoadMore(news.size() >= PAGESIZE);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        swipeToLoadLayout.finishRefresh();
                        swipeToLoadLayout.finishLoadMore();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        swipeToLoadLayout.finishRefresh();
                        swipeToLoadLayout.finishLoadMore();
                    }
                });
    }
}

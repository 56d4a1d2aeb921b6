/*
 * Lists a subject's chapters from the question-bank service page by page, and starts or resumes
 * their sequential drill. Loading runs through the refresh layout: initRefresh or autoRefresh
 * trigger it, pull down reloads page 1, and pull up adds the next page. getChapter reads the
 * category and subject from the attached chapter activity. Replies pass through fillData and
 * updateNullView, which share currentPage with refreshComplete. onClickItem handles a tapped
 * chapter, and changeState reflects a finished drill back onto its row.
 */
package com.dravadex.norbedex.view.fragment.tkTwo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.DaggerAppComponent;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.response.bean.Tk2ListBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.NetworkUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2ChapterActivity;
import com.dravadex.norbedex.view.adapter.Tk2ChapterTwoAdapter;
import com.dravadex.norbedex.view.bean.Tk2ChapterBean;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 顺序刷题: the chapters of a subject with the progress of their sequential drill. A drill in
 * progress continues on its record; any other chapter gets a new drill record first (start, or
 * redo after a finished one).
 */
public class YdTk2ChapterTwoFragment extends BaseFragment {

    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;

    Tk2ChapterTwoAdapter mAdapter;
    /**
     * Next page to request; 1 again on refresh.
     */
    int currentPage = 1;
    /**
     * Whether a first load has been asked for, so that showing the tab again does not reload.
     */
    boolean isLoaded;
    /**
     * Set in onAttach only when the host is a YdTk2ChapterActivity; getChapter reads the category
     * and subject ids from it, so the fragment needs that host before any load.
     */
    YdTk2ChapterActivity chapterActivity;

    public static YdTk2ChapterTwoFragment newInstance() {
        return new YdTk2ChapterTwoFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.base_list_view);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        mAdapter = new Tk2ChapterTwoAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Pull down restarts at page 1 before fetching, so fillData replaces the rows rather than
        // appending.
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            getChapter();
        });
        // Pull up fetches currentPage as it stands, which the last success has already moved past
        // the page shown.
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> getChapter());
    }

    @Override
    protected void setListener() {
    }

    /**
     * Left empty: loading is driven by initRefresh, not by these visibility hooks.
     */
    @Override
    public void onFirstUserVisible(boolean hasNotData) {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof YdTk2ChapterActivity) {
            chapterActivity = (YdTk2ChapterActivity) activity;
        }
    }

    /**
     * Loads the list the first time the tab is shown.
     */
    public void initRefresh() {
        if (!isLoaded) {
            autoRefresh();
        }
    }

    /**
     * Marks the list loaded and starts the layout's refresh, which fires the refresh listener and
     * so getChapter for page 1. Before the views are bound it does nothing and isLoaded stays
     * false, so a later initRefresh tries again.
     */
    public void autoRefresh() {
        if (swipeToLoadLayout != null) {
            isLoaded = true;
            swipeToLoadLayout.autoRefresh();
        }
    }

    /**
     * Asks for one page of 16 chapters; fillData uses the same 16 as the threshold for offering
     * another page.
     */
    private void getChapter() {
        Map<String, String> params = BasicBean.getBaseMap();
        params.put("page", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(16));
        params.put("categoryId", String.valueOf(chapterActivity.getCategoryId()));
        params.put("subjectId", String.valueOf(chapterActivity.getSubjectId()));
        DaggerAppComponent.builder().build().getNetTikuManager();
        NetTikuManager.getApiDataNoCache("question/v1/question/front/chapterpoint/findChapterPage", params)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> model) {
                        TkApiResult<Tk2ListBean<Tk2ChapterBean>> result = JsonUtil.json2Bean(model.body(), new TypeToken<TkApiResult<Tk2ListBean<Tk2ChapterBean>>>() {});
                        // Code 1 is success for this service; any other code shows the server's
                        // message and marks the request failed for the empty view.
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
     * Applies one page: chapters with no questions are dropped, page 1 replaces the rows and later
     * pages append, then currentPage moves on. An empty first page clears the list; an empty later
     * page turns pull up off.
     */
    private void fillData(Tk2ListBean<Tk2ChapterBean> tk2ListBean) {
        List<Tk2ChapterBean> list = tk2ListBean.getRecords();
        if (CheckUtil.isNotEmpty(list)) {
            // Decided on the size before filtering, so a full page keeps pull up on even when
            // chapters are dropped; e.g. 16 rows with 3 empty still allow a next page, while 10
            // rows end paging.
            swipeToLoadLayout.setEnableLoadMore(list.size() >= 16);
            // A chapter without questions has nothing to drill.
            Iterator<Tk2ChapterBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getOrderTotalQsNum() == 0) {
                    iterator.remove();
                }
            }
            if (currentPage == 1) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            refreshComplete();
            currentPage++;
        } else if (currentPage == 1) {
            // A first page with no chapters clears the list so the empty view can show.
            mAdapter.setNewData(null);
        } else {
            swipeToLoadLayout.setEnableLoadMore(false);
        }
        // Every successful reply, with rows or without, ends in the empty-view update, which also
        // stops the spinners.
        updateNullView(RequestType.REQUESTSUCCESS);
    }

    /**
     * Lets the empty view choose what to show from the adapter's rows and the request outcome; its
     * retry reloads the current page only when the network is up, and otherwise shows the network
     * error text.
     */
    private void updateNullView(RequestType type) {
        if (CheckUtil.isNotEmpty(emptyView) && CheckUtil.isNotEmpty(mAdapter)) {
            emptyView.showView(mAdapter.getData(), type, new YdTk2NullView.NetErrListener() {
                @Override
                public void netErr(View view) {
                    if (NetworkUtils.isConnected(getContext())) {
                        emptyView.setVisibility(View.GONE);
                        getChapter();
                    } else {
                        noticeError(getString(R.string.network_error));
                    }
                }
            });
        }
        if (swipeToLoadLayout != null) {
            refreshComplete();
        }
    }

    /**
     * finishLoadMore is needed only once paging has started or a load-more is running; e.g. after
     * page 1 succeeds currentPage is 2, so both spinners are stopped.
     */
    public void refreshComplete() {
        swipeToLoadLayout.finishRefresh();
        if (currentPage != 1 || swipeToLoadLayout.isLoading()) {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    /**
     * Continues the chapter's drill in progress, or makes a new drill record and opens it.
     */
    public void onClickItem(Tk2ChapterBean item) {
        int status = item.getLastOrderRecordStatus();
        // Resume only with a real record id; a row marked as exercising without an id above 0
        // falls through and gets a new record.
        if (status == YdTk2ExerciseSatusEnum.EXERCISING_ORDER.getCode() && item.getLastOrderRecordId() > 0) {
            ModeController.startYdTk2TopicActivityActivity(getContext(), YdTk2ExerciseTypeEnum.ORDER_EXERCISE, item.getLastOrderRecordId(), status);
            return;
        }
        // The new record is opened with SUBMITTED_ORDER after a finished drill and with
        // NOT_START_ORDER for every other status; that value goes to the topic screen.
        final int orderStatus = status == YdTk2ExerciseSatusEnum.SUBMITTED_ORDER.getCode()
                ? YdTk2ExerciseSatusEnum.SUBMITTED_ORDER.getCode() : YdTk2ExerciseSatusEnum.NOT_START_ORDER.getCode();
        String url = String.format("question/v1/exercise/order/paper/generate/%s/%s", item.getSubjectId(), item.getId());
        DaggerAppComponent.builder().build().getNetTikuManager()
                .postApiDataNoCache(url, BasicBean.getBaseMap())
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> model) {
                        TkApiResult<String> result = JsonUtil.json2Bean(model.body(), new TypeToken<TkApiResult<String>>() {});
                        // The row is switched to exercising with the new id before opening, so a
                        // later tap on it resumes this record instead of making another.
                        if (result.getCode() == 1) {
                            // Long.parseLong throws if the data field is not a number.
                            long recordId = Long.parseLong(result.getData());
                            item.setLastOrderRecordId(recordId);
                            item.setLastOrderRecordStatus(YdTk2ExerciseSatusEnum.EXERCISING_ORDER.getCode());
                            mAdapter.notifyDataSetChanged();
                            ModeController.startYdTk2TopicActivityActivity(getContext(), YdTk2ExerciseTypeEnum.ORDER_EXERCISE, recordId, orderStatus);
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, result.getMessage());
                        }
                    }
                });
    }

    /**
     * Marks the chapter whose drill record this is as finished.
     */
    public void changeState(long recordId) {
        // Before initView there is no adapter and nothing to mark.
        if (mAdapter == null) {
            return;
        }
        // Stops at the first row holding this record id; if none matches, nothing changes.
        for (Tk2ChapterBean bean : mAdapter.getData()) {
            if (bean.getLastOrderRecordId() == recordId) {
                bean.setLastOrderRecordStatus(YdTk2ExerciseSatusEnum.SUBMITTED_ORDER.getCode());
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}

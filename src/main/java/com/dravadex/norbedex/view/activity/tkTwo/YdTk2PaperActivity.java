/*
 * Shows mock-exam papers for one category and subject as a two-column grid with pull-to-refresh
 * and paged load-more. Each page request goes through getPaperList to fillData, which sets or
 * appends adapter data, advances currentPage and then updates the empty view. For users that
 * Setting marks as unvalid, progress saved locally is laid over each page. Clicking a paper
 * records its id. Event-bus messages set flags, and onResume then either reloads the list or
 * fetches the clicked paper's status into updatePaperView.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.norbedex.edu.net.response.bean.Tk2ListBean;
import com.norbedex.edu.net.response.bean.Tk2ListPaperType;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.SqlUtilsTk2;
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.norbedex.edu.view.event.YdTK2TopicDone;
import com.norbedex.edu.view.event.YdTK2UpdateExerciseStatus;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.NetworkUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.Tk2UnLoginSubject;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.PaperTypePresenter;
import com.dravadex.norbedex.view.activity.presenter.SubjectDetailPresenter;
import com.dravadex.norbedex.view.adapter.Tk2PaperAdapter;
import com.dravadex.norbedex.view.bean.Tk2PaperBean;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 模考
 */
public class YdTk2PaperActivity extends BaseActivity implements PaperTypePresenter.PaperDetailInterface {


    static String YDHXSTRING = "Example Company Ltd.";


    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;

    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;

    Tk2PaperAdapter mAdapter;

    SubjectDetailPresenter mPresenter;

    /**
     * Both ids come from intent extras and default to 0 if the extra is absent. They are sent as
     * query parameters on every page request.
     */
    long categoryId, subjectId;

    String titleName;


    /**
     * isRefresh is set by onEvent and consumed and cleared in onResume. isLoginDone marks that the
     * pending refresh came from a login.
     */
    boolean isRefresh;

    //保存未登录缓存
    List<Tk2UnLoginSubject> unLoginRecord;

    boolean isLoginDone;

    //记录点击的paperId。 在出报告，返回的时候，去查询此id的数值，更新页面
    long clickPaperId = 0;

    /**
     * The extra keys must match the ones read in initView.
     */
    public static void toTk2PaperActivity(Context context, long category, long subjectId) {
        Intent intent = new Intent(context, YdTk2PaperActivity.class);
        intent.putExtra("categoryid", category);
        intent.putExtra("subjectid", subjectId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_activity_paper);
        butterKnifeUnBinder = ButterKnife.bind(this);
        initView();
    }


    /**
     * This is the 1-based page that the next request fetches. Refresh resets it to 1, and each
     * non-empty page advances it by one.
     */
    int currentPage;

    private void initView() {
        mPresenter = new SubjectDetailPresenter();

        categoryId = getIntent().getLongExtra("categoryid", 0);
        subjectId = getIntent().getLongExtra("subjectid", 0);
        titleName = YdTk2ExerciseTypeEnum.SIMULATE_EXERCISE.getDesc();


        ydcustomnavigationview.initTitle(titleName);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from page 1. Load-more sends the current value, which
                // fillData already advanced after the previous page.
                currentPage = 1;
                initData();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initData();
            }
        });


        mAdapter = new Tk2PaperAdapter(this);
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // autoRefresh runs the refresh listener above, so the first page loads through the same
        // path as a manual pull.
        swipeToLoadLayout.autoRefresh();

        // Registration here is paired with unregister in onDestroy. Events arriving before this
        // point are not seen.
        EventBus.getDefault().register(this);
    }

    public void initData() {
        getPaperList();
    }

    private void getPaperList() {
        Map<String, String> map = BasicBean.getBaseMap();
        map.put("page", String.valueOf(currentPage));
        // The page size 16 must match the size check in fillData, which decides whether more pages
        // exist.
        map.put("pageSize", String.valueOf(16));
        map.put("categoryId", String.valueOf(categoryId));
        map.put("subjectId", String.valueOf(subjectId));
        DaggerAppComponent.builder().build().getNetTikuManager().getApiDataNoCache("question/v1/question/front/paper/findppq", map)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, false) {

                    @Override
                    protected void onHandleSuccess(Response<String> t) {
                        TkApiResult<Tk2ListBean<Tk2PaperBean>> bean = JsonUtil.json2Bean(t.body(), new TypeToken<TkApiResult<Tk2ListBean<Tk2PaperBean>>>() {
                        });
                        // A code of 1 is treated as success. Any other code shows the server
                        // message and the failure empty view.
                        if (bean.getCode() == 1) {
                            fillData(bean.getData());
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, bean.getMessage());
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

    private void fillData(Tk2ListBean<Tk2PaperBean> bean) {
        List<Tk2PaperBean> list = bean.getRecords();
        if (CheckUtil.isNotEmpty(list)) {
            // A full page of 16 keeps load-more on. A page of 10 is taken as the last page, and
            // load-more is disabled.
            if (list.size() < 16) {
                swipeToLoadLayout.setEnableLoadMore(false);
            } else {
                swipeToLoadLayout.setEnableLoadMore(true);
            }
            // Local progress is merged before the adapter receives the list, so the first draw
            // already shows status and score.
            updateUnLoginStatus(list);
            if (currentPage == 1) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            refreshComplete();
            // After page 1 loads, currentPage becomes 2, so the next load-more asks for page 2.
            currentPage++;
        } else {
            // On an empty page the counter is not advanced. On page 1 the adapter is cleared so
            // the empty view can show. On later pages only load-more is switched off.
            if (currentPage == 1) {
                mAdapter.setNewData(null);
            } else {
                swipeToLoadLayout.setEnableLoadMore(false);
            }
        }
        updateNullView(RequestType.REQUESTSUCCESS);
    }

    private void updateUnLoginStatus(List<Tk2PaperBean> list) {
        if (Setting.getInstance().isUnValidUser()) {
            if (currentPage == 1) {
                // The local records are read only while loading page 1. Later pages reuse that
                // same list.
                unLoginRecord = SqlUtilsTk2.getRecord(YdTk2ExerciseTypeEnum.SIMULATE_EXERCISE.getCode(), subjectId, -1);
            }
            for (Tk2UnLoginSubject item : unLoginRecord) {
                for (Tk2PaperBean content : list) {
                    // Papers are matched to local records by paper id. A record's status, score,
                    // time and id overwrite the server values for that paper.
                    if (item.getPaperId() == content.getId()) {
                        content.setExerciseStatusEnum(item.getExerciseSatus());
                        content.setScore(item.getScore());
                        content.setCostTime(item.getCostTime());
                        content.setLastRecordId(item.getId());
                    }
                }
            }
        }
    }

    //处理空页面
    @Override
    public void updateNullView(RequestType type) {
        // The empty view decides what to show from the adapter's data. Its retry reloads the
        // current page only when the network is connected.
        emptyView.showView(mAdapter.getData(), type, new YdTk2NullView.NetErrListener() {
            @Override
            public void netErr(View view) {
                if (NetworkUtils.isConnected(getContext())) {
                    emptyView.setVisibility(View.GONE);
                    getPaperList();
                } else {
                    noticeError(getString(R.string.network_error));
                }
            }
        });
        refreshComplete();
    }

    //刷新结束
    public void refreshComplete() {
        swipeToLoadLayout.finishRefresh();
        // finishLoadMore is skipped while currentPage is still 1, unless a load-more is in progress.
        if (currentPage != 1 || swipeToLoadLayout.isLoading()) {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    @Override
    public void updatePaperView(Tk2ListPaperType paperType) {
        // This does nothing until a paper has been opened through onClickDone, because
        // clickPaperId stays 0 until then.
        if (clickPaperId == 0 || paperType == null) return;
        List<Tk2PaperBean> list = mAdapter.getData();
        for (Tk2PaperBean content : list) {
            if (paperType.getId() == content.getId()) {
                content.setScore(paperType.getScore());
                content.setCostTime(paperType.getCostTime());
                content.setExerciseStatusEnum(paperType.getExerciseStatusEnum());
                content.setLastRecordId(paperType.getLastRecordId());
            }
        }
        // Every cell is redrawn, not only the one that matched.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * 接下来是点击事件的响应
     */
    public void onClickReport(Tk2PaperBean dataBean) {
        YdTk2ExerciseResultActivity.start(this, dataBean.getLastRecordId(), YdTk2ExerciseTypeEnum.SIMULATE_EXERCISE);
    }

    public void onClickDone(Tk2PaperBean dataBean) {
        // The id is saved so that onResume can fetch fresh status for just this paper.
        clickPaperId = dataBean.getId();
        YdTk2PaperTypeActivity.start(this, subjectId, dataBean.getId(), dataBean.getId(), dataBean.getExerciseStatusEnum(), YdTk2ExerciseTypeEnum.SIMULATE_EXERCISE);
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * 最后是界面的刷新
     */


    @Override
    protected void onResume() {
        super.onResume();
        //需要处理多种回调
        if (isRefresh) {
            if (Setting.getInstance().isUnValidUser() || isLoginDone) {
                swipeToLoadLayout.autoRefresh();
            } else {
                PaperTypePresenter.getPaperTypeList(this, clickPaperId, this);
            }
        }
        // Both flags are cleared on every resume, so one batch of events causes at most one
        // refresh.
        isRefresh = false;
        isLoginDone = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object msg) {
        // These events only set flags, and the reload waits until the activity resumes.
        if (msg instanceof YdTK2TopicDone || msg instanceof YdTK2UpdateExerciseStatus) {
            isRefresh = true;
        } else if (msg instanceof RegisterLoginEvent) {
            isRefresh = true;
            isLoginDone = true;
        }
    }
}

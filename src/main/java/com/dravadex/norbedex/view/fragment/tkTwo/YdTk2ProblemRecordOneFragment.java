/*
 * Lists the practice records of the subject chosen in the host activity, 16 a page, with pull to
 * refresh and load-more. getProblemRecordOneData sends the practice exercise-type codes, the page
 * and the subject id. On success it hands the records to fillData and posts the record total on
 * the EventBus, and on failure it shows the fail state. fillData advances currentPage, and
 * updateNullView ends both spinners and shows the empty or error view.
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
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.response.bean.Tk2ListBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.event.YDTK2ProblemEventBus;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2ExerciseResultActivity;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2ProblemRecordActivity;
import com.dravadex.norbedex.view.adapter.YdTk2ProblemRecordOneFragmentAdapter;
import com.dravadex.norbedex.view.bean.Tk2RecordBean;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The practice tab of the problem records: the records of the practice types (those marked
 * "isTest") of the subject chosen in YdTk2ProblemRecordActivity, 16 a page. A submitted record
 * opens its report, any other continues.
 */
public class YdTk2ProblemRecordOneFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    private YdTk2ProblemRecordOneFragmentAdapter adapter;
    /**
     * Set in onAttach only when the host is YdTk2ProblemRecordActivity. getProblemRecordOneData
     * reads the subject id from it, so the fragment depends on that host.
     */
    private YdTk2ProblemRecordActivity problemRecordActivity;
    /**
     * The 1-based number of the next page. It is reset on refresh and raised only after a
     * non-empty page.
     */
    int currentPage = 1;

    public static YdTk2ProblemRecordOneFragment newInstance() {
        return new YdTk2ProblemRecordOneFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof YdTk2ProblemRecordActivity) {
            problemRecordActivity = (YdTk2ProblemRecordActivity) activity;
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

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.base_list_view);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        adapter = new YdTk2ProblemRecordOneFragmentAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            getProblemRecordOneData();
        });
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> getProblemRecordOneData());
        // This tab starts loading as soon as its view is built.
        swipeToLoadLayout.autoRefresh();
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // A record whose status is SUBMITTED opens its result page, and any other record
            // reopens the topic screen. Both receive the record id and the type enum found from
            // the record's exercise type code.
            Tk2RecordBean record = adapter.getData().get(position);
            YdTk2ExerciseTypeEnum typeEnum = YdTk2ExerciseTypeEnum.getTypeEnumByCode(record.getExerciseType());
            if (record.getExerciseStatus() == YdTk2ExerciseSatusEnum.SUBMITTED.getCode()) {
                YdTk2ExerciseResultActivity.start(getActivity(), record.getId(), typeEnum);
            } else {
                ModeController.startYdTk2TopicActivityActivity(getActivity(), typeEnum, record.getId());
            }
        });
    }

    public void autoRefresh() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.autoRefresh();
        }
    }

    private void getProblemRecordOneData() {
        Map<String, String> getParam = BasicBean.getBaseMap();
        List<String> codes = new ArrayList<>();
        // Collects the code of every exercise type whose type equals ISTEST; codes 1 and 3 would
        // be sent as "1,3".
        for (YdTk2ExerciseTypeEnum ytete : YdTk2ExerciseTypeEnum.values()) {
            if (ytete.getType().equals(YdTk2ExerciseTypeEnum.ISTEST)) {
                codes.add(String.valueOf(ytete.getCode()));
            }
        }
        getParam.put("exerciseType", String.join(",", codes));
        // This endpoint names its paging fields current and size.
        getParam.put("current", String.valueOf(currentPage));
        getParam.put("size", String.valueOf(16));
        // The subject id is part of the path, not a query parameter.
        String apipath = String.format("question/v1/exercise/record/%s", problemRecordActivity.getSubjectId());
        NetTikuManager.getApiDataNoCache(apipath, getParam).subscribe(new GartaroProgressSubscriber<Response<String>>(this, false) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                TkApiResult<Tk2ListBean<Tk2RecordBean>> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Tk2ListBean<Tk2RecordBean>>>() {});
                if (result.getCode() == 1) {
                    fillData(result.getData().getRecords());
                    // The record total is posted after fillData, in a YDTK2ProblemEventBus event
                    // on the default bus, for any subscriber.
                    EventBus.getDefault().post(new YDTK2ProblemEventBus(0, result.getData().getTotal()));
                } else {
                    YDToastUtil.showStringToast(YunApplation.context, result.getMessage());
                    updateNullView(RequestType.REQUESTFAIL);
                }
            }

            @Override
            protected void onHandleError(Throwable throwable) {
                super.onHandleError(throwable);
                updateNullView(RequestType.REQUESTFAIL);
            }
        });
    }

    private void fillData(List<Tk2RecordBean> records) {
        if (CheckUtil.isNotEmpty(records)) {
            if (currentPage == 1) {
                adapter.setNewData(records);
            } else {
                adapter.addData(records);
            }
            // A page shorter than 16 records turns load-more off, because it is taken as the last
            // page.
            swipeToLoadLayout.setEnableLoadMore(records.size() >= 16);
            currentPage++;
        } else if (currentPage == 1) {
            // An empty first page clears the old rows, so the empty state can show.
            adapter.setNewData(null);
        } else {
            // An empty later page keeps the rows and only stops loading.
            swipeToLoadLayout.setEnableLoadMore(false);
        }
        updateNullView(RequestType.REQUESTSUCCESS);
    }

    private void updateNullView(RequestType type) {
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
        emptyView.showView(adapter.getData(), type, new YdTk2NullView.NetErrListener() {
            @Override
            public void netErr(View view) {
                emptyView.setVisibility(View.GONE);
                // Retry calls the loader directly, so it requests whatever page currentPage holds,
                // without resetting it or showing the refresh animation.
                getProblemRecordOneData();
            }
        });
    }
}

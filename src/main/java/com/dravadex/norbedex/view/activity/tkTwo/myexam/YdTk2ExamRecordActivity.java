/*
 * Shows a paged list of records for one exam, loaded 16 at a time. onCreate inflates and binds the
 * layout, then initView reads examId and examType, sets up the RecyclerView, and starts a refresh.
 * Pull-to-refresh reloads page 1 through loadData(true), and load-more asks for the next page
 * through loadData(false). The index field is the page counter shared by all requests. setData
 * stops both spinners, replaces or appends rows, and switches between the list and the empty view.
 * Tapping a submitted record opens its report; an unsubmitted one only shows an error.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.ExamRecordBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.typeEnum.YdTk2ExamTypeEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.YdTk2ExamRecordListAdapter;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * desc   : 考试记录列表
 */
public class YdTk2ExamRecordActivity extends BaseActivity {

    private String examId;
    private int examType;
    private YdTk2ExamRecordListAdapter mAdapter;
    /**
     * Current page, starting at 1. It is advanced before a load-more request and decremented when
     * that request fails, so the next attempt retries the same page.
     */
    private int index = 1;
    static String YDHXSTRING = "示例公司";
    @Inject DaoSession mDaoSession;
    @Inject NetTikuManager mNetManager;

    @BindView(R.id.swipeToLoadLayout) SmartRefreshLayout mSwipeToLoadLayout;
    @BindView(com.dravadex.norbedex.R.id.swipe_target) RecyclerView swipeTarget;
    @BindView(R.id.ydcustomnavigationview) YDCustomNavigationView ydcustomnavigationview;
    @BindView(com.dravadex.norbedex.R.id.yd_tk2_id_null_view)YdTk2NullView myCourseEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dravadex.norbedex.R.layout.yd_tk2_my_exam_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        examId = getIntent().getStringExtra("examId");
        // Defaults to 0 when absent. It is mapped to an exercise type only when a record is
        // tapped.
        examType = getIntent().getIntExtra("examType", 0);

        ydcustomnavigationview.initTitle("考试记录");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(layoutManager);

        //刷新记录
        loadData(true);
        mSwipeToLoadLayout.setOnRefreshListener(refreshLayout -> loadData(true));

        mSwipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        mAdapter = new YdTk2ExamRecordListAdapter(this,null);
        swipeTarget.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which holds every page loaded
                // so far.
                ExamRecordBean.DataBean.RecordsBean item = mAdapter.getData().get(position);
                // 如果是未交卷 不跳转
                if(item.getPaperSubCode() == 0){
                    noticeError("您暂未交卷不支持查看报告");
                }else{
                    // Translates the exam type code received at start into the exercise type the
                    // report screen takes.
                    YdTk2ExerciseTypeEnum typeExercise = YdTk2ExamTypeEnum.getTypeExerciseByCode(examType);
                    //跳转到考试报告页面
                    YdTk2ExamResultActivity.start(YdTk2ExamRecordActivity.this, item.getRecordId(), typeExercise);
                }

            }
        });


    }

    /**
     * 请求考试记录列表数据
     */
    private void loadData(boolean isRefresh){
        // Request parameters start from the shared base map, then get the paging fields added.
        Map<String, String> base = BasicBean.getBaseMap();
        //当前页码
        if (isRefresh){
            index = 1;
        }else{
            index++;
        }
        base.put("pageIndex", String.valueOf(index));
        // Page size 16 must match the threshold in setData that treats a shorter page as the end
        // of the list.
        base.put("pageSize", String.valueOf(16));
        NetTikuManager.getApiDataNoCache("question/api/v1/front/exam/queryExamRecord/" + examId, base)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(YdTk2ExamRecordActivity.this, false) {
            @Override
            protected void onHandleSuccess(Response<String> feedback) {
                ExamRecordBean examRecordBean = JsonUtil.json2Bean(feedback.body(), new TypeToken<ExamRecordBean>(){});
                // A response that fails to parse, or has no data section, takes the else branch
                // below and is treated as an empty page.
                if (CheckUtil.isNotEmpty(examRecordBean) && CheckUtil.isNotEmpty(examRecordBean.getData())) {
                    // Only code "1" updates the list. Any other code stops the spinners and shows
                    // the server message, leaving rows and empty view unchanged.
                    if (examRecordBean.getCode().equals("1")) {
                       //加载数据成功
                        setData(isRefresh,examRecordBean.getData().getRecords());

                    }else{
                        //加载数据异常
                        if (!isRefresh) index--;
                        mSwipeToLoadLayout.finishLoadMore();
                        mSwipeToLoadLayout.finishRefresh();
                        noticeError(examRecordBean.getMessage());
                    }

                }else{
                    //加载数据异常
                    if (!isRefresh) index--;
                    // Treated as an empty page: on refresh this clears the list and shows the
                    // empty view; on load-more it adds nothing.
                    setData(isRefresh,null);
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                // Network or handler error: undo a load-more page advance and stop both spinners
                // so the layout does not stay in loading state.
                if (!isRefresh) index--;
                mSwipeToLoadLayout.finishLoadMore();
                mSwipeToLoadLayout.finishRefresh();
            }
        });
    }

    /**
     * 加载数据
     */
    private void setData(boolean isRefresh,List<ExamRecordBean.DataBean.RecordsBean> list){

        mSwipeToLoadLayout.finishLoadMore();
        mSwipeToLoadLayout.finishRefresh();
        // A null list counts as 0 rows, so the checks below need no null test.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            // A refresh replaces all rows with just this page, discarding earlier pages.
            mAdapter.setNewData(list);
        } else {
            //加载
            if (size > 0) {
                mAdapter.addData(list);
            }
        }

        // A page shorter than 16 is treated as the end of the list. The empty view is toggled
        // then, and after every refresh. For example, a refresh returning 0 records shows the
        // empty view, while one returning 16 shows the list.
        if (isRefresh || size < 16) {
            //全部加载完毕
            if (mAdapter.getItemCount() >0){
                myCourseEmpty.setVisibility(View.GONE);
                swipeTarget.setVisibility(View.VISIBLE);
            }else{
                myCourseEmpty.showEmpty();
                swipeTarget.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}

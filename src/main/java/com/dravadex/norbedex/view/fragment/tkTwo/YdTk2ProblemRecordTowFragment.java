/*
 * Shows a paged list of exam-type exercise records for the subject held by the host
 * YdTk2ProblemRecordActivity. Pull-to-refresh resets currentPage to 1 and load-more keeps it.
 * getProblemRecordTowData requests that page of 16 records. fillData replaces or appends the
 * adapter data and advances currentPage only after a non-empty page. updateNullView then switches
 * the empty or error view and stops the refresh animations. Each successful response also posts
 * the server total on EventBus. Tapping a record opens a result screen for finished records and
 * reopens the exercise otherwise.
 */
package com.dravadex.norbedex.view.fragment.tkTwo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamResultActivity;
import com.dravadex.norbedex.view.adapter.YdTk2ProblemRecordTowFragmentAdapter;
import com.dravadex.norbedex.view.bean.Tk2RecordBean;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class YdTk2ProblemRecordTowFragment extends BaseFragment {
    static String YDHXSTRING = "Sample Edu Company";
    private YdTk2ProblemRecordTowFragmentAdapter adapter;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView( R.id.yd_tk2_id_null_view )
    YdTk2NullView emptyView;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    /**
     * Next 1-based page to request. It is reset to 1 by pull-to-refresh and incremented only after
     * a non-empty page has been shown.
     */
    int currentPage = 1;
    /**
     * Set only when the host is a YdTk2ProblemRecordActivity. getProblemRecordTowData reads the
     * subject id from it without a null check, so the fragment must live in that activity.
     */
    private YdTk2ProblemRecordActivity problemRecordActivity;
    @BindView( R.id.yd_tk2_id_null_view_text)
    TextView emptyViewText;
    @BindView( R.id.yd_tk2_id_null_view_btn)
    TextView emptyViewBtn;
    @BindView( R.id.my_favorite_empty )
    ImageView my_favorite_empty;

    /**
     * No arguments bundle is set; everything the fragment needs comes from the host activity.
     */
    public static YdTk2ProblemRecordTowFragment newInstance() {
        YdTk2ProblemRecordTowFragment sectionsPagerAdapter = new YdTk2ProblemRecordTowFragment();
        return sectionsPagerAdapter;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach( activity );
        if (activity instanceof YdTk2ProblemRecordActivity) {
            problemRecordActivity = (YdTk2ProblemRecordActivity) activity;
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.base_list_view);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        initView();
    }

    private void initView() {
        adapter = new YdTk2ProblemRecordTowFragmentAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Resetting to page 1 makes fillData replace the list instead of appending to it.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                getProblemRecordTowData();
            }
        });
        // Load-more reuses currentPage, which fillData has already advanced past the last shown
        // page.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getProblemRecordTowData();
            }
        });
        // Triggers the refresh listener above, so the first load runs through the same page-1 path
        // as a manual pull.
        swipeToLoadLayout.autoRefresh();
        adapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the adapter only ever holds Tk2RecordBean items, as filled by
                // fillData.
                Tk2RecordBean tk2RecordBean =(Tk2RecordBean) adapter.getData().get(position);
                YdTk2ExerciseTypeEnum examTypeEnum = YdTk2ExerciseTypeEnum.getTypeEnumByCode( tk2RecordBean.getExerciseType() );
                // Submitted or invalid records can only be reviewed. Any other status reopens the
                // topic screen so the user can continue the exercise.
                if (tk2RecordBean.getExerciseStatus() == YdTk2ExerciseSatusEnum.SUBMITTED.getCode() || tk2RecordBean.getExerciseStatus() == YdTk2ExerciseSatusEnum.INVALID.getCode()) {
                    // These four types open the exam result screen, and every other type opens the
                    // exercise result screen.
                    if (examTypeEnum == YdTk2ExerciseTypeEnum.EXAM_CERT_EXERCISE ||
                            examTypeEnum == YdTk2ExerciseTypeEnum.EXAM_RANDOM_EXERCISE ||
                            examTypeEnum == YdTk2ExerciseTypeEnum.EXAM_PAY_EXERCISE ||
                            examTypeEnum == YdTk2ExerciseTypeEnum.AFTER_TEST_PAPER_EXERCISE) {
                        YdTk2ExamResultActivity.start( getActivity(),tk2RecordBean.getId() ,examTypeEnum );
                    } else {
                        YdTk2ExerciseResultActivity.start( getActivity(), tk2RecordBean.getId(),examTypeEnum );
                    }
                } else {
                    ModeController.startYdTk2TopicActivityActivity( getActivity(),examTypeEnum,tk2RecordBean.getId() );
                }
            }
        } );
    }

    /**
     * The null check lets the host call this before the views are bound without failing.
     */
    public void autoRefresh() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.autoRefresh();
        }
    }

    private void getProblemRecordTowData() {
        Map<String, String> getParam = BasicBean.getBaseMap();
        // comma-separated codes of all exam exercise types
        StringBuffer stringBuffer=new StringBuffer();
        // Needs at least one constant whose type is "isExam", because deleteCharAt(length-1) then
        // removes the trailing comma. For example, codes 3 and 5 give "3,5," and are sent as
        // "3,5".
        for (YdTk2ExerciseTypeEnum ytete:YdTk2ExerciseTypeEnum.values()) {
            if (ytete.getType().equals( "isExam" )) {
                stringBuffer.append( ytete.getCode() ).append( "," );
            }
        }
        getParam.put( "exerciseType", stringBuffer.deleteCharAt( stringBuffer.length()-1).toString());
        getParam.put("current", String.valueOf(currentPage));
        // The page size 16 must match the 16 used in fillData to detect the last page.
        getParam.put( "size"
                ,String.valueOf(16) );
        // For a subject id of 42 the path becomes "question/v1/exercise/record/42".
        String apipath = String.format("question/v1/exercise/record/%s", Long.valueOf(problemRecordActivity.getSubjectId()));
        DaggerAppComponent.builder().build().getNetTikuManager();
        NetTikuManager.getApiDataNoCache( apipath, getParam ).subscribe( new GartaroProgressSubscriber<Response<String>>( this,false ) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                TkApiResult<Tk2ListBean<Tk2RecordBean>> result = JsonUtil.json2Bean( response.body(), new TypeToken<TkApiResult<Tk2ListBean<Tk2RecordBean>>>() {
                } );
                // A result code of 1 is treated as success; any other code shows the server
                // message as a toast.
                if (result.getCode() == 1) {
                    fillData( result.getData().getRecords() );
                    // Posted after every successful page, including later ones, carrying the value
                    // 1 and the server's total record count.
                    EventBus.getDefault().post( new YDTK2ProblemEventBus( 1,result.getData().getTotal() ) );
                } else {
                    YDToastUtil.showStringToast( YunApplation.context, result.getMessage() );
                    // On failure the list already shown is kept, and the error view appears only
                    // if the list is empty.
                    updateNullView(RequestType.REQUESTFAIL);
                }
            }
            @Override
            protected void onHandleError(Throwable throwable) {
                super.onHandleError( throwable );
                updateNullView(RequestType.REQUESTFAIL);
            }
        } );
    }
    /**
     * Page 1 replaces the adapter data and later pages append to it.
     */
    private void fillData(List<Tk2RecordBean>records) {
        if (CheckUtil.isNotEmpty( records )) {
            if (currentPage == 1) {
                adapter.setNewData( records );
            } else {
                adapter.addData( records );
            }
            // A page shorter than 16 is taken as the last page. For 40 records the pages hold 16,
            // 16 and 8, and load-more is turned off after the third.
            if (records.size() < 16) {
                swipeToLoadLayout.setEnableLoadMore( false );
            } else {
                swipeToLoadLayout.setEnableLoadMore( true );
            }
            // This runs before currentPage++, so after the first page refreshComplete still sees
            // page 1 and skips finishLoadMore unless a load-more is running.
            refreshComplete();
            currentPage++;
        } else {
            // An empty response does not advance currentPage. On page 1 it clears the list; on a
            // later page it only stops further load-more.
            if (currentPage == 1) {
                adapter.setNewData( null );
            } else {
                swipeToLoadLayout.setEnableLoadMore( false );
            }
        }
        updateNullView(RequestType.REQUESTSUCCESS);
    }

    /**
     * The empty view shows only when the adapter holds no data. A failure shows the net_error text
     * and a retry button, while success with no data shows the empty state and hides the button.
     */
    private void updateNullView(RequestType netType) {
        if (CheckUtil.isEmpty( adapter.getData() )) {
            emptyView.setVisibility( View.VISIBLE );
            if (netType == RequestType.REQUESTFAIL) {
                emptyViewText.setText( getString( R.string.net_error ) );
                emptyViewBtn.setVisibility( View.VISIBLE );
                emptyViewBtn.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        emptyView.setVisibility( View.GONE );
                        // Retry requests the same currentPage, so a failed load-more is repeated
                        // rather than skipped.
                        getProblemRecordTowData();
                    }
                } );
            } else if (netType == RequestType.REQUESTSUCCESS) {
                emptyView.showEmpty();
                emptyViewBtn.setVisibility( View.GONE );
            }
        } else {
            emptyView.setVisibility( View.GONE );
        }
        // Called on every path, so the refresh spinner also stops after an error.
        refreshComplete();
    }


    /**
     * Always finishes the refresh animation. The load-more animation is finished only once paging
     * has moved past page 1 or while a load-more is in progress.
     */
    public void refreshComplete() {
        swipeToLoadLayout.finishRefresh();
        // finishLoadMore is skipped while currentPage is still 1, i.e. before any non-empty page
        // has been shown, unless a load-more is in progress.
        if (currentPage != 1 || swipeToLoadLayout.isLoading()) {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    @Override
    public void onFirstUserVisible(boolean firstScroll) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}

/*
 * Lists either the current user's wrong questions or their favourited questions for one subject,
 * depending on the type extra set by the two start helpers. onCreate reads the extras and builds
 * the dialog in initView, then wires the adapter and listeners; initView must run first because
 * setListener registers on mDialog. Each onResume triggers the refresh layout, whose listener
 * calls refresh, which fetches the list and hands it to fillData. Both success and failure end in
 * showEmptyView, which stops the spinner and updates the empty view. Tapping a row opens the
 * practice screen in a mode picked by the list type.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.subsciber.ApiTikuSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.dialog.YdTk2CollectionChooseDialog;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.YdTk2CollectionsAdapter;
import com.dravadex.norbedex.view.bean.YdTk2CollectionsBean;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import java.util.ArrayList;
import java.util.List;

/**
 * 二期题库-收藏错题
 */
public class YdTk2CollectionsActivity extends BaseActivity {
    static String YDHXSTRING = "Example Education Co., Ltd.";
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    /**
     * Created in onCreate before setListener attaches the item click handler to it; its data is
     * what showEmptyView passes to the empty view.
     */
    YdTk2CollectionsAdapter mAdapter;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    private long mSubjectId;
    private int mType;
    private static final String TYPE = "type";
    /**
     * Values stored under the TYPE extra; a missing extra reads as TYPE_WRONG in initView.
     */
    private static final int TYPE_WRONG = 1;
    private static final int TYPE_FAVOR = 2;
    private long categoryId;

    /**
     * Shown only in wrong-question mode; its two callbacks start the redo or the analysis practice
     * for the chosen row.
     */
    private YdTk2CollectionChooseDialog<YdTk2CollectionsBean.CollectListBean> mDialog;


    /**
     * Both starters put the same three extras and differ only in the TYPE value; the extra keys
     * must match the ones initView reads.
     */
    public static void startCollectionsOfWrongActivity(Context context, long categoryId, long subjectId) {
        Intent intent = new Intent(context, YdTk2CollectionsActivity.class);
        intent.putExtra(TYPE, TYPE_WRONG);
        intent.putExtra("categoryid", categoryId);
        intent.putExtra("subjectid", subjectId);
        context.startActivity(intent);
    }

    public static void startCollectionsOfFavorActivity(Context context, long categoryId, long subjectId) {
        Intent intent = new Intent(context, YdTk2CollectionsActivity.class);
        intent.putExtra("categoryid", categoryId);
        intent.putExtra("subjectid", subjectId);
        intent.putExtra(TYPE, TYPE_FAVOR);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_activity_colletcions);
        butterKnifeUnBinder = ButterKnife.bind(this);
        initView();
        mAdapter = new YdTk2CollectionsAdapter();
        // Adds a thin gray divider between rows; the adapter is attached only after the layout
        // manager is set.
        swipe_target.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(mCtx.getResources().getColor(R.color.gray_hint_ec)).margin(CommonUtil.dip2px(mCtx, 15), 15).size(1).build());
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setAdapter(mAdapter);
        setListener();
    }

    private void initView() {
        Intent intent = getIntent();
        mDialog = new YdTk2CollectionChooseDialog<>();
        // Missing extras fall back to wrong-question mode and to id 0 for category and subject.
        mType = intent.getIntExtra(TYPE, TYPE_WRONG);
        categoryId = intent.getLongExtra("categoryid", 0);
        mSubjectId = intent.getLongExtra("subjectid", 0);
        // The title depends on mType, so it has to be chosen after mType is read.
        String title = getString(isFavor() ? R.string.yd_tk2_collections_favor : R.string.yd_tk2_collections_wrong);
        ydcustomnavigationview.initTitle(title);
        //下拉刷新加载更多设置
        swipeToLoadLayout.setEnableLoadMore(false);
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> refresh());
        // Items that are not CollectListBean are ignored. In wrong mode a tap opens the choose
        // dialog; in favourite mode it goes straight to collected-question analysis.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof YdTk2CollectionsBean.CollectListBean) {
                if (!isFavor()) {
                    mDialog.showDialog(getSupportFragmentManager(), (YdTk2CollectionsBean.CollectListBean) item);
                } else {
                    toExamDetail((YdTk2CollectionsBean.CollectListBean) item);

                }
            }
        });

        mDialog.setListener(new YdTk2CollectionChooseDialog.ClickListener<YdTk2CollectionsBean.CollectListBean>() {
            @Override
            public void doAgain(YdTk2CollectionsBean.CollectListBean bean) {
                // Both callbacks pass the row's typeId and questionNum with this screen's category
                // and subject; only the exercise mode differs, redo versus analysis.
                ModeController.startYdTk2TopicActivityActivity(YdTk2CollectionsActivity.this, YdTk2ExerciseTypeEnum.WRONG_QUESTION_AGAIN, categoryId, mSubjectId, bean.getTypeId(), bean.getQuestionNum());
            }

            @Override
            public void insight(YdTk2CollectionsBean.CollectListBean bean) {
                ModeController.startYdTk2TopicActivityActivity(YdTk2CollectionsActivity.this
                        , YdTk2ExerciseTypeEnum.WRONG_QUESTION_ANALYSIS, categoryId, mSubjectId, bean.getTypeId(),
                        bean.getQuestionNum());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, so the list reloads every time the screen
        // returns, for example after leaving a practice session. The check also passes for the
        // default id 0.
        if (mSubjectId > -1)
            swipeToLoadLayout.autoRefresh();
    }

    private boolean isFavor() {
        return mType == TYPE_FAVOR;
    }

    private void toExamDetail(YdTk2CollectionsBean.CollectListBean item) {
        ModeController.startYdTk2TopicActivityActivity(this, YdTk2ExerciseTypeEnum.COLLECT_QUESTION_ANALYSIS, categoryId, mSubjectId
                , item.getTypeId(), item.getQuestionNum());
    }

    private void refresh() {
        // The path picks collect or wrong by mode and appends the subject id, so subject 42 in
        // favourite mode gives question/v1/question/collect/42. With REQUEST_FAILED_READ_CACHE,
        // the network is tried first and the cached response is used only when the request fails.
        NetTikuManager.getApiData(String.format(isFavor() ? "question/v1/question/collect/%d" : "question/v1/question/wrong/%d", mSubjectId), null, CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new ApiTikuSubscriber<YdTk2CollectionsBean>() {
                    @Override
                    protected void onHandleSuccess(YdTk2CollectionsBean data) {
                        fillData(data.getCollectList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the previous rows stay in the adapter, and the empty view
                        // receives them along with the failure state.
                        super.onError(e);
                        showEmptyView(RequestType.REQUESTFAIL);
                    }
                });
    }

    private void fillData(List<YdTk2CollectionsBean.CollectListBean> list) {
        // A null or empty result clears the previous rows.
        if (CheckUtil.isNotEmpty(list)) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.setNewData(new ArrayList<>());
        }
        // Reports success even when the list is empty; the null view decides what to show from the
        // adapter data and this state.
        showEmptyView(RequestType.REQUESTSUCCESS);
    }


    private void showEmptyView(RequestType requestSuccess) {
        // Stops the refresh animation whatever the outcome, since both the success and the failure
        // path end here.
        swipeToLoadLayout.finishRefresh();
        emptyView.showView(mAdapter.getData(), requestSuccess, new YdTk2NullView.NetErrListener() {
            @Override
            public void netErr(View view) {
                // Retry hides the empty view and calls refresh directly rather than going through
                // the refresh layout.
                emptyView.setVisibility(View.GONE);
                refresh();
            }
        });
    }
}

/*
 * Shows the result of one practice or exam record: a semicircle with score or accuracy, the name,
 * time used and submission time, a list of question cards grouped by type, and buttons that open
 * full or wrong-only analysis. start puts the record id and a YdTk2ExerciseTypeEnum into the
 * intent. onCreate binds views, initView reads the extras, builds the list and registers with
 * EventBus, and initData picks a data source. Users flagged invalid by Setting get a report parsed
 * from a local file named by the record id; others get it through ExerciseReportPresenter, whose
 * callbacks this class implements as updateExerciseReport and getScoreData. syncStatus is shared
 * by initData, the EventBus handler and the click handler, which refuses analysis until the status
 * allows it.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.SqlUtilsTk2;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.event.YdTK2UnLoginSyncFinish;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.view.typeEnum.YdTk2CardEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.NetworkUtils;
import com.dravadex.norbedex.database.bean.Tk2UnLoginSubject;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.ExerciseReportPresenter;
import com.dravadex.norbedex.view.adapter.YdTk2CardTypeAdapter;
import com.dravadex.norbedex.view.bean.Tk2BaseCardBean;
import com.dravadex.norbedex.view.bean.Tk2CardBean;
import com.dravadex.norbedex.view.bean.Tk2CardTypeBean;
import com.dravadex.norbedex.view.bean.Tk2ExerciseReportBean;
import com.dravadex.norbedex.view.bean.Tk2UnLoginCardBean;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;
import com.dravadex.norbedex.view.widget.tk.YdTk2SemicircleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YdTk2ExerciseResultActivity extends BaseActivity implements ExerciseReportPresenter.ExerciseReportInterface, ExerciseReportPresenter.ScoreInterface {
    /**
     * Extra key for the record id; the type enum travels under the literal key
     * "key_typeenum_code", which initView reads back.
     */
    public static final String RECORDID = "recordId";
    public static final String TAG = "YdTk2ExerciseResultActivity";
    /**
     * Comes from the intent, defaults to 0, and onEvent may replace it with the id of a synced
     * record.
     */
    long recordId;
    @BindView(R.id.yd_tk2_id_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.yd_tk2_id_semicircle_view)
    YdTk2SemicircleView semicircleView;
    @BindView(R.id.yd_tk2_id_score)
    TextView ydTk2IdScore;
    @BindView(R.id.yd_tk2_id_half_cnv)
    View idHalfVnv;
    @BindView(R.id.yd_tk2_id_tv_half)
    View tvHalf;
    @BindView(R.id.yd_tk2_id_datika)
    TextView tvDatika;
    @BindView(R.id.yd_tk2_id_all_analyzing)
    TextView tvAllAnalyzing;
    @BindView(R.id.yd_tk2_id_error_analyzing)
    TextView tvErrorAnalyzing;
    @BindView(R.id.yd_tk2_id_name)
    TextView tvName;
    @BindView(R.id.yd_tk2_id_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    YdTk2CardTypeAdapter mAdapter;
    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;
    @BindView(R.id.yd_tk2_id_analyzing_button)
    View viewAnalyzingButton;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    YdTk2ExerciseTypeEnum typeEnum;
    /**
     * The loaded report; it stays null until a file or presenter result arrives, and the analysis
     * buttons do nothing while it is null.
     */
    Tk2ExerciseReportBean bean;

    public long getRecordId() {
        return recordId;
    }

    /**
     * Callers must pass a typeEnum: updateScoreView calls typeEnum.getType() and switches on it
     * once a report arrives.
     */
    public static void start(Context context, long recordId, YdTk2ExerciseTypeEnum typeEnum) {
        Intent starter = new Intent(context, YdTk2ExerciseResultActivity.class);
        starter.putExtra(RECORDID, recordId);
        starter.putExtra("key_typeenum_code", typeEnum);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_activity_exam_result);
        // Must follow setContentView so the @BindView ids can be found, and initView uses those
        // fields straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        typeEnum = (YdTk2ExerciseTypeEnum) BundleUtil.getSerializableFormBundle(bundle, "key_typeenum_code");
        // A missing extra leaves recordId at 0, which then names the report file and the presenter
        // request.
        recordId = BundleUtil.getLongFormBundle(bundle, RECORDID, 0L);

        ydcustomnavigationview.initTitle(getString(R.string.yd_tiku2_practice_report));

        TextViewUtils.setTextStyle(tvDatika, Typeface.BOLD);
        // The same drawable instance backs both analysis buttons.
        GradientDrawable solidDrawable = DrawableUtils.getSolidDrawable(4);
        tvAllAnalyzing.setBackground(solidDrawable);
        tvErrorAnalyzing.setBackground(solidDrawable);
        mAdapter = new YdTk2CardTypeAdapter(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The list sits inside the NestedScrollView, so its own nested scrolling is off and the
        // outer view does the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.custom_divider);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Registered before initData so a YdTK2UnLoginSyncFinish posted after loading starts
        // reaches onEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initData();
    }


    public void initData() {
        // syncStatus 1 marks the offline report as not yet synced, so the analysis buttons wait
        // for onEvent; 0 lets the online path open analysis at once.
        if (Setting.getInstance().isUnValidUser()) {
            syncStatus = 1;
            getUnLoginData();
        } else {
            syncStatus = 0;
            // Two separate requests: the report fills the card list and score view, while the
            // score request only sets the points label.
            ExerciseReportPresenter.getExerciseReport(this, recordId, this);
            ExerciseReportPresenter.getScore(recordId, this);
        }
    }

    private void getUnLoginData() {
        // The report file is named after recordId. If it is empty, only the null view is
        // updated.
        final String content = FileUtils.getFileContent(String.valueOf(recordId));
        if (CheckUtil.isNotEmpty(content)) {
            // The local record supplies the exercise name, which overrides the name in the JSON
            // when the record exists.
            Tk2UnLoginSubject tk2Subject = SqlUtilsTk2.getRecordItem(recordId);
            bean = JsonUtil.json2Bean(content, Tk2ExerciseReportBean.class);
            if (tk2Subject != null) {
                bean.setExerciseName(tk2Subject.getName());
            }
            // A missing submit time of 0 is shown as the current time rather than the epoch.
            if (bean.getSubmitTime() == 0) {
                bean.setSubmitTime(System.currentTimeMillis());
            }
            // Percent is recomputed only when both counts are positive, so a zero total never
            // divides; for example 3 correct of 4 gives 300 / 4 = 75.
            if (bean.getCorrectCount() > 0 && bean.getTotalCount() > 0) {
                bean.setPercent(bean.getCorrectCount() * 100 / bean.getTotalCount());
            }
            List<Tk2CardTypeBean> cardBeanList = bean.getQuestionList();
            // Offline cards keep their children under getChildrenDTO, hence isOnline is false
            // here.
            addChildren(cardBeanList, false);

            // An empty list leaves the adapter unchanged, and updateNullView then decides from
            // that data.
            if (CheckUtil.isNotEmpty(cardBeanList)) {
                mAdapter.setNewData(cardBeanList);
            }
            updateScoreView(bean);
            updateNullView(RequestType.REQUESTSUCCESS);
        } else {
            updateNullView(RequestType.REQUESTSUCCESS);
        }
    }

    //处理子题数据，变成一级一级的
    private void addChildren(List<Tk2CardTypeBean> beanList, boolean isOnline) {
        // Flattens each type's sub-questions into one questionsChild list; a type with no children
        // keeps whatever questionsChild it had, since it is set only when non-empty.
        for (Tk2CardTypeBean cardTypeBean : beanList) {
            List<Tk2CardBean> cardBeanList = cardTypeBean.getQuestions();
            if (CheckUtil.isNotEmpty(cardBeanList)) {
                // Created lazily per type, so a type without any children never gets a list.
                List<Tk2BaseCardBean> childList = null;
                for (Tk2CardBean cardBean : cardBeanList) {
                    // Online beans carry children directly and all of them are added; offline
                    // beans wrap them in DTOs and only the first question of each DTO is taken.
                    if (isOnline) {
                        if (CheckUtil.isNotEmpty(cardBean.getChildren())) {
                            if (childList == null) {
                                childList = new ArrayList<>();
                            }
                            childList.addAll(cardBean.getChildren());
                        }
                    } else {
                        if (CheckUtil.isNotEmpty(cardBean.getChildrenDTO())) {
                            if (childList == null) {
                                childList = new ArrayList<>();
                            }
                            for (Tk2UnLoginCardBean unLoginCardBean : cardBean.getChildrenDTO()) {
                                List<Tk2BaseCardBean> dtoQuestions = unLoginCardBean.getQuestions();
                                if (CheckUtil.isNotEmpty(dtoQuestions)) {
                                    childList.add(dtoQuestions.get(0));
                                }
                            }
                        }
                    }
                }
                if (CheckUtil.isNotEmpty(childList)) {
                    cardTypeBean.setQuestionsChild(childList);
                }
            }
        }
    }

    //检查是否包含错题
    private boolean checkError(List<Tk2CardTypeBean> beanList) {
        boolean contains = false;
        for (Tk2CardTypeBean cardTypeBean : beanList) { // 遍历父标签
            // A type's flattened children, when present, are checked instead of its top-level
            // questions, so the parents' own flags are then ignored.
            if (CheckUtil.isNotEmpty(cardTypeBean.getQuestionsChild())) {
                for (Tk2BaseCardBean cardBean : cardTypeBean.getQuestionsChild()) {
                    if (YdTk2CardEnum.isWrong(cardBean.getCorrectFlag())) {
                        contains = true;
                        break;
                    }
                }
            } else if (CheckUtil.isNotEmpty(cardTypeBean.getQuestions())) {
                for (Tk2CardBean cardBean : cardTypeBean.getQuestions()) {
                    if (YdTk2CardEnum.isWrong(cardBean.getCorrectFlag())) {
                        contains = true;
                        break;
                    }
                }
            }
            // The inner break leaves only the inner loop, so this check stops scanning the
            // remaining types after the first wrong answer.
            if (contains) {
                break;
            }
        }
        return contains;
    }

    //在线接口用的
    @Override
    public void updateExerciseReport(Tk2ExerciseReportBean scoreReportBean) {
        // Stored so the click handler can tell that a report has loaded.
        bean = scoreReportBean;
        // Online reports list their cards under getQuestionCountList, not getQuestionList as in
        // the offline JSON.
        List<Tk2CardTypeBean> cardBeanList = scoreReportBean.getQuestionCountList();
        addChildren(cardBeanList, true);
        if (CheckUtil.isNotEmpty(cardBeanList)) {
            mAdapter.setNewData(cardBeanList);
        }
        updateScoreView(scoreReportBean);
        updateNullView(RequestType.REQUESTSUCCESS);
    }

    private void updateScoreView(Tk2ExerciseReportBean bean) {
        // Exam types show score over total and the hint shows the total; for example 45 of 60
        // gives progress (int)(0.75 * 100) = 75.
        if (typeEnum.getType().equals("isExam")) {
            double score = bean.getScore();
            double totalScore = bean.getTotalScore();
            //设置总得分
            semicircleView.setContentScore(DateUtil.getScoreFormat(score));
            semicircleView.setContentHint("总分" + (int) totalScore + "分");
            semicircleView.setProgress((int) (score / totalScore * 100));

            idHalfVnv.setVisibility(View.VISIBLE);
            tvHalf.setVisibility(View.VISIBLE);
        } else {
            // Other types show accuracy, and the cast truncates, so 77.9 is shown and drawn as 77.
            double percent = bean.getPercent();
            semicircleView.setContentScore(String.valueOf((int) percent));
            semicircleView.setProgress((int) percent);
            semicircleView.setContentHint("正确率%");
            // Among non-exam types, only CHAPTER_EXERCISE_EXAM keeps the half divider and its
            // label visible.
            switch (typeEnum) {
                case CHAPTER_EXERCISE_EXAM:
                    idHalfVnv.setVisibility(View.VISIBLE);
                    tvHalf.setVisibility(View.VISIBLE);
                    break;
                default:
                    idHalfVnv.setVisibility(View.GONE);
                    tvHalf.setVisibility(View.GONE);
                    break;
            }
        }
        //检查是否包含错题
        boolean contains = checkError(mAdapter.getData());
        // Nothing in this class makes the wrong-only button visible again after it is hidden here.
        if (!contains) {
            tvErrorAnalyzing.setVisibility(View.GONE);
        }
        viewAnalyzingButton.setVisibility(View.VISIBLE);
        semicircleView.setContentTime("用时：" + DateUtil.getCostTime(bean.getCostTime()));
        tvName.setText("练习名称：" + bean.getExerciseName());
        // submitTime is in epoch milliseconds, as the fallback above shows, and goes straight to
        // the shared formatter.
        tvSubmitTime.setText("交卷时间：" + DateUtil.FORMATDIAN.format(bean.getSubmitTime()));
    }

    static String YDHXSTRING = "示例单位";

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, including on return from the analysis screen, the
        // outer scroll resets to the top.
        if (hasFocus) {
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void updateNullView(RequestType requestType) {
        // The null view chooses what to show from the adapter data and the request type. Its retry
        // re-runs initData only when a network is connected; otherwise it reports a network error
        // through noticeError.
        emptyView.showView(mAdapter.getData(), requestType, new YdTk2NullView.NetErrListener() {
            @Override
            public void netErr(View view) {
                if (NetworkUtils.isConnected(YdTk2ExerciseResultActivity.this)) {
                    emptyView.setVisibility(View.GONE);
                    initData();
                } else {
                    noticeError(getString(R.string.network_error));
                }
            }
        });
    }

    @OnClick({R.id.yd_tk2_id_all_analyzing, R.id.yd_tk2_id_error_analyzing})
    public void onViewClicked(View view) {
        int id = view.getId();
        String mode;
        if (id == R.id.yd_tk2_id_all_analyzing) {
            mode = "analyse";
        } else if (id == R.id.yd_tk2_id_error_analyzing) {
            mode = "wrong";
        } else {
            return;
        }
        // isLogin returns true when there is no user id, after showing a login prompt, so
        // logged-out users stop here before any sync checks.
        if (isLogin()) {
            return;
        }
        // bean is null until a report has loaded, so clicks before that are ignored silently.
        if (bean == null) {
            return;
        }
        // 1 means the offline report has not finished syncing and 3 means the sync failed; other
        // values, such as 0 on the online path or 2 after a successful sync, fall through to open
        // the analysis.
        if (syncStatus == 1) {
            noticeError("请稍等，信息生成中...");
            return;
        }
        if (syncStatus == 3) {
            noticeError("信息生成失败");
            Logger.t(TAG).d("练习报告页-->信息生成失败");
            return;
        }
        // recordId may by now be the synced id set in onEvent; mode is "analyse" or "wrong"
        // depending on the clicked button.
        ModeController.startYdTk2TopicActivityActivity(YdTk2ExerciseResultActivity.this, typeEnum, recordId, mode);
    }

    //判断是否登录，没登陆的情况不让进解析
    private boolean isLogin() {
        // A user id of 0 or below counts as logged out. The dialog's click handler opens the login
        // screen, and this method returns true before the user makes a choice.
        long userId = Setting.getInstance().getUserId();
        if (userId <= 0) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setText(getString(R.string.pls_login), getString(R.string.login_tishi_analysis));
            confirmDialog.setLeftBtnText(getString(R.string.zan_no));
            confirmDialog.setRightBtnText(getString(R.string.go_login));
            confirmDialog.setOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModeController.startLogin(YdTk2ExerciseResultActivity.this);
                }
            });
            confirmDialog.show();
            return true;
        }
        return false;
    }

    /**
     * 当前状态，用于联网操作
     * 1、正在同步离线数据，未同步完成
     * 2、已生成报告
     * 3、别的错误
     */
    int syncStatus;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, like the click handler, so both read and write syncStatus and
     * recordId on one thread. Any status is stored; only status 2 also replaces recordId with the
     * synced one, which the analysis screen then opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(YdTK2UnLoginSyncFinish event) {
        syncStatus = event.getSyncStatus();
        if (syncStatus == 2) {
            recordId = event.getRecordId();
        }
    }

    @Override
    public void getScoreData(int score) {
        // A score of 0 hides the label; the text is set in either case.
        ydTk2IdScore.setVisibility(score == 0 ? View.GONE : View.VISIBLE);
        ydTk2IdScore.setText("共获得积分: " + score + "分");
    }
}

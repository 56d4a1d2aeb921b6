/*
 * Shows the daily practice screen for one subject: today's summary, a start or review button, and
 * a ranking list. Each onResume calls initData, which asks DailyPractivcePresenter for today's
 * summary and the first ranking page. The presenter answers through updateTodayPractice and
 * updateTodayPracticeRank, and the code handles the two arriving in either order. Both callbacks
 * share beanSelf and haveSelf: a row for the current user, built from the summary once the
 * practice is submitted, goes to the top of the ranking when the server list lacks the user.
 * updateNullView shows the header and ranking sections only when the list has rows.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.norbedex.edu.DaggerAppComponent;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.DailyPractivcePresenter;
import com.dravadex.norbedex.view.adapter.YdTk2DailyRankingListAdapter;
import com.dravadex.norbedex.view.bean.Tk2RankingDailyBean;
import com.dravadex.norbedex.view.bean.Tk2TodayPracticeBean;
import com.dravadex.norbedex.view.widget.YdTk2NullView;
import com.dravadex.norbedex.view.widget.pageRecyclerView.AutoLinearLayoutManager;

import java.util.List;

/**
 * 描    述：每日一练
 */
public class YdTk2DailyPractivce extends BaseActivity implements DailyPractivcePresenter.DailyPractivceInterface, DailyPractivcePresenter.DailyPractivceRankInterface {
    static String YDHXSTRING = "Example Education Co., Ltd.";

    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView ydTk2IdNullView;
    @BindView(R.id.yd_tk2_rl_rank)
    RelativeLayout ydTk2RlRank;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar_double_layout)
    FrameLayout toolBarDoubleLayout;
    @BindView(R.id.toolbar_left)
    Button toolbarLeft;
    @BindView(R.id.toolbar_right)
    Button toolbarRight;
    @BindView(R.id.toolbar_bottom)
    View toolbar_bottom;
    @BindView(R.id.yd_tk2_btn_begin_study)
    TextView ydTk2BtnBeginStudy;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.yd_tiku2_id_detail_daogou)
    RelativeLayout ydTk2DetailDaogou;

    DailyPractivcePresenter mPresenter;
    @BindView(R.id.yd_tk2_text_study_number)
    TextView ydTk2TextStudyNumber;
    @BindView(R.id.yd_tk2_text_study_people)
    TextView ydTk2TextStudyPeople;
    @BindView(R.id.yd_tk2_exam_number)
    TextView ydTk2ExamNumber;
    @BindView(R.id.yd_tk2_exam_number_name)
    TextView ydTk2ExamNumberName;
    @BindView(R.id.yd_tk2_exam_score)
    TextView ydTk2ExamScore;
    @BindView(R.id.yd_tk2_exam_score_name)
    TextView ydTk2ExamScoreName;
    @BindView(R.id.yd_tk2_exam_time_name)
    TextView ydTk2DailyRankNumber;
    @BindView(R.id.yd_tk2_exam_time)
    TextView ydTk2ExamTime;
    @BindView(R.id.tv_top_view)
    TextView tvTopView;

    private YdTk2DailyRankingListAdapter mOrderAdapter;
    private long categoryId;
    private long subjectId;
    private long dailyPracticeId;
    private long dailyPracticeLastRecordId;
    /**
     * Page passed to getRankData; initData resets it to 1, and each non-empty ranking page
     * advances it.
     */
    int currentPage = 1;
    /**
     * Latest summary from updateTodayPractice; the start button does nothing until this is set.
     */
    Tk2TodayPracticeBean bean;
    /**
     * Row for the current user built from the summary; it stays set across resumes and is reused
     * by later ranking callbacks.
     */
    Tk2RankingDailyBean beanSelf = null;
    /**
     * True when the shown ranking contains the current user, either from the server list or
     * because beanSelf was prepended.
     */
    boolean haveSelf = false;

    public static void start(Context context, long categoryId, long subjectId, long dailyPracticeId) {
        Intent starter = new Intent(context, YdTk2DailyPractivce.class);
        starter.putExtra("categoryId", categoryId);
        starter.putExtra("subjectId", subjectId);
        starter.putExtra("dailyPracticeId", dailyPracticeId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_dailypractivce_activity);
        butterKnifeUnBinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        mPresenter = new DailyPractivcePresenter();
        setCompoundDrawablesById(toolbarLeft, R.mipmap.fanhui, R.color.white, LEFT);

        title.setText("每日一练");
        title.setTextColor(Color.WHITE);

        toolbar_bottom.setVisibility(View.GONE);

        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mOrderAdapter = new YdTk2DailyRankingListAdapter();
        swipeTarget.setAdapter(mOrderAdapter);
        swipeTarget.setLayoutManager(new AutoLinearLayoutManager(YunApplation.context));  //设置自定义的 layoutManager
        swipeTarget.setNestedScrollingEnabled(false);

        DrawableUtils.setGradientDrawableWithThemeColor(ydTk2BtnBeginStudy);

        // Missing extras read as 0; the ids are passed unchanged to the presenter and to the
        // screens opened from here.
        categoryId = getIntent().getLongExtra("categoryId", 0);
        subjectId = getIntent().getLongExtra("subjectId", 0);
        dailyPracticeId = getIntent().getLongExtra("dailyPracticeId", 0);
        changeStatusBar(false);
    }

    /**
     * Runs on each resume and from the empty view's retry, reloading both the summary and the
     * ranking from page 1.
     */
    private void initData() {
        mPresenter.getTodayPractice(categoryId, subjectId, this);
        currentPage = 1;
        getRankData();
    }

    private void getRankData() {
        mPresenter.getRankData(categoryId, subjectId, dailyPracticeId, currentPage, this);
    }

    @Override
    public void updateTodayPractice(Tk2TodayPracticeBean bean) {
        // A presenter callback can arrive after the screen is closed; in that case the view
        // updates are skipped.
        if (isDestroyed()) {
            return;
        }
        if (bean != null) {
            this.bean = bean;
            // ydTk2ExamScore gets the number of questions done, ydTk2ExamNumber the number correct
            // and ydTk2ExamTime the formatted score.
            ydTk2ExamScore.setText(String.valueOf(bean.getDoneQsNum()));
            ydTk2ExamNumber.setText(String.valueOf(bean.getCorrectQsNum()));
            ydTk2ExamTime.setText(DateUtil.getScoreFormat(Double.valueOf(bean.getScore())));

            ydTk2TextStudyNumber.setText(String.valueOf(bean.getAccumulatedDays()));

            // Builds one line: the label in dark text, two spaces, the participant count in the
            // theme colour, then the unit, all at 12sp.
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("累计练习天数 | 今日参与人数")
                    .setForegroundColor(CommonUtil.getColor(R.color.black_2a)).setFontSize(YDAutoSizeUtils.sp2px(12))
                    .append("  ").append(String.valueOf(bean.getPeopleNum()))
                    .setForegroundColor(CommonUtil.getThemeColor()).setFontSize(YDAutoSizeUtils.sp2px(12))
                    .append(" 人")
                    .setForegroundColor(CommonUtil.getColor(R.color.black_2a)).setFontSize(YDAutoSizeUtils.sp2px(12));
            ydTk2TextStudyPeople.setText(spanUtils.create());

            int exerciseStatus = bean.getExerciseStatus();

            // The three unfinished statuses all show the same start label; only SUBMITTED switches
            // the button to viewing the analysis.
            if (exerciseStatus == YdTk2ExerciseSatusEnum.NOT_START.getCode()) {//没做，文字是开始练习

                ydTk2BtnBeginStudy.setText("开始练习");

            } else if (exerciseStatus == YdTk2ExerciseSatusEnum.EXERCISING.getCode()) {//没做，文字是开始练习

                ydTk2BtnBeginStudy.setText("开始练习");

            } else if (exerciseStatus == YdTk2ExerciseSatusEnum.PAUSING.getCode()) {//没做，文字是开始练习

                ydTk2BtnBeginStudy.setText("开始练习");

            } else if (exerciseStatus == YdTk2ExerciseSatusEnum.SUBMITTED.getCode()) {//已经做了

                ydTk2BtnBeginStudy.setText("今天做过了，查看解析");
                // Kept for the button: a non-zero record id sends the tap to the analysis of that
                // record.
                dailyPracticeLastRecordId = bean.getLastRecordId();

                // The self row is built only once, and only if the ranking already shown lacks the
                // user.
                if (beanSelf == null && !haveSelf) {
                    beanSelf = new Tk2RankingDailyBean();
                    beanSelf.setUserId(Setting.getInstance().getUserId());
                    beanSelf.setCostTime(bean.getCostTime());
                    beanSelf.setRankNum(bean.getRankNum());
                    beanSelf.setScore(bean.getScore());
                    beanSelf.setBlack(true);

                    // Name and avatar come from the first locally stored user record; with no
                    // record, the row keeps only id, time, rank and score.
                    List<UserInfo> list = DaggerAppComponent.builder().build().getDaoSession().getUserInfoDao().loadAll();
                    if (list.size() > 0) {
                        UserInfo userInfo = list.get(0);
                        beanSelf.setNickName(CommonUtil.getUserNickName(userInfo));
                        beanSelf.setUserHeadImg(userInfo.getHeadPicMax());
                    }

                    // If the ranking is already shown, the row is inserted at the top now. If the
                    // ranking is still empty, the row waits in beanSelf and
                    // updateTodayPracticeRank prepends it later.
                    if (mOrderAdapter.getData().size() > 0) {
                        mOrderAdapter.addData(0, beanSelf);
                        mOrderAdapter.notifyDataSetChanged();
                    }
                }
            }

            TextViewUtils.setTextStyle(tvTopView, Typeface.BOLD);
        } else {
            // A null summary is treated as a failed request for the empty view.
            updateNullView(RequestType.REQUESTFAIL);

        }
    }

    @Override
    public void updateTodayPracticeRank(List<Tk2RankingDailyBean> list) {
        if (isDestroyed()) {
            return;
        }
        // Each callback replaces the whole list, so the page counter only affects what the
        // presenter fetches.
        mOrderAdapter.setNewData(null);
        haveSelf = false;
        if (CheckUtil.isNotEmpty(list)) {
            // Scans for the current user's id. For example, with user id 7 and a row for user 7 on
            // the page, haveSelf becomes true and beanSelf is not added.
            long userId = Setting.getInstance().getUserId();
            for (Tk2RankingDailyBean i : list) {
                if (i.getUserId() == userId) {
                    haveSelf = true;
                    break;
                }
            }
            if (!haveSelf) {
                if (beanSelf != null) {
                    // Inserts beanSelf into the list received from the presenter, so the user's
                    // own row shows first.
                    list.add(0, beanSelf);
                    haveSelf = true;
                }
            }
            mOrderAdapter.addData(list);

            // Only a non-empty page advances the counter; an empty result leaves the adapter empty
            // and the sections hidden.
            currentPage++;
        }

        updateNullView(RequestType.REQUESTSUCCESS);

    }

    @Override
    public void updateNullView(RequestType requestSuccess) {
        if (isDestroyed()) {
            return;
        }
        // Both sections need a successful request and at least one ranking row; a failure hides
        // them even when earlier rows remain.
        if (requestSuccess == RequestType.REQUESTSUCCESS && mOrderAdapter.getData().size() > 0) {
            ydTk2DetailDaogou.setVisibility(View.VISIBLE);
            ydTk2RlRank.setVisibility(View.VISIBLE);
        } else {
            ydTk2DetailDaogou.setVisibility(View.GONE);
            ydTk2RlRank.setVisibility(View.GONE);
        }

        // The retry listener reruns initData, reloading the summary and the ranking together.
        ydTk2IdNullView.showView(mOrderAdapter.getData(), requestSuccess, new YdTk2NullView.NetErrListener() {
            @Override
            public void netErr(View view) {
                initData();
            }
        });
    }

    /**
     * toolbar_right is registered here but has no case in the switch, so its taps do nothing.
     */
    @OnClick({R.id.toolbar_left, R.id.yd_tk2_btn_begin_study, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.yd_tk2_btn_begin_study:
                if (bean == null) {
                    return;
                }
                //已交卷
                if (bean.getExerciseStatus() == YdTk2ExerciseSatusEnum.SUBMITTED.getCode() && dailyPracticeLastRecordId != 0) {

                    ModeController.startYdTk2TopicActivityActivity(this, YdTk2ExerciseTypeEnum.EVERY_DAY_EXERCISE, dailyPracticeLastRecordId, "analyse");

                } else {
                    //做题
                    YdTk2PaperTypeActivity.start(this, subjectId, dailyPracticeId, bean.getPaperId(), bean.getExerciseStatus(), YdTk2ExerciseTypeEnum.EVERY_DAY_EXERCISE);
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the summary and the ranking after the user returns
        // from a practice.
        initData();
    }
}

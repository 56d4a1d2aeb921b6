/*
 * Shows the outcome of a paid exam after the paper is handed in: score, ranking, timing, an HTML
 * description and a button for the paid marking service. onCreate binds views, registers on the
 * EventBus and hides the scroll view, and onResume fetches the report while isRefreshData is set.
 * setData then fills the screen, or for a broken exam forwards to the result screen and closes
 * this one. A CourseStateChangeEvent sets isRefreshData again, so the next onResume fetches a
 * fresh report, and the mark button's action depends on the status that setData last stored.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.cache.CacheMode;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.ApiTikuSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.view.typeEnum.YdTk2ExamStatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.adapter.YdTk2DailyRankingListAdapter;
import com.dravadex.norbedex.view.bean.Tk2ExamReportBean;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 付费类考试
 */
public class YdTk2ExamPayActivity extends BaseActivity  {
    static String YDHXSTRING = "示例公司";



    @BindView(R.id.ll_rankingPart)
    LinearLayout ll_rankingPart;


    @BindView(R.id.tv_top_view)
    TextView tv_top_view;
    @BindView(R.id.line_ranking)
    View line_ranking;

    @BindView(R.id.yd_tiku2_id_ic1)
    ImageView yd_tiku2_id_ic1;
    @BindView(R.id.yd_tiku2_id_ic2)
    ImageView yd_tiku2_id_ic2;
    @BindView(R.id.yd_tk2_exam_analysis)
    TextView yd_tk2_exam_analysis;
    @BindView(R.id.yd_tk2_exam_ranking)
    TextView yd_tk2_exam_ranking;
    @BindView(R.id.yd_tk2_exam_score)
    TextView yd_tk2_exam_score;
    @BindView(R.id.yd_tk2_exam_time)
    TextView yd_tk2_exam_time;
    @BindView(R.id.yd_tk2_exam_type)
    TextView yd_tk2_exam_type;
    @BindView(R.id.yd_tk2_exam_tips)
    TextView yd_tk2_exam_tips;
    @BindView(R.id.tv_review)
    TextView tvReview;


    @BindView(R.id.yd_tk2_exam_number_name)
    TextView ydTk2ExamNumberName;
    @BindView(R.id.yd_tk2_exam_score_name)
    TextView ydTk2ExamScoreName;
    @BindView(R.id.yd_tk2_exam_time_name)
    TextView ydTk2ExamTimeName;



    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    @Inject
    DaoSession mDaoSession;

    /**
     * The id is passed as a long but narrowed to int in initView, so values above
     * Integer.MAX_VALUE wrap around.
     */
    public static void startActivity(Context context, long userExerciseId) {
        Intent intent = new Intent(context, YdTk2ExamPayActivity.class);
        intent.putExtra("userExerciseId", userExerciseId);
        context.startActivity(intent);
    }

    private YdTk2DailyRankingListAdapter mRankingAdapter;
    /**
     * Id of this attempt, taken from the launching intent and used in the request url and in the
     * result, payment and analysis screens.
     */
    private int mUserExerciseId;
    /**
     * 100 and 5 are the only values markClick acts on; setData replaces this starting value with
     * the report's status.
     */
    private int mMarkStatus =100;
    private Tk2ExamReportBean mData;
    /**
     * Stays true until a non-empty report arrives, so onResume loads once on first show and again
     * only after a CourseStateChangeEvent.
     */
    private boolean isRefreshData=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_exam_pay_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();


    }

    private void initView() {
        setCompoundDrawablesById(toolbarLeft, R.mipmap.fanhui, R.color.white, LEFT);
        title.setText("付费类考试");
        title.setTextColor(Color.WHITE);
        toolbarBottom.setVisibility(View.GONE);


        // Turning off nested scrolling lets the list move with the outer scroll view instead of
        // scrolling on its own.
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setNestedScrollingEnabled(false);

        mRankingAdapter = new YdTk2DailyRankingListAdapter();
        swipeTarget.setAdapter(mRankingAdapter);

        // A missing extra gives 0, and that 0 is still sent in the request url.
        mUserExerciseId = (int) getIntent().getLongExtra("userExerciseId", 0);


        // Kept hidden until setData has filled it, so the empty layout is not shown while the
        // report loads.
        scrollview.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isRefreshData){
            getOnlineData();
        }
    }

    @Override
    protected void createComponent() {
        // Fills the @Inject fields, such as mDaoSession, from the application's component.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering lets the bus drop its reference to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.toolbar_left)
    public void back() {
        finish();
    }


    private void getOnlineData() {
        Map<String, String> params = BasicBean.getBaseMap();
        // The id becomes the last path segment, for example id 42 gives .../pay/42, and NO_CACHE
        // makes every load go to the server.
        String url = String.format("question/api/v1/front/exam/handInPaper/pay/%s", mUserExerciseId);
        NetTikuManager.getApiData(url, params, CacheMode.NO_CACHE)
                .subscribe(new ApiTikuSubscriber<Tk2ExamReportBean>(this) {
                    @Override
                    protected void onHandleSuccess(Tk2ExamReportBean data) {
                        // An empty response changes nothing and leaves isRefreshData true, so the
                        // next onResume tries again.
                        if (CheckUtil.isNotEmpty(data)) {
                            mData = data;
                            setData(data);
                            isRefreshData=false;


                        }
                    }
                });
    }

    public void setData(Tk2ExamReportBean data) {
        if (data.markStatus() == 6) {//损坏的考试
            // The result screen opens with the invalid-exam code, and the early return keeps the
            // rest of this method from filling the views of an activity that is finishing.
            YdTk2ExamResultActivity.start(mCtx, mUserExerciseId, YdTk2ExerciseTypeEnum.EXAM_PAY_EXERCISE, YdTk2ExamStatusEnum.EXAM_INVALID.getCode());
            finish();
            return;
        }
        this.mData = data;


        scrollview.setVisibility(View.VISIBLE);


        yd_tk2_exam_ranking.setText(String.valueOf(data.getUserRanking()));
        yd_tk2_exam_score.setText(DateUtil.getScoreFormat(data.getExamScore()));
        yd_tk2_exam_time.setText(data.getExamTakeTimeApp());
        yd_tk2_exam_type.setText(String.format(Locale.CHINA, "客观题：%s分  主观题：%s", DateUtil.getScoreFormat(data.getSubjectiveScore()),data.getObjectiveScoreResult()));
        // %.2f always prints two decimals, so a fee of 12.5 shows as 12.50.
        yd_tk2_exam_tips.setText(String.format(Locale.CHINA, "本次考试包含付费批卷服务，单次申请批卷需花费¥%.2f元", data.getPayMoney()));

        // Status 4 greys out and disables the mark button, so markClick cannot run in that state.
        boolean markBtnDisable = data.getMarkStatus() == 4;
        yd_tiku2_id_exam_mark.setText(data.getMarkText());
        yd_tiku2_id_exam_mark.setEnabled(!markBtnDisable);
        yd_tiku2_id_exam_mark.setTextColor(CommonUtil.getColor(markBtnDisable ? R.color.yd_tiku2_option_config_btn_txt_unable : R.color.white));

        // Stored for markClick, which reads it on a later click.
        mMarkStatus = data.getMarkStatus();
        yd_tk2_exam_analysis.setVisibility(data.isShowAnalysis() ? View.VISIBLE : View.GONE);

        List rankingBean = data.getExamUserRankDTOS();
        // The list, its header, the ranking block and its divider are shown together only when
        // there are entries and the report allows sorting; otherwise all four are hidden.
        if (CheckUtil.isNotEmpty(rankingBean) && data.isShowResultSort()) {
            mRankingAdapter.setNewData(rankingBean);
                       tv_top_view.setVisibility(View.VISIBLE);
            swipeTarget.setVisibility(View.VISIBLE);
            ll_rankingPart.setVisibility(View.VISIBLE);
            line_ranking.setVisibility(View.VISIBLE);
        } else {
            swipeTarget.setVisibility(View.GONE);
            tv_top_view.setVisibility(View.GONE);
          ll_rankingPart.setVisibility(View.GONE);
            line_ranking.setVisibility(View.GONE);
        }



        // A servicePay of 1 shows the whole paid-review group, including the mark button; any
        // other value hides it.
        crlReviewPart(data.getServicePay() == 1);
        // The description is HTML, rendered in the WebView with an empty base URL.
        yd_tiku2_id_desc.loadDataWithBaseURL("", data.getExamDesc(), "text/html", "UTF-8", "");
    }

    @BindView(R.id.scrollview)
    View scrollview;
    @BindView(R.id.top)
    View top;
   @BindView(R.id.bottom)
   View bottom;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar_bottom)
    View toolbarBottom;
    @BindView(R.id.toolbar_left)
    Button toolbarLeft;
    @BindView(R.id.toolbar_right)
    Button toolbarRight;


    @BindView(R.id.yd_tiku2_id_desc)
    WebView yd_tiku2_id_desc;//考试详细说明


    @BindView(R.id.yd_tiku2_id_exam_mark)
    TextView yd_tiku2_id_exam_mark;//批卷

    @OnClick(R.id.yd_tiku2_id_exam_mark)
    void markClick() {
        // Clicks that come before the first report arrives do nothing.
        if (null == mData) {
            return;
        }
        // At status 100 the payment screen opens if the report still allows applications, and
        // otherwise a notice says all places are taken; status 5 opens the result screen; any
        // other status does nothing.
        if (100== mMarkStatus){
            if (mData.isAllowPayApply()){
                PayNewActivity.startTiku2Pay(YdTk2ExamPayActivity.this, mUserExerciseId, mData.getExamName(), 3);
            }else {
                noticeError("付费批卷可申请名额已全部申请完毕");
            }
        }else  if(5==mMarkStatus){
            YdTk2ExamResultActivity.start(YdTk2ExamPayActivity.this, mUserExerciseId, YdTk2ExerciseTypeEnum.EXAM_PAY_EXERCISE);
        }

    }




    @OnClick(R.id.yd_tk2_exam_analysis)
    void toAnalysis() {
        // Ignored until a report has loaded.
        if (null == mData) {
            return;
        }
        ModeController.startYdTk2TopicActivityActivity(this, YdTk2ExerciseTypeEnum.EXAM_PAY_EXERCISE, mUserExerciseId, "analyse");
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccessEvent(final CourseStateChangeEvent event) {
        // Only marks the data as stale; the reload waits for onResume, which runs when the user
        // comes back from the payment screen.
        isRefreshData = true;
    }

    /**
     * Shows or hides the review label, both icons, the fee tip, the top view and the mark button
     * as one group.
     */
    private void crlReviewPart(boolean isShow) {
        tvReview.setVisibility(isShow ? View.VISIBLE : View.GONE);
        yd_tiku2_id_ic1.setVisibility(isShow ? View.VISIBLE : View.GONE);
        yd_tiku2_id_ic2.setVisibility(isShow ? View.VISIBLE : View.GONE);
        yd_tk2_exam_tips.setVisibility(isShow ? View.VISIBLE : View.GONE);
        top.setVisibility(isShow ? View.VISIBLE : View.GONE);

        yd_tiku2_id_exam_mark.setVisibility(isShow ?
                View.VISIBLE : View.GONE);
    }


}

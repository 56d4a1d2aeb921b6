/*
 * Shows the result report for a finished exam or practice test, identified by a record id and an
 * exercise type passed in the launch intent. After the layout is bound and set up, the first
 * onResume picks one of three report requests by exercise type and also asks
 * ExerciseReportPresenter for the points earned. Server exam reports go through updateExamReport,
 * and practice-test reports come back through updateExerciseReport. Each result path ends in
 * updateNullView, whose retry calls the same loader again. A payment event only sets a flag, so
 * the report reloads on the next onResume rather than at once.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.DaggerAppComponent;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiListResult;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.ApplicationUtils;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.view.typeEnum.YdTk2CardEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExamStatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.activity.presenter.ExerciseReportPresenter;
import com.dravadex.norbedex.view.adapter.YdTk2DailyRankingListAdapter;
import com.dravadex.norbedex.view.adapter.YdTk2ExamResultTypeAdapter;
import com.dravadex.norbedex.view.bean.Tk2BaseCardBean;
import com.dravadex.norbedex.view.bean.Tk2CardBean;
import com.dravadex.norbedex.view.bean.Tk2CardTypeBean;
import com.dravadex.norbedex.view.bean.Tk2ExamReportBean;
import com.dravadex.norbedex.view.bean.Tk2ExamReportTypeBean;
import com.dravadex.norbedex.view.bean.Tk2ExerciseReportBean;
import com.dravadex.norbedex.view.bean.Tk2NameBean;
import com.dravadex.norbedex.view.bean.Tk2UnLoginCardBean;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;
import com.zrq.spanbuilder.Spans;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both presenter callbacks: updateExerciseReport and updateNullView are called back for
 * practice-test reports, and getScoreData receives the points total requested at the end of every
 * load.
 */
public class YdTk2ExamResultActivity extends BaseActivity implements ExerciseReportPresenter.ExerciseReportInterface, ExerciseReportPresenter.ScoreInterface{
    @BindView(R.id.yd_tk2_bottom_btn)
    View ydTk2BottomBtn;
    @BindView(R.id.yd_tk2_exam_score)
    TextView ydTk2ExamScore;
    @BindView(R.id.yd_tk2_exam_score_info)
    TextView ydTk2ExamScoreInfo;
    @BindView(R.id.yd_tk2_exam_number)
    TextView ydTk2ExamNumber;
    @BindView(R.id.yd_tk2_exam_number_info)
    TextView ydTk2ExamNumberInfo;
    @BindView(R.id.yd_tk2_exam_time)
    TextView ydTk2ExamTime;
    @BindView(R.id.yd_tk2_exam_time_info)
    TextView ydTk2ExamTimeInfo;
    @BindView(R.id.yd_tk2_text_exam_result)
    TextView ydTk2TextExamResult;
    @BindView(R.id.yd_tk2_image_exam_result)
    ImageView ydTk2ImageExamResult;
    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.rv_rank)
    RecyclerView rv_rank;

    @BindView(R.id.yd_tk2_btn_left_action)
    TextView ydTk2BtnLeftAction;
    @BindView(R.id.yd_tk2_btn_right_action)
    TextView ydTk2BtnRightAction;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.yd_tk2_ll_exam_score)
    View ydTk2LLExamScore;
    @BindView(R.id.yd_tk2_ll_exam_score_zero)
    View ydTk2LLExamScoreZero;
    @BindView(R.id.yd_tk2_ll_exam_remark)
    View ydTk2LlExamRemark;
    @BindView(R.id.yd_tk2_text_exam_remark)
    TextView ydTk2TextExamRemark;
    @BindView(R.id.yd_tk2_text_exam_remark_tishi)
    LinearLayout ydTk2TextExamRemarkTiShi;

    @BindView(R.id.yd_tk2_exam_line)
    View ydTk2ExamLine;

    @BindView(R.id.yd_tk2_exam_false)
    TextView ydTk2ExamFalse;
    @BindView(R.id.yd_tk2_exam_true)
    TextView ydTk2ExamTrue;
    @BindView(R.id.yd_tk2_exam_type)
    TextView ydTk2ExamType;
    @BindView(R.id.yd_tk2_exam_score_name)
    TextView ydTk2ExamScoreName;
    @BindView(R.id.yd_tk2_exam_number_name)
    TextView ydTk2ExamNumberName;
    @BindView(R.id.yd_tk2_exam_time_name)
    TextView ydTk2ExamTimeName;
    @BindView(R.id.yd_tk2_py)
    LinearLayout yd_tk2_py;
    @BindView(R.id.yd_tk2_exam_type_scroe)
    TextView yd_tk2_exam_type_scroe;
    @BindView(R.id.yd_tiku2_id_exam_mark)
    TextView yd_tiku2_id_exam_mark;
    @BindView(R.id.yd_tk2_exam_tips)
    TextView yd_tk2_exam_tips;
    @BindView(R.id.yd_tk2_exam_result_score)
    TextView ydTk2ExamResultScore;

    @BindView(R.id.li_exam_type)
    LinearLayout li_exam_type;

    @BindView(R.id.yd_tk2_exam_rank_line)
    View yd_tk2_exam_rank_line;
    @BindView(R.id.li_pm)
    LinearLayout li_pm;
    @BindView(R.id.yd_tk2_ll_exam_rank)
    LinearLayout yd_tk2_ll_exam_rank;

    @BindView(R.id.imag_yx)
    ImageView imag_yx;
    static String YDHXSTRING = "示例教育集团";
    /**
     * Intent extra key for the record id; start writes it and initView reads it back with the same
     * key.
     */
    public static final String RECORDID = "recordId";
    /**
     * Record id of the submitted paper. It builds every report URL, the score request, the
     * analysis screen launch and the pay launch. It is 0 when the extra is missing.
     */
    private long recordId;
    /**
     * Exercise type that chooses the title, which report request runs, how the report is laid out
     * and what the right button does. It is compared with == throughout, so a null value simply
     * matches no type.
     */
    YdTk2ExerciseTypeEnum typeEnum;
    /**
     * Exam state from the intent, 0 when absent. Only the paid-exam branch reads it, to detect an
     * invalid exam.
     */
    private int examState;

    public static final String TAG = "YdTk2ExamResultActivity";

    /**
     * Starts true so that the first onResume loads the report. After each load it is false until a
     * payment event sets it again.
     */
    private boolean isRefreshData = true;

    /**
     * Convenience launcher that passes examState 0.
     */
    public static void start(Context context , long recordId, YdTk2ExerciseTypeEnum typeCode){
        start(context,recordId,typeCode,0);
    }

    public static void start(Context context , long recordId,YdTk2ExerciseTypeEnum typeCode ,int examState){
        // The three extras written here are exactly the keys initView reads. The type goes in as a
        // Serializable, so the enum must stay serializable.
        Intent starter = new Intent(context, YdTk2ExamResultActivity.class);
        starter.putExtra(RECORDID, recordId);
        starter.putExtra("key_typeenum_code", typeCode);
        starter.putExtra("examState", examState);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_exam_result_activity);
        ButterKnife.bind(this);
        // initView needs the views bound by ButterKnife first, so this order must not change.
        initView();
    }

    @Override
    protected void onDestroy() {
        // The check is needed because unregistering an object that is not registered is an error
        // in EventBus.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void initView() {
        // Registers for CourseStateChangeEvent. The paired unregister is in onDestroy.
        EventBus.getDefault().register(this);

        Bundle intent = getIntent().getExtras();
        // Read with default 0, so a launch without the extra requests record 0.
        recordId = getIntent().getLongExtra(RECORDID,0);
        // Read from the extras Bundle through BundleUtil, while the other two values come straight
        // from the Intent. Both read the same extras.
        typeEnum = (YdTk2ExerciseTypeEnum) BundleUtil.getSerializableFormBundle(intent, "key_typeenum_code");
        examState = getIntent().getIntExtra("examState",0);
        String title;
        // Only the two after-test practice types get the practice title. Every other type,
        // including null, gets the exam report title.
        if (typeEnum == YdTk2ExerciseTypeEnum.AFTER_TEST_PAPER_EXERCISE
                || typeEnum == YdTk2ExerciseTypeEnum.AFTER_TEST_CHAPTER_EXERCISE){
            title = "练习测验";
        }else {
            title = "考试报告";
        }
        ydcustomnavigationview.initTitle(title);

        // One drawable instance is shared by both divider lines, and a second one by both action
        // buttons.
        GradientDrawable mSolidDrawable2 = DrawableUtils.getSolidDrawable(2);
        ydTk2ExamLine.setBackground(mSolidDrawable2);
        yd_tk2_exam_rank_line.setBackground(mSolidDrawable2);

        GradientDrawable mSolidDrawable = DrawableUtils.getSolidDrawable(4);
        ydTk2BtnLeftAction.setBackground(mSolidDrawable);
        ydTk2BtnRightAction.setBackground(mSolidDrawable);
        TextViewUtils.setTextStyle(ydTk2TextExamResult,Typeface.BOLD);

        // The list sits inside a scrolling layout, so nested scrolling and overscroll are turned
        // off and the outer view handles all scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setNestedScrollingEnabled(false);
        // For paid exams the pass image is shown before any data arrives. updateExamReport
        // replaces it later.
        if (typeEnum == YdTk2ExerciseTypeEnum.EXAM_PAY_EXERCISE){
            ydTk2ImageExamResult.setVisibility(View.VISIBLE);
            ydTk2ImageExamResult.setImageResource(R.mipmap.yd_tk2_exam_img_pass);
        }

        rv_rank.setLayoutManager(new LinearLayoutManager(this));
        rv_rank.setNestedScrollingEnabled(false);
        // The adapter is created empty here and only gets data when an apply-exercise report has
        // ranking entries.
        mRankingAdapter = new YdTk2DailyRankingListAdapter();
        rv_rank.setAdapter(mRankingAdapter);

    }
    /**
     * Declared after initView but assigned inside it, before any report can arrive.
     */
    private YdTk2DailyRankingListAdapter mRankingAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag keeps onResume from reloading on every return to this screen. Only the first
        // resume and the first resume after a payment event fetch data.
        if (isRefreshData){
            getOnlineData();
            isRefreshData = false;
        }
    }

    private void getOnlineData() {

        // Paid exams use the pay endpoint. The two after-test types use the presenter's practice
        // report. All other types, including null, use the plain hand-in endpoint.
        if(typeEnum == YdTk2ExerciseTypeEnum.EXAM_PAY_EXERCISE){
            getPayExamReport();
        }else{
            if(typeEnum == YdTk2ExerciseTypeEnum.AFTER_TEST_CHAPTER_EXERCISE ||
                    typeEnum == YdTk2ExerciseTypeEnum.AFTER_TEST_PAPER_EXERCISE)
                getTestReport();
            else
                getExamReport();
        }

        // Runs for every type and on every retry, so the points line refreshes together with the
        // report.
        ExerciseReportPresenter.getScore(recordId,this);
    }

    @OnClick({R.id.yd_tk2_btn_left_action, R.id.yd_tk2_btn_right_action})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // The left button is visible only when the report allows analysis, and it opens the
        // question screen in analyse mode for the same record.
        if (viewId == R.id.yd_tk2_btn_left_action) {
            ModeController.startYdTk2TopicActivityActivity(this , typeEnum ,recordId ,"analyse");
        } else if (viewId == R.id.yd_tk2_btn_right_action) {
            // The right button always closes this screen. Before that it starts the paid-exam
            // screen only if ApplicationUtils finds no activity under that simple class name, so a
            // second copy is not created. For non-practice types it opens the exam list with
            // startTop. The practice types just finish.
            if (typeEnum == YdTk2ExerciseTypeEnum.EXAM_PAY_EXERCISE){
                if (ApplicationUtils.getBaseActivity(YdTk2ExamPayActivity.class.getSimpleName())==null)
                    YdTk2ExamPayActivity.startActivity(this,recordId);
            }else if (typeEnum != YdTk2ExerciseTypeEnum.AFTER_TEST_CHAPTER_EXERCISE &&
                    typeEnum != YdTk2ExerciseTypeEnum.AFTER_TEST_PAPER_EXERCISE){
                YdTk2MyExamActivity.startTop(this);
            }
            finish();
        }
    }

    /**
     * 获取考试报告
     */
    public void getExamReport(){

        // Requests the report from the hand-in endpoint for recordId. A response with code 1 is
        // drawn as a non-paid report. Any other code, or a transport error, shows the failure view
        // with a retry.
        Map<String, String> map = BasicBean.getBaseMap();
        // recordId is a long, so %s formats it as plain digits, for example 1024 becomes
        // "…/handInPaper/1024".
        String url = String.format("question/api/v1/front/exam/handInPaper/%s", recordId);
        DaggerAppComponent.builder()
                .build()
                .getNetTikuManager()
                .getApiDataNoCache(url, map)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> data) {
                        // Parses the raw body into a generic wrapper. The TypeToken keeps the
                        // generic report type so that getData returns a Tk2ExamReportBean.
                        TkApiResult<Tk2ExamReportBean> tkApiResult = JsonUtil.json2Bean(data.body(),new TypeToken<TkApiResult<Tk2ExamReportBean>>(){});
                        // Only code 1 counts as success. Any other code shows the server message
                        // as a toast on the application context.
                        if (tkApiResult.getCode()==1){
                            updateExamReport(false,tkApiResult.getData());
                        }else{
                            updateNullView(RequestType.REQUESTFAIL);
                            YDToastUtil.showStringToast(YunApplation.context,tkApiResult.getMessage());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable ex) {
                        super.onHandleError(ex);
                        // Calls the base handling first, then swaps the content for the failure
                        // view so that the user can retry.
                        updateNullView(RequestType.REQUESTFAIL);
                    }
                });

    }

    /**
     * 付费考试报告
     */
    public void getPayExamReport(){
        // Same flow as getExamReport but against the pay endpoint, and it passes isPayExam true.
        // That makes updateExamReport read frontLists, use userRanking and rankPercent, and label
        // the right button for returning to details.
        Map<String, String> map = BasicBean.getBaseMap();
        String url = String.format("question/api/v1/front/exam/handInPaper/pay/%s", recordId);
        DaggerAppComponent.builder()
                .build()
                .getNetTikuManager()
                .getApiDataNoCache(url, map)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> data) {
                        TkApiResult<Tk2ExamReportBean> tkApiResult = JsonUtil.json2Bean(data.body(),new TypeToken<TkApiResult<Tk2ExamReportBean>>(){});
                        if (tkApiResult.getCode()==1){
                            updateExamReport(true,tkApiResult.getData());
                        }else{
                            // Logs the server message before the toast so that failed paid-report
                            // loads can be traced.
                            Logger.t("YdTk2ExamResultActivity").d("getPayExamReport"+tkApiResult.getMessage());
                            updateNullView(RequestType.REQUESTFAIL);
                            YDToastUtil.showStringToast(YunApplation.context,tkApiResult.getMessage());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable ex) {
                        super.onHandleError(ex);
                        updateNullView(RequestType.REQUESTFAIL);
                    }
                });

    }


    /**
     * 获取测验报告
     */
    private void getTestReport(){
        // The presenter answers through updateExerciseReport or updateNullView on this activity,
        // which is passed both as context and as callback.
        ExerciseReportPresenter.getExerciseReport(YdTk2ExamResultActivity.this,recordId,YdTk2ExamResultActivity.this);
    }

    /**
     * 获取配置图片
     */
    public void getByGroup(){
        // Loads the config group list and shows the image of the entry with configType 11 in
        // imag_yx. It is only called for the apply-exercise type. It passes no context and false
        // to the subscriber, unlike the report requests, and its error handler adds nothing beyond
        // the base behaviour.
        Map<String, String> map = BasicBean.getBaseMap();
        DaggerAppComponent.builder()
                .build()
                .getNetTikuManager()
                .getApiDataNoCache("question/v1/config/byGroup/0", map)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(null, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> data) {
                        // The body is parsed into a list wrapper. Only code 1 is processed, and
                        // any other code leaves the image as it was.
                        TkApiListResult<Tk2NameBean> tkApiResult = JsonUtil.json2Bean(data.body(),new TypeToken<TkApiListResult<Tk2NameBean>>(){});
                        if (tkApiResult.getCode()==1){
                            List<Tk2NameBean> examReportBean = tkApiResult.getData();

                            // The image is hidden first, so it stays hidden when the list is empty
                            // or no entry has type 11.
                            imag_yx.setVisibility(View.GONE);
                            if (CheckUtil.isNotEmpty(examReportBean)){
                                for (Tk2NameBean tk2NameBean : examReportBean){
                                    // The loop does not stop at a match. If several entries have
                                    // type 11, the last one decides visibility, and each non-empty
                                    // value starts a new Glide load into the same view.
                                    if (tk2NameBean.getConfigType()==11){
                                        if (CheckUtil.isNotEmpty(tk2NameBean.getConfigValue())){
                                            imag_yx.setVisibility(View.VISIBLE);
                                            GlideApp.with(mCtx).load(tk2NameBean.getConfigValue()).into(imag_yx);
                                        }else{
                                            imag_yx.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable ex) {
                        super.onHandleError(ex);
                    }
                });



    }



    /**
     * 更新考试报告
     * @param isPayExam boolean 是否是付费考试
     * @param examReportBean 考试报告
     */
    private void updateExamReport(boolean isPayExam, Tk2ExamReportBean examReportBean){

        // A null report only logs. The null view is left in whatever state it was in.
        if (examReportBean != null){
            List<Tk2ExamReportTypeBean> datas;
            // Paid and non-paid reports keep their per-type statistics in different lists. Both
            // feed the same adapter further down.
            if (isPayExam){
                datas = examReportBean.getFrontLists();
            }else {
                datas = examReportBean.getQuestionTypeList();
            }
            // Only the apply-exercise type shows the config image, the ranking list, the
            // objective/subjective score split and the paid marking section. Every other type
            // hides the ranking and marking blocks.
            if (typeEnum==YdTk2ExerciseTypeEnum.APPLY_EXERCISE){
                getByGroup();//获取 图片地址

                    // The ranking list is used as a raw List. It reaches the adapter unchecked, so
                    // its elements must be what YdTk2DailyRankingListAdapter expects.
                    List list = examReportBean.getExamUserRankDTOS();
                    // The ranking header and the list are shown or hidden together, based on
                    // whether any ranking entries came back.
                    if (CheckUtil.isNotEmpty(list)){
                        li_pm.setVisibility(View.VISIBLE);
                        yd_tk2_ll_exam_rank.setVisibility(View.VISIBLE);
                        mRankingAdapter.setNewData(list);
                    }else {
                        yd_tk2_ll_exam_rank.setVisibility(View.GONE);
                        li_pm.setVisibility(View.GONE);
                    }


                yd_tk2_py.setVisibility(View.VISIBLE);
                // Locale.CHINA fixes the formatting. The two scores come from the two getters
                // shown here and are placed into the two %s slots in order.
                yd_tk2_exam_type_scroe.setText(String.format(Locale.CHINA,"客观题：%s分  主观题：%s",
                        DateUtil.getScoreFormat(examReportBean.getSubjectiveScore()), examReportBean.getObjectiveScoreResult()));

                // isShowScore controls the score split. 0 hides it, 1 shows it, and 2 shows it
                // only when markStatus is 1 or 2. Any other value leaves the visibility as it
                // already was.
                int isShowScore = examReportBean.getIsShowScore();
                if (isShowScore == 0) {
                    yd_tk2_exam_type_scroe.setVisibility(View.GONE);
                }else if (isShowScore == 1) {
                    yd_tk2_exam_type_scroe.setVisibility(View.VISIBLE);
                }else if (isShowScore == 2) {
                    if (examReportBean.getMarkStatus() == 1 || examReportBean.getMarkStatus() == 2){
                        yd_tk2_exam_type_scroe.setVisibility(View.VISIBLE);
                    }else {
                        yd_tk2_exam_type_scroe.setVisibility(View.GONE);
                    }
                }
                // The tip text is built every time, but it is only shown when servicePay is 1.
                Spans.Builder spanBuilder = Spans.builder();
                spanBuilder.text("本次考试包含付费批卷服务，"+"单次申请批阅需付费"+"\r\n\r\n",14, CommonUtil.getColor(R.color.black_2a));
                // The (int) cast drops the fraction, so a payMoney of 9.9 is shown as "￥9元".
                spanBuilder.text( "￥" + (int)examReportBean.getPayMoney()+"元",16, CommonUtil.getColor(R.color.red_two));
                yd_tk2_exam_tips.setText(spanBuilder.build());
                // servicePay 1 turns on the paid marking section. Both 2 and any other value hide
                // the tip and the mark button.
                if (examReportBean.getServicePay()==1){
                    yd_tk2_exam_tips.setVisibility(View.VISIBLE);
                    // Paid with markStatus 1 or 2 hides the button. markStatus 4 shows a disabled
                    // waiting label. Any other markStatus leaves the button untouched.
                    if (examReportBean.getPayStatus()==1){ //已支付
                        if (examReportBean.getMarkStatus() == 1 || examReportBean.getMarkStatus() == 2){
                            yd_tiku2_id_exam_mark.setVisibility(View.GONE);
                        }else if (examReportBean.getMarkStatus() == 4){
                            yd_tiku2_id_exam_mark.setVisibility(View.VISIBLE);
                            yd_tiku2_id_exam_mark.setText("等待批阅");
                            yd_tiku2_id_exam_mark.setTextColor(CommonUtil.getColor(R.color.yd_tiku2_option_config_btn_txt_unable));
                            yd_tiku2_id_exam_mark.setEnabled(false);
                        }
                    }else{ //未支付

                        // Unpaid: allowPayApply 1 gives an enabled apply button that opens
                        // payment. Any other value shows a disabled full-quota label.
                        if (examReportBean.getAllowPayApply()==1){
                            yd_tiku2_id_exam_mark.setVisibility(View.VISIBLE);
                            yd_tiku2_id_exam_mark.setText("申请批阅");
                            yd_tiku2_id_exam_mark.setEnabled(true);
                            // The listener is set again on every report update. This is harmless
                            // because each call replaces the previous listener.
                            yd_tiku2_id_exam_mark.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // recordId is narrowed to int for the pay screen, so ids above
                                    // Integer.MAX_VALUE would wrap. The final 4 is passed through
                                    // unchanged as the pay type.
                                    PayNewActivity.startTiku2Pay(getBaseActivity(),(int)recordId,examReportBean.getExamName(),4);
                                }
                            });
                        }else {
                            yd_tiku2_id_exam_mark.setVisibility(View.VISIBLE);
                            yd_tiku2_id_exam_mark.setText("申请付费批阅人数已满");
                            yd_tiku2_id_exam_mark.setTextColor(CommonUtil.getColor(R.color.yd_tiku2_option_config_btn_txt_unable));
                            yd_tiku2_id_exam_mark.setEnabled(false);
                        }
                    }
                }else if (examReportBean.getServicePay()==2){
                    // Both the servicePay 2 branch and the fallback branch hide the tip and the
                    // mark button.
                    yd_tk2_exam_tips.setVisibility(View.GONE);
                    yd_tiku2_id_exam_mark.setVisibility(View.GONE);
                }else{
                    yd_tk2_exam_tips.setVisibility(View.GONE);
                    yd_tiku2_id_exam_mark.setVisibility(View.GONE);
                }


            }else {
                // Non-apply types hide the ranking and the marking blocks. The config image keeps
                // its layout default because getByGroup is not called.
                yd_tk2_ll_exam_rank.setVisibility(View.GONE);
                yd_tk2_py.setVisibility(View.GONE);
            }

            // The result image and bottom buttons are made visible here. The invalid branch below
            // hides the bottom buttons again.
            ydTk2ImageExamResult.setVisibility(View.VISIBLE);
            ydTk2BottomBtn.setVisibility(View.VISIBLE);

            // The invalid layout is used for a paid exam whose launch examState equals
            // EXAM_INVALID's code, or for any report with passType 6. It replaces the score block
            // with the zero-score block and removes the bottom buttons.
            if ((isPayExam && examState == YdTk2ExamStatusEnum.EXAM_INVALID.getCode()) || examReportBean.getPassType() == 6 ){
                //已失效
                ydTk2LLExamScore.setVisibility(View.GONE);
                ydTk2BottomBtn.setVisibility(View.GONE);
                ydTk2LLExamScoreZero.setVisibility(View.VISIBLE);
                ydTk2TextExamResult.setText(getString(R.string.yd_tk2_exam_no_pass));
                ydTk2ImageExamResult.setImageResource(R.mipmap.yd_tk2_exam_img_no_pass);
                li_exam_type.setVisibility(View.VISIBLE);
            }else{

                // The score block follows isShowScore: 1 shows it, 0 hides it together with the
                // type list, and 2 keeps the type list and shows the score only for markStatus 5,
                // 1 or 2.
                if (examReportBean.getIsShowScore() == 1) {
                    ydTk2LLExamScore.setVisibility(View.VISIBLE);
                    li_exam_type.setVisibility(View.VISIBLE);
                }else if (examReportBean.getIsShowScore() == 0) {
                    ydTk2LLExamScore.setVisibility(View.GONE);
                    li_exam_type.setVisibility(View.GONE);
                }else if (examReportBean.getIsShowScore() == 2) {
                    li_exam_type.setVisibility(View.VISIBLE);
                    if (examReportBean.getMarkStatus() == 5 || examReportBean.getMarkStatus() == 1 || examReportBean.getMarkStatus() == 2){
                        ydTk2LLExamScore.setVisibility(View.VISIBLE);
                    }else {
                        ydTk2LLExamScore.setVisibility(View.GONE);
                    }
                }

                // Outside the invalid case the zero-score block is always hidden, even when the
                // score block is hidden too.
                ydTk2LLExamScoreZero.setVisibility(View.GONE);
                ydTk2ExamScore.setText(DateUtil.getScoreFormat(examReportBean.getExamScore()));
                // The average is formatted with the device locale and one decimal, so 78.25
                // becomes "78.3". Some locales use a comma separator.
                String averageScore = String.format(Locale.getDefault(), "%.1f", examReportBean.getExamAvgScore());


                ydTk2ExamScoreInfo.setText("平均分：" + averageScore+"分");

                if (isPayExam){
                    // Paid reports use userRanking and a beaten-percentage sentence with a fixed
                    // pass image. Other reports use rankingNum and the pass logic below.
                    ydTk2ExamNumber.setText(String.valueOf(examReportBean.getUserRanking()));
                    ydTk2TextExamResult.setText("此时你已击败"+examReportBean.getRankPercent()+"的学生");
                    ydTk2ImageExamResult.setImageResource(R.mipmap.yd_tk2_exam_img_pass);
                }else {
                    ydTk2ExamNumber.setText(String.valueOf(examReportBean.getRankingNum()));
                    // showPassWord 0 means no pass verdict is given, so the submitted image and
                    // the exam-over tip are shown. Otherwise passType 1 is pass, 2 is fail, and
                    // anything else gives empty text with the pass image.
                    if (examReportBean.getShowPassWord()==0) {
                        ydTk2ImageExamResult.setImageResource(R.mipmap.yd_tk2_exam_img_submmit_exam);
                        ydTk2TextExamResult.setText(examReportBean.getExamOverTip());
                    }else{
                        if (examReportBean.getPassType() == 1) {
                            //及格
                            ydTk2TextExamResult.setText(examReportBean.getExamPassTip());
                            ydTk2ImageExamResult.setImageResource(R.mipmap.yd_tk2_exam_img_pass);
                        } else if (examReportBean.getPassType() == 2) {
                            //不及格
                            ydTk2TextExamResult.setText(examReportBean.getExamNoPassTip());
                            ydTk2ImageExamResult.setImageResource(R.mipmap.yd_tk2_exam_img_no_pass);
                        } else {
                            ydTk2TextExamResult.setText("");
                            ydTk2ImageExamResult.setImageResource(R.mipmap.yd_tk2_exam_img_pass);
                        }
                    }
                }
                ydTk2ExamNumberInfo.setText("考试人数：" + examReportBean.getExamTotalNum() + "人");
                // The server's ready-made time text is preferred. Only when it is empty is the raw
                // use time formatted locally.
                if (CheckUtil.isNotEmpty(examReportBean.getExamTakeTimeApp())){
                    ydTk2ExamTime.setText(String.valueOf(examReportBean.getExamTakeTimeApp()));
                }else{
                    ydTk2ExamTime.setText(DateUtil.getCostTime(examReportBean.getExamUseTime()));
                }
                // The average time is always formatted locally and gets a minutes suffix.
                ydTk2ExamTimeInfo.setText("平均用时：" + DateUtil.getCostTime(examReportBean.getExamAvgUseTime())+ "分");
            }
            //是否显示"查看解析"按钮
            if (examReportBean.getViewAnalysis()==2){
                // viewAnalysis 2 is the only value that shows the analysis button. Any other value
                // hides it, and onViewClicked then cannot open analysis.
                ydTk2BtnLeftAction.setVisibility(View.VISIBLE);

            }else {
                ydTk2BtnLeftAction.setVisibility(View.GONE);
            }

            // A new adapter is created on each load, so a reload after payment replaces the whole
            // per-type list.
            YdTk2ExamResultTypeAdapter adapter = new YdTk2ExamResultTypeAdapter(datas);
            recyclerView.setAdapter(adapter);

            // Only the label changes here. What the right button does is decided by typeEnum in
            // onViewClicked.
            if (isPayExam){
                ydTk2BtnRightAction.setText("返回详情");
            }else{
                ydTk2BtnRightAction.setText("返回做题");
            }

            String paperComment = examReportBean.getPaperComment();
            // An empty or null comment hides the remark block entirely.
            if (TextUtils.isEmpty(paperComment)){
                ydTk2LlExamRemark.setVisibility(View.GONE);
            }else{
                ydTk2LlExamRemark.setVisibility(View.VISIBLE);
                ydTk2TextExamRemark.setText(paperComment);
            }

            // Switches the null view to its success state so that the report content is shown.
            updateNullView(RequestType.REQUESTSUCCESS);
        }else {
            Logger.t("YdTk2ExamResultActivity").d("updateExamReport数据为null");
        }
    }

    /**
     * 更新练习测验报告
     * @param data 练习测验报告
     */
    @Override
    public void updateExerciseReport(Tk2ExerciseReportBean data) {
        // Null data, or data with an empty question list, still reports success and leaves the
        // views as they are. Only a non-empty list fills the report.
        if (data != null){
            if (CheckUtil.isNotEmpty(data.getQuestionCountList())){
                //考试通过否，0未判定，1不通过，2通过
                int isPass = 0;
                // Chapter tests compare the percentage with the limit, and paper tests compare the
                // score with the limit. For example, a percent of 59.5 with a limit of 60 fails
                // and is shown truncated as "59". Any other type leaves isPass at 0, and no
                // verdict is drawn.
                if (typeEnum == YdTk2ExerciseTypeEnum.AFTER_TEST_CHAPTER_EXERCISE){
                    if (data.getPercent()>=data.getExerciseLimit()){
                        isPass = 2;
                    }else {
                        isPass = 1;
                    }

                    // The same three score, number and time slots as the exam report are reused,
                    // with new captions. The "info" lines under them are hidden because practice
                    // reports have no averages.
                    ydTk2ExamScore.setText(String.valueOf((int)data.getPercent()));
                    ydTk2ExamScoreInfo.setVisibility(View.GONE);
                    ydTk2ExamScoreName.setText("测验正确率(%)");

                    ydTk2ExamNumber.setText(String.valueOf((int)data.getExerciseLimit()));
                    ydTk2ExamNumberInfo.setVisibility(View.GONE);
                    ydTk2ExamNumberName.setText("达标正确率(%)");

                    // Both practice types show the elapsed time through the same formatter used by
                    // the exam report.
                    ydTk2ExamTime.setText(DateUtil.getCostTime(data.getCostTime()));
                    ydTk2ExamTimeInfo.setVisibility(View.GONE);
                    ydTk2ExamTimeName.setText("做答用时(分)");
                } else if (typeEnum == YdTk2ExerciseTypeEnum.AFTER_TEST_PAPER_EXERCISE){
                    // Reaching the limit exactly counts as a pass, because the comparison is >=.
                    if (data.getScore()>=data.getExerciseLimit()){
                        isPass = 2;
                    }else {
                        isPass = 1;
                    }

                    ydTk2ExamScore.setText(String.valueOf((int)data.getScore()));
                    ydTk2ExamScoreInfo.setVisibility(View.GONE);
                    ydTk2ExamScoreName.setText("考试成绩(分)");

                    ydTk2ExamNumber.setText(String.valueOf((int)data.getExerciseLimit()));
                    ydTk2ExamNumberInfo.setVisibility(View.GONE);
                    ydTk2ExamNumberName.setText("达标成绩(分)");

                    ydTk2ExamTime.setText(DateUtil.getCostTime(data.getCostTime()));
                    ydTk2ExamTimeInfo.setVisibility(View.GONE);
                    ydTk2ExamTimeName.setText("做答用时(分)");
                }

                // isPass 0 sets neither text nor image, so both keep their previous values.
                if (isPass == 1){
                    ydTk2TextExamResult.setText(getString(R.string.yd_tk2_test_no_pass));
                    ydTk2ImageExamResult.setImageResource(R.mipmap.yd_tk2_exam_img_no_pass);
                }else if (isPass == 2){
                    ydTk2TextExamResult.setText(getString(R.string.yd_tk2_test_pass));
                    ydTk2ImageExamResult.setImageResource(R.mipmap.yd_tk2_exam_img_pass);
                }

                // Practice reports never show a remark, and the right button always reads return
                // to study. In onViewClicked that button simply finishes for these types.
                ydTk2ImageExamResult.setVisibility(View.VISIBLE);
                ydTk2LlExamRemark.setVisibility(View.GONE);

                ydTk2BtnRightAction.setText("返回学习");
                ydTk2BottomBtn.setVisibility(View.VISIBLE);

                //按题型统计正确、错误、未做数量
                List<Tk2ExamReportTypeBean> datas = new ArrayList<>();
                // Builds one statistics row per question type by tallying answer flags, because
                // the practice report gives raw cards rather than counts.
                for (Tk2CardTypeBean typeBean : data.getQuestionCountList()){
                    String customTypeName = typeBean.getCustomTypeName();

                    Tk2ExamReportTypeBean examReportTypeBean = new Tk2ExamReportTypeBean();
                    examReportTypeBean.setName(customTypeName);
                    // The counters restart for each question type, so each row only counts its own
                    // questions.
                    int correctNum = 0;
                    int errorNum = 0;
                    int undoneNum = 0;
                    // A card with children is counted per child and not as itself, so one parent
                    // with 3 children adds 3 to the totals.
                    for (Tk2CardBean cardBean : typeBean.getQuestions()){
                        //大题
                        //判断大题有没有小题，如果有，统计小题
                        if (CheckUtil.isNotEmpty(cardBean.getChildren()) || CheckUtil.isNotEmpty(cardBean.getChildrenDTO())){

                            //未登录学员从 childrenDTO 统计
                            if (Setting.getInstance().isUnValidUser()) {
                                // For users that are not valid only childrenDTO is read, and for
                                // other users only children is read. The card must carry the list
                                // that matches the current user state.
                                for (Tk2UnLoginCardBean tk2UnLoginCardBean : cardBean.getChildrenDTO()) {
                                    List<Tk2BaseCardBean> childList = tk2UnLoginCardBean.getQuestions();
                                    if (CheckUtil.isNotEmpty(childList)) {
                                        // Only the first question in each childrenDTO entry is
                                        // counted, so each entry adds exactly one to the tally.
                                        Tk2BaseCardBean cardBean1 = childList.get(0);
                                        // Flags are split three ways: the correct code counts as
                                        // correct, the to-do code counts as undone, and every
                                        // other value counts as an error. For example, flags
                                        // correct, to-do and any third value give 1, 1 and 1.
                                        int correctFlag = cardBean1.getCorrectFlag();
                                        if (correctFlag == YdTk2CardEnum.MODE_CORRECT.getCode()) {
                                            correctNum++;
                                        } else if (correctFlag == YdTk2CardEnum.MODE_TODO.getCode()) {
                                            undoneNum++;
                                        } else {
                                            errorNum++;
                                        }
                                    }
                                }
                            }else{
                                // Logged-in path: every child in children is counted once, with
                                // the same three-way split.
                                for (Tk2BaseCardBean childBean : cardBean.getChildren()){
                                    int correctFlag = childBean.getCorrectFlag();
                                    if (correctFlag==YdTk2CardEnum.MODE_CORRECT.getCode()){
                                        correctNum++;
                                    } else if (correctFlag==YdTk2CardEnum.MODE_TODO.getCode()){
                                        undoneNum++;
                                    }else{
                                        errorNum++;
                                    }
                                }
                            }
                        }else {
                            //无小题
                            int correctFlag = cardBean.getCorrectFlag();
                            // A card without children is counted by its own flag, again with
                            // anything other than correct or to-do counted as an error.
                            if (correctFlag == YdTk2CardEnum.MODE_CORRECT.getCode()){
                                correctNum++;
                            } else if (correctFlag == YdTk2CardEnum.MODE_TODO.getCode()){
                                undoneNum++;
                            } else{
                                errorNum++;
                            }
                        }
                    }
                    // The three totals for this type are stored before the row is added, so each
                    // row's counts add up to the number of counted questions of that type.
                    examReportTypeBean.setCorrectNum(correctNum);
                    examReportTypeBean.setErrorNum(errorNum);
                    examReportTypeBean.setUndoneNum(undoneNum);
                    datas.add(examReportTypeBean);
                }

                // A new adapter replaces whatever list was shown before.
                YdTk2ExamResultTypeAdapter adapter = new YdTk2ExamResultTypeAdapter(datas);
                recyclerView.setAdapter(adapter);

                updateNullView(RequestType.REQUESTSUCCESS);
            }else {
                // An empty question list still shows the success state, with none of the report
                // fields filled.
                updateNullView(RequestType.REQUESTSUCCESS);
            }
        }else {
            // Null data is shown as a success as well, not as a failure.
            updateNullView(RequestType.REQUESTSUCCESS);
        }
    }

    @Override
    public void updateNullView(RequestType type) {
        // The retry listener reloads through getOnlineData. That repeats the report request chosen
        // by type and the score request.
        emptyView.showView(type, new YdTk2NullView.NetErrListener() {
            @Override
            public void netErr(View view) {
                getOnlineData();
            }
        });
    }

    @Override
    public void getScoreData(int score) {
        // A score of 0 hides the line. The text is still set, so a later non-zero score only needs
        // to make it visible again.
        ydTk2ExamResultScore.setVisibility(score==0?View.GONE:View.VISIBLE);
        ydTk2ExamResultScore.setText("共获得积分: " + score + "分");
    }

    /**
     * 购买成功后刷新数据
     * @param event CourseStateChangeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccessEvent(CourseStateChangeEvent event) {
        // Only sets the flag. The reload runs in the next onResume, after the user comes back from
        // the pay screen.
        isRefreshData = true;
    }

}

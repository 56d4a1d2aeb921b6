/*
 * Shows the introduction page for one exam and gates entry into it. The exam id, state code and
 * type code come from the launching intent. The intro presenter loads the exam, after which
 * setData fills the title, duration, scores, validity text and a per-question-type list, and
 * updateStatus picks the bottom buttons. Tapping the right button starts a chain that runs through
 * the presenters and back: login check, checkExamCondition, protocol agreement, the notice dialog,
 * the user exam count query, checkResult, paper generation (initRecordId), the face verification
 * check, and finally toGeneratingExam. The field dataBean is shared by all these steps and stays
 * null until a successful load reaches initExam.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.data.ProtocolManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.response.bean.ExamIntroduceBean;
import com.norbedex.edu.net.response.bean.FaceVerifyCommonCheckBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.dialog.TK2NoticeDialog;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.norbedex.edu.view.typeEnum.YdTk2ExamStatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExamTypeEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.ExamIntroduceContract;
import com.dravadex.norbedex.view.activity.component.FaceVerifyContract;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.activity.presenter.ExamIntroduceContractPresenter;
import com.dravadex.norbedex.view.activity.presenter.FaceVerifyContractPresenter;
import com.dravadex.norbedex.view.activity.presenter.YdTk2ExamPresenter;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2PaperDeleteActivity;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2PaperTypeActivity;
import com.dravadex.norbedex.view.adapter.YdTk2ExamIntroduceListAdapter;
import com.dravadex.norbedex.view.bean.Tk2ExamCountBean;
import com.dravadex.norbedex.view.bean.Tk2PayStatusBean;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.zrq.spanbuilder.Spans;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for two presenters, so the overridden contract methods (initExam, updateStatus,
 * toCheckProtocol, toBuy, initRecordId, faceVerifyComplete, getTargetId) are where presenter
 * results come back into this screen.
 */
public class YdTk2ExamIntroduceActivity extends BaseActivity implements FaceVerifyContract.View ,ExamIntroduceContract.View {

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.yd_tk2_text_introduce_title)
    TextView ydTk2TextIntroduceTitle;
    @BindView(R.id.yd_tk2_text_introduce_time)
    TextView ydTk2TextIntroduceTime;
    @BindView(R.id.yd_tk2_text_introduce_score)
    TextView ydTk2TextIntroduceScore;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.yd_tk2_btn_left_action)
    TextView ydTk2BtnLeftAction;
    @BindView(R.id.yd_tk2_btn_right_action)
    TextView ydTk2BtnRightAction;
    @BindView(R.id.mode5_linear_button)
    LinearLayout mode5LinearButton;
    @BindView(R.id.yd_tk2_exam_type)
    TextView ydTk2ExamType;

    @BindView(R.id.yd_tk2_id_exam_line)
    TextView ydTk2ExamLine;
    @BindView(R.id.yd_tk2_text_introduce_validity_time)
    TextView yd_tk2_text_introduce_validity_time;
    static String YDHXSTRING = "Example Company";
    @BindView(R.id.tv_buy_price)
    TextView tv_buy_price;
    /**
     * The face verification presenter. It is attached in initView and dropped in onDestroy, and
     * getTargetId supplies it the generated record id.
     */
    FaceVerifyContractPresenter mPresenter;
    /**
     * Loads the exam, checks its conditions and status, and creates the paper. It must be attached
     * before loadData is called so that results have a view to land on.
     */
    ExamIntroduceContractPresenter examIntroduceContractPresenter;

    /**
     * Built in initExam only when the response carries data. Until then showNoticeDialog stops
     * with a "data error" toast instead of continuing the chain.
     */
    private TK2NoticeDialog mTk2NoticeDialog;

//    考试Id
    String examId;
//    考试类型
    int examType;
//    考试状态
    private int examState;
//    试卷
    private ExamIntroduceBean.DataBean dataBean;
    /**
     * The extra keys must match the ones initView reads. If an int extra is missing there, it
     * falls back to 0.
     */
    public static void startActivity(Context context, String examId, int examState, int examType){
        Intent intent = new Intent(context, YdTk2ExamIntroduceActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("examState", examState);
        intent.putExtra("examType", examType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the @BindView fields cannot be
        // found and stay null.
        setContentView(R.layout.yd_tk2_exam_introduce_activity);
        ButterKnife.bind(this);
        initView();

        // Clears the process-wide start-from-URL flag so that later screens do not see it as still
        // set.
        if (Common.IS_URL_STARTAPP){
            setUrlStartAppViewState();
        }
    }

    private void setUrlStartAppViewState() {
        Common.IS_URL_STARTAPP = false;
    }

    /**
     * The order matters here. Both presenters take this view before the load request is sent. The
     * updateStatus call here returns at once because dataBean is still null, so the real button
     * state appears once loaded data comes back. EventBus registration is paired with the
     * unregister in onDestroy.
     */
    private void initView(){
        mPresenter = new FaceVerifyContractPresenter();
        mPresenter.takeView(this);

        examIntroduceContractPresenter = new ExamIntroduceContractPresenter();
        examIntroduceContractPresenter.takeView((ExamIntroduceContract.View) this);
        examId = getIntent().getStringExtra("examId");
        examType = getIntent().getIntExtra("examType",0);
        examState = getIntent().getIntExtra("examState",0);
        // The navigation title is looked up from the exam type code passed in the intent.
        ydcustomnavigationview.initTitle(YdTk2ExamTypeEnum.getTypeEnumByName(examType));
        examIntroduceContractPresenter.loadData(examId);
        updateStatus();
        GradientDrawable gradientDrawable_table = DrawableUtils.getSolidDrawable(2);
        ydTk2ExamLine.setBackground(gradientDrawable_table);
        GradientDrawable gradientDrawable = DrawableUtils.getSolidDrawable(4);
        ydTk2BtnLeftAction.setBackground(gradientDrawable);
        ydTk2BtnRightAction.setBackground(gradientDrawable);
        EventBus.getDefault().register(YdTk2ExamIntroduceActivity.this);
    }

    /**
     * 根据考试类型状态，更新页面UI 显示
     */
    @Override
    public void updateStatus() {
        // Guards every later dataBean read. It is hit on the first call from initView, before any
        // data exists.
        if (CheckUtil.isEmpty(dataBean)){
            return;
        }
        // Expiry is checked first, so an expired exam shows a disabled "exam expired" button even
        // when it would otherwise need buying.
        if (CheckUtil.isNotEmpty(dataBean.getExamOverdue()) && dataBean.getExamOverdue()){
            ydTk2BtnLeftAction.setVisibility(View.GONE);
            ydTk2BtnRightAction.setText("考试已过期");
            GradientDrawable gradientDrawable = DrawableUtils.getSolidDrawable(4);
            ydTk2BtnRightAction.setBackground(gradientDrawable);
            ydTk2BtnRightAction.setEnabled(false);
            return;
        }

        // Purchase branch. The price starts as the exam charge and is replaced by the examination
        // charge when getAgainExam is true. Only this branch shows the price label, and the left
        // button is hidden.
        if (dataBean.getBuyExam()) {
            double price = dataBean.getExamCharge();
            if (dataBean.getAgainExam()) {
                price = dataBean.getExaminationCharge();
            }

            ydTk2BtnLeftAction.setVisibility(View.GONE);
            tv_buy_price.setVisibility(View.VISIBLE);
            ydTk2BtnRightAction.setText("购买考试服务");
            ydTk2BtnRightAction.setBackgroundResource(R.drawable.yd_tk2_exam_result_btn_bg_red);

            Spans.Builder builder = Spans.builder();
            // The price is drawn as two spans: the currency sign at size 13 and the formatted
            // amount at size 18, both in the price colour.
            builder.text("￥", 13, CommonUtil.getColor(R.color.price_color));
            builder.text(CommonUtil.covertYuanToString(price), 18, CommonUtil.getColor(R.color.price_color));
            tv_buy_price.setText(builder.build());
            // Only this branch shows the price label; the date window branches and the normal
            // path below hide it again.
            return;
        }else if (dataBean.getExamEffective() == 1 && !DateUtil.inBetweenTime(DateUtil.getDate(dataBean.getBeginTime()),DateUtil.getDate(dataBean.getEndTime()),DateUtil.getNow())){
            tv_buy_price.setVisibility(View.GONE);
            ydTk2BtnRightAction.setBackground(DrawableUtils.getSolidDrawable(4));
            ydTk2BtnLeftAction.setVisibility(View.GONE);
            ydTk2BtnRightAction.setText("考试于"+DateUtil.getNoticeTime(dataBean.getBeginTime())+"开始");
            ydTk2BtnRightAction.setEnabled(true);
            return;
        }else if (dataBean.getExamEffective() ==2 && DateUtil.getNow().getTime() < DateUtil.getDate(dataBean.getBeginTime()).getTime()){
            tv_buy_price.setVisibility(View.GONE);
            ydTk2BtnRightAction.setBackground(DrawableUtils.getSolidDrawable(4));
            ydTk2BtnLeftAction.setVisibility(View.GONE);
            ydTk2BtnRightAction.setText("考试于"+DateUtil.getNoticeTime(dataBean.getBeginTime())+"开始");
            ydTk2BtnRightAction.setEnabled(true);
            return;
        }

        // Normal path: the exam can be taken. The label is "join exam", or "start exam" for type
        // 4.
        tv_buy_price.setVisibility(View.GONE);
        GradientDrawable gradientDrawable = DrawableUtils.getSolidDrawable(4);
        ydTk2BtnRightAction.setBackground(gradientDrawable);
        String examName = "参加考试";
        if (examType == 4) {
            examName = "开始考试";
        }

        // The state code from the intent picks the layout. States that already have a result
        // (waiting for publish, passed, failed, invalid) also show the left "exam record" button.
        // Any other state leaves the buttons as they were.
        YdTk2ExamStatusEnum examStatusEnum = YdTk2ExamStatusEnum.getTypeEnumByCode(examState);
        switch (examStatusEnum){
            case EXAM_ALL:
            case EXAM_WAIT_EXAM:
                ydTk2BtnLeftAction.setVisibility(View.GONE);
                ydTk2BtnRightAction.setText(examName);
                break;
            case EXAM_WAIT_PUBLISH:
            case EXAM_PASS:
            case EXAM_NO_PASS:
            case EXAM_INVALID:
                ydTk2BtnLeftAction.setVisibility(View.VISIBLE);
                ydTk2BtnLeftAction.setText("考试记录");
                ydTk2BtnRightAction.setText(examName);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.yd_tk2_btn_left_action, R.id.yd_tk2_btn_right_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yd_tk2_btn_left_action:
                // Opens the record list for this exam and passes both the id and the type so that
                // screen can query the same exam.
                Intent intent = new Intent(mCtx, YdTk2ExamRecordActivity.class);
                intent.putExtra("examId", examId);
                intent.putExtra("examType",examType);
                startActivity(intent);
                break;
            case R.id.yd_tk2_btn_right_action:
                // A user who is not logged in is sent to login instead. A later RegisterLoginEvent
                // is handled in onEvent.
                if (Setting.getInstance().isUnValidUser()){
                    ModeController.startLogin(mCtx);
                    return;
                }
                // 检查当前考试的条件 是否可以开始考试
                examIntroduceContractPresenter.checkExamCondition(examId,examType,dataBean);
                break;
        }
    }

    // 协议检查
    @Override
    public void toCheckProtocol() {
        // The callback must be set before doExamPerfect runs so that finishing the protocol step
        // moves on to the notice dialog.
        ProtocolManager.setCallback2(new ProtocolManager.ProtocolManage2Callback() {
            @Override
            public void toNextStep() {
                showNoticeDialog();
            }
        });
        ProtocolManager.doExamPerfect(this,"SceneExamType",-1);
    }

    /**
     * The dismiss listener chains into checkExamCount, so closing the notice dialog in any way
     * continues to the attempt count query.
     */
    private void showNoticeDialog() {
        if (CheckUtil.isEmpty(mTk2NoticeDialog)){
            YDToastUtil.show("数据错误");
            return;
        }
        mTk2NoticeDialog.setOnDismissListener(dialog -> {
            checkExamCount();
        });
        mTk2NoticeDialog.show();
    }

    /**
     * Returns quietly if the exam has not loaded, because the request path needs the paper id. The
     * path is filled with the exam id and the paper id, and the query bypasses the cache so
     * attempt counts are current.
     */
    private void checkExamCount() {
        if (dataBean == null) return;
        Map<String, String> baseMap = BasicBean.getBaseMap();
        String apiName = String.format("question/api/v1/front/exam/queryUserExamCount/%s/%s", examId, dataBean.getPaperId());
        NetTikuManager.getApiDataNoCache(apiName, baseMap)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // The body is parsed into a generic result. A code of 1 means success and
                        // goes on to checkResult; any other code shows the server message as a
                        // toast.
                        TkApiResult<Tk2ExamCountBean> tkApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Tk2ExamCountBean>>() {
                        });
                        if (tkApiResult.getCode() == 1) {
                            Tk2ExamCountBean data = tkApiResult.getData();
                            checkResult(data);
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, tkApiResult.getMessage());
                        }
                    }


                    @Override
                    protected void onHandleError(Throwable t) {
                        super.onHandleError(t);
                    }
                });

    }

    /**
     * Checks run in a fixed order: at least one question exists, then publish status 2, then paper
     * not deleted, then the date limit (1 not started, 2 ended), then attempt rules by type.
     * Failing the deletion check opens the deleted-paper screen instead of showing a message.
     */
    private void checkResult(Tk2ExamCountBean data) {
        //判断试题数量
        if (checkTiCount(dataBean.getIntroduceDTOList())){
            //检查发布状态
            if (data.getPublishStatus() == 2) {
                //判断是否删除
                if (data.getPaperDelete() == 0) {
                    //判断考试时间是否开始或结束
                    if (data.getExamDateLimit() == 1) {
                        //未开始
                        noticeError("考试未开始");
                    } else if (data.getExamDateLimit() == 2) {
                        //结束
                        noticeError("考试已结束");
                    } else {
                        //付费考试
                        if (examType == YdTk2ExamTypeEnum.EXAM_STATE_PAY.getCode()) {
                            // Paid exams ignore the total attempt count. A first attempt, or any
                            // attempt not yet passed, goes straight to paper generation.
                            if (data.getUserExamCount() == 0) {
                                generatingQuestion();
                            } else {
                                if (data.getExamStatus() == 1) {
                                    noticeError("您已通过考试！");
                                } else {
                                    generatingQuestion();
                                }
                            }
                        } else {
                            //判断答题数量 (完成考试次数 < 总考试次数)
                            if (data.getTotalExamCount() > data.getUserExamCount()) {
                                // Attempts remain. For example, total 3 and used 1 with no pass
                                // generates a paper, while used 0 first goes through
                                // checkClassStudy.
                                if (data.getUserExamCount() == 0) {
                                    checkClassStudy(data);
                                } else {
                                    //通过结果
                                    if (data.getExamStatus() == 1) {
                                        noticeError("您已通过考试！");
                                    } else {
                                        generatingQuestion();
                                    }
                                }
                            } else {
                                //无限次
                                if (data.getTotalExamCount() == 0) {
                                    // A total of 0 means unlimited attempts. This branch is
                                    // reached whenever the total is 0, because "0 > used" can
                                    // never hold.
                                    if (data.getExamStatus() == 1) {
                                        noticeError("您已通过考试");
                                    } else {
                                        checkClassStudy(data);
                                    }
                                } else { //次数已用完
                                    // Attempts are used up, for example total 2 and used 2. A pass
                                    // shows the passed message. Otherwise an unfinished record id
                                    // above 0 lets the user continue, and anything else reports
                                    // that no attempts remain.
                                    if (data.getExamStatus() == 1) {
                                        noticeError("您已通过考试！");
                                    } else {
                                        //有未完成的考试记录时继续考试
                                        if (data.getUnDoneRecordId() > 0) {
                                            generatingQuestion();
                                        } else {
                                            noticeError("很抱歉，您考试次数已用完");
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    //删除
                    YdTk2PaperDeleteActivity.start(this);
                }
            }else {
                // Any publish status other than 2 is reported as "exam not started".
                noticeError("考试未开始");
            }
        }else {
            // Reached when checkTiCount finds no question type with a positive count.
            noticeError(getString(R.string.yd_tk2_paper_no_topic));
        }

    }

    /**
     * True as soon as one entry has a positive count. For example, counts [0, 0, 3] give true,
     * while a null or empty list, or all zeros, gives false.
     */
    private boolean checkTiCount(List<ExamIntroduceBean.DataBean.IntroduceDTOListBean> introduceDTOList) {
        if (CheckUtil.isEmpty(introduceDTOList)) {
            return false;
        }
        for (ExamIntroduceBean.DataBean.IntroduceDTOListBean item : introduceDTOList) {
            if (item.getQuestionTypeNumber() > 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only certificate exams have extra gates. A qualification value other than 1 shows the
     * server's explanation text. An allowUserExam value of 2 asks the presenter to check course
     * study. Every other exam type generates a paper directly.
     */
    private void checkClassStudy(Tk2ExamCountBean data) {
        //证书类考试
        if (examType == YdTk2ExamTypeEnum.EXAM_STATE_CERTIFICATE.getCode()) {
            if (data.getExamQualification() != 1) {
                //校验是否满足条件
                noticeError(data.getExamQualificationInfo());
            } else {
                if ((data.getAllowUserExam() == 2)) {
                    //check课程学习情况
                    examIntroduceContractPresenter.requestClassStudy(examId);
                } else {
                    generatingQuestion();
                }

            }
        } else {
            generatingQuestion();
        }

    }

    /**
     * Reads dataBean's paper id, so it depends on the exam having loaded. The checks that lead
     * here already dereference dataBean.
     */
    @Override
    public void generatingQuestion() {
        //生成试卷
        examIntroduceContractPresenter.toCreateGeneratingExam(examId,examType,dataBean.getPaperId());
    }


    /**
     * Id of the generated exam record. It stays 0 until initRecordId runs and is handed to face
     * verification through getTargetId.
     */
    long recordId = 0L;
    //生成试卷结果
    @Override
    public void initRecordId(long recordId) {
        // The id is stored before the face check starts so that getTargetId can return it while
        // verification runs.
        this.recordId = recordId;
        mPresenter.companyFaceVerifyCommonCheck(examId);
    }
    //生成试卷
    private void toGeneratingExam(FaceVerifyCommonCheckBean data) {
        // Last step of the chain: passes the face verification result together with the stored
        // record id and the paper id.
        examIntroduceContractPresenter.toGeneratingExam(data,examId,examType,dataBean.getPaperId(),recordId);
    }

    /**
     * dataBean is assigned first because everything below, and the later checks, read it.
     */
    private void setData(ExamIntroduceBean examIntroduceBean) {
        dataBean = examIntroduceBean.getData();
        ydTk2TextIntroduceTitle.setText(dataBean.getExamName() + "   ");
        YdTk2PaperTypeActivity.setNameIcon(this, ydTk2TextIntroduceTitle, dataBean.getExamDescribe());
        TextViewUtils.setTextStyle(ydTk2TextIntroduceTitle, 1);
        // The scores are cast to int, so a total of 99.5 is shown as 99.
        ydTk2TextIntroduceTime.setText("时长:" + dataBean.getUseTime() + "分钟   总分:" + (int)dataBean.getPaperScore() + "分");
        // Paid exams show the highest and average scores. Other types show the pass score.
        if (examType == YdTk2ExamTypeEnum.EXAM_STATE_PAY.getCode()) {
            ydTk2TextIntroduceScore.setText("最高分:" + DateUtil.getScoreFormat(dataBean.getMaxScore()) + "分  平均分:" + DateUtil.getScoreFormat(dataBean.getAvgScore()) + "分");
        } else {
            ydTk2TextIntroduceScore.setText("合格分:" + (int)dataBean.getPassScore() + "分");
        }
        // Only type 4 shows the validity line. An examEffective value outside 0 to 2 leaves the
        // text empty.
        if (examType == 4) {
            yd_tk2_text_introduce_validity_time.setVisibility(View.VISIBLE);
            String exam_validity_str = "";
            int examEffective = dataBean.getExamEffective();
            //考试有效期设置（examEffective）：0-不限制、1-限制起止时间、2-限制开始时间
            switch (examEffective) {
                case 1:
                    exam_validity_str = "考试有效期：" +
                            DateUtil.getNoticeTime(dataBean.getBeginTime()) + "~" + DateUtil.getNoticeTime(dataBean.getEndTime());
                    break;
                case 2:
                    exam_validity_str = "考试有效期：" + DateUtil.getNoticeTime(dataBean.getBeginTime()) + "开始";
                    break;
                case 0:
                    exam_validity_str = "考试有效期：不限制";
                    break;
            }
            yd_tk2_text_introduce_validity_time.setText(exam_validity_str);
        } else {
            yd_tk2_text_introduce_validity_time.setVisibility(View.GONE);
        }

        // Nested scrolling is turned off so the list scrolls together with its parent. A new
        // adapter is built on every load, replacing the old list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(mLayoutManager);
        swipeTarget.setOverScrollMode(View.OVER_SCROLL_NEVER);
        swipeTarget.setNestedScrollingEnabled(false);
        //        设置适配器
        YdTk2ExamIntroduceListAdapter examParseInfoAdapter = new YdTk2ExamIntroduceListAdapter(YdTk2ExamIntroduceActivity.this, dataBean.getIntroduceDTOList());
        swipeTarget.setAdapter(examParseInfoAdapter);
        //重新检查
        checkExamStatus();
    }


    /*
     * eventbus接收登录回来的消息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterLoginEvent event) {
        // After login, paid exams query the payment state. When a record exists, mark status 4 or
        // 5 reopens the pay screen and 6 opens the result as invalid, closing this page in both
        // cases. Any other status leaves the page open. Random exams re-run the status check, and
        // other types do nothing.
        if (examType == YdTk2ExamTypeEnum.EXAM_STATE_PAY.getCode()) {
            //付费考试
            YdTk2ExamPresenter.queryPayInfo(this, examId, new YdTk2ExamPresenter.QueryPayInfoInterface() {
                @Override
                public void onResult(Tk2PayStatusBean tk2PayStatusBean) {
                    long recordId = tk2PayStatusBean.getRecordId();
                    if (recordId != 0) {
                        int markStatus = tk2PayStatusBean.getMarkStatus();
                        if (markStatus == 5 || markStatus == 4) {
                            finish();
                            YdTk2ExamPayActivity.startActivity(YdTk2ExamIntroduceActivity.this, recordId);
                        } else if (markStatus == 6) {
                            finish();
                            YdTk2ExamResultActivity.start(mCtx, recordId, YdTk2ExerciseTypeEnum.EXAM_PAY_EXERCISE, YdTk2ExamStatusEnum.EXAM_INVALID.getCode());
                        }
                    }
                }
            });
        } else if (examType == YdTk2ExamTypeEnum.EXAM_STATE_RANDOM.getCode()) {
            //随机考试
            checkExamStatus();
        }
    }

    /**
     * Any course state change reloads the exam so that the price and button state can be redrawn
     * from fresh data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccessEvent(CourseStateChangeEvent event) {
        //重新加载考试内容
        examIntroduceContractPresenter.loadData(examId);
    }

    //考试状态检查
    private void checkExamStatus() {
        // Skipped until data exists, because the presenter call needs the paper id. This can
        // happen when a login event arrives before the load finishes.
        if (dataBean == null){
            return;
        }
        examIntroduceContractPresenter.checkExamStatus(examId,dataBean.getPaperId());
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Views are dropped first so that late presenter results do not reach a destroyed screen.
        // A progress dialog still showing is dismissed so its window does not outlive the
        // activity.
        mPresenter.dropView();
        examIntroduceContractPresenter.dropView();
        if (CheckUtil.isNotEmpty(getIProgressDialog()) && getIProgressDialog().isShowing()) {
            getIProgressDialog().dismiss();
        }
        super.onDestroy();
        // Pairs with the register call in initView so that events stop reaching this instance.
        EventBus.getDefault().unregister(YdTk2ExamIntroduceActivity.this);
    }

    //初始化考试页面信息
    @Override
    public void initExam(ExamIntroduceBean examIntroduceBean) {
        // The response code is compared as the string "1". The notice dialog is created from the
        // same data before setData runs. A null response or null data leaves the page unchanged.
        if (CheckUtil.isNotEmpty(examIntroduceBean)) {
            if (examIntroduceBean.getCode().equals("1")) {
                if (CheckUtil.isNotEmpty(examIntroduceBean.getData())){
                    mTk2NoticeDialog = new TK2NoticeDialog(mCtx, examType, examIntroduceBean.getData());
                    setData(examIntroduceBean);
                }
            } else {
                noticeError(examIntroduceBean.getMessage());
            }
        }
    }

    @Override
    public void toBuy() {
        // The local examType shadows the field: it is 2 when getAgainExam is true and 1 otherwise.
        // The exam category is passed separately as this.examType.
        if (CheckUtil.isNotEmpty(dataBean)){
            int examType;
            if (dataBean.getAgainExam()) {
                examType = 2;
            } else {
                examType = 1;
            }
            PayNewActivity.startExamTiku2Pay(this, examId, this.examType, examType,dataBean.getExamName());
        }
    }

    @Override
    public boolean isExamBefore() {
        return true;
    }

    //——————————————————公司相关校验功能————————————————————————————
    @Override
    public void clearFaceVerifyInfo() {

    }

    @Override
    public void faceVerifyComplete(FaceVerifyCommonCheckBean data) {
        toGeneratingExam(data);
    }

    @Override
    public long getTargetId() {
        return recordId;
    }
}

/*
 * Shows the detail of one homework item and sends the student to its exam paper. The presenter,
 * attached in onCreate, loads the detail on every onResume and calls back setDetailData. That
 * method fills the rows, stores status, paths, course id and finishClass, then requests the score
 * that arrives in setScoreData. goToExam reads those stored fields: it checks class completion and
 * the question bank setting, then either opens the answer paper through ProtocolManager and closes
 * this screen, or opens the analysis paper and stays. onDestroy detaches the presenter.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.data.ProtocolManager;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.MyWorkToExaminationContract;
import com.dravadex.norbedex.view.activity.presenter.MyWorkToExaminationPresenter;
import com.dravadex.norbedex.view.bean.MyWorkDetailBean;
import com.dravadex.norbedex.view.bean.TkGetScoreBean;
import com.dravadex.norbedex.view.widget.WorkToExamItem;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import javax.inject.Inject;

public class MyWorkToExaminationDetailActivity extends BaseActivity implements MyWorkToExaminationContract.View {
    static String YDHXSTRING = "Example Org";
    /**
     * Homework id passed to getDetailData on every onResume.
     */
    public String mHomeWorkId;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.detail_tv_title)
    TextView detailTvTitle;
    @BindView(R.id.wi_work_type)
    WorkToExamItem wiWorkType;
    @BindView(R.id.wi_work_integral)
    WorkToExamItem wiWorkIntegral;
    @BindView(R.id.wi_course_name)
    WorkToExamItem wiCourseName;
    @BindView(R.id.wi_section_name)
    WorkToExamItem wiSectionName;
    @BindView(R.id.wi_work_describe)
    WorkToExamItem wiWorkDescribe;
    @BindView(R.id.wi_exam_name)
    WorkToExamItem wiExamName;
    @BindView(R.id.wi_work_score)
    WorkToExamItem wiWorkScore;
    @BindView(R.id.wi_teacher_comments)
    WorkToExamItem wiTeacherComments;
    @BindView(R.id.button_click)
    Button buttonClick;
    @Inject
    public MyWorkToExaminationPresenter presenter;

    /**
     * 0 means the paper is still to be answered: the button reads 去答卷 and goToExam opens
     * goAnswerPath. Any other value shows 查看试卷 and opens goAnlysis.
     */
    private int status;
    private String goAnswerPath;//考卷地址
    private String goAnlysis;//答卷地址
    /**
     * Stays 0 when the detail has no homework block, and goToExam rejects 0.
     */
    private int courseID;//课程ID
    /**
     * False until detail data arrives, so early taps only show the finish-class toast.
     */
    boolean finishClass;

    @OnClick(R.id.button_click)
    void goToExam() {
        // The checks run in a fixed order: class finished, question bank setting equal to 1, then
        // the path needed for the current status.
        if (!finishClass) {
            YDToastUtil.showStringToast(this, "请先完成课次学习");
            return;
        }
        if (Setting.getInstance().getUseQuestionBank() != 1) {
            showTipDialog();
            return;
        }
        if (status == 0) {
            if (CheckUtil.isEmpty(goAnswerPath)) {
                YDToastUtil.showStringToast(this, "没有找到答卷地址");
                return;
            }
            if (courseID == 0) {
                YDToastUtil.showStringToast(this, "没有找到课程Id");
                return;
            }
            // The callback is registered before doExamPerfect is called. Its toNextStep opens the
            // answer paper and finishes this screen.
            ProtocolManager.setCallback2(new ProtocolManager.ProtocolManage2Callback() {
                @Override
                public void toNextStep() {
                    toNextPage(goAnswerPath, YdTk2ExerciseTypeEnum.AFTER_HOMEWORK_PAPER_EXERCISE.getMode(), true);
                }
            });
            ProtocolManager.doExamPerfect(this, "SceneExamType", courseID);

        } else {
            if (CheckUtil.isEmpty(goAnlysis)) {
                YDToastUtil.showStringToast(this, "没有找到试卷地址");
                return;
            }
            // Viewing the analysis keeps this screen open, so onResume reloads the detail on
            // return.
            toNextPage(goAnlysis, YdTk2ExerciseTypeEnum.AFTER_HOMEWORK_PAPER_EXERCISE.getMode(), false);
        }

    }

    private void toNextPage(String nextSonUrl, String exerseType, boolean isFinishActivity) {
        // The token is appended with "&", so nextSonUrl must already carry a query. For example,
        // ".../paper?id=5" becomes ".../paper?id=5&token=...".
        String url = nextSonUrl + "&token=" + Setting.getInstance().getTiKu2Token();
        ModeController.startYdTk2TopicActivityActivity(mCtx, url, YdTk2ExerciseTypeEnum.AFTER_HOMEWORK_PAPER_EXERCISE.getMode());
        if (isFinishActivity) {
            finish();
        }
    }

    private void showTipDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("提示");
        dialog.setContentText("题库版本太旧，暂不支持，请升级新题库");
        dialog.setRightBtnText("确定");
        dialog.setButtonTextColor(CommonUtil.getSysColor(R.color.black), CommonUtil.getSysColor(R.color.black), CommonUtil.getThemeColor());
        // The dialog's single button only closes it.
        dialog.setOnlyOnclick(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_work_to_examination);
        // Views are bound before takeView so the presenter's callbacks have views to fill. The
        // presenter itself is injected in createComponent.
        butterKnifeUnBinder = ButterKnife.bind(this);
        ARouterUtils.getARouter().inject(this);
        presenter.takeView(this);
        initView();
    }

    private void initView() {
        ydcustomnavigationview.initTitle(StringUtils.getStringByKey(R.string.my_work));
        TextViewUtils.setTextStyle(detailTvTitle, Typeface.BOLD);
    }

    @Override
    public void setDetailData(MyWorkDetailBean data) {
        // The detail must carry studentComplete and paper. The htr and homework blocks are
        // optional and checked below.
        status = data.getStudentComplete().getStatus();
        goAnswerPath = data.getGoAnswerPath();
        goAnlysis = data.getGoAnlysis();
        finishClass = data.isFinishClass();
        buttonClick.setText(status == 0 ? "去答卷" : "查看试卷");
        DrawableUtils.setViewBackgroundDrawable(buttonClick, R.drawable.blue_button_style);
        if (CheckUtil.isNotEmpty(data.getHtr())) {
            MyWorkDetailBean.HTRBean htrBean = data.getHtr();
            wiTeacherComments.setVisibility(View.VISIBLE);
            // The score row appears only for a non-zero paperSAQScore: 0 hides it, and 8 shows
            // "8分".
            if (htrBean.getPaperSAQScore() != 0) {
                wiWorkScore.setVisibility(View.VISIBLE);
            } else {
                wiWorkScore.setVisibility(View.GONE);
            }
            wiWorkScore.setWorkItemContent(htrBean.getPaperSAQScore() + "分");
            wiTeacherComments.setWorkItemContent(htrBean.getContent());

        }
        if (CheckUtil.isNotEmpty(data.getHomework())) {
            MyWorkDetailBean.HomeworkBean homeworkBean = data.getHomework();
            detailTvTitle.setText(homeworkBean.getHomeworkName());
            wiCourseName.setWorkItemContent(homeworkBean.getCourseName());
            wiSectionName.setWorkItemContent(homeworkBean.getLessonName());
            // The description is HTML and is rendered as styled text.
            wiWorkDescribe.setWorkItemContent(Html.fromHtml(homeworkBean.getDesciption()));
            courseID = homeworkBean.getCourseId();
        }
        wiExamName.setWorkItemContent(data.getPaper().getPaperName());
        // The score request needs the exercise id from this detail, so it is chained here after
        // the detail arrives.
        presenter.getScore(data.getStudentComplete().getExerciseId());

    }

    @Override
    public void setScoreData(TkGetScoreBean data) {
        // Same rule as the score row: a score of 0 hides the integral row.
        wiWorkIntegral.setVisibility(data.getScore() == 0 ? View.GONE : View.VISIBLE);
        wiWorkIntegral.setWorkItemContent(data.getScore() + "分");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, including on return from the paper.
        presenter.getDetailData(mHomeWorkId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter it joined in onCreate.
        presenter.dropView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) this.getApplication()).getAppComponent().inject(this);
    }
}

/*
 * Drives the subject home screen of a question bank: weekly statistics, a daily practice card, a
 * resume card for the last unfinished exercise, and buttons into chapter, paper, quick,
 * wrong-answer and favorite practice. The static start() asks SubjectDetailPresenter whether the
 * subject may be opened and only then launches the activity with the ids and names as extras.
 * onCreate binds views, reads those extras, wires throttled click handlers and calls initData,
 * which sends requests to the presenters. The presenters answer through the update... callbacks,
 * which fill the views. EventBus events only raise a flag, and onResume reloads once when that
 * flag is set; picking another subject in the change fragment swaps the ids and calls initData
 * again.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DialogUtils;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.GodUtils;
import com.norbedex.edu.util.ScreenUtils;
import com.norbedex.edu.util.SqlUtilsTk2;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.norbedex.edu.view.event.YdTK2TopicDone;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.database.bean.Tk2UnLoginSubject;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.DailyPractivcePresenter;
import com.dravadex.norbedex.view.activity.presenter.SubjectDetailPresenter;
import com.dravadex.norbedex.view.activity.presenter.SubjectUnLoginPresenter;
import com.dravadex.norbedex.view.bean.Tk2Bean;
import com.dravadex.norbedex.view.bean.Tk2LastExerciseBean;
import com.dravadex.norbedex.view.bean.Tk2Subject;
import com.dravadex.norbedex.view.bean.Tk2TodayPracticeBean;
import com.dravadex.norbedex.view.bean.Tk2WeekBean;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2SubjectChangeFragment;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the callback target of three presenters, so every update... and ...Success method here
 * is called from presenter code and only writes to views and fields.
 */
public class YdTk2SubjectDetailActivity extends BaseActivity
        implements SubjectDetailPresenter.SubjectDetailInterface, DailyPractivcePresenter.DailyPractivceInterface, SubjectUnLoginPresenter.SubjectUnLoginInterface {
    @BindView(R.id.yd_tk2_id_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.yd_tk2_id_duration)
    TextView tvDuration;
    @BindView(R.id.yd_tk2_id_duration_title)
    TextView tvDurationTitle;
    @BindView(R.id.yd_tk2_id_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.yd_tk2_id_question_count_title)
    TextView tvQuestionCountTitle;
    @BindView(R.id.yd_tk2_id_accuracy_title)
    TextView tvAccuracyTitle;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.yd_tk2_id_subject_change_fra)
    FrameLayout subjectChangeFra;
    @BindView(R.id.yd_tiku2_tk_name)
    TextView ydTk2Name;
    @BindView(R.id.yd_tk2_chapter_name)
    TextView tvChapterName;
    @BindView(R.id.yd_tk2_paper_name)
    TextView tvPaperName;
    @BindView(R.id.yd_tk2_quick_name)
    TextView tvQuickName;
    @BindView(R.id.yd_tiku2_tv_dataSet)
    TextView ydTvDataSet;
    @BindView(R.id.yd_tiku2_to_collectionsWrong)
    LinearLayout collectionWrongLayout;
    @BindView(R.id.yd_tiku2_to_collectionsFavor)
    LinearLayout collectionFavorLayout;
    @BindView(R.id.yd_tk2_problem_record)
    LinearLayout ydProblemRecord;
    @BindView(R.id.yd_tk2_id_chapter_item)
    LinearLayout chapterItemLayout;
    @BindView(R.id.yd_tk2_id_paper_item)
    LinearLayout paperItemLayout;
    @BindView(R.id.yd_tk2_id_quick_item)
    LinearLayout quickItemLayout;
    @BindView(R.id.yd_tk2_id_today_practice_view)
    View todayPracticeView;
    @BindView(R.id.yd_tk2_id_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.yd_tk2_id_day_practice_title)
    TextView tvDayPracticeTitle;
    @BindView(R.id.yd_tk2_id_day_practice_rank)
    TextView tvDayPracticeRank;
    @BindView(R.id.yd_tk2_id_day_practice_score)
    TextView tvDayPracticeScore;
    @BindView(R.id.yd_tk2_id_today_practice_btn)
    TextView todayPracticeBtn;
    @BindView(R.id.yd_tk2_id_statistics_view)
    View statisticsView;
    @BindView(R.id.yd_tk2_id_last_record)
    View viewLastRecord;
    @BindView(R.id.yd_tk2_id_today_practice_hint)
    TextView todayPracticeHint;
    @BindView(R.id.yd_tk2_id_last_pb)
    RoundCornerProgressBar lastRecordPb;
    @BindView(R.id.yd_tk2_id_last_name)
    TextView lastRecordName;
    @BindView(R.id.yd_tk2_id_last_num)
    TextView lastRecordNum;
    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;

    /**
     * Built with this activity as its callback; dailyPresenter instead gets the callback passed on
     * each call.
     */
    SubjectDetailPresenter presenter;
    DailyPractivcePresenter dailyPresenter;
    /**
     * Intent extra keys written by start() and read back in initView; both sides must use the same
     * constants.
     */
    public static final String CATEGORYID = "categoryid";
    public static final String SUBJECTID = "subjectid";
    public static final String CATEGORYNAME = "categoryname";
    public static final String SUBJECTNAME = "subjectname";
    public static final String TITLENAME = "titlename";
    public static final String HASDAILYPRACTICE = "hasDailyPractice";

    private long categoryId;
    private long subjectId;
    private String categoryName;
    private String subjectName;
    /**
     * Stays 0 until updateTodayPractice receives a bean, and is then passed to the daily practice
     * screen by the card button.
     */
    private long dailyPracticeId;
    /**
     * Read by the continue button on the last-record card; lastExerciseId keeps -1 until
     * updateLastExercise shows a resumable exercise.
     */
    int lastExerciseType;
    long lastExerciseId = -1;
    /**
     * Comes from the permission check in start() and decides whether a guest sees the static daily
     * practice card.
     */
    boolean hasDailyPractice;

    static String YDHXSTRING = "示例机构";


    /**
     * The activity is only started if the presenter invokes showTitle; the category and subject
     * names stored in the intent come from that callback, not from the caller.
     */
    public static void start(final BaseActivity preContext, final long categoryId, final long subjectId) {
        SubjectDetailPresenter.getSubjectAllow(preContext, categoryId, subjectId, new SubjectDetailPresenter.SubjectAllowUseInterface() {
            @Override
            public void showTitle(String categoryname, String subjectname, boolean hasDailyPractice) {
                Intent intent = new Intent(preContext, YdTk2SubjectDetailActivity.class);
                intent.putExtra(CATEGORYID, categoryId);
                intent.putExtra(SUBJECTID, subjectId);
                intent.putExtra(CATEGORYNAME, categoryname);
                intent.putExtra(SUBJECTNAME, subjectname);
                intent.putExtra(HASDAILYPRACTICE, hasDailyPractice);
                preContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView because initView writes to the bound views
        // right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_activity_subject_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public boolean isWhiteBackgroundNavigation() {
        return false;
    }

    /**
     * Sets up the screen once: the guide dialog, presenters, intent values, backgrounds, the title
     * and subject name, EventBus registration and click listeners.
     */
    private void initView() {
        //引导位置
        DialogUtils.showGuideDialog(this, R.layout.yd_tk2_guide_object, R.id.yd_tk2_guide_object_text_iv, "isShowGuideObject");

        // Makes the first onResume skip its reload, since initData already runs straight after
        // initView in onCreate.
        isOnCreate = true;
        presenter = new SubjectDetailPresenter(this);
        dailyPresenter = new DailyPractivcePresenter();
        // Missing extras fall back to 0, which the check below treats as no subject selected.
        categoryId = getIntent().getLongExtra(CATEGORYID, 0);
        subjectId = getIntent().getLongExtra(SUBJECTID, 0);
        categoryName = getIntent().getStringExtra(CATEGORYNAME);
        subjectName = getIntent().getStringExtra(SUBJECTNAME);
        hasDailyPractice = getIntent().getBooleanExtra(HASDAILYPRACTICE, false);

        // Returns before EventBus registration and listener setup, so a finished activity never
        // registers for events.
        if (categoryId == 0 || subjectId == 0) {
            noticeError("科目不能为空");
            finish();
            return;
        }
        changeStatusBar(false);
        GradientDrawable back = DrawableUtils.getSolidDrawable(17);
        todayPracticeBtn.setBackground(back);
        int themeColor = CommonUtil.getThemeColor();
        GradientDrawable shape = DrawableUtils.getSolidDrawable(GodUtils.change10Alpha(themeColor), new float[]{0, 0, 100, 100, 100, 100, 0, 0});
        todayPracticeHint.setBackground(shape);

        // Both calls are repeated in onClickItem when the user switches subject, so the header
        // always matches categoryId and subjectId.
        setTitle(categoryName);
        setName(subjectName);


        tvQuestionCountTitle.setText("做题数(道)");
        tvAccuracyTitle.setText("正确率(%)");
        tvDurationTitle.setText("学习时长(分)");

        // Paired with the unregister in onDestroy; events only reach onEvent while this activity
        // exists.
        EventBus.getDefault().register(this);

        addListener();
    }

    /**
     * Every handler keeps only the first click in each 500 ms window, so a quick double tap opens
     * one screen instead of two.
     */
    private void addListener() {
        RxView.clicks(ydTk2Name)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showChangePage();
                    }
                });
        RxView.clicks(ydTvDataSet)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toTikuDataSet();
                    }
                });
        RxView.clicks(collectionWrongLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toWrongCollections();
                    }
                });
        RxView.clicks(collectionFavorLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toFavorCollections();
                    }
                });
        RxView.clicks(ydProblemRecord)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Guests have no problem record, so they are sent to login instead.
                        if (Setting.getInstance().isUnValidUser()) {
                            ModeController.startLogin(YdTk2SubjectDetailActivity.this);
                        } else {
                            YdTk2ProblemRecordActivity.toTk2ProblemRecordActivity(YdTk2SubjectDetailActivity.this, categoryId, subjectId);
                        }
                    }
                });
        RxView.clicks(chapterItemLayout)  //章节练习
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        YdTk2ChapterActivity.toTk2ChapterActivity(YdTk2SubjectDetailActivity.this, categoryId, subjectId);
                    }
                });
        RxView.clicks(paperItemLayout)  //模拟题
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        YdTk2PaperActivity.toTk2PaperActivity(YdTk2SubjectDetailActivity.this, categoryId, subjectId);
                    }
                });
        RxView.clicks(quickItemLayout)  //快速刷题
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Guest path: if a quick exercise for this subject is stored locally and a
                        // cached answer file exists under its id, the cache is submitted first and
                        // the exercise resumes through submitCacheSuccess; the return skips
                        // generating a new one.
                        if (Setting.getInstance().isUnValidUser()) {
                            Tk2UnLoginSubject unLoginSubject = SqlUtilsTk2.getRecordItem(
                                    YdTk2ExerciseTypeEnum.QUICK_EXERCISE.getCode(), subjectId);

                            if (unLoginSubject != null) {
                                long exerciseId = unLoginSubject.getId();
                                String exerciseCache = FileUtils.getFileContent(String.valueOf(exerciseId));
                                if (!TextUtils.isEmpty(exerciseCache)) {
                                    SubjectUnLoginPresenter.submitCache(YdTk2SubjectDetailActivity.this, exerciseId, exerciseCache, unLoginSubject, YdTk2SubjectDetailActivity.this);
                                    return;
                                }
                            }
                        }
                        // Reached by logged-in users and by guests without a usable cache; the
                        // result arrives in generateQuickSuccess.
                        presenter.generateQuick(YdTk2SubjectDetailActivity.this, categoryId, subjectId);
                    }
                });
    }

    /**
     * Titles longer than 15 characters are cut, e.g. a 20-character name becomes its first 15
     * characters plus "...", 18 in all. An empty title leaves the bar and its margin untouched.
     */
    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 15) {
                title = title.substring(0, 15) + "...";
            }
            ydcustomnavigationview.initTitle(title)
                    .changeBlackTheme();
            //获取状态栏高度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ydcustomnavigationview.getLayoutParams();
            // Pushes the navigation bar below the status bar so the two do not overlap.
            params.topMargin = ScreenUtils.getStatusBarHeight(this);
        }
    }

    private void setName(String subjectName) {
        // The three trailing spaces make room for the arrow icon: for "Math" the text is "Math   "
        // (length 7) and the image span covers positions 5 to 7, replacing the last two spaces.
        ydTk2Name.setText(subjectName + "   ");
        SpannableString spanString = new SpannableString(ydTk2Name.getText());
        Drawable small_down = getResources().getDrawable(R.mipmap.yd_tiku2_icon_xiabiao);
        small_down.setBounds(0, 0, small_down.getMinimumWidth(), small_down.getMinimumHeight());//设置边界
        ImageSpan span = new ImageSpan(small_down);
        spanString.setSpan(span, ydTk2Name.getText().length() - 2, ydTk2Name.getText().length(), 33);
        // The view is cleared and the spanned copy appended so the text shown carries the image
        // span rather than the plain string set above.
        ydTk2Name.setText("");
        ydTk2Name.append(spanString);
        ydTk2Name.setMovementMethod(LinkMovementMethod.getInstance());
        TextViewUtils.setTextStyle(ydTk2Name, Typeface.BOLD);
    }

    /**
     * Full reload used at start, by the network retry and after a subject switch; getByGroup fills
     * the practice type names through updateName.
     */
    private void initData() {
        updateData();
        presenter.getByGroup();
    }

    /**
     * Guests get no weekly stats, last record or server daily practice; they only see the static
     * daily card when the subject offers one.
     */
    private void updateData() {
        //游客没有周详情
        if (!Setting.getInstance().isUnValidUser()) {
            presenter.getWeeks(subjectId, this);
            presenter.getLastExerciseRecord(categoryId, subjectId, this);
            dailyPresenter.getTodayPractice(categoryId, subjectId, this);
        } else if (hasDailyPractice){
            //游客进入每日一练
            unLoginTodayPractice();
        }

        // Runs for every user type so the data button always matches the current login state, e.g.
        // after a RegisterLoginEvent triggers a reload.
        updateView();
    }

    /**
     * Bounds must be set before setCompoundDrawables, which draws the drawables at those bounds;
     * the guest branch shows only the right arrow, the logged-in branch adds the data icon on the
     * left.
     */
    private void updateView() {
        Drawable drawRight = getResources().getDrawable(R.mipmap.arrow_text_right);
        drawRight.setBounds(0, 0, drawRight.getMinimumWidth(), drawRight.getMinimumHeight());//设置边界

        if (Setting.getInstance().isUnValidUser()) {
            ydTvDataSet.setText("登录/注册");
            ydTvDataSet.setCompoundDrawables(null, null, drawRight, null);

        } else {
            ydTvDataSet.setText(getString(R.string.yd_tiku2_data_middle));

            Drawable left_data = getResources().getDrawable(R.mipmap.yd_tiku2_icon_shuju);
            left_data.setBounds(0, 0, left_data.getMinimumWidth(), left_data.getMinimumHeight());//设置边界

            ydTvDataSet.setCompoundDrawables(left_data, null, drawRight, null);
        }
    }

    //游客登陆单独判断
    private void unLoginTodayPractice() {
        todayPracticeView.setVisibility(View.VISIBLE);
        tvPeopleNum.setText("");
        tvDayPracticeTitle.setVisibility(View.VISIBLE);
        tvDayPracticeRank.setVisibility(View.GONE);
        tvDayPracticeScore.setVisibility(View.GONE);
        todayPracticeBtn.setText("进入每日一练");

    }

    //是否刷新界面
    boolean isRefresh, isOnCreate;

    /**
     * Subscribed to Object, so any event posted while registered arrives here; only the two listed
     * types mark the screen for reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object message) {
        if (message instanceof YdTK2TopicDone || message instanceof RegisterLoginEvent) {
            isRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: returning from a finished exercise after a YdTK2TopicDone event gives isRefresh
        // true and isOnCreate false, so data reloads once; both flags are reset so the next resume
        // does nothing unless another event comes.
        if (!isOnCreate && isRefresh) {
            updateData();
        }
        isRefresh = false;
        isOnCreate = false;
    }

    /**************回调方法*************************/
    @Override
    public void updateWeek(Tk2WeekBean tk2SectionSelectBean) {
        // A null bean keeps whatever numbers are already shown. Accuracy is parsed from a string
        // before formatting, and the duration cast drops the fraction, e.g. 12.9 shows as 12.
        if (tk2SectionSelectBean != null) {
            tvQuestionCount.setText(tk2SectionSelectBean.getQuestionCount());
            tvAccuracy.setText(DateUtil.getScoreFormat(Double.valueOf(tk2SectionSelectBean.getAccuracy())));
            tvDuration.setText(String.valueOf((int) tk2SectionSelectBean.getDuration()));
        }
    }

    @Override
    public void updateTodayPractice(Tk2TodayPracticeBean bean) {
        // Exercise status 4 switches the card to rank, score and time with a "查看更多" button; any
        // other status shows the prompt to start. A null bean hides the whole card.
        if (bean != null) {
            todayPracticeView.setVisibility(View.VISIBLE);
            tvPeopleNum.setText("参与人数：" + bean.getPeopleNum() + "人");

            dailyPracticeId = bean.getId();//练习id

            if (bean.getExerciseStatus() == 4) {
                tvDayPracticeTitle.setVisibility(View.GONE);
                tvDayPracticeRank.setVisibility(View.VISIBLE);
                tvDayPracticeScore.setVisibility(View.VISIBLE);
                tvDayPracticeRank.setText("今日排名：" + bean.getRankNum() + "名");
                tvDayPracticeScore.setText("成绩：" + DateUtil.getScoreFormat(Double.valueOf(bean.getScore())) + "分    用时：" +
                        DateUtil.getCostTime(bean.getCostTime()));
                todayPracticeBtn.setText("查看更多");
            } else {
                //显示今日点整出题
                tvDayPracticeTitle.setVisibility(View.VISIBLE);
                tvDayPracticeRank.setVisibility(View.GONE);
                tvDayPracticeScore.setVisibility(View.GONE);
                todayPracticeBtn.setText("进入每日一练");
            }
        } else {
            todayPracticeView.setVisibility(View.GONE);
        }
    }

    /**
     * Names are keyed by integer: 15 only renames the smart exercise type, 16 the chapter types
     * and label, 17 the paper type and label, 14 the quick type and label. The enum descriptions
     * are global, so they are reset first to keep a previous subject's names from lingering; a
     * missing or empty key leaves the default.
     */
    @Override
    public void updateName(Map<Integer, String> stringSparseArray) {
        //恢复默认值
        YdTk2ExerciseTypeEnum.initExerciseTypeValue();
        String smartName = stringSparseArray.get(15);
        if (CheckUtil.isNotEmpty(smartName)) {
            YdTk2ExerciseTypeEnum.SMART_EXERCISE.setDesc(smartName);
        }

        String chapterName = stringSparseArray.get(16);
        if (CheckUtil.isNotEmpty(chapterName)) {
            tvChapterName.setText(chapterName);
            YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE.setDesc(chapterName);
            YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE_EXAM.setDesc(chapterName);
        }

        String paperName = stringSparseArray.get(17);
        if (CheckUtil.isNotEmpty(paperName)) {
            tvPaperName.setText(paperName);
            YdTk2ExerciseTypeEnum.SIMULATE_EXERCISE.setDesc(paperName);
        }

        String quickName = stringSparseArray.get(14);
        if (CheckUtil.isNotEmpty(quickName)) {
            tvQuickName.setText(quickName);
            YdTk2ExerciseTypeEnum.QUICK_EXERCISE.setDesc(quickName);
        }
        TextViewUtils.setTextStyle(tvChapterName, Typeface.BOLD);
        TextViewUtils.setTextStyle(tvPaperName, Typeface.BOLD);
        TextViewUtils.setTextStyle(tvQuickName, Typeface.BOLD);

    }

    @Override
    public void updateLastExercise(Tk2LastExerciseBean bean) {
        // The card stays hidden for an empty bean, for not-started, submitted or invalid
        // exercises, after the user has dismissed it, and for types that cannot be resumed.
        if (CheckUtil.isNotEmpty(bean)) {
            if (bean.getExerciseStatus() == YdTk2ExerciseSatusEnum.NOT_START.getCode() ||
                    bean.getExerciseStatus() == YdTk2ExerciseSatusEnum.SUBMITTED.getCode() ||
                    bean.getExerciseStatus() == YdTk2ExerciseSatusEnum.INVALID.getCode()) {
                viewLastRecord.setVisibility(View.GONE);
            } else {
                // This setting is switched off by the cancel button, so once dismissed the card
                // stays hidden on later reloads too.
                if (!Setting.getInstance().getLastRecordShow()) {
                    viewLastRecord.setVisibility(View.GONE);
                } else {
                    lastExerciseType = bean.getExerciseType();
                    //只有这5种类型可以继续
                    if (bean.getExerciseType() == YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE.getCode()
                            || bean.getExerciseType() == YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE_EXAM.getCode()
                            || bean.getExerciseType() == YdTk2ExerciseTypeEnum.QUICK_EXERCISE.getCode()
                            || bean.getExerciseType() == YdTk2ExerciseTypeEnum.SIMULATE_EXERCISE.getCode()
                            || bean.getExerciseType() == YdTk2ExerciseTypeEnum.ORDER_EXERCISE.getCode()) {
                        lastExerciseId = bean.getId();
                        viewLastRecord.setVisibility(View.VISIBLE);
                        lastRecordName.setText("最近做题：" + bean.getExerciseName());
                        lastRecordNum.setText(bean.getDoneQsNum() + "/" + bean.getTotalCount());
                        lastRecordPb.setMax(100);
                        int progress;
                        // Guards against dividing by zero; otherwise float division gives the
                        // percent, e.g. 7 done of 20 is 0.35 * 100 = 35.
                        if (bean.getDoneQsNum() == 0 || bean.getTotalCount() == 0) {
                            progress = 0;
                        } else {
                            progress = (int) (((Float.valueOf(bean.getDoneQsNum()) / (float) bean.getTotalCount()) * 100));
                        }
                        lastRecordPb.setProgress(progress);
                    } else {
                        viewLastRecord.setVisibility(View.GONE);
                    }
                }

            }
        } else {
            viewLastRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void generateQuickSuccess(String exerciseId) {
        // A guest exercise has no server record, so a local one is built from the subject, quick
        // type, exercising status, new id and the quick label shown; logged-in users pass only the
        // type and id. A non-numeric id makes parseLong throw.
        if(Setting.getInstance().isUnValidUser()) {
            Tk2UnLoginSubject unLoginSubject = new Tk2UnLoginSubject();
            unLoginSubject.setSubjectId(subjectId);
            unLoginSubject.setExerciseType(YdTk2ExerciseTypeEnum.QUICK_EXERCISE.getCode());
            unLoginSubject.setExerciseSatus(YdTk2ExerciseSatusEnum.EXERCISING.getCode());
            unLoginSubject.setId(Long.parseLong(exerciseId));
            unLoginSubject.setName(tvQuickName.getText().toString());

            ModeController.startYdTk2TopicActivityActivity(this, Long.parseLong(exerciseId), unLoginSubject);

        }else {
            ModeController.startYdTk2TopicActivityActivity(this, YdTk2ExerciseTypeEnum.QUICK_EXERCISE, Long.parseLong(exerciseId));
        }
    }

    @Override
    public void submitCacheSuccess(long newId, Object object) {
        Tk2UnLoginSubject unLoginSubject = (Tk2UnLoginSubject) object;
        ModeController.startYdTk2TopicActivityActivity(this, newId, unLoginSubject);

    }

    @Override
    public void updateNullView(RequestType type) {
        // Only a failed request shows the error view; its retry hides it and reruns initData. Any
        // other type just hides the view.
        if (type == RequestType.REQUESTFAIL) {
            emptyView.showView(type, new YdTk2NullView.NetErrListener() {
                @Override
                public void netErr(View v) {
                    emptyView.setVisibility(View.GONE);
                    initData();
                }
            });
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Continue reopens the exercise stored by updateLastExercise; cancel hides the card and stores
     * the choice so later loads keep it hidden.
     */
    @OnClick({R.id.yd_tk2_id_last_continue, R.id.yd_tk2_id_last_cancle, R.id.yd_tk2_id_today_practice_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yd_tk2_id_last_continue:

                ModeController.startYdTk2TopicActivityActivity(this, YdTk2ExerciseTypeEnum.getTypeEnumByCode(lastExerciseType), lastExerciseId);
                break;
            case R.id.yd_tk2_id_last_cancle:
                Setting.getInstance().setLastRecordShow(false);
                viewLastRecord.setVisibility(View.GONE);
                break;
            case R.id.yd_tk2_id_today_practice_btn:
                // Guests see a login dialog and the daily practice screen is not opened.
                if (!isLogin()) return;
                YdTk2DailyPractivce.start(this, categoryId, subjectId, dailyPracticeId);
                break;
        }
    }


    /***********************************ydTk2变化class********************************************************************************************/
    YdTk2SubjectChangeFragment changeFragment;

    /**
     * The subject is only switched after the network permission check succeeds; a refusal leaves
     * the current subject in place.
     */
    public void onPreClickItem(final Tk2Bean category, final Tk2Subject subject) {
        DailyPractivcePresenter.getSubjectAllow(this, subject.getCategoryId(), subject.getId(), new SubjectDetailPresenter.SubjectAllowUseInterfaceByNet() {
            @Override
            public void allow(boolean isSuccess) {
                if (isSuccess) onClickItem(category, subject);
            }
        });
    }

    /**
     * Picking the current subject just closes the panel. Otherwise the ids and names are replaced
     * before initData so every request and click handler uses the new subject.
     */
    public void onClickItem(Tk2Bean category, Tk2Subject subject) {
        if (subjectId == subject.getId()) {
            hideChangePage();
            return;
        }
        //id  赋值   然后立即走接口
        subjectId = subject.getId();
        categoryId = subject.getCategoryId();
        subjectName = subject.getSubjectName();
        categoryName = category.getKbName();
        setTitle(categoryName);
        setName(subjectName);

        hideChangePage();

        initData();

    }

    /**
     * Back first closes an open subject panel and only leaves the screen when no panel is visible.
     */
    @Override
    public void onBackPressed() {
        if (changeFragment == null || !changeFragment.isVisible()) {
            super.onBackPressed();
        } else {
            hideChangePage();
        }
    }

    /**
     * The first commit can throw IllegalStateException once the activity state is saved; the
     * fallback retries the same transaction with commitAllowingStateLoss so the panel still
     * appears.
     */
    private void showChangePage() {
        if (CheckUtil.isEmpty(changeFragment)) {
            changeFragment = YdTk2SubjectChangeFragment.newInstance(categoryId, subjectId);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.dialog_enter_anim, 0);
        fragmentTransaction.replace(R.id.yd_tk2_id_subject_change_fra, changeFragment);

        try {
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.dialog_enter_anim, 0)
                    .replace(R.id.yd_tk2_id_subject_change_fra, changeFragment)
                    .commitAllowingStateLoss();
        }

        //设置白色状态栏
        changeStatusBar(true);
    }

    /**
     * Needs changeFragment to exist, so showChangePage must have run before; the status bar is
     * switched back to the dark-content style used by the main screen.
     */
    public void hideChangePage() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(0, R.anim.dialog_exit_anim);
        fragmentTransaction.remove(changeFragment);

        fragmentTransaction.commitAllowingStateLoss();

        changeStatusBar(false);
    }

    /**************************************************数据集*********************************************************/
    void toTikuDataSet() {
        // The data, wrong-answer and favorite screens need an account, so all three send guests to
        // login instead.
        if (Setting.getInstance().isUnValidUser()) {
            ModeController.startLogin(this);
        } else {
            YdTk2DataSetActivity.startTikuDataSetActivity(this, subjectId);
        }
    }

    void toWrongCollections() {
        if (Setting.getInstance().isUnValidUser()) {
            ModeController.startLogin(this);
        } else {
            YdTk2CollectionsActivity.startCollectionsOfWrongActivity(this, categoryId, subjectId);
        }
    }

    void toFavorCollections() {
        if (Setting.getInstance().isUnValidUser()) {
            ModeController.startLogin(this);
        } else {
            YdTk2CollectionsActivity.startCollectionsOfFavorActivity(this, categoryId, subjectId);
        }
    }

    /**
     * Returns true for a logged-in user; for a guest it shows a confirm dialog whose right button
     * opens login and returns false at once without waiting for the choice.
     */
    private boolean isLogin() {
        //判断是否登录
        if (Setting.getInstance().isUnValidUser()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setText(getString(R.string.pls_login), getString(R.string.login_tishi_one));
            confirmDialog.setLeftBtnText(getString(R.string.zan_no));
            confirmDialog.setRightBtnText(getString(R.string.go_login));
            confirmDialog.setMtextColor(CommonUtil.getThemeColor());
            confirmDialog.setOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModeController.startLogin(YdTk2SubjectDetailActivity.this);
                }
            });
            confirmDialog.show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Ends the registration made in initView so no events are delivered to a destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }

}

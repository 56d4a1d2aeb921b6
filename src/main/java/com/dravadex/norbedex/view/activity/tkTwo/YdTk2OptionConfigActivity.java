/*
 * Reads the bank, subject, chapter and section ids from the intent, asks the server how many
 * questions can be done, and builds the choice buttons from that answer. A failed load shows a
 * retry view that repeats the same request. The user's choice lives in three fields, category,
 * number and questionTypes: the click handlers change them and the practice and exam buttons read
 * them. Those buttons post a generate request, hand the returned record id to the exercise screen,
 * then close this one. Until a load succeeds optionBean stays null and the two mode buttons do
 * nothing.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.nex3z.flowlayout.FlowLayout;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.event.YdTK2UpdateExerciseStatus;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.Tk2UnLoginSubject;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.bean.YdTk2OptionBean;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 章节练习设置: before a chapter or section practice, the user picks which questions (all, not
 * done yet, or done wrong), how many, and of which types, then practice mode (answers shown at
 * once) or exam mode (answers after hand-in). The server makes the exercise from that choice.
 */
public class YdTk2OptionConfigActivity extends BaseActivity {

    /**
     * Extra keys written by toYdTk2OptionConfigActivity and read back in onCreate; both sides must
     * use these same constants.
     */
    public static final String CATEGORYID = "categoryid";
    public static final String SUBJECTID = "subjectid";
    public static final String CHAPTERID = "chapterid";
    public static final String SECTIONID = "sectionid";
    public static final String NAME = "name";

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;
    @BindView(R.id.yd_tk2_option_flow_layout_1)
    FlowLayout flowLayout;
    /**
     * The count buttons in screen order: button i shows and carries the i-th entry of the server's
     * canDoNum list, so at most three counts are offered.
     */
    @BindViews({R.id.sb_topicnumber1, R.id.sb_topicnumber2, R.id.sb_topicnumber3})
    List<SuperButton> numberViews;
    /**
     * The order of these ids fixes the category value: the index of the clicked button is sent as
     * qsCategory and picks the matching entry of the counts array.
     */
    @BindViews({R.id.sb_category1, R.id.sb_category2, R.id.sb_category3})
    List<SuperButton> categoryViews;

    /**
     * Set through the application component in createComponent and used for the generate POST; the
     * count load uses the static NetTikuManager call instead.
     */
    @Inject
    NetTikuManager netTikuManager;

    /**
     * Taken from the intent extras, 0 when an extra is missing, and put into the request paths and
     * parameters unchanged.
     */
    long categoryId;
    long subjectId;
    long chapterId;
    long sectionId;
    String name;
    /**
     * Null until the count request succeeds; showOptions and the mode buttons read it, and the
     * mode buttons return early while it is null.
     */
    YdTk2OptionBean optionBean;
    /**
     * 0 all questions, 1 not done yet, 2 done wrong; the index of the category button.
     */
    int category;
    /**
     * Questions per exercise: the first offered count after a load, then the tag of the tapped
     * count button. It is 0 when the server offers none, and that blocks starting.
     */
    int number;
    /**
     * The checked question types. A load fills it with every type the server lists, the chips
     * toggle entries, and the mode buttons join it into the questionTypes parameter; as a HashSet
     * it has no fixed order.
     */
    final Set<Integer> questionTypes = new HashSet<>();

    public static void toYdTk2OptionConfigActivity(Context context, long categoryId, long subjectId, long chapterId, long sectionId, String name) {
        Intent intent = new Intent(context, YdTk2OptionConfigActivity.class);
        intent.putExtra(CATEGORYID, categoryId);
        intent.putExtra(SUBJECTID, subjectId);
        intent.putExtra(CHAPTERID, chapterId);
        intent.putExtra(SECTIONID, sectionId);
        intent.putExtra(NAME, name);
        context.startActivity(intent);
    }

    /**
     * Fills this activity's injected field, netTikuManager, from the application's component.
     */
    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * Views are bound before the title is set and before getQuestionCount, since the title call
     * and the request's callbacks both touch bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_activity_option_config);
        butterKnifeUnBinder = ButterKnife.bind(this);
        categoryId = getIntent().getLongExtra(CATEGORYID, 0);
        subjectId = getIntent().getLongExtra(SUBJECTID, 0);
        chapterId = getIntent().getLongExtra(CHAPTERID, 0);
        sectionId = getIntent().getLongExtra(SECTIONID, 0);
        name = getIntent().getStringExtra(NAME);
        ydcustomnavigationview.initTitle(name);
        getQuestionCount();
    }

    /**
     * 章节可做题数: the counts per category and per question type, and the numbers offered.
     */
    private void getQuestionCount() {
        // The three ids fill the path in order: subjectId 5, chapterId 12 and sectionId 0 give a
        // path ending in /5/12/0.
        String url = String.format("question/v1/question/front/chapterpoint/findChapterDoQsCount/%d/%d/%d", subjectId, chapterId, sectionId);
        NetTikuManager.getApiDataNoCache(url, BasicBean.getBaseMap())
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiResult<YdTk2OptionBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<YdTk2OptionBean>>() {});
                        // Code 1 with data counts as success. Any other code, or code 1 with no
                        // data, shows the server's message and the retry view.
                        if (result.getCode() == 1 && result.getData() != null) {
                            optionBean = result.getData();
                            // Hides the retry view, which may still be showing from an earlier
                            // failure.
                            emptyView.setVisibility(View.GONE);
                            showOptions();
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, result.getMessage());
                            updateNullView();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // After the subscriber's own error handling, a network failure also leaves
                        // the retry view so the user can reload.
                        super.onHandleError(e);
                        updateNullView();
                    }
                });
    }

    /**
     * Shows the request-failed state. Its retry listener hides the view and runs getQuestionCount
     * again with the same ids, and each further failure shows the view once more.
     */
    private void updateNullView() {
        emptyView.showView(RequestType.REQUESTFAIL, new YdTk2NullView.NetErrListener() {
            @Override
            public void netErr(View view) {
                emptyView.setVisibility(View.GONE);
                getQuestionCount();
            }
        });
    }

    /**
     * Builds the choice controls from optionBean. It clears the chips and questionTypes first, so
     * a reload replaces them rather than adding to them. It keeps category, so a reload marks the
     * category the user had picked.
     */
    private void showOptions() {
        // The order matches the names and the category buttons: totals 120, 80 and 7 give the
        // labels 全部(120), 未做(80) and 错题(7).
        int[] counts = {optionBean.getTotalQsNum(), optionBean.getNotDoneQsNum(), optionBean.getWrongQsNum()};
        String[] names = {"全部", "未做", "错题"};
        for (int i = 0; i < categoryViews.size(); i++) {
            categoryViews.get(i).setText(names[i] + "(" + counts[i] + ")");
        }
        // A null or empty canDoNum list becomes empty, which hides every count button and leaves
        // number at 0.
        List<Integer> canDoNum = CheckUtil.isEmpty(optionBean.getCanDoNum()) ? new ArrayList<>() : optionBean.getCanDoNum();
        for (int i = 0; i < numberViews.size(); i++) {
            SuperButton view = numberViews.get(i);
            // With canDoNum [10, 20], the first two buttons read 10道 and 20道 with tags 10 and 20,
            // and the third is hidden.
            if (i < canDoNum.size()) {
                view.setVisibility(View.VISIBLE);
                view.setText(canDoNum.get(i) + "道");
                view.setTag(canDoNum.get(i));
            } else {
                view.setVisibility(View.GONE);
            }
        }
        // Selects the first offered count, matching the button marked at the end of this method.
        number = canDoNum.isEmpty() ? 0 : canDoNum.get(0);
        flowLayout.removeAllViews();
        questionTypes.clear();
        if (CheckUtil.isNotEmpty(optionBean.getQsTypeTemplates())) {
            for (YdTk2OptionBean.QsTypeTemplatesBean type : optionBean.getQsTypeTemplates()) {
                TextView chip = new TextView(this);
                chip.setText(type.getTypeName() + "(" + type.getQsNum() + ")");
                chip.setPadding(24, 12, 24, 12);
                // Every listed type starts checked, so by default the exercise draws from all
                // types.
                questionTypes.add(type.getQuestionType());
                markChip(chip, true);
                chip.setOnClickListener(v -> {
                    // remove returns true when the type was checked, so checked becomes the new
                    // state: a checked type is dropped and greyed, and an unchecked one is added
                    // back and coloured.
                    boolean checked = !questionTypes.remove(type.getQuestionType());
                    if (checked) {
                        questionTypes.add(type.getQuestionType());
                    }
                    markChip(chip, checked);
                });
                flowLayout.addView(chip);
            }
        }
        // category starts at 0, so the first load marks 全部.
        markButtons(categoryViews, categoryViews.get(category));
        // Only when counts exist, since numberViews.get(0) is then the visible button holding
        // number.
        if (!canDoNum.isEmpty()) {
            markButtons(numberViews, numberViews.get(0));
        }
    }

    private void markChip(TextView chip, boolean checked) {
        int color = checked ? CommonUtil.getThemeColor() : getResources().getColor(R.color.gray_two);
        chip.setTextColor(color);
        chip.setBackground(DrawableUtils.getStrokeDrawable(color, 14));
    }

    /**
     * Marks exactly one button, matched by identity, and greys every other button in the list; a
     * view that is not in the list greys them all.
     */
    private void markButtons(List<SuperButton> buttons, View checked) {
        for (SuperButton button : buttons) {
            boolean isChecked = button == checked;
            int color = isChecked ? CommonUtil.getThemeColor() : getResources().getColor(R.color.gray_two);
            button.setTextColor(color);
            button.setShapeStrokeColor(color).setShapeStrokeWidth(1).setShapeCornersRadius(14).setUseShape();
        }
    }

    @OnClick({R.id.sb_category1, R.id.sb_category2, R.id.sb_category3})
    public void onCategoryViewClick(SuperButton view) {
        // indexOf gives 0, 1 or 2 by the order of categoryViews. This value later indexes counts
        // and is sent as qsCategory.
        category = categoryViews.indexOf(view);
        markButtons(categoryViews, view);
    }

    @OnClick({R.id.sb_topicnumber1, R.id.sb_topicnumber2, R.id.sb_topicnumber3})
    public void onNumberViewClick(View view) {
        // Only buttons filled from canDoNum carry an Integer tag; a tap on any other button
        // changes nothing.
        if (view.getTag() instanceof Integer) {
            number = (Integer) view.getTag();
            markButtons(numberViews, view);
        }
    }

    /**
     * Practice or exam mode: makes the exercise and opens it.
     */
    @OnClick({R.id.yd_tk2_option_practice, R.id.yd_tk2_option_examination})
    public void OnCTViewClick(View view) {
        if (optionBean == null) {
            return;
        }
        int[] counts = {optionBean.getTotalQsNum(), optionBean.getNotDoneQsNum(), optionBean.getWrongQsNum()};
        // Blocks an empty exercise, for example category 2 with a wrong-question count of 0, no
        // offered count, or every type chip unchecked.
        if (counts[category] == 0 || number == 0 || questionTypes.isEmpty()) {
            noticeError("没有可做的题目");
            return;
        }
        // The practice button gives CHAPTER_EXERCISE and the exam button gives
        // CHAPTER_EXERCISE_EXAM. The type's code goes out as exerciseType, and the enum is kept
        // for opening the result.
        final YdTk2ExerciseTypeEnum typeEnum = view.getId() == R.id.yd_tk2_option_practice
                ? YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE : YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE_EXAM;
        Map<String, String> params = BasicBean.getBaseMap();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("subjectId", String.valueOf(subjectId));
        params.put("qsCategory", String.valueOf(category));
        params.put("qsNum", String.valueOf(number));
        StringBuilder types = new StringBuilder();
        for (Integer type : questionTypes) {
            // Comma-joins the checked types with no trailing comma: types 1 and 3 give "1,3" or
            // "3,1", depending on the set's order.
            types.append(types.length() == 0 ? "" : ",").append(type);
        }
        params.put("questionTypes", types.toString());
        params.put("exerciseType", String.valueOf(typeEnum.getCode()));
        String url = String.format("question/v1/exercise/chapter/exercise/generate/%d/%d", chapterId, sectionId);
        netTikuManager.postApiDataNoCache(url, params)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiResult<String> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<String>>() {});
                        // On code 1 the data is the new record's id as a decimal string, parsed
                        // before the exercise opens.
                        if (result.getCode() == 1) {
                            startExercise(typeEnum, Long.parseLong(result.getData()));
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, result.getMessage());
                        }
                    }
                });
    }

    /**
     * Opens the generated exercise. Users that Setting reports as not valid get a
     * Tk2UnLoginSubject built from this screen's ids and name, which the topic screen receives.
     * Everyone else triggers a YdTK2UpdateExerciseStatus event for the chapter and section, and
     * then the topic screen opens with the type and record id.
     */
    private void startExercise(YdTk2ExerciseTypeEnum typeEnum, long recordId) {
        if (Setting.getInstance().isUnValidUser()) {
            // Guests keep the exercise as a local record, found again by chapter and section.
            Tk2UnLoginSubject unLoginSubject = new Tk2UnLoginSubject();
            unLoginSubject.setId(recordId);
            unLoginSubject.setSubjectId(subjectId);
            unLoginSubject.setChapterId(chapterId);
            unLoginSubject.setSectionId(sectionId);
            unLoginSubject.setExerciseType(YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE_EXAM.getCode());
            unLoginSubject.setExerciseSatus(YdTk2ExerciseSatusEnum.EXERCISING.getCode());
            unLoginSubject.setName(name);
            ModeController.startYdTk2TopicActivityActivity(this, recordId, unLoginSubject);
        } else {
            EventBus.getDefault().post(new YdTK2UpdateExerciseStatus(chapterId, sectionId, typeEnum, recordId));
            ModeController.startYdTk2TopicActivityActivity(this, typeEnum, recordId);
        }
        // Closes this screen once the exercise is opened, so going back from the exercise skips
        // these options.
        finish();
    }
}

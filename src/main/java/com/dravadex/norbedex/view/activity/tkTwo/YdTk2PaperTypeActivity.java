/*
 * Shows one paper's summary (a name with a tappable info icon, duration, total score and pass
 * score) above its list of question types, and starts the practice. onCreate binds views, then
 * initView reads the intent extras and initData asks PaperTypePresenter for the paper. The
 * presenter calls back updatePaperView on success or updateNullView on failure. The start button
 * is ignored until paperBean is set. It then asks the presenter to create a daily practice or a
 * paper. For unvalidated users with a cached answer file, it first submits that cache through
 * SubjectUnLoginPresenter. Each success callback opens the topic screen and finishes this
 * activity.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.Tk2ListPaperType;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.SqlUtilsTk2;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.dialog.ExamSpecificationDialog;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.Tk2UnLoginSubject;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.PaperTypePresenter;
import com.dravadex.norbedex.view.activity.presenter.SubjectUnLoginPresenter;
import com.dravadex.norbedex.view.adapter.Tk2PaperTypeAdapter;
import com.dravadex.norbedex.view.bean.Tk2PaperBean;
import com.dravadex.norbedex.view.bean.Tk2PaperTypeBean;
import com.dravadex.norbedex.view.widget.VerticalImageSpan;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import java.util.Iterator;
import java.util.List;

/**
 * 说明  练习 模拟
 */
public class YdTk2PaperTypeActivity extends BaseActivity implements PaperTypePresenter.PaperTypeInterface, SubjectUnLoginPresenter.SubjectUnLoginInterface {
    static String  YDHXSTRING="示例样板公司";
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;
    @BindView(R.id.yd_tk2_id_start_done)
    TextView tvStartDone;
    @BindView(R.id.yd_tk2_id_paper_name)
    TextView tvPaperName;
    @BindView(R.id.yd_tk2_id_paper_time)
    TextView tvPaperTime;
    @BindView(R.id.yd_tk2_id_paper_passscore)
    TextView tvPaperPassScore;
    @BindView(R.id.yd_tk2_id_paper_line)
    View viewPaperLine;
    /**
     * subjectId, id, paperId and exerciseStatus are filled from intent extras in initView, and
     * each defaults to 0 when its extra is absent.
     */
    long subjectId;
    long id;//练习id
    long paperId;//试卷id
    /**
     * Compared with the EXERCISING and PAUSING codes to choose between a resume label and a start
     * label on the start button.
     */
    int exerciseStatus;//做题记录状态
    YdTk2ExerciseTypeEnum typeEnum;//练习类型  如做题
    /**
     * Null until updatePaperView runs, so clicks on the start button before the paper has loaded
     * do nothing; generatePaper also reads the paper name from it.
     */
    Tk2ListPaperType paperBean;//做题
    Tk2PaperTypeAdapter mAdapter;
    PaperTypePresenter mPresenter;

    /**
     * Puts each argument under the key that initView reads back; the enum is passed as a
     * Serializable extra under key_typeenum_code.
     */
    public static void start(Context context, long subjectId, long id,long paperId,int exerciseStatus,YdTk2ExerciseTypeEnum type) {
        Intent intent = new Intent(context, YdTk2PaperTypeActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("id", id);
        intent.putExtra("paperId", paperId);
        intent.putExtra("exerciseStatus", exerciseStatus);
        intent.putExtra("key_typeenum_code",type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_activity_paper_type);

        // Binding must follow setContentView so that the annotated ids exist in the inflated
        // layout; the returned unbinder is kept in the field inherited from BaseActivity.
        butterKnifeUnBinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        subjectId = BundleUtil.getLongFormBundle(extras, "subjectId", 0L);
        id = BundleUtil.getLongFormBundle(extras, "id", 0L);
        paperId = BundleUtil.getLongFormBundle(extras, "paperId", 0L);
        exerciseStatus = BundleUtil.getIntFormBundle(extras, "exerciseStatus", 0);
        // Any type other than EVERY_DAY_EXERCISE takes the paper branches for the title, the
        // button label and the click handling.
        typeEnum= (YdTk2ExerciseTypeEnum) BundleUtil.getSerializableFormBundle(extras, "key_typeenum_code");
        mPresenter = new PaperTypePresenter(this);
        //设置下拉刷新和上拉加载是否可用
        swipeToLoadLayout.setEnableRefresh(false);
        swipeToLoadLayout.setEnableLoadMore(false);
        //recyclerview
        mAdapter = new Tk2PaperTypeAdapter();
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerview.setNestedScrollingEnabled(false);

        GradientDrawable solidDrawable1 = DrawableUtils.getSolidDrawable(2);
        viewPaperLine.setBackground(solidDrawable1);
        GradientDrawable solidDrawable = DrawableUtils.getSolidDrawable(4);
        tvStartDone.setBackground(solidDrawable);
        if(typeEnum== YdTk2ExerciseTypeEnum.EVERY_DAY_EXERCISE){
            ydcustomnavigationview.initTitle(getString(R.string.yd_tiku2_day_exercise));
        }else {
            ydcustomnavigationview.initTitle(getString(R.string.yd_tiku2_paper_name));
        }
        initData();
    }



    private void initData() {
        // The activity is passed as both context and callback, so the result comes back through
        // updatePaperView or updateNullView.
        PaperTypePresenter.getPaperTypeList(this, paperId, this);
    }
    private void showView(Tk2PaperBean paperBean) {
        // Three trailing spaces are added so that setNameIcon can replace the last two with the
        // icon and keep one space as a gap. For example, "Paper A" becomes 10 characters, and the
        // icon covers positions 8 to 10.
        tvPaperName.setText(paperBean.getPaperName()+"   ");
        setNameIcon(this,tvPaperName,paperBean.getPaperDesc());
        TextViewUtils.setTextStyle(tvPaperName,1);
        // The int casts drop any fraction, so a score of 99.5 would show as 99.
        tvPaperTime.setText("时长："+paperBean.getExamTime()+"分钟     总分："+(int) paperBean.getTotalScore()+"分");
        tvPaperPassScore.setText("通过分："+(int) paperBean.getPassScore()+"分");
        if(typeEnum== YdTk2ExerciseTypeEnum.EVERY_DAY_EXERCISE){
            // A record that is still in progress or paused gets the "again" wording, and any other
            // status gets the "start" wording. The daily and paper branches make the same test but
            // use different strings.
            if( YdTk2ExerciseSatusEnum.EXERCISING.getCode()==exerciseStatus||YdTk2ExerciseSatusEnum.PAUSING.getCode()==exerciseStatus){
                tvStartDone.setText(getString(R.string.yd_tiku2_day_practice_again));
            }else {
                tvStartDone.setText(getString(R.string.yd_tiku2_day_practice_start));
            }

        } else {
            if(YdTk2ExerciseSatusEnum.EXERCISING.getCode()==exerciseStatus||YdTk2ExerciseSatusEnum.PAUSING.getCode()==exerciseStatus){
                tvStartDone.setText(getString(R.string.yd_tiku2_again_done));
            }else {
                tvStartDone.setText(getString(R.string.yd_tiku2_start_done));
            }
        }

    }

    /**
     * Puts a clickable info icon over the last two characters of the view's current text. The text
     * must hold at least two characters, or the span start becomes negative and setSpan throws.
     * Tapping the icon opens ExamSpecificationDialog with the given description.
     */
    public static  void setNameIcon(Context context, TextView view, String  description){
        SpannableString spannableString = new SpannableString(view.getText());
        Drawable AccentTimeimg = context.getResources().getDrawable(R.mipmap.yd_tk2_icon_shuoming);
        int AccentTimeimgWith = AccentTimeimg.getMinimumWidth();
        int AccentTimeimgHeith = AccentTimeimg.getMinimumHeight();
        // An ImageSpan draws within the drawable's bounds, so the bounds are set to the icon's
        // minimum size before the span is built.
        AccentTimeimg.setBounds(0,0,AccentTimeimgWith,AccentTimeimgHeith);
        VerticalImageSpan AccentTimeVerticalImgSpan = new VerticalImageSpan(AccentTimeimg);
        // 图标替换文字末尾的两个字符
        spannableString.setSpan(AccentTimeVerticalImgSpan, view.getText().length()- 2,view.getText().length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start;
        int end;
        // These read back the icon range, which is text length minus 2 up to the text length, so
        // that the click span covers exactly the same characters.
        start = spannableString.getSpanStart(AccentTimeVerticalImgSpan);
        end = spannableString.getSpanEnd(AccentTimeVerticalImgSpan);
        ClickableSpan clickableSpan =new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The content is set after show(), on the dialog that is already open.
                ExamSpecificationDialog dialog=new ExamSpecificationDialog(context);
                dialog.show();
                dialog.setContent(description);
            }
        };
        // Any ClickableSpan already in that range is removed, so the text ends up with only the
        // new click handler rather than several stacked ones.
        ClickableSpan[] clSplans = spannableString.getSpans(start, end, ClickableSpan.class);
        if(clSplans.length!=0){
            for (ClickableSpan clickableSpans : clSplans) {
                spannableString.removeSpan(clickableSpans);
            }
        }

        spannableString.setSpan(clickableSpan,start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Clearing the text and then appending the spannable leaves the view holding the styled
        // text, spans included.
        view.setText("");
        view.append(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());   //设置可以点击
        TextViewUtils.setTextStyle(view,1);
    }
    @Override
    public void updatePaperView(Tk2ListPaperType paperBean) {
        this.paperBean=paperBean;
        showView(paperBean);
        List<Tk2PaperTypeBean> list = paperBean.getKbPaperqstypeRels();
        if (CheckUtil.isNotEmpty(list)) {
            mAdapter.setNewData(list);
        }
        updateNullView(RequestType.REQUESTSUCCESS);


    }

    @Override
    public void updateNullView(RequestType type) {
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

    @Override
    public void generatePaper(String idStr) {
        if(Setting.getInstance().isUnValidUser()){
            Tk2UnLoginSubject item=new Tk2UnLoginSubject();
            item.setSubjectId(subjectId);
            item.setPaperId(paperId);
            item.setExerciseType(YdTk2ExerciseTypeEnum.SIMULATE_EXERCISE.getCode());
            item.setExerciseSatus(YdTk2ExerciseSatusEnum.EXERCISING.getCode());
            item.setId(Long.parseLong(idStr));
            item.setName(paperBean.getPaperName());
            ModeController.startYdTk2TopicActivityActivity(this, Long.parseLong(idStr),item);
        }else {
            ModeController.startYdTk2TopicActivityActivity(this, typeEnum, Long.parseLong(idStr));
        }

        // Finishing here means pressing back from the topic screen does not return to this screen.
        finish();
    }

    @Override
    public void generateDailypractice(String idStr) {
        ModeController.startYdTk2TopicActivityActivity(this, typeEnum, Long.parseLong(idStr));
        finish();
    }

    @Override
    public void submitCacheSuccess(long reocod,Object ttem) {
        ModeController.startYdTk2TopicActivityActivity(this, reocod,(Tk2UnLoginSubject) ttem);
        finish();
    }

    @OnClick(R.id.yd_tk2_id_start_done)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.yd_tk2_id_start_done) {
            if(paperBean==null){
                return;
            }
            if(typeEnum== YdTk2ExerciseTypeEnum.EVERY_DAY_EXERCISE){
                mPresenter.generateDailypractice(id);
            }else {
                if (Setting.getInstance().isUnValidUser()) {
                    // Looks up the local simulate-exercise record for this subject and paper; the
                    // cached answers are read from a file named after that record's id.
                    Tk2UnLoginSubject unbean = SqlUtilsTk2.getRecordItem(YdTk2ExerciseTypeEnum.SIMULATE_EXERCISE.getCode(), subjectId, paperId);

                    if (unbean != null) {
                        long recodId = unbean.getId();
                        String content = FileUtils.getFileContent(String.valueOf(recodId));
                        // A non-empty cache is submitted first, and the return skips generating a
                        // new paper, since submitCacheSuccess continues the flow. A missing record
                        // or an empty file falls through to generatePaper.
                        if(!TextUtils.isEmpty(content)){
                            SubjectUnLoginPresenter.submitCache(this, recodId, content,unbean,this);
                            return;

                        }
                    }
                    mPresenter.generatePaper(id);
                } else {
                    mPresenter.generatePaper(id);
                }
            }


        }
    }

    /**
     * Returns true as soon as one question type has a positive count, so counts of [0, 3] give
     * true at the second item; a null or empty list gives false.
     */
    private boolean checkTiCount(List<Tk2PaperTypeBean> list) {
        boolean have = false;
        if (CheckUtil.isNotEmpty(list)) {
            for (Tk2PaperTypeBean listBean :list) {
                if (listBean.getQsNum() > 0) {
                    have = true;
                    break;
                }
            }
        }
        return have;

    }


}

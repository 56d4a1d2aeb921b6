/*
 * Screen for writing or editing a course comment with a rating per dimension, an optional teacher
 * choice and an anonymity flag. onCreate asks the presenter for the rating dimensions and for any
 * saved comment of classTypeID. The public methods initRatingBarGroup, getCommData and
 * setTeacherData take the dimension list, the saved comment and the teacher list. Two TreeMaps
 * keyed by dimension id hold shared state: map holds the detail objects shown in the list, and
 * strMap holds the scores, which getCommData seeds and CommentDetailStrEvent updates. Publishing
 * turns strMap into an "id,score#id,score" string plus an average and sends it with the text,
 * teacher id and flag through the presenter.
 */
package com.dravadex.norbedex.view.activity.course;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.InputFilterUtil;
import com.norbedex.edu.view.dialog.TeacherPicker;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.norbedex.edu.view.event.CommentDetailStrEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.EditCommentActivityPrenter;
import com.dravadex.norbedex.view.adapter.CommentRatingBarAdapter;
import com.dravadex.norbedex.view.bean.CommentRatingBarBean;
import com.dravadex.norbedex.view.bean.CommentSelectTeacherBean;
import com.dravadex.norbedex.view.bean.CourseCommetnsBean;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushCommentsActivity extends BaseActivity implements View.OnClickListener {

    static String YDHXSTRING = "示例企业";

    /**
     * Upper limit on comment length enforced by the text watcher; the counter text in
     * afterTextChanged hard-codes the same 200, so both must change together.
     */
    private int EDIT_TEXT_MAX = 200;

    @Inject
    NetManager mNetManager;
    private EditCommentActivityPrenter editCommentActivityPrenter;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    @BindView(R.id.edtxtContent)
    EditText edtxtContent;

    @BindView(R.id.tvNumber)
    TextView tvNumber;

    @BindView(R.id.tvCommentTeacherName)
    TextView tvCommentTeacherName;

    @BindView(R.id.cbSelect)
    CheckBox cbSelect;

    @BindView(R.id.rvRatingBarGroup)
    RecyclerView rvRatingBarGroup;

    @BindView(R.id.topCon)
    ConstraintLayout topCon;

    //1：匿名 0：不匿名
    private int CB_FLAG = 0;

    //当前选择老师的id
    private String teacherID;

    //当前课程id
    public long classTypeID;

    //是否显示选择老师入口
    public boolean meetFlag = false;

    private CommentRatingBarAdapter commentRatingBarAdapter;

    //总分
    private float sum;

    //平均分
    private float avgscore;

    private String commentDetailStr;

    private String theme;

    private List<CommentRatingBarBean.CommentDetailsBean> bean = new ArrayList<>();

    /**
     * Maps dimension id to detail object; as a TreeMap it yields values in ascending id order,
     * which is the order getCommData rebuilds the list in.
     */
    private Map<Integer, CommentRatingBarBean.CommentDetailsBean> map = new TreeMap<>();

    /**
     * Maps dimension id to score; only dimensions scored by a saved comment or by a
     * CommentDetailStrEvent appear here, and pushData serialises them in ascending id order.
     */
    private Map<Integer, Integer> strMap = new TreeMap<>();

    /**
     * Reused on each publish; pushData empties it first so earlier output never carries over.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    /**
     * Id of the loaded saved comment, left at 0 when getCommData found none, and sent as is with
     * each publish.
     */
    private int mCommentId = 0;

    /**
     * Number of rating dimensions last given to initRatingBarGroup, used as the divisor for the
     * average score.
     */
    private int dataSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments_activity);
        butterKnifeUnBinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        // The presenter receives whatever mNetManager holds at this moment, so injection must
        // already have happened.
        editCommentActivityPrenter = new EditCommentActivityPrenter(mNetManager, this);
        editCommentActivityPrenter.getHttpCourseCommentDimension();
        editCommentActivityPrenter.getHttpCourseCommentsData(classTypeID);
        // Kept non-focusable so the keyboard does not open on entry; the click listener set in
        // initListener turns focus on with the first tap.
        edtxtContent.setFocusable(false);
        initTitles();
        initPickView();
        initListener();
    }

    /**
     * Merges the default dimensions with any saved details: an id already in map (put there by
     * getCommData) replaces the list entry, and other ids are added to map. Example: defaults with
     * ids 1, 2, 3 and a saved detail for 2 give the list default 1, saved 2, default 3, and map
     * then holds all three. The adapter is built on the passed list, not on the field bean.
     */
    public void initRatingBarGroup(List<CommentRatingBarBean.CommentDetailsBean> bean) {
        //初始化map
        for (int i = 0; i < bean.size(); i++) {
            CommentRatingBarBean.CommentDetailsBean ratingBean = bean.get(i);
            if (map.containsKey(ratingBean.getId())) {
                bean.set(i, map.get(ratingBean.getId()));
            } else {
                map.put(ratingBean.getId(), ratingBean);
            }
        }
        // Counts every dimension, scored or not, so unscored ones lower the average in pushData.
        dataSize = bean.size();
        commentRatingBarAdapter = new CommentRatingBarAdapter(R.layout.ratingbar_item, bean);
        rvRatingBarGroup.setNestedScrollingEnabled(false);
        rvRatingBarGroup.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white)
                .margin(0)
                .showLastDivider()
                .size(CommonUtil.dip2px(this, 15))
                .build());
        rvRatingBarGroup.setLayoutManager(new LinearLayoutManager(this));
        rvRatingBarGroup.setAdapter(commentRatingBarAdapter);
    }

    private void initPickView() {
        topCon.setOnClickListener(this);
        // meetFlag is read only here, so changing it after onCreate does not show or hide the
        // teacher entry.
        if (meetFlag) {
            topCon.setVisibility(View.VISIBLE);
        } else {
            topCon.setVisibility(View.GONE);
        }
    }

    public void setTeacherData(List<CommentSelectTeacherBean.DataBean> data) {
        // With no teachers the picker is not opened and teacherID stays unchanged.
        if (CheckUtil.isEmpty(data)) {
            YDToastUtil.showStringToast(this, "暂无数据");
            return;
        }
        TeacherPicker teacherPicker = new TeacherPicker(this, data);
        teacherPicker.show();
        teacherPicker.getItemListner((teacherName, mClassTypeID) -> {
            tvCommentTeacherName.setText(teacherName);
            // The picker's second callback value is stored as the teacher id that pushData sends.
            teacherID = mClassTypeID;
            teacherPicker.dismiss();
        });
    }

    /**
     * Fills the form from the first saved comment only; other entries in the data list are
     * ignored. Nothing changes when the list is empty or its first entry is empty.
     */
    public void getCommData(CourseCommetnsBean bean) {
        if (CheckUtil.isNotEmpty(bean.getData()) && bean.getData().size() > 0) {
            CourseCommetnsBean.DataBean dataBean = bean.getData().get(0);
            if (CheckUtil.isNotEmpty(dataBean)) {
                tvCommentTeacherName.setText(dataBean.getTeacherName());
                edtxtContent.setText(dataBean.getComment());
                teacherID = Integer.toString(dataBean.getTeacherId());
                mCommentId = dataBean.getId();
                cbSelect.setChecked(dataBean.getHideUser() == 1 ? true : false);
                // Set explicitly as well as through setChecked, so the flag is right even if the
                // checkbox listener is not yet registered.
                CB_FLAG = dataBean.getHideUser() == 1 ? 1 : 0;
                if (CheckUtil.isNotEmpty(dataBean.getCommentDetails()) && dataBean.getCommentDetails().size() > 0) {
                    for (int i = 0; i < dataBean.getCommentDetails().size(); i++) {
                        CourseCommetnsBean.DataBean.CommentDetailsBean commentDetailsBean = dataBean.getCommentDetails().get(i);
                        CommentRatingBarBean.CommentDetailsBean detailsBean = new CommentRatingBarBean.CommentDetailsBean(commentDetailsBean);
                        // Saved details overwrite any entry for the same dimension id in both
                        // maps, so a saved score counts in pushData even if the user never touches
                        // that rating.
                        map.put(commentDetailsBean.getDimensionId(), detailsBean);
                        strMap.put(commentDetailsBean.getDimensionId(), commentDetailsBean.getScore());
                    }
                    // Rebuilds the list from map, so saved details replace the defaults for the
                    // same dimension id. If this runs before initRatingBarGroup, that later call
                    // keeps the saved details in place of the defaults for the same dimension id.
                    this.bean.clear();
                    this.bean.addAll(map.values());
                    // Null until initRatingBarGroup has run, and only then is there a list to
                    // refresh.
                    if (CheckUtil.isNotEmpty(commentRatingBarAdapter)) {
                        commentRatingBarAdapter.setNewData(this.bean);
                    }
                }
            }
        }
    }

    private void initTitles() {
        ydcustomnavigationview.initTitle("评论").showRightView().initRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushData();
            }
        });
        edtxtContent.setFilters(new InputFilter[]{InputFilterUtil.getInputFilter()});
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Same action as the title bar's right-text listener set in initTitles.
        if (id == R.id.toolbar_right) { //发布
            pushData();
        } else if (id == R.id.topCon) {
            editCommentActivityPrenter.getHttpTeacherData(classTypeID);
        }
    }

    /**
     * Builds the score string and average from strMap, then sends everything in one presenter
     * call. Example: strMap {1=4, 3=5} with dataSize 3 gives "1,4#3,5", sum 9 and avgscore 3.0.
     * With no scores the string stays "" and avgscore stays 0.
     */
    private void pushData() {
        stringBuffer.delete(0, stringBuffer.length());
        avgscore = 0;
        commentDetailStr = "";
        sum = 0;
        if (CheckUtil.isNotEmpty(strMap)) {
            for (Integer key : strMap.keySet()) {
                int value = strMap.get(key);
                sum = sum + value;
                stringBuffer.append(key).append(",").append(value).append("#");
            }
            // Drops the trailing '#' appended after the last pair.
            commentDetailStr = stringBuffer.toString().substring(0, stringBuffer.toString().length()-1);
            avgscore = sum / dataSize;
        }
        editCommentActivityPrenter.pushCommentData(mCommentId, classTypeID, teacherID, edtxtContent.getText().toString(), CB_FLAG, avgscore, commentDetailStr);
    }

    private void initListener() {
        // 1 marks the comment anonymous and 0 not, matching how getCommData reads hideUser.
        cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> CB_FLAG = isChecked ? 1 : 0);

        edtxtContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The publish action is enabled only while there is text.
                if (s.length() == 0) {
                    ydcustomnavigationview.initRightViewEnable(false);
                } else {
                    ydcustomnavigationview.initRightViewEnable(true);
                }
                tvNumber.setText(s.length() + "/200");
                selectionStart = edtxtContent.getSelectionStart();
                selectionEnd = edtxtContent.getSelectionEnd();
                // Over the limit, the excess before the cursor is removed, then the keyboard is
                // hidden.
                if (temp.length() > EDIT_TEXT_MAX) {
                    YDToastUtil.showCenter("内容超过200字!");
                    int excess = s.length() - EDIT_TEXT_MAX;
                    // Example: with the limit at 200, a paste leaves 205 characters with the
                    // cursor at 150, so excess is 5, characters 145 to 150 are removed and the
                    // cursor moves to 145. With the cursor at 3 the start clamps to 0 and
                    // characters 0 to 5 are removed.
                    int deleteStart = Math.max(0, selectionEnd - excess);
                    // Deleting from s runs this watcher again with the shortened text.
                    s.delete(deleteStart, deleteStart + excess);
                    edtxtContent.setSelection(deleteStart);
                    hideKeyboard();
                }
            }
        });

        // The first tap turns on the focus that onCreate turned off, then opens the keyboard.
        edtxtContent.setOnClickListener(v -> {
            edtxtContent.setFocusable(true);
            edtxtContent.setFocusableInTouchMode(true);
            edtxtContent.requestFocus();
            showKeyboard(edtxtContent);
        });
    }

    @Override
    protected void createComponent() {
        // Dagger fills mNetManager on this instance through the application's component.
        super.createComponent();
        ((YunApplation) getApplication())
                .getAppComponent()
                .inject(this);
    }

    /**
     * Records the score for one dimension, replacing any earlier one; delivery on the main thread
     * keeps strMap touched only from the UI thread, where pushData also reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentDetailStrEvent(CommentDetailStrEvent strEvent) {
        strMap.put(strEvent.mapKey, strEvent.mapV);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check pairs this unregister with the register in onCreate and skips it when the
        // activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}

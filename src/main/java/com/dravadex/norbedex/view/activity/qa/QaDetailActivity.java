/*
 * Shows one question-and-answer thread and lets the user reply to it. onCreate reads the intent
 * extras and then requests the question detail. fillData turns the detail into a header row of
 * QaDetailAdapter and records answerId, and only then is the first page of first-level answers
 * loaded, because that load sends answerId. Paging state (page, isLoadMore), the shown reply count
 * (finalCount) and the inline reply target (currentAnswerId, questionId, answerLevel) are fields
 * shared by the load, reply and result callbacks. Top-level replies open QaReplyActivity, while
 * replies to an answer go through the inline bottom bar and one of two endpoints chosen by type.
 */
package com.dravadex.norbedex.view.activity.qa;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.OnClickableSpanListener;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.BaseGartaroApi;
import com.norbedex.edu.net.response.bean.OneAnswersBean;
import com.norbedex.edu.net.response.bean.QaDetailsBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.GlideUtils;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.dialog.QaProtocolContentDialog;
import com.norbedex.edu.view.dialog.TCaptchaH5Dialog;
import com.norbedex.edu.view.event.BaseEvent;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.QaDetailComponent;
import com.dravadex.norbedex.view.adapter.QaDetailAdapter;
import com.dravadex.norbedex.view.widget.MultiImageVerticalViews;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements QaDetailComponent.View because the adapter is built with this activity as its third
 * argument, so like and comment taps on answer rows come back through the update2Add* callbacks
 * below.
 */
public class QaDetailActivity extends BaseActivity implements QaDetailComponent.View {
    /**
     * Taken from the TYPE extra, default -1; only 3 and 2 are branched on, so any other value
     * leaves the title unset and makes the reply paths do nothing.
     */
    public int type;
    public int id;
    @Inject
    DaoSession mDaoSession;
    /**
     * Read from the ReplyPrivilege extra, default -1; the reply checks below instead use
     * replyPrivilege, which comes from the detail response.
     */
    public int mReplyPrivilege;
    public String mAnsAuth;
    public boolean canDel;
    public String IsCorP;
    @Inject
    NetManager mNetManager;

    @BindView(R.id.swipe_target)
    RecyclerView rvList;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.ed_content)
    EditText edContent;


    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_bottom2)
    LinearLayout rlBottom2;
    /**
     * Lives inside the header that fillData inflates, so it is null until the detail request has
     * succeeded; the reply callbacks write the updated count here.
     */
    private TextView tvReplyCount;
    private QaDetailAdapter circleDetailReplyAdapter;
    /**
     * True for type 3, or for type 2 when the server grants replyPrivilege 1; it picks which
     * empty-list hint is shown, the one with a tappable reply link or the plain one.
     */
    private boolean canClick;
    private int replyPrivilege;
    /**
     * Question id taken from the detail response and sent as the id when loading first-level
     * answers; it stays 0 until fillData runs.
     */
    private int answerId;
    /**
     * page holds the number of the last page requested; loads reset it to 0 and pre-increment it,
     * so a fresh load sends page 1 and each load-more sends the next number, with 50 rows per
     * page.
     */
    private int page = 0, pageSize = 50;
    /**
     * Set true only by the load-more gesture; setData reads it to choose between appending and
     * replacing, and refreshes and successful replies set it back to false.
     */
    boolean isLoadMore;


    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout mSwipeToLoadLayout;
    /**
     * answerLevel, questionId and currentAnswerId name the answer being replied to inline; the
     * update2AddComment callbacks set them and sendMessage and pushReply send them.
     */
    private int answerLevel;
    private int questionId;
    private int currentAnswerId;
    private ConfirmDialog mConfirmDialog;
    /**
     * Reply count shown in the header; it starts from the server's answerCount and grows by one
     * per inline reply or by addCount from QaReplyActivity.
     */
    private int finalCount = 0;
    private int mPos = 0;
    /**
     * Null until the detail loads; the delete button and reply() check it before reading the
     * question id.
     */
    QaDetailsBean.DataBean detailsBean;


    /**
     * The order matters: views must be bound before use, and getIntentData must run before
     * initTitle (reads canDel and type) and initView (passes type to the adapter). The confirm
     * dialog can be created after initData because initData only starts an asynchronous request,
     * and the dialog is used only from later clicks and results.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_rv_detail_layout);
        butterKnifeUnBinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        getIntentData();
        initTitle();
        initView();
        initData();
        mConfirmDialog = new ConfirmDialog(this);
    }

    /**
     * Missing extras fall back to -1 for the ints, false for CanDel and null for the strings.
     */
    private void getIntentData() {
        type = getIntent().getIntExtra("TYPE", -1);
        id = getIntent().getIntExtra("ID", -1);
        mReplyPrivilege = getIntent().getIntExtra("ReplyPrivilege", -1);
        mAnsAuth = getIntent().getStringExtra("AnsAuth");
        canDel = getIntent().getBooleanExtra("CanDel", false);
        IsCorP = getIntent().getStringExtra("IsCorP");
    }

    /**
     * A pull-to-refresh sets page to 0 and reloads with scroll position 0. Because the request is
     * asynchronous, isLoadMore is already false when setData runs, so the list is replaced. For
     * example, after a load-more left isLoadMore true, page 0 is still pre-incremented to page 1.
     * Load-more sets isLoadMore first so the page number is kept, and passes -1 so the list does
     * not scroll.
     */
    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mSwipeToLoadLayout.setEnableLoadMore(true);
        mSwipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            loadOneLevelAnswerData(answerId);
            isLoadMore = false;
        });
        // The adapter starts with no data; the header and rows are added after the detail and
        // answer requests return.
        circleDetailReplyAdapter = new QaDetailAdapter(this, null, this);
        circleDetailReplyAdapter.setType(type);
        mSwipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            loadOneLevelAnswerData(answerId, -1);
        });

        rvList.setAdapter(circleDetailReplyAdapter);
    }

    /**
     * Injects mDaoSession and mNetManager through the application's Dagger component.
     */
    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * Two-button confirmation used by deleteCircle; onclick runs when the user confirms.
     */
    private void showConfirmDialog(String title, String message, View.OnClickListener onclick) {
        mConfirmDialog.setText(title);
        mConfirmDialog.setContentText(message);
        mConfirmDialog.setOnclick(onclick);
        mConfirmDialog.show();
    }

    /**
     * Sends token, question id and user id to qa/queryQuestAnswerDetail with caching off. A flag
     * of 0 goes on to fillData. Any other flag shows the server's message, and a body that fails
     * to parse shows a network-error toast, so no header is built in either case.
     */
    private void initData() {
        JsonObject newInstance = BasicBean.newInstance(this);
        newInstance.addProperty("token", Setting.getInstance().getToken());
        newInstance.addProperty("id", id);
        newInstance.addProperty("userId", Setting.getInstance().getUserId());
        NetManager.getApiData("qa/queryQuestAnswerDetail", newInstance, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {

            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                QaDetailsBean qaDetailsBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<QaDetailsBean>() {
                });
                if (CheckUtil.isNotEmpty(qaDetailsBean)) {
                    if (qaDetailsBean.getFlag() == 0) {
                        fillData(qaDetailsBean.getData());
                    } else {
                        YDToastUtil.show(qaDetailsBean.getMsg());
                    }
                } else {
                    YDToastUtil.show("网络错误");
                }

            }
        });
    }

    /**
     * pos controls scrolling once the data arrives: -1 leaves the list where it is, 0 jumps to the
     * top, and any other value scrolls smoothly to the end. page is reset here unless isLoadMore
     * is set; for example, a second load-more after page 2 sends page 3.
     */
    public void loadOneLevelAnswerData(int answerId, int pos) {
        JsonObject newInstance = BasicBean.newInstance(this);
        newInstance.addProperty("token", Setting.getInstance().getToken());
        newInstance.addProperty("id", answerId);
        if (!isLoadMore)
            page = 0;
        newInstance.addProperty("page", ++page);
        newInstance.addProperty("pageSize", pageSize);
        NetManager.getApiData("qa/loadFirstLevelAnswer", newInstance, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                OneAnswersBean oneAnswersBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<OneAnswersBean>() {
                });
                // A failed load ends both the refresh and the load-more indicator, since the
                // request does not know which gesture started it.
                if (CheckUtil.isNotEmpty(oneAnswersBean) && oneAnswersBean.getFlag() == 0) {
                    setData(oneAnswersBean.getData(), pos);
                } else {
                    mSwipeToLoadLayout.finishRefresh(false);
                    mSwipeToLoadLayout.finishLoadMore(false);
                    YDToastUtil.show(CheckUtil.isNotEmpty(oneAnswersBean) ? oneAnswersBean.getMsg() : "网络错误");
                }
            }
        });
    }


    /**
     * Refresh-style overload: pos 0 scrolls to the top after the list is replaced.
     */
    public void loadOneLevelAnswerData(int answerId) {
        loadOneLevelAnswerData(answerId, 0);
    }

    /**
     * Appending pages never touches the empty hint. A replaced list that is empty or null shows a
     * hint footer and turns load-more off, so the user cannot page past an empty first page. A
     * non-empty list removes the hint and turns load-more back on.
     */
    private void setData(List<OneAnswersBean.DataBean> answers, int pos) {
        if (isLoadMore) {

            circleDetailReplyAdapter.addData(answers);
            mSwipeToLoadLayout.finishLoadMore(true);
        } else {

            circleDetailReplyAdapter.setNewData(answers);

            if (answers != null && answers.size() > 0) {
                removeEmptyHintView();
                mSwipeToLoadLayout.finishRefresh(true);
                mSwipeToLoadLayout.setEnableLoadMore(true);
            } else {
                if (canClick) {
                    showEmptyHintView("暂无回复，", "写回复");
                } else {
                    showEmptyHintView("暂无回复");
                }
                mSwipeToLoadLayout.setEnableLoadMore(false);
                mSwipeToLoadLayout.finishRefresh();
            }
        }
        // The -1 check wraps the whole if/else, so callers that pass -1 skip both scroll branches.
        if (pos != -1)
            if (pos == 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(pos, 0);

            } else {
                // The scroll target is the adapter's item count, which moves the list to its last
                // rows after a reply has been added.
                int itemCount = circleDetailReplyAdapter.getItemCount();

                if (rvList != null) {
                    rvList.smoothScrollToPosition(itemCount);
                }
            }

    }

    /**
     * Removes any earlier footer first so repeated empty refreshes never stack hints. The link
     * part takes the theme colour, and tapping it runs reply(), the same action as the report
     * button.
     */
    private void showEmptyHintView(String hint, String linkText) {
        removeEmptyHintView();
        TextView textView = new TextView(this);
        SimplifySpanBuild formatForum = new SimplifySpanBuild(hint);
        SpecialTextUnit forum = new SpecialTextUnit(linkText, CommonUtil.getThemeColor())
                .setClickableUnit(new SpecialClickableUnit(textView, new OnClickableSpanListener() {
                    @Override
                    public void onClick(TextView tv, String clickText) {
                        reply();
                    }
                }));
        formatForum.append(forum).build();
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 50, 0, 50);
        textView.setText(formatForum.build());
        circleDetailReplyAdapter.addFooterView(textView);
        circleDetailReplyAdapter.notifyDataSetChanged();
    }

    /**
     * Plain-text hint without the link, used when the user may not reply.
     */
    private void showEmptyHintView(String hint) {
        removeEmptyHintView();
        TextView textView = new TextView(this);
        SimplifySpanBuild formatForum = new SimplifySpanBuild(hint);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 50, 0, 50);
        textView.setText(formatForum.build());
        circleDetailReplyAdapter.addFooterView(textView);
        circleDetailReplyAdapter.notifyDataSetChanged();
    }

    /**
     * Footers hold only the empty hint, so clearing all of them is how the hint is removed.
     */
    private void removeEmptyHintView() {
        circleDetailReplyAdapter.removeAllFooterView();
        circleDetailReplyAdapter.notifyDataSetChanged();

    }

    static String YDHXSTRING = "示例机构";

    /**
     * Type 3 can always reply. Type 2 hides the bottom bar and blocks replies unless
     * replyPrivilege is 1. A new header is inflated and added on each call, and this runs once per
     * successful detail load. answerId must be set before the final loadOneLevelAnswerData call,
     * because that call sends it.
     */
    private void fillData(QaDetailsBean.DataBean data) {
        detailsBean = data;
        replyPrivilege = data.getReplyPrivilege();
        if (type == 3) {//答疑
            canClick = true;
        } else if (type == 2) {
            goneBottom(replyPrivilege != 1);
            if (replyPrivilege == 1) {
                canClick = true;
            }
        }
        View head = View.inflate(QaDetailActivity.this, R.layout.activity_circle_detail_layout, null);
        TextView tvHealine = head.findViewById(R.id.tv_headline);
        TextView tvTop = head.findViewById(R.id.tv_top);
        TextView tvEssence = head.findViewById(R.id.tv_essence);
        TextView nameTv = head.findViewById(R.id.nameTv);
        TextView timeTv = head.findViewById(R.id.timeTv);
        tvReplyCount = head.findViewById(R.id.tv_reply_count);
        MultiImageVerticalViews multiImages = head.findViewById(R.id.multi_images);
        TextView tvQuestionDesc = head.findViewById(R.id.tv_questionDesc);
        TagFlowLayout tagFlowlayout = head.findViewById(R.id.tag_flowlayout);
        // getImgPaths returns an array, which Arrays.asList wraps into the List that the image
        // view and the pager expect.
        setImages(multiImages, Arrays.asList(data.getImgPaths()));
        ImageView headIv = head.findViewById(R.id.headIv);
        tvTop.setVisibility(data.getTopFlag() == 1 ? View.VISIBLE : View.GONE);
        tvEssence.setVisibility(data.getEssenceFlag() == 1 ? View.VISIBLE : View.GONE);
        tvHealine.setText(data.getQuestionTitle());
        GlideUtils.loadDefaultAvatar(mCtx, data.getHeadPic(), headIv);
        nameTv.setText(data.getUserName());
        // The time text also carries the view count after a separator.
        timeTv.setText(data.getLaunchTime() + " • 浏览量 " + data.getScanCount());
        finalCount = data.getAnswerCount();
        tvReplyCount.setText(String.format("%d条回复", finalCount));
        tvQuestionDesc.setText(data.getQuestionDesc());
        // For type 3, a label entry is inserted at index 0 of the server's list in place, but only
        // if the list is not empty. setFlowLayout draws index 0 with a white background, so it
        // reads as a heading and not as a tag.
        if (type == 3) {
            //setup data
            List<QaDetailsBean.DataBean.ClassifyRelationsBean> rbeanList = data.getClassifyRelations();
            if (rbeanList.size() > 0) {
                QaDetailsBean.DataBean.ClassifyRelationsBean bean = new QaDetailsBean.DataBean.ClassifyRelationsBean();
                bean.setSecondeName("相关标签");
                rbeanList.add(0, bean);
            }
            setFlowLayout(tagFlowlayout, rbeanList);
        }

        answerId = data.getId();

        // The layout manager from initView is replaced with a new one, and the header is added
        // before the first answer page is requested.
        LinearLayoutManager layoutManager = new LinearLayoutManager(QaDetailActivity.this);
        rvList.setLayoutManager(layoutManager);
        circleDetailReplyAdapter.addHeaderView(head);
        circleDetailReplyAdapter.setReplyPrivilege(replyPrivilege);
        loadOneLevelAnswerData(answerId);
    }

    /**
     * Tapping an image opens ImagePagerActivity with the full path list, the tapped index and the
     * tapped view's measured size, and uses the view as the shared "sharedView" transition.
     */
    private void setImages(MultiImageVerticalViews multiImages, final List<String> list) {
        multiImages.setList(list);
        multiImages.setOnItemClickListener(new MultiImageVerticalViews.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(QaDetailActivity.this, list, "sharedView", view, position, imageSize);
            }
        });
    }

    /**
     * Tints the back and delete icons with the navigation title colour and sets their bounds from
     * their minimum size. Both back routes return the result code type with an Intent action
     * "back", which the caller can tell apart from "del". The right "删除" text appears only when
     * canDel is set, and it does nothing until the detail has loaded.
     */
    private void initTitle() {
        Drawable mBackDrawable = DrawableUtils.getDrawable(R.mipmap.fanhui);
        mBackDrawable = DrawableUtils.tintDrawable(mBackDrawable, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        mBackDrawable.setBounds(0, 0, mBackDrawable.getMinimumWidth(), mBackDrawable.getMinimumHeight());

        Drawable deleteDrawable = DrawableUtils.getDrawable(R.mipmap.delete_but);
        deleteDrawable = DrawableUtils.tintDrawable(deleteDrawable, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        deleteDrawable.setBounds(0, 0, deleteDrawable.getMinimumWidth(), deleteDrawable.getMinimumHeight());
        ydcustomnavigationview.initLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(type, new Intent("back"));
                finish();
            }
        }).initRightViewVis(View.GONE);
        if (canDel) {
            ydcustomnavigationview.initRightViewVis(View.VISIBLE).initRightText("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailsBean == null) {
                        return;
                    }
                    deleteCircle(detailsBean.getId());
                }
            });
        }
        if (type == 3) {
            ydcustomnavigationview.initTitle(StringUtils.getStringByKey(R.string.qa_detail));
        } else if (type == 2) {
            ydcustomnavigationview.initTitle(StringUtils.getStringByKey(R.string.course_qa));
        }

    }

    /**
     * Asks for confirmation, then posts the id to qa/deleteQuestionById. The server message is
     * shown whether or not the call works. On flag 0 it sets result "del", posts BaseEvent(type)
     * and CourseStateChangeEvent on the default EventBus so other screens can update, and closes.
     */
    public void deleteCircle(int circleId) {
        showConfirmDialog("删除问答", "确定要删除该条问答吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject newInstance = BasicBean.newInstance(mCtx);
                newInstance.addProperty("token", Setting.getInstance().getToken());
                newInstance.addProperty("id", circleId);

                mNetManager.postApiDataNoCache("qa/deleteQuestionById", newInstance).subscribe(new GartaroProgressSubscriber<Response<String>>(QaDetailActivity.this, true) {

                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<String>>() {
                        });
                        noticeError(apiResult.getMsg());
                        if (apiResult.getFlag() == 0) {
                            setResult(type, new Intent("del"));
                            EventBus.getDefault().post(new BaseEvent(type));
                            EventBus.getDefault().post(new CourseStateChangeEvent());
                            finish();
                        }

                    }
                });
            }
        });

    }


    /**
     * Each tag inflates item_bottom_tag_bbs_detail. Position 0 gets a white background because
     * fillData puts the heading entry there, and every other tag gets the rounded tag shape. The
     * select listener is registered with an empty body.
     */
    private void setFlowLayout(TagFlowLayout flowLayout, List<QaDetailsBean.DataBean.ClassifyRelationsBean> labels) {

        flowLayout.setAdapter(new TagAdapter<QaDetailsBean.DataBean.ClassifyRelationsBean>(labels) {

            @Override
            public View getView(FlowLayout parent, int position, QaDetailsBean.DataBean.ClassifyRelationsBean labels) {
                LinearLayout ll = (LinearLayout) LayoutInflater.from(mCtx).inflate(
                        R.layout.item_bottom_tag_bbs_detail, parent, false);
                if (position == 0)
                    ll.setBackgroundColor(mCtx.getResources().getColor(R.color.white));
                else
                    ll.setBackground(mCtx.getResources().getDrawable(R.drawable.shape_bbs_tag_r3_bg));
                TextView tv = ll.findViewById(R.id.tv_tag);
                tv.setText(labels.getSecondeName());
                return ll;
            }


        });
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
    }

    /**
     * A user id of -1 means no one is signed in; in that case the login screen is started and
     * callers stop.
     */
    private boolean idLogined() {
        if (Setting.getInstance().getUserId() == -1) {
            ModeController.startLogin(this);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Bound to the report button and also called from the empty-hint link. Type 3 always opens
     * QaReplyActivity for a top-level reply (answerLevel 1). Type 2 opens it only when
     * replyPrivilege is 1. Request code 1 is used, and the outcome arrives in onActivityResult.
     * The question id and asker name are added only if the detail has loaded.
     */
    @OnClick(R.id.tv_report)
    public void reply() {
        if (!idLogined()) {
            return;
        }

        if (type == 3) {//答疑

            Intent intent = new Intent(mCtx, QaReplyActivity.class);
            intent.putExtra("TYPE", 1);
            intent.putExtra("answerLevel", 1);
            if (CheckUtil.isNotEmpty(detailsBean)) {
                intent.putExtra("questionId", detailsBean.getId());
                intent.putExtra("ReplyName", detailsBean.getUserName());
            }
            intent.putExtra("IsCorP", IsCorP);
            startActivityForResult(intent, 1);
        } else if (type == 2) {
            if (replyPrivilege == 1) {
                Intent intent = new Intent(mCtx, QaReplyActivity.class);
                intent.putExtra("TYPE", 1);
                intent.putExtra("answerLevel", 1);
                if (CheckUtil.isNotEmpty(detailsBean)) {
                    intent.putExtra("questionId", detailsBean.getId());
                    intent.putExtra("ReplyName", detailsBean.getUserName());
                }
                intent.putExtra("IsCorP", IsCorP);
                startActivityForResult(intent, 1);
            } else {
                noticeError("无回复权限");
            }
        }
    }

    /**
     * Branches on resultCode only. Code 1 means a reply was posted: addCount is added and the
     * first page reloads with pos finalCount + 1. For example, 4 replies plus addCount 1 gives 5
     * and pos 6; any non-negative count gives a positive pos, so the list scrolls to the end. Code
     * 6 means a draft was saved and shows a notice for either type.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            isLoadMore = false;
            int addCount = 0;
            if (data != null) {
                addCount = data.getIntExtra("addCount", 0);
            }
            finalCount += addCount;
            tvReplyCount.setText(String.format("%d条回复", finalCount));
            loadOneLevelAnswerData(answerId, finalCount + 1);
        } else if (resultCode == 6) {//保存草稿，再次弹框
            if (type == 3) {//答疑
                showConfirmDialog(getString(R.string.already_save_draft), getString(R.string.click_reply_btn_can_again_edit), "toolbarLeft", type);

            } else if (type == 2) {
                showConfirmDialog(getString(R.string.already_save_draft), getString(R.string.click_reply_btn_can_again_edit), "toolbarLeft", type);

            }
        }
    }

    /**
     * Information-only dialog with a single acknowledge button that just dismisses it; back cannot
     * cancel it.
     */
    private void showConfirmDialog(String text1, String text2, String flag, int type2) {
        mConfirmDialog.setText(text1, text2);
        mConfirmDialog.setMtextColor(CommonUtil.getThemeColor());
        mConfirmDialog.setCanBackCancel(false);
        mConfirmDialog.setRightBtnText(getString(R.string.i_know));
        mConfirmDialog.setOnlyOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mConfirmDialog.dismiss();
            }
        });

        mConfirmDialog.show();
    }

    /**
     * Only shows a notice with the tapped row's position; no request is sent.
     */
    @Override
    public void update2AddFavorite(int position) {
        noticeError(String.format("点击了第%d条数据的 赞", position));
    }

    /**
     * Same as above for a second-level answer row; it only shows a notice with the position.
     */
    @Override
    public void update2AddFavoriteInit(int position, OneAnswersBean.DataBean.TwoAnswersBean twoAnswersBean) {
        noticeError(String.format("点击了二阶回复的第%d条数据的 赞", position));
    }

    /**
     * Makes the tapped first-level answer the inline reply target: its own id becomes
     * currentAnswerId, its questionId is kept, and answerLevel is 2. It then opens the bottom bar
     * with the author's name as the hint. Type 2 needs replyPrivilege 1.
     */
    @Override
    public void update2AddComment(int position, OneAnswersBean.DataBean dataBean) {
        if (!idLogined()) return;
        if (type == 3) {//答疑
            currentAnswerId = dataBean.getId();
            questionId = dataBean.getQuestionId();
            answerLevel = 2;
            ctrlBottom(true, dataBean.getName(), position);
        } else if (type == 2) {
            if (replyPrivilege == 1) {
                currentAnswerId = dataBean.getId();
                questionId = dataBean.getQuestionId();
                answerLevel = 2;
                ctrlBottom(true, dataBean.getName(), position);
            } else {
                noticeError("无回复权限");
            }
        }
    }

    /**
     * For a tapped second-level answer, type 3 takes the row's getAnswerId while type 2 takes its
     * own getId as currentAnswerId. answerLevel is 2 in both cases.
     */
    @Override
    public void update2AddCommentInit(int position, OneAnswersBean.DataBean.TwoAnswersBean twoAnswersBean) {
        if (!idLogined()) return;
        if (type == 3) {//答疑
            currentAnswerId = twoAnswersBean.getAnswerId();
            questionId = twoAnswersBean.getQuestionId();
            answerLevel = 2;
            ctrlBottom(true, twoAnswersBean.getName(), position);
        } else if (type == 2) {
            if (replyPrivilege == 1) {
                currentAnswerId = twoAnswersBean.getId();
                questionId = twoAnswersBean.getQuestionId();
                answerLevel = 2;
                ctrlBottom(true, twoAnswersBean.getName(), position);
            } else {
                noticeError("无回复权限");
            }
        }
    }


    /**
     * Shows or hides the regular bottom bar that holds the report button.
     */
    private void goneBottom(boolean isGone) {
        rlBottom.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    /**
     * Swaps the regular bottom bar for the inline reply bar. Showing it sets a hint, focuses the
     * field and opens the keyboard. Hiding it clears the typed text and closes the keyboard.
     */
    public void ctrlBottom(boolean isShow, String title, int pos) {
        goneBottom(isShow);
        rlBottom2.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            edContent.setHint("回复:" + title);
            edContent.requestFocus();
            showKeyboard(edContent);
        } else {
            edContent.setText("");
            hideKeyboard(edContent);
        }
    }

    /**
     * Cancel closes the reply bar. Send refuses empty text before going on to the protocol and
     * posting steps.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                ctrlBottom(false, "", -1);
                break;
            case R.id.tv_send:
                String content = StringUtils.getEditTextText(edContent);

                if (content.length() <= 0) {
                    noticeError("回复内容不能为空");
                    return;
                }

                toNextPageFormReplyQa(content);
                break;
        }
    }

    /**
     * Continues only for a signed-in user. If the user has not yet accepted the Q&A protocol, a
     * dialog shows the protocol page; accepting saves the choice in Setting and posts the reply,
     * while the left button's listener has an empty body.
     */
    private void toNextPageFormReplyQa(final String content) {

        if (isLogined()) {

            if (Setting.getInstance().isAgreeQAProtocol()) {
                toNextPageFormReplyQaStep2(content);
            } else {
                QaProtocolContentDialog dialog = new QaProtocolContentDialog(this);
                dialog.setMListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Setting.getInstance().setAgreetQAProtocol();
                        toNextPageFormReplyQaStep2(content);

                    }
                });
                dialog.setMLeftListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.setWebUrl(getProtocolContentUrl());
                dialog.show();
            }
        }
    }

    /**
     * Type 3 posts through pushReply with no captcha values, and type 2 through sendMessage.
     */
    private void toNextPageFormReplyQaStep2(String content) {
        if (type == 3) {//答疑
            pushReply(content, "", "");

        } else if (type == 2) {
            sendMessage(content);
        }


    }

    /**
     * Posts the reply to qa/addAnswer with the current target fields. On flag 0 it increments the
     * shown count and reloads the first page without scrolling. The server message is always shown
     * after the "回复" prefix.
     */
    private void sendMessage(final String content) {
        JsonObject newInstance = BasicBean.newInstance(mCtx);
        newInstance.addProperty("token", Setting.getInstance().getToken());
        newInstance.addProperty("userId", Setting.getInstance().getUserId());
        newInstance.addProperty("schoolId", Setting.getInstance().getSchoolId());
        newInstance.addProperty("answerDesc", content);
        newInstance.addProperty("answerId", currentAnswerId);
        newInstance.addProperty("questionId", questionId);
        newInstance.addProperty("answerLevel", answerLevel);
        NetManager.postApiDataNoCache("qa/addAnswer", newInstance).subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {

            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<JsonObject>>() {
                });

                if (apiResult.getFlag() == 0) {
                    isLoadMore = false;
                    tvReplyCount.setText(String.format("%d条回复", ++finalCount));
                    loadOneLevelAnswerData(answerId, -1);
                }
                noticeError("回复" + apiResult.getMsg());
            }
        });

        // Runs right after the request starts, not in its callback, so the bar closes and its text
        // is cleared even if the post later fails; the content is already in the final parameter.
        ctrlBottom(false, "", -1);
    }

    /**
     * Posts to the question endpoint with the school id in the path. randstr and ticket are added
     * only on the retry that follows a solved captcha. Success updates the count, reloads without
     * scrolling and closes the bar. Code "600" opens the captcha and, once it is solved, calls
     * this method again with the same content. Other failures show the message and leave the bar
     * open with its text.
     */
    private void pushReply(String content, String randstr, String ticket) {
        JsonObject jsonObject = BasicBean.newInstance();
        if (CheckUtil.isNotEmpty(randstr)) {
            jsonObject.addProperty("randstr", randstr);
            jsonObject.addProperty("ticket", ticket);
        }
        jsonObject.addProperty("questionId", questionId);
        jsonObject.addProperty("answerDesc", content);
        jsonObject.addProperty("replyUserId", Setting.getInstance().getUserId());
        jsonObject.addProperty("answerDesc", content);
        jsonObject.addProperty("answerLevel", answerLevel);
        jsonObject.addProperty("answerId", currentAnswerId);
        jsonObject.addProperty("parentId", currentAnswerId);
        jsonObject.addProperty("replyUserType", "QUESTION_ANSWER_STUDENT");


        NetTikuManager.postApiData("saas-business/front/question/addTwoAns/" + Setting.getInstance().getSchoolId(), jsonObject, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {

            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                BaseGartaroApi answerBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<BaseGartaroApi>() {
                });
                if (answerBean.isSuccess()) {
                    isLoadMore = false;
                    tvReplyCount.setText(String.format("%d条回复", ++finalCount));
                    loadOneLevelAnswerData(answerId, -1);
                    ctrlBottom(false, "", -1);
                } else if (answerBean.getCode().equals("600")) {
                    gettCaptchaH5Dialog(new TCaptchaH5Dialog.TCaptchaH5DialogListener() {
                        @Override

                        public void onSuccess(String ranstr, String ticket) {
                            pushReply(content, ranstr, ticket);
                        }

                        @Override
                        public void onFail() {
                            YDToastUtil.show("验证失败");
                        }

                    }).showCaptcha();
                    return;

                } else {
                    YDToastUtil.show(answerBean.getMsg());

                }
            }
        });

    }

    /**
     * Created lazily by gettCaptchaH5Dialog and then reused.
     */
    TCaptchaH5Dialog tCaptchaH5Dialog;

    /**
     * Returns the single captcha dialog, creating it the first time, and replaces its listener on
     * each call so it always retries the latest reply.
     */
    private TCaptchaH5Dialog gettCaptchaH5Dialog(TCaptchaH5Dialog.TCaptchaH5DialogListener listener) {
        if (CheckUtil.isEmpty(tCaptchaH5Dialog))
            tCaptchaH5Dialog = new TCaptchaH5Dialog(this);
        tCaptchaH5Dialog.setListener(listener);
        return tCaptchaH5Dialog;
    }

    /**
     * Gives the same "back" result as the toolbar's back button before the default back handling
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
        setResult(type, new Intent("back"));
        super.onBackPressed();
    }
}

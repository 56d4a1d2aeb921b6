/*
 * Shows one first-level answer as a header above a paged list of its second-level replies, and
 * lets a logged-in user post a reply. onCreate reads the answer, reply mode and privilege from the
 * intent and builds the list and adapter. fillData then inflates the header and starts the first
 * page load through loadData and setData. A reply goes through canReply or the adapter callback,
 * which pick the target and open the input bar, then through the protocol check to pushReply or
 * sendMessage, chosen by type. A successful reply raises the shown count and reloads page 1, and
 * leaving hands the number of added replies back to the caller.
 */
package com.dravadex.norbedex.view.activity.qa;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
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

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.BaseGartaroApi;
import com.norbedex.edu.net.response.bean.OneAnswersBean;
import com.norbedex.edu.net.response.bean.TwoAnswersBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.GlideUtils;
import com.norbedex.edu.view.dialog.QaProtocolContentDialog;
import com.norbedex.edu.view.dialog.TCaptchaH5Dialog;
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
import com.dravadex.norbedex.view.activity.component.QaDetailInitComponent;
import com.dravadex.norbedex.view.adapter.QaDetailInitReplyTwoAdapter;
import com.dravadex.norbedex.view.widget.MultiHorizontalImageViews;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class QaAnswerDetailActivity extends BaseActivity implements QaDetailInitComponent.View {
    /**
     * Target of the next reply. canReply or update2AddCommentInit sets it, and sendMessage and
     * pushReply read it, so a send uses whichever item was chosen last.
     */
    private int answerId;
    private int questionId;
    static String YDHXSTRING ="示例机构";

    @BindView(R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.swipe_target)
    RecyclerView rvList;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout mSwipeToLoadLayout;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_bottom2)
    LinearLayout rlBottom2;
    @BindView(R.id.ed_content)
    EditText edContent;


    /**
     * Holds the last page requested. loadData pre-increments it, so the server sees pages counted
     * from 1 and the value is 0 only before a request.
     */
    private int page = 0; //当前页数
    private int pageSize = 12;//每页条数

    private QaDetailInitReplyTwoAdapter circleDetailReplyAdapter;
    /**
     * Reply mode from the intent. 3 sends through pushReply, and 2 sends through sendMessage after
     * a privilege check. Any other value makes every reply path do nothing.
     */
    private int type;
    /**
     * A value of 1 shows the comment counter and the reply bar, and allows replies in mode 2.
     */
    private int replyPrivilege;
    private OneAnswersBean.DataBean bean;
    /**
     * Id of the header answer, sent as "id" when loading its replies.
     */
    private int oneId;

    @Inject
    NetManager mNetManager;

    private TextView tv_comment;
    OneAnswersBean.DataBean detailsBean;

    @Inject
    DaoSession mDaoSession;

    TCaptchaH5Dialog tCaptchaH5Dialog;
    /**
     * loadData reads this to decide whether to restart at page 1. setData reads it when a response
     * is handled, to decide between appending rows and replacing them.
     */
    boolean isLoadMore;

    /**
     * finalCount and oldCount both start at the answer's comment count. Only finalCount grows on
     * each successful reply, so their difference is the number of replies added on this screen.
     */
    private int finalCount;
    private int oldCount = 0;
    private int answerLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_replay_detail_layout);
        butterKnifeUnBinder= ButterKnife.bind(this);
        // Order matters. getIntentData must run before initView, which passes replyPrivilege to
        // the adapter. initView must run before initData, because fillData adds its header to the
        // adapter and starts the first load.
        getIntentData();
        initTitle();
        initView();
        initData();

    }

    /**
     * 获取intent数据
     */
    private void getIntentData() {
        // A missing TYPE falls back to 3, the pushReply path.
        type = getIntent().getIntExtra("TYPE", 3);
        replyPrivilege = getIntent().getIntExtra("ReplyPrivilege",0);
        // fillData dereferences this bean at once, so starting the screen without it ends in a
        // NullPointerException.
        bean = (OneAnswersBean.DataBean) getIntent().getSerializableExtra("Bean");
    }

    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mSwipeToLoadLayout.setEnableLoadMore(true);
        mSwipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting page makes the refresh request ask for page 1.
            page = 0;
            loadData();
            isLoadMore = false;
        });
        // Created with no data. The RecyclerView receives this adapter only in setData, when a
        // result replaces the list.
        circleDetailReplyAdapter = new QaDetailInitReplyTwoAdapter(this,null,this);
        circleDetailReplyAdapter.setReplyPrivilege(replyPrivilege);
        // Keeps page as it is, so loadData asks for the next one. For example, after pages 1 and 2
        // the next call sends 3.
        mSwipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            loadData();
        });

    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initData() {
        fillData(bean);
    }

    /**
     * Requests one page of second-level replies under oneId. It hands them to setData only when
     * the response flag is 0.
     */
    private void loadData() {
        JsonObject jsonObject  = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("id", oneId);

        // A refresh or a reload after a reply restarts at page 1, because page becomes 0 and is
        // then pre-incremented. Load-more keeps counting, e.g. 1 then 2.
        if(!isLoadMore){
            page = 0;
        }
        jsonObject.addProperty("page", ++page);
        jsonObject.addProperty("pageSize", pageSize);

        NetManager.getApiData("qa/loadSecondLevelAnswer",jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this,true) {
                    @Override
                    protected void onHandleSuccess(Response<String> data) {
                        TwoAnswersBean result =
                                JsonUtil.json2Bean(data.body(), new TypeToken<TwoAnswersBean>() {
                                });
                        if (result.getFlag() == 0) {
                            setData(result.getData());
                        }

                    }
                });

    }


    /**
     * When appending, adds the rows and ends the load-more indicator. Otherwise it replaces all
     * rows, attaches the adapter to the list and ends the refresh indicator.
     */
    private void setData(List<TwoAnswersBean.DataBean> fbs) {
        if (isLoadMore) {
            circleDetailReplyAdapter.addData(fbs);
            mSwipeToLoadLayout.finishLoadMore(true);
        } else {
            circleDetailReplyAdapter.setNewData(fbs);
            rvList.setAdapter(circleDetailReplyAdapter);
            mSwipeToLoadLayout.finishRefresh(true);
        }

    }



    /**
     * Builds the header for the given answer, records its id and comment count, and wires the
     * counter to canReply. It then attaches the header to the adapter and loads the first page of
     * replies.
     */
    private void fillData(OneAnswersBean.DataBean data) {
        oneId = data.getId();
        detailsBean = data;
        View view = View.inflate(this, R.layout.head_text_view, null);
        TextView nameTv = view.findViewById(R.id.nameTv);

        TextView timeTv = view.findViewById(R.id.timeTv);

        TextView contentTv = view.findViewById(R.id.contentTv);
        tv_comment = view.findViewById(R.id.tv_comment);
        MultiHorizontalImageViews viewImgs= view.findViewById(R.id.multi_horizontal_img);

        String []photoUrls = data.getImgPaths();
        setImages(viewImgs, photoUrls);

        finalCount = oldCount = data.getCommentCount();
        // 是否显示评论按钮
        tv_comment.setVisibility(replyPrivilege==1? View.VISIBLE:View.GONE);
        // 是否显示底部输入框
        showBottom(replyPrivilege==1);
        tv_comment.setText(String.valueOf(finalCount));
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canReply();
            }
        });

        ImageView headIv = view.findViewById(R.id.headIv);
        GlideUtils.loadDefaultAvatar(mCtx, data.getImgurl(), headIv);
        nameTv.setText(data.getName());
        timeTv.setText(data.getTimes());
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        //设置可复制
        contentTv.setTextIsSelectable(true);
        contentTv.setText(data.getAnswerDesc());
        circleDetailReplyAdapter.addHeaderView(view);
        // Runs only after the header is added and while isLoadMore is still false, so the first
        // result replaces the list and attaches the adapter.
        loadData();
    }

    /**
     * A null array leaves the image strip as the layout defines it. Otherwise each tap opens
     * ImagePagerActivity at the tapped position, sized by the tapped view's measured width and
     * height.
     */
    private void setImages(MultiHorizontalImageViews viewImgs, String[] photoUrls) {
        // 是否显示
        if (photoUrls != null) {
            // This fixed-size list view of the array is shared by the strip and the pager.
            List<String> photoUrls1 = Arrays.asList(photoUrls);
            viewImgs.setVisibility(View.VISIBLE);
            //是否禁止点击
            viewImgs.setCanSetClick(true);
            viewImgs.setList(photoUrls1);
            viewImgs.setOnItemClickListener(new MultiHorizontalImageViews.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(QaAnswerDetailActivity.this, photoUrls1, "sharedView", view, position, imageSize);
                }
            });
        }
    }

    private void initTitle() {
        ydcustomnavigationview.initTitle("回复详情");
    }

    /**
     * Returns type as the result code and addCount = finalCount - oldCount. For example, 4
     * comments on entry and two successful replies give addCount 2.
     */
    private void doFinish(){
        setResult(type,new Intent().putExtra("addCount",finalCount-oldCount));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Goes through doFinish so the count difference reaches the caller.
        doFinish();
    }

    @OnClick(R.id.btn_push_qa)
    public void reply(){
        canReply();
    }

    /**
     * Targets the header answer itself at level 2 and opens the input bar. It does nothing when
     * not logged in or when type is neither 3 nor 2. In mode 2 it refuses unless replyPrivilege is
     * 1.
     */
    private void canReply() {
        if(isLogined()){
            if (type==3) {
                answerId = detailsBean.getId();
                questionId = detailsBean.getQuestionId();
                answerLevel = 2;
                ctrlBottom(true,detailsBean.getName());
            } else if (type==2) {
                if (replyPrivilege ==1) {
                    answerId = detailsBean.getId();
                    questionId = detailsBean.getQuestionId();
                    answerLevel = 2;
                    ctrlBottom(true,detailsBean.getName());
                } else{
                    noticeError("无回复权限");
                }
            }
        }
    }

    @Override
    public void update2AddComment(int position) {
    }

    /**
     * Adapter callback for replying to a listed reply. It makes the same checks as canReply, but
     * the id, question id and level come from the tapped bean rather than from the header.
     */
    @Override
    public void update2AddCommentInit(int position,TwoAnswersBean.DataBean bean) {
        if(isLogined()){
            if (type==3) {
                ctrlBottom(true,bean.getName());
                answerId = bean.getId();
                questionId = bean.getQuestionId();
                answerLevel=bean.getAnswerLevel();
            } else if (type==2) {
                if (replyPrivilege ==1) {
                    ctrlBottom(true,bean.getName());
                    answerId = bean.getId();
                    questionId = bean.getQuestionId();
                    answerLevel=bean.getAnswerLevel();
                } else{
                    noticeError("无回复权限");
                }
            }
        }
    }

    /**
     * 是否显示底部输入框
     *
     * @param isOpen 是否展开
     */
    public void ctrlBottom(boolean isOpen,String name) {
        // The two bars exclude each other. Opening shows the input bar rlBottom2 with the target's
        // name in the hint and hides rlBottom. Closing does the reverse, clears the text and hides
        // the keyboard.
        rlBottom.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        rlBottom2.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        if (isOpen) {
            edContent.setHint("回复:" + name);
            edContent.requestFocus();
            showKeyboard(edContent);
        } else {
            edContent.setText("");
            hideKeyboard(edContent);
        }
    }

    /**
     * Convenience overload with an empty name. The name only matters when opening.
     */
    public void ctrlBottom(boolean isOpen) {
        ctrlBottom(isOpen,"");
    }

    /**
     * 仅显示/隐藏回复按钮
     *
     * @param isShow 是否显示
     */
    public void showBottom(boolean isShow) {
        // Touches only rlBottom and leaves rlBottom2 alone. fillData uses it to hide the reply bar
        // when replyPrivilege is not 1.
        rlBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_send})
    public void onViewClicked(View view) {
        // Send goes on only with non-empty text. Cancel closes the input bar only for a logged-in
        // user.
        int id = view.getId();
        if (id != bokecc.livesdk.R.id.tv_cancel) {
            if (id == R.id.tv_send) {
                if (StringUtils.getEditTextText(edContent).length()>0){
                    toNextPageFormReplyQa(StringUtils.getEditTextText(edContent));
                } else{
                    noticeError("回复不能为空");
                }
            }
        } else if(isLogined()){
            ctrlBottom(false);
        }
    }
    /**
     * Requires a login, then agreement to the Q&A protocol. If that is not yet given, the protocol
     * dialog is shown, and only its confirm button stores the agreement and continues with the
     * same content. The other button's listener does nothing itself.
     */
    private void toNextPageFormReplyQa(final String content) {
        if(!isLogined()){
            return;
        }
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
    /**
     * Dispatches by type. 3 posts through pushReply with empty captcha values, 2 through
     * sendMessage, and other types send nothing.
     */
    private void toNextPageFormReplyQaStep2(String content) {
        if (type==3){
            pushReply(content,"","");
        }else if (type==2) {
            sendMessage(content);
        }
    }

    /**
     * Posts the reply to qa/addAnswer with the user, the school and the current target. A flag of
     * 0 counts as success: it raises finalCount and the header counter, sets the result and
     * reloads page 1.
     */
    private void sendMessage(String content) {
        JsonObject js = BasicBean.newInstance(mCtx);
        js.addProperty("token", Setting.getInstance().getToken());
        js.addProperty("userId",Setting.getInstance().getUserId());
        js.addProperty("schoolId",Setting.getInstance().getSchoolId());
        js.addProperty("answerDesc", content);
        js.addProperty("answerId",answerId);
        js.addProperty("questionId",questionId);
        js.addProperty("answerLevel",answerLevel);
        NetManager.postApiDataNoCache("qa/addAnswer", js)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(QaAnswerDetailActivity.this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> data) {
                        GartaroApiResult result =
                                JsonUtil.json2Bean(data.body(), new TypeToken<GartaroApiResult<JsonObject>>() {
                                });
                        if (result.getFlag() == 0) {
                            noticeError("回复"+result.getMsg());
                            // Clearing isLoadMore makes loadData restart at page 1 and setData
                            // replace the list, so the new reply appears in a fresh list.
                            isLoadMore=false;
                            finalCount++;
                            tv_comment.setText(String.valueOf(finalCount));
                            setResult(type);
                            loadData();
                        }

                    }
                });
        // Runs right after subscribing rather than in the callback, so the input bar closes and
        // its text is cleared whatever the outcome.
        ctrlBottom(false);
    }

    /**
     * Posts a reply to the school's two-level answer endpoint. randstr and ticket are sent only
     * when randstr is non-empty, which is never true on the first call from
     * toNextPageFormReplyQaStep2. Success mirrors sendMessage and also closes the input bar. Code
     * "600" opens the captcha, and any other failure shows the server message and keeps the typed
     * text.
     */
    private void pushReply(String content, String randstr,String ticket) {
        JsonObject pushObject = BasicBean.newInstance();
        if(CheckUtil.isNotEmpty(randstr)){
            pushObject.addProperty("randstr", randstr);
            pushObject.addProperty("ticket", ticket);
        }
        pushObject.addProperty("questionId",questionId);
        pushObject.addProperty("answerDesc",content);
        pushObject.addProperty("replyUserId",Setting.getInstance().getUserId());
        pushObject.addProperty("answerDesc",content);
        pushObject.addProperty("answerLevel",answerLevel);
        pushObject.addProperty("answerId",answerId);
        pushObject.addProperty("parentId",answerId);
        pushObject.addProperty("replyUserType","QUESTION_ANSWER_STUDENT");
        NetTikuManager.postApiData("saas-business/front/question/addTwoAns/"+ Setting.getInstance().getSchoolId(), pushObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(QaAnswerDetailActivity.this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> data) {
                        BaseGartaroApi result =
                                JsonUtil.json2Bean(data.body(), new TypeToken<BaseGartaroApi>() {
                                });
                        if (result.isSuccess()) {
                            noticeError("回复"+result.getMsg());
                            isLoadMore=false;
                            finalCount++;
                            tv_comment.setText(String.valueOf(finalCount));
                            setResult(type);
                            loadData();
                            ctrlBottom(false,detailsBean.getName());
                        }else{
                            if(result.getCode().equals("600")){
                                // The captcha's success callback calls pushReply again with the
                                // same content, so a passed check resends the reply with randStr
                                // and ticket attached.
                                gettCaptchaH5Dialog(new TCaptchaH5Dialog.TCaptchaH5DialogListener() {
                                    @Override
                                    public void onFail() {
                                        YDToastUtil.show("验证失败");
                                    }

                                    @Override
                                    public void onSuccess(String randStr, String ticket) {

                                        pushReply(content,randStr,ticket);
                                    }
                                }).showCaptcha();
                            }else {
                                YDToastUtil.show(result.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Creates the captcha dialog once and reuses it. The listener is replaced on each call, so the
     * callback refers to the latest reply content.
     */
    private TCaptchaH5Dialog gettCaptchaH5Dialog(TCaptchaH5Dialog.TCaptchaH5DialogListener listener) {
        if (CheckUtil.isEmpty(tCaptchaH5Dialog)) {
            tCaptchaH5Dialog = new TCaptchaH5Dialog(this);
        }
        tCaptchaH5Dialog.setListener(listener);
        return tCaptchaH5Dialog;

    }
}

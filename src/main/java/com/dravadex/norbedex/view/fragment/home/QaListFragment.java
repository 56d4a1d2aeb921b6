/*
 * Shows a paged list of questions and answers in one of two flavors: course Q&A (TYPE 2, with
 * course and category ids) or the Q&A square (TYPE 3, with a search bar and tag filter). The
 * flavor is chosen by which newInstance factory built the fragment. All loading goes through
 * QaPresenter, which reports back through the CircleComponent.View callbacks such as
 * update2loadData and update2AddTags. CURRENT_MODE (NORMAL, SEARCH or TAGS), searchKey and
 * mPos1/mPos2 are the shared state that every refresh and load-more passes back to the presenter,
 * so paging continues whatever view is active. Each header-building method first removes the
 * existing header, so at most one header is attached at a time. Posting a question passes a login
 * check and a one-time protocol agreement before QaReplyActivity is started for a result, with the
 * request code equal to type.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.QaClassifiesBean;
import com.norbedex.edu.net.response.bean.QaListBean;
import com.norbedex.edu.net.response.bean.QaTagBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.dialog.QaProtocolContentDialog;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.QaHistory;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.CircleComponent;
import com.dravadex.norbedex.view.activity.presenter.QaPresenter;
import com.dravadex.norbedex.view.activity.qa.QaReplyActivity;
import com.dravadex.norbedex.view.adapter.QaListAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.component.MenuBarTab;
import com.dravadex.norbedex.view.widget.BbsQaFilterPopWin;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.ShadowDrawable;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements CircleComponent.View so that the presenter can drive the list, the headers and the
 * empty view through the update2 callbacks below.
 */
public class QaListFragment extends BaseFragment implements CircleComponent.View {

    /**
     * Initial loads and reloads pass the literal 1, which equals TYPE_PULLREFRESH, so
     * update2loadData treats them like a pull refresh and replaces the adapter data instead of
     * appending.
     */
    public static final int TYPE_PULLREFRESH = 1;// 下拉刷新
    public static final int TYPE_UPLOADREFRESH = 2;// 加载更多
    /**
     * These are mutable statics, but the code only compares them with CURRENT_MODE and with the
     * model argument of update2loadData.
     */
    public static int NORMAL = 6;// 常态
    public static int SEARCH = 7;// 搜索问题
    public static int TAGS = 8;// 设置标签
    private QaPresenter presenter;
    private QaListAdapter circleAdapter;
    private ConfirmDialog mConfirmDialog;
    /**
     * Built in initView from the school host and the app name. It stays empty if URL encoding
     * throws.
     */
    String protocolContentUrl = "";
    @BindView(R.id.bbs_filter)
    BbsQaFilterPopWin bbs_filter;//标签筛选
    @BindView(R.id.ed_search)
    EditText edSearch;//搜索输入框
    @BindView(R.id.tv_search)
    TextView tv_search;//搜索取消按钮
    @BindView(R.id.tv_type)
    TextView tv_type;//筛选按钮文字
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;//搜索按钮
    @BindView(R.id.content_empty)
    EmptyHintView content_empty;

    /**
     * Starts as NORMAL. The search box, editor action, tag loads and cancel actions switch it, and
     * it is passed to every presenter.loadData call.
     */
    private int CURRENT_MODE = NORMAL;
    /**
     * Holds the last submitted search text so that refresh and load-more keep querying it. Every
     * exit from search or tag filtering resets it to "".
     */
    String searchKey = "";

    /**
     * Also selects the title, which publish button is visible, and which back and back-key
     * behavior applies. It is used as the request code when QaReplyActivity is started.
     */
    private int type;//3表示 问答广场  2表示课程问答
    private String mTitleBd;

    @BindView(R.id.btn_push_qa)
    Button btn_push_qa;//发布问题 按钮

    NetManager mNetManager;
    DaoSession mDaoSession;


    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;//title 头部
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rvList;
    /**
     * Only filled for course Q&A. For the square these keep Java defaults (0 or null) but are
     * still sent as extras by pushQaByTypeNextStep.
     */
    private long courseId;
    private String courseName;
    private int itemOneId;
    private int itemSecondId;
    /**
     * 0 for the square and 1 for course Q&A. It is sent with every presenter.loadData call, but
     * doSearch always sends 0 in its own request.
     */
    private int courseFlag;

    static String YDHXSTRING = "示例企业";

    /**
     * Course Q&A factory: stores the ids under the same keys that onCreate reads back, plus TYPE
     * 2.
     */
    public static QaListFragment newInstance(long courseId, int itemOneId, int itemSecondId,
                                              String courseName) {
        Bundle args = new Bundle();
        args.putLong("courseId", courseId);
        args.putInt("itemOneId", itemOneId);
        args.putInt("itemSecondId", itemSecondId);
        args.putString("courseName", courseName);
        // 课程问答
        args.putInt("TYPE", 2);
        QaListFragment fragment = new QaListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 问答广场
     * @param courseName 首页标签标题
     * @return
     */
    public static QaListFragment newInstance(String courseName) {
        // Only TYPE 3 and the title are stored, because onCreate reads the course ids only in the
        // non-square branch.
        Bundle args = new Bundle();

        args.putInt("TYPE", 3);//问答广场


        args.putString("homeTabTitle", courseName);

        QaListFragment fragment = new QaListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 是否登陆，未登录时跳转登录
     *
     * @return
     */
    public boolean isLogined() {
        // A user id of -1 counts as logged out. In that case the login screen is opened as a side
        // effect, so callers simply return on false.
        if (Setting.getInstance().getUserId() != -1) {
            return true;
        }
        ModeController.startLogin(context);
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DAO session and net manager come only from a MenuBarTab host. With any other host
        // both stay null and are handed to the presenter as null.
        FragmentActivity activity = getActivity();
        if (activity instanceof MenuBarTab) {
            mDaoSession = ((MenuBarTab) activity).getDaoSession();
            mNetManager = ((MenuBarTab) activity).getNetManager();
        }
        // The presenter is created here, before initView, because the view setup immediately calls
        // presenter.loadData and wires it into the adapter.
        presenter = new QaPresenter(mNetManager, mDaoSession, this, this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to the square (3) when TYPE is missing. If there is no arguments bundle at
            // all, type stays 0 and every type check falls to the course-style branches.
            type = arguments.getInt("TYPE", 3);//主页
            mTitleBd= arguments.getString("homeTabTitle");
            // The square uses courseFlag 0 and needs no ids. Any other type uses courseFlag 1 and
            // passes the three ids to the presenter so they are used in later loads.
            if (type==3){
               courseFlag=0;
            }else {
               courseFlag=1;

             courseId = arguments.getLong("courseId", -1);//课程id
             itemOneId = arguments.getInt("itemOneId", -1);//一级分类id
             itemSecondId = arguments.getInt("itemSecondId", -1);//二级分类id
             courseName = arguments.getString("courseName");
             presenter.setCourseIds(courseId, itemOneId, itemSecondId);
            }


        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // ButterKnife must bind before the private initView and addListener run, because both
        // dereference the bound views.
        setContentView(R.layout.activity_circle);
        ButterKnife.bind(this, mContentView);
        // The back arrow starts hidden and appears only after showBackIcon is called.
        ydcustomnavigationview.hideLeftView();
        initView();
        addListener();
    }


    private void addListener() {
        // The right text "提问" is only made visible for the square in initTitle, so this path is
        // only reachable there.
        ydcustomnavigationview.initRightTextClickListener(v -> {
            toNextPageFormHomeQa();
        });

        //标签筛选
        RxView.clicks(tv_type).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Passes the last selected first- and second-level positions so that the filter
                // popup reopens on the current selection.
                presenter.showBbsQaFilter(mPos1, mPos2, bbs_filter);
            }
        });

        //搜索 取消
        RxView.clicks(tv_search).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                actionCancelSearch();
            }
        });

        //发布问答
        RxView.clicks(btn_push_qa).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                pushQaByType();
            }
        });

    }

    @OnClick(R.id.ed_search)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ed_search:
                CURRENT_MODE = SEARCH;
                actionSearch((EditText) v);
                break;
        }
    }

    @Override
    public void onFirstUserVisible(boolean fromSelectError) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onDestroy() {
        // The presenter is recycled before super.onDestroy. The null check covers the case where
        // onCreate did not finish.
        if (null != presenter) {
            presenter.recycle();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the filter popup so that it does not stay attached while the fragment is
        // paused.
        bbs_filter.dissmissPop();
    }

    private void initView() {
        String httpUrl = Setting.getInstance().getSchoolUrl();
        String appName = CommonUtil.getAppName(context);
        try {
            // The app name is URL-encoded twice. For example a space becomes "+" on the first pass
            // and "%2B" on the second.
            appName = URLEncoder.encode(URLEncoder.encode(appName, "utf-8"), "utf-8");
            String companyName = CheckUtil.isNotEmpty("示例企业") ? URLEncoder.encode(URLEncoder.encode("示例企业", "utf-8"), "utf-8") : "";
            protocolContentUrl = "http://" + httpUrl + "/askagreement?appName=" + appName;
            // The companyName parameter is appended only when its encoded value is non-empty.
            if (CheckUtil.isNotEmpty(companyName)){
                protocolContentUrl=protocolContentUrl+"&&companyName="+companyName;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        initTitle();
        bbs_filter.dissmissPop();
        mConfirmDialog = new ConfirmDialog(context);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(linearLayoutManager);

        // First load: page-type 1, courseFlag from onCreate, NORMAL mode and an empty key.
        presenter.loadData(1, courseFlag, CURRENT_MODE, searchKey);

        //内容不满一页时，不开启上拉加载功能
        mSwipeToLoadLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Pull refresh and load-more both pass the current mode and key, so an active search or
        // tag filter keeps paging inside that result set.
        mSwipeToLoadLayout.setOnRefreshListener(refreshlayout -> {
            presenter.loadData(TYPE_PULLREFRESH, courseFlag, CURRENT_MODE, searchKey);
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(refreshlayout -> {
            presenter.loadData(TYPE_UPLOADREFRESH, courseFlag, CURRENT_MODE, searchKey);
        });

        // The adapter starts with no data. update2loadData later fills it through setNewData or
        // addData.
        circleAdapter = new QaListAdapter(getActivity(), null);
        circleAdapter.setBbsCirclePresenter(presenter);


        circleAdapter.setType(type);
        rvList.setAdapter(circleAdapter);
        // The filter text and the cancel-search text share one slot. Focus in the search box shows
        // cancel, and losing focus brings the filter button back.
        edSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv_type.setVisibility(View.GONE);
                    tv_search.setVisibility(View.VISIBLE);
                } else {
                    tv_type.setVisibility(View.VISIBLE);
                    tv_search.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 弹出dialog
     *
     * @param title 标题
     * @param text  内容
     */
    public void showConfirmDialog(String title, String text, View.OnClickListener mListener) {
        // Public variant with a caller-supplied click listener. The private overload further down
        // builds its own dismiss-only listener instead.
        mConfirmDialog.setText(title, text);
        mConfirmDialog.setOnclick(mListener);
        mConfirmDialog.show();
    }

    private void showEmptyHintView(boolean isAuth) {
        // Ends any running refresh and turns off load-more, so an empty list cannot trigger paging
        // until a later refresh finds items.
        mSwipeToLoadLayout.finishRefresh();
        mSwipeToLoadLayout.setEnableLoadMore(false);
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        simplifySpanBuild.append(new SpecialTextUnit("暂无问答"));
        content_empty.setHintContent(simplifySpanBuild.build());
        content_empty.setVisibility(View.VISIBLE);
        // In course Q&A the "去发布问题" button is wired only when the presenter reports answer
        // permission. In the square it is always wired.
        if (type==2){
           if (isAuth){
               content_empty.setClickButtonLister("去发布问题", new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       pushQaByType();
                   }
               });
           }
        }else {
            content_empty.setClickButtonLister("去发布问题", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pushQaByType();
                }
            });
        }

        rvList.setVisibility(View.GONE);
    }


    /**
     * 有数据 隐藏空布局
     */
    private void goneEmptyHintView() {
        // Called at the start of every update2loadData, so the empty view is shown again only if a
        // pull-refresh result is null or empty.
        content_empty.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }


    private void initTitle() {

        // In the square, back first leaves SEARCH or TAGS mode and returns to the normal list.
        // Only in NORMAL mode, or in course Q&A, does it finish the activity.
        ydcustomnavigationview.initLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CURRENT_MODE == SEARCH && type == 3) {
                    actionCancelSearch();
                } else if (CURRENT_MODE==TAGS&& type == 3) {
                    actionCancelTags();
                } else {
                    getActivity().finish();
                }
            }
        });
        // The square gets its home-tab title (or the default string when empty), a right "提问"
        // action, a shadowed search bar and no floating publish button. Course Q&A shows the
        // opposite.
        if (3 == type) {
            ydcustomnavigationview.initTitle(CheckUtil.isEmpty(mTitleBd)?getString(R.string.bbs_qa):mTitleBd).initRightViewVis(View.VISIBLE).
                    initRightText("提问");
            ShadowDrawable.setShadowDrawable(rlSearch, Color.parseColor("#ffffff"),
                    0, Color.parseColor("#26858689"),
                    8, 0, 8);
            rlSearch.setVisibility(View.VISIBLE);
            btn_push_qa.setVisibility(View.GONE);
        } else {
            ydcustomnavigationview.initTitle(getString(R.string.course_qa)).initRightViewVis(View.GONE);
            btn_push_qa.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply screen is started with request code type (2 or 3). A result code equal to that
        // value triggers a reload, but only in NORMAL mode so that a search or filter is not
        // replaced.
        if (requestCode == resultCode) {
            if (CURRENT_MODE == NORMAL) {
                presenter.loadData(1, courseFlag, CURRENT_MODE, searchKey);
            }
        } else if (resultCode == 6) {
            int intExtra = data.getIntExtra("type", 0);
            if (type == 3) {
                if (intExtra == 1) {
                    showConfirmDialog("已存入草稿", "点击回复按钮，可再次编辑", "toolbarLeft", type);
                } else {
                    showConfirmDialog("已存入草稿", "点击提问按钮，可再次编辑", "toolbarLeft", type);
                }
            } else if (type == 2) {
                if (intExtra == 1) {
                    showConfirmDialog("已存入草稿", "点击回复按钮，可再次编辑", "toolbarLeft", type);
                } else {
                    showConfirmDialog("已存入草稿", "点击蓝色发布按钮，可再次编辑", "toolbarLeft", type);
                }
            }
        }
    }

    @Override
    protected void setListener() {

    }

    /**
     * Clears the key and reloads page 1 in the current mode after the presenter reports a
     * deletion.
     */
    @Override
    public void update2DeleteCircle(int circlePosition, int position) {
        searchKey = "";
        reloadData();
    }

    @Override
    public void update2AddFavorite(int circlePosition) {

    }

    @Override
    public void update2DeleteComment(int position, String replyId) {

    }

    @Override
    public void update2DeleteFavort(int position, String userId) {

    }

    /**
     * Written by tag selection and read by the filter button. refreshDataRemoveHead resets both to
     * 0.
     */
    private int mPos1;// 标签选择的第一级
    private int mPos2;// 标签选择的第二级

    @Override
    public void update2AddTags(QaClassifiesBean.DataBean.QcListBean parentTag, QaTagBean.DataBean childrenTag, int pos1, int pos2) {
        // 设置标签
        removeHeadView();
        View inflate = View.inflate(context,R.layout.item_qa_head_layout,null);
        TextView tv_type_name = (TextView) inflate.findViewById(R.id.tv_type_name);
        TagFlowLayout flowLayout = (TagFlowLayout) inflate.findViewById(R.id.tag_flowlayout);
        if (parentTag != null) {
            tv_type_name.setText(parentTag.getClassifyName());
            tv_type_name.setVisibility(View.VISIBLE);
        } else {
            tv_type_name.setText("全部");
            tv_type_name.setVisibility(View.VISIBLE);
        }
        List<String> tags = new ArrayList<>();
        if (childrenTag != null) {
            String childName = childrenTag.getClassifyName();
            if (!childName.equals("全部")) {
                tags.add(childName);
                flowLayout.setVisibility(View.VISIBLE);
            }else {
                flowLayout.setVisibility(View.GONE);
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
        // The search key is cleared so that paging under the tag filter does not also apply an old
        // search.
        searchKey = "";
        mPos1 = pos1;
        mPos2 = pos2;
        tv_type_name.setClickable(true);

        // Tapping the header name reopens the filter at the positions this header was built with.
        RxView.clicks(tv_type_name).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                presenter.showBbsQaFilter(pos1, pos2, bbs_filter);
            }
        });

        setFlowLayout(tags, flowLayout,TAGS, pos1, pos2);
        circleAdapter.addHeaderView(inflate);
        circleAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the search-history header with chips for mTags. The clear action deletes all stored
     * history only when a DAO session exists.
     */
    public void update2AddHistory(String etSearchHistory, List<String> mTags) {
        removeHeadView();
        View inflate = View.inflate(context,R.layout.item_qa_search_head_layout,null);
        TextView tv_type_name = (TextView) inflate.findViewById(R.id.tv_type_name);
        TagFlowLayout tagFlowLayout = (TagFlowLayout) inflate.findViewById(R.id.tag_flowlayout);
        TextView tv_type_clear=(TextView) inflate.findViewById(R.id.tv_type_clear);
        RxView.clicks(tv_type_clear).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != mDaoSession) {
                    mDaoSession.getQaHistoryDao().deleteAll();
                    // Rebuilds this same header with an empty list, which also registers a click
                    // handler on the new clear button.
                    update2AddHistory(etSearchHistory,new ArrayList<>());
                }
            }
        });

        tv_type_name.setTextColor(Color.parseColor("#939CA5"));
        tv_type_name.setText(etSearchHistory);
        tv_type_name.setClickable(false);
       setFlowLayout(mTags, tagFlowLayout,SEARCH, 0, 0);
        circleAdapter.addHeaderView(inflate);
        circleAdapter.notifyDataSetChanged();
    }

    //修改搜索结果个数 字体
    public void update2SearchResult(SpannableStringBuilder searchResult) {
        // Reuses the history header layout to show the result count, with the clear button and
        // divider hidden.
        removeHeadView();
        View inflate = View.inflate(context,R.layout.item_qa_search_head_layout,null);
        TextView tv_type_name = (TextView) inflate.findViewById(R.id.tv_type_name);
        TextView tv_type_clear=(TextView) inflate.findViewById(R.id.tv_type_clear);
        View line0 = inflate.findViewById(R.id.line0);
        line0.setVisibility(View.GONE);
        tv_type_clear.setVisibility(View.GONE);

        tv_type_name.setTextColor(getResources().getColor(R.color.gray_five));
        tv_type_name.setText(searchResult);
        circleAdapter.addHeaderView(inflate);
        circleAdapter.notifyDataSetChanged();
    }

    /**
     * The parameter type is a mode (TAGS or SEARCH) and shadows the fragment's type field inside
     * this method and its adapter.
     */
    private void setFlowLayout(List<String> tags, TagFlowLayout mTagFlowLayout,int type,int pos1,int pos2) {
        mTagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_tag_bbs_detail_qa, parent, false);
                //修改标签背景色
                if (type==TAGS){
                    view.setBackground(context.getResources().getDrawable(R.drawable.shape_bbs_tag_bg));
                }else {
                    view.setBackground(getResources().getDrawable(R.drawable.shape_bbs_search_tag_r25_bg));
                }



                TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                textView.setText(s);
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                // In TAGS mode, tapping the chip stores the positions and reopens the filter. In
                // SEARCH mode, tapping a history entry fills the box, moves the cursor to the end
                // and runs the search.
                if (type==TAGS) {
                    mPos1 = pos1;
                    mPos2 = pos2;
                    presenter.showBbsQaFilter(pos1, pos2, bbs_filter);
                } else if (type== SEARCH) {
                    String string = tags.get(position);
                    if (!TextUtils.isEmpty(string)) {
                        edSearch.setText(string);
                        edSearch.setSelection(string.length());
                        // Passing false keeps a search started from a history chip from being
                        // stored in history again.
                        doSearch(string, false);
                    }

                }
            }
        });

    }

    /**
     * 弹出dialog
     *
     * @param title 标题
     * @param text  内容
     */
    private void showConfirmDialog(String title, String text, String from, int type) {
        // Single-button notice: back cannot dismiss it, the text uses the theme color, and the
        // "i_know" button only closes it. The from and type arguments are not read.
        mConfirmDialog.setText(title, text);
        mConfirmDialog.setCanBackCancel(false);
        mConfirmDialog.setMtextColor(CommonUtil.getThemeColor());
        mConfirmDialog.setRightBtnText(getString(R.string.i_know));
        mConfirmDialog.setOnlyOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmDialog.dismiss();
            }
        });
        mConfirmDialog.show();

    }

    @Override
    public void update2loadData(long upOrLoading, List<QaListBean.DataBean> mList, int model) {
        goneEmptyHintView();
        // A pull refresh replaces the list; a load-more appends to it. For example, with 10 items
        // shown, a load-more of 10 makes the adapter hold 20.
        if (upOrLoading == TYPE_PULLREFRESH) {
            circleAdapter.setNewData(mList);
            // A null list and an empty list both show the empty view, which also turns off
            // load-more until a refresh returns items or enableRefreshAndLoad(true) is called.
            if (null == mList) {
                showEmptyHintView(presenter.getAnsAuth().equals("canans"));
            } else if (mList.size() == 0) {
                showEmptyHintView(presenter.getAnsAuth().equals("canans"));
            } else {
                mSwipeToLoadLayout.setEnableLoadMore(true);
            }
            mSwipeToLoadLayout.finishRefresh(true);
        } else if (upOrLoading == TYPE_UPLOADREFRESH) {
            circleAdapter.addData(mList);
            mSwipeToLoadLayout.finishLoadMore(true);
        }

        // The count comes from the adapter after the replace or append above. For example, 12 held
        // items give the header "12条相关问答". If reading the data throws, the count stays 0.
        if (model == SEARCH && type==3) {
            SimplifySpanBuild spanBuild = new SimplifySpanBuild();
              int nu=0;
            try {
                nu = circleAdapter.getData().size();
            }catch (Exception e){

            }
            spanBuild.append(new SpecialTextUnit(String.format("%d", nu), Color.parseColor("#00A9EE")))
                    .append("条相关问答")
                    .build();
            update2SearchResult(spanBuild.build());
            // Search results re-enable pull refresh and load-more, which actionSearch turned off
            // while history was shown.
            enableRefreshAndLoad(true);
        } else if (model == TAGS&&type==3) {
            // TAGS mode is entered only when a tag-filtered load arrives, so refresh and back
            // handling then follow the filter.
            CURRENT_MODE = TAGS;
            rvList.setVisibility(View.VISIBLE);
            enableRefreshAndLoad(true);
        }
    }

    /**
     * 输入法点击搜索时，按输入框中的内容搜索
     *
     */
    @OnEditorAction(R.id.ed_search)
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action runs a search, and the method returns true for every action,
        // so all editor actions on the box are consumed.
        switch (v.getId()) {
            case R.id.ed_search:
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //处理事件
                    String content = edSearch.getText().toString();
                    hideKeyboard();
                    // The emptiness check uses trimmed text, but the untrimmed text is what gets
                    // searched and stored.
                    if (!TextUtils.isEmpty(content.trim())) {
                        doSearch(content, true);
                    } else {
                        noticeError(getString(R.string.please_input_search_key));
                    }
                    // SEARCH mode is set after doSearch has already passed CURRENT_MODE to the
                    // presenter. It normally already equals SEARCH from tapping the box.
                    CURRENT_MODE = SEARCH;
                }
                break;
        }

        return true;
    }

    private void doSearch(String content, boolean isSearch) {
        // Builds the search request with courseFlag fixed at 0 and the token, user and school from
        // Setting. The search goes through presenter.searchBbsQa rather than loadData.
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("courseFlag", 0);
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        jsonObject.addProperty("searchKey", content);
        // Stored so that later pull refresh and load-more keep using this key through loadData.
        searchKey = content;
        presenter.searchBbsQa(jsonObject, 1,CURRENT_MODE);
        rvList.setVisibility(View.VISIBLE);
        // Only searches from the keyboard are saved to history; history-chip searches pass false.
        if (isSearch) {
            QaHistory qaHistory = new QaHistory();
            qaHistory.setName(content);
            mDaoSession.getQaHistoryDao().insert(qaHistory);
        }
        // Removes the history header. The result-count header is added when update2loadData sees
        // SEARCH mode in the square.
        removeHeadView();
    }

    private void toNextPageFormHomeQa() {
        // Gate order: login first, then the question-and-answer protocol. Once accepted, the
        // agreement is saved in Setting, so the dialog is skipped on later taps.
        if (!isLogined()) {
            return;
        }
        if (Setting.getInstance().isAgreeQAProtocol()) {
            toNextPageFormHomeQaStep2();
        } else {
            QaProtocolContentDialog mQaProtocolContentDialog = new QaProtocolContentDialog(context);
            mQaProtocolContentDialog.setMListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Setting.getInstance().setAgreetQAProtocol();
                    toNextPageFormHomeQaStep2();
                }
            });
            mQaProtocolContentDialog.setWebUrl(protocolContentUrl);
            mQaProtocolContentDialog.show();
        }
    }

    private void toNextPageFormHomeQaStep2() {
        // The square's ask action always opens the reply screen as TYPE 3 without course ids,
        // using type as the request code that onActivityResult checks.
        Intent intent = new Intent(context, QaReplyActivity.class);
        intent.putExtra("TYPE", 3);
        String isCorP = presenter.getIsCorP();
        intent.putExtra("IsCorP", isCorP);
        startActivityForResult(intent, type);
    }

    private void pushQaByType() {
        // Same login and protocol gate as the square's ask action, but it continues to the
        // type-specific step below.
        if (!isLogined()) {
            return;
        }
        if (Setting.getInstance().isAgreeQAProtocol()) {
            pushQaByTypeNextStep();
        } else {
            QaProtocolContentDialog mQaProtocolContentDialog = new QaProtocolContentDialog(context);
            mQaProtocolContentDialog.setMListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Setting.getInstance().setAgreetQAProtocol();
                    pushQaByTypeNextStep();
                }
            });
            mQaProtocolContentDialog.setWebUrl(protocolContentUrl);
            mQaProtocolContentDialog.show();
        }
    }


    //跳转 问答提问页面 区分 from 问答广场 和 从课程问答
    private void pushQaByTypeNextStep() {
        // Both branches send the same course extras and differ only in TYPE. For the square those
        // extras are the unset defaults.
        if (type == 2) {
            Intent intent = new Intent(context, QaReplyActivity.class);
            intent.putExtra("TYPE", 2);
            intent.putExtra("courseId",courseId);
            intent.putExtra("itemOneId",itemOneId);
            intent.putExtra("itemSecondId",itemSecondId);
            intent.putExtra("courseName",courseName);

            String isCorP =presenter.getIsCorP();
            intent.putExtra("IsCorP", isCorP);
            startActivityForResult(intent, type);
        } else {
            Intent intent = new Intent(context, QaReplyActivity.class);
            intent.putExtra("TYPE", 3);
            intent.putExtra("courseId",courseId);
            intent.putExtra("itemOneId",itemOneId);
            intent.putExtra("itemSecondId",itemSecondId);
            intent.putExtra("courseName",courseName);
            String isCorP =presenter.getIsCorP();
            intent.putExtra("IsCorP", isCorP);
            startActivityForResult(intent, type);
        }
    }

    //搜索
    private void actionSearch(EditText editText) {
        // Pull refresh and load-more are disabled so that no gesture reloads the list while the
        // history header is shown.
        enableRefreshAndLoad(false);
        showSoftInputFromWindow(editText);
        removeHeadView();
        goneEmptyHintView();
        rvList.setVisibility(View.GONE);
        // Reads all stored history directly from the DAO session. The list is then reversed, so
        // entries appear in the opposite order to the one loadAll returns.
        List<QaHistory> historyList = mDaoSession.getQaHistoryDao().loadAll();
        final List<String> mTags = new ArrayList<>();
        if (null != historyList) {
            for (QaHistory qaHistory : historyList) {
                mTags.add(qaHistory.getName());
            }
        }
        Collections.reverse(mTags);
        update2AddHistory( "搜索历史",mTags);
        rvList.setVisibility(View.VISIBLE);
        // Clearing the adapter data leaves only the history header visible in the list.
        circleAdapter.setNewData(null);
    }


    //重置状态
    private void refreshData() {
        // Re-enables both gestures and ends a running refresh animation, without loading anything.
        enableRefreshAndLoad(true);
        if (null != mSwipeToLoadLayout) {
            mSwipeToLoadLayout.finishRefresh(true);
        }
    }

    //重置状态
    private void reloadData() {
        enableRefreshAndLoad(true);
        // Reloads page 1 as a pull refresh in whatever CURRENT_MODE and searchKey hold at this
        // point.
        presenter.loadData(1, courseFlag, CURRENT_MODE, searchKey);
    }

    public void refreshDataRemoveHead() {
        // Public reset: the filter goes back to positions 0/0 in NORMAL mode, the header is
        // removed and the key cleared before reloading.
        mPos1 = 0;
        mPos2 = 0;
        CURRENT_MODE = NORMAL;
        removeHeadView();
        searchKey = "";
        reloadData();
    }


    //取消搜索
    private void actionCancelSearch() {
        CURRENT_MODE = NORMAL;
        KeyboardUtils.hideSoftInput(edSearch);
        removeHeadView();
        // Making the box unfocusable removes its focus, so the focus listener brings the filter
        // button back. The next tap makes it focusable again through showSoftInputFromWindow.
        edSearch.setFocusable(false);
        edSearch.setText("");
        rvList.setVisibility(View.VISIBLE);
        searchKey = "";
        reloadData();
    }

    //取消标签筛选
    private void actionCancelTags() {
        // The keyboard is hidden here; the mode, header, key and reload reset are done by
        // refreshDataRemoveHead.
        CURRENT_MODE = NORMAL;
        enableRefreshAndLoad(true);
        KeyboardUtils.hideSoftInput(edSearch);
        rvList.setVisibility(View.VISIBLE);
        refreshDataRemoveHead();
    }

    private void removeHeadView() {
        // Removes every header, whether it shows history, search results or a filter, before a
        // replacement is added.
        circleAdapter.removeAllHeaderView();
        circleAdapter.notifyDataSetChanged();
    }

    //取消 或者 打开 下拉刷新和上拉加载
    private void enableRefreshAndLoad(boolean isenanble) {
        // Guards against the refresh layout not being bound yet.
        if (null != mSwipeToLoadLayout) {
            mSwipeToLoadLayout.setEnableLoadMore(isenanble);
            mSwipeToLoadLayout.setEnableRefresh(isenanble);
        }
    }

    //弹出键盘
    private void showSoftInputFromWindow(EditText editText) {
        // Focusable and focusable-in-touch-mode are both restored because actionCancelSearch
        // turned focusability off.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtils.showSoftInput(editText);
        //设置 返回键监听，只在问答广场使用
        editText.setOnKeyListener((v, keyCode, event) -> {
            // Reacts on key-up only. In the square, back in SEARCH or TAGS mode cancels that mode
            // and consumes the key; otherwise false lets normal back handling run.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK && CURRENT_MODE == SEARCH && type == 3) {
                    actionCancelSearch();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK && CURRENT_MODE == TAGS && type == 3) {
                    actionCancelTags();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * 显示返回按钮
     */
    public void showBackIcon() {
        // The left view is hidden in initView; host screens call this to show it.
        ydcustomnavigationview.showLeftView();
    }

}

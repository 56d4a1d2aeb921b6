/*
 * Shows the user's exams as a paged, pull-to-refresh list, fetched from the "queryMyExamList"
 * endpoint and filtered by exam type and exam state. onCreate binds the views, and initView wires
 * three things: the title bar's right button to a filter dialog, the refresh and load-more
 * gestures, and the first fetch. getOnlineData stores the filters, moves the page index and passes
 * the parsed records to setData, which replaces or appends rows and turns load-more on or off.
 * Failures roll the page index back and show the error state. EventBus events set a flag so that
 * the next onResume reloads page 1 with the current filters.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.MyExamBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.view.event.YdTK2TopicDone;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.YdTk2MyExamListAdapter;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2MyExamTypeView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的考试
 */
public class YdTk2MyExamActivity extends BaseActivity {

    @BindView(com.dravadex.norbedex.R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(com.dravadex.norbedex.R.id.yd_tk2_id_null_view)
    YdTk2NullView myCourseEmpty;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout mSwipeToLoadLayout;
    @BindView(R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(com.dravadex.norbedex.R.id.yd_tk2_exam_sort_layout)
    FrameLayout yd_tk2_exam_sort_layout;

    private YdTk2MyExamListAdapter mAdapter;
    /**
     * Current 1-based page number: refresh resets it to 1, load-more raises it before the request,
     * and a failed load-more lowers it again.
     */
    private int index = 1;
    static String YDHXSTRING = "Example Corp";
    /**
     * Set by the two EventBus handlers and cleared by onResume; it is separate from the isRefresh
     * parameter of getOnlineData and setData.
     */
    boolean isRefresh;

    @Inject
    NetTikuManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is reused and the activities
     * above it are closed.
     */
    public static void startTop(Context context) {
        Intent intent = new Intent(context, YdTk2MyExamActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dravadex.norbedex.R.layout.yd_tk2_my_exam_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Drawable moreDraw = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(com.dravadex.norbedex.R.mipmap.yd_tk2_icon_more),
                ColorStateList.valueOf(CommonUtil.getColor(com.dravadex.norbedex.R.color.black_2a)));
        ydcustomnavigationview.initTitle("我的考试")
                .initRightViewVis(View.VISIBLE)
                .setRightBtn(moreDraw, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTypeView();
                    }
                });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);

        // The lambdas read the examType and examState fields when the gesture fires, so pulling
        // keeps whatever filter getOnlineData last stored.
        mSwipeToLoadLayout.setOnRefreshListener(refreshLayout -> getOnlineData(true, false, examType, examState));
        mSwipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> getOnlineData(false, false, examType, examState));
        mAdapter = new YdTk2MyExamListAdapter(this, null);
        swipeTarget.setAdapter(mAdapter);
        // The first load shows the progress indicator and uses filters 0 and 0 through the
        // two-argument overload.
        getOnlineData(true, true);
        // Must stay paired with the unregister call in onDestroy, or the bus keeps a reference to
        // the destroyed activity.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * Opens a full-screen dialog anchored at the top that hosts the filter view; keyboard handling
     * for the activity's immersion bar is off while the dialog is open and is restored on dismiss.
     */
    private void showTypeView() {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .init();

        final AlertDialog mAlertDialog = new AlertDialog.Builder(this, com.dravadex.norbedex.R.style.comment_dialog).create();

        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ImmersionBar.with(YdTk2MyExamActivity.this).keyboardEnable(true).init();
                ImmersionBar.destroy(YdTk2MyExamActivity.this, mAlertDialog);
            }
        });

        // The content view is set after show() so that it replaces the layout the AlertDialog
        // builds when it is first shown.
        mAlertDialog.show();
        final YdTk2MyExamTypeView view = (YdTk2MyExamTypeView) LayoutInflater.from(this).inflate(com.dravadex.norbedex.R.layout.yd_tk2_base_frame_layout, null);
        // Hands the filter view the current type and state, plus the dialog so the view can close
        // it.
        view.changeStatus(examType, examState);
        view.setDialog(mAlertDialog);
        mAlertDialog.setContentView(view);

        final Window window = mAlertDialog.getWindow();
        if (window != null) {
            // let the dialog take focus and bring up the soft keyboard
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        int widthPixels = 0;
        int heightPixels = 0;

        // getRealMetrics gives the full physical screen size, including system bar areas; the
        // older path takes the application's display metrics instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);

            widthPixels = dm.widthPixels;
            heightPixels = dm.heightPixels;
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            widthPixels = dm.widthPixels;
            heightPixels = dm.heightPixels;

        }

        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(com.dravadex.norbedex.R.style.guide_dialog_animation);

        // Sizes the dialog window to the whole screen, so the filter view covers the list.
        window.setLayout(widthPixels, heightPixels);
        ImmersionBar.with(this, mAlertDialog)
                .navigationBarColor(com.dravadex.norbedex.R.color.red)
                .keyboardEnable(true)
                .init();
    }

    private void getOnlineData(boolean isRefresh, boolean isShowProgress) {
        // Resets both filters to 0, so this overload always loads unfiltered data.
        getOnlineData(isRefresh, isShowProgress, 0, 0);
    }

    int examType;
    int examState;

    /**
     * Example: a refresh asks for page 1; two load-mores ask for pages 2 and 3; if page 3 fails,
     * index returns to 2, so the next load-more asks for page 3 again. The page size of 16 must
     * match the threshold in setData.
     */
    public void getOnlineData(boolean isRefresh, boolean isShowProgress, int examType, int examState) {
        this.examType = examType;
        this.examState = examState;
        Map<String, String> baseMap = BasicBean.getBaseMap();
        baseMap.put("examType", String.valueOf(examType));
        baseMap.put("examState", String.valueOf(examState));
        if (isRefresh) {
            index = 1;
        } else {
            index++;
        }
        baseMap.put("pageIndex", String.valueOf(index));
        baseMap.put("pageSize", String.valueOf(16));

        NetTikuManager.getApiDataNoCache("question/api/v1/front/exam/queryMyExamList", baseMap)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, isShowProgress) {
            @Override
            protected void onHandleSuccess(Response<String> data) {
                MyExamBean verifyCodeBean = JsonUtil.json2Bean(data.body(), new TypeToken<MyExamBean>() {
                });
                // A missing bean or missing data counts as an empty page; a bean whose code is not
                // "1" counts as a failure and shows the server message.
                if (CheckUtil.isNotEmpty(verifyCodeBean) && CheckUtil.isNotEmpty(verifyCodeBean.getData())) {
                    if (verifyCodeBean.getCode().equals("1")) {
                        setData(isRefresh, verifyCodeBean.getData().getRecords());
                    } else {
                        noticeError(verifyCodeBean.getMessage());
                        if (!isRefresh) {
                            index--;
                        }
                        // Both finish calls are made because only one of refresh or load-more is
                        // running, and the other call has no visible effect.
                        mSwipeToLoadLayout.finishLoadMore();
                        mSwipeToLoadLayout.finishRefresh();
                        updateNullView(RequestType.REQUESTFAIL);
                    }
                } else {
                    setData(isRefresh, null);
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                if (!isRefresh) {
                    index--;
                }
                mSwipeToLoadLayout.finishLoadMore();
                mSwipeToLoadLayout.finishRefresh();
                updateNullView(RequestType.REQUESTFAIL);
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData(boolean isRefresh, List<MyExamBean.DataBean.RecordsBean> datas) {
        // 设置是否加载完成的判断
        mSwipeToLoadLayout.finishLoadMore();
        mSwipeToLoadLayout.finishRefresh();
        // A null record list counts as zero rows, so a refresh with null clears the list.
        int size = 0;
        if (datas == null) {
            size = 0;
        } else {
            size = datas.size();
        }
        //加载更多是否可用
        if (size < 16) {
            // A short page means there are no more pages. For example, 16 rows keeps load-more on
            // and 10 turns it off; a full last page leaves it on until the next request returns 0
            // rows.
            mSwipeToLoadLayout.setEnableLoadMore(false);
        } else {
            mSwipeToLoadLayout.setEnableLoadMore(true);
        }
        //设置数据
        if (isRefresh) {
            // A refresh always replaces the rows, while an empty load-more leaves the list
            // unchanged.
            mAdapter.setNewData(datas);
        } else if (size > 0) {
            mAdapter.addData(datas);
        }
        // The list is hidden when the adapter is empty, which leaves room for the empty view.
        if (mAdapter.getItemCount() > 0) {
            swipeTarget.setVisibility(View.VISIBLE);
        } else {
            swipeTarget.setVisibility(View.GONE);
        }
        updateNullView(RequestType.REQUESTSUCCESS);
    }

    private void updateNullView(RequestType type) {
        // The retry callback triggers autoRefresh, which fires the refresh listener and so reloads
        // page 1 with the current filters.
        myCourseEmpty.showView(mAdapter.getData(), type, new YdTk2NullView.NetErrListener() {
            @Override
            public void netErr(View view) {
                mSwipeToLoadLayout.autoRefresh();
                myCourseEmpty.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            getOnlineData(true, false, examType, examState);
        }
        isRefresh = false;
    }

    /**
     * MAIN delivers the event on the UI thread; the handler only sets the flag, and the reload
     * waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(YdTK2TopicDone ydTK2TopicDone) {
        isRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseStateChangeEvent courseStateChangeEvent) {
        isRefresh = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, ending the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

}

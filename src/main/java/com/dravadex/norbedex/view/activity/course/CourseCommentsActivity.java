/*
 * Lists the comments of one course with pull-to-refresh and load-more paging. onCreate sets the
 * layout, binds the views, registers with EventBus and builds a CourseCommentsActivityPresenter.
 * It then calls initTitle to create the adapter the later steps use, initData to request the first
 * page and initListner to wire up paging and the write-comment button. The presenter reports back
 * through getCommentData, which uses the shared isRefresh flag to decide between replacing and
 * appending rows and keeps indexSize as the offset of the next page. A CommentSuccessEvent
 * triggers a refresh, and the EventBus registration is dropped in onDestroy.
 */
package com.dravadex.norbedex.view.activity.course;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.norbedex.edu.view.event.CommentSuccessEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.CourseCommentsActivityPresenter;
import com.dravadex.norbedex.view.adapter.CourseCommentsActivityAdapter;
import com.dravadex.norbedex.view.bean.CourseCommetnsBean;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点击课程评论列表界面
 */
public class CourseCommentsActivity extends BaseActivity {

    static String YDHXSTRING = "示例机构";

    @Inject
    NetManager mNetManager;
    /**
     * The course, teacher and purchase fields start as -1 or false, and they are read as they
     * stand when requests are made and when the comment button is tapped.
     */
    public long classTypeID = -1;
    public int teacherId = -1;
    public int buyFlag = -1;
    public boolean meetFlag = false;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.commentsRecycle)
    RecyclerView commentsRecycle;
    @BindView(R.id.imgButtonGoDetail)
    ImageView imgButtonGoDetail;
    @BindView(R.id.commentSmartRefresh)
    SmartRefreshLayout commentSmartRefresh;
    @BindView(R.id.courseCommEmpty)
    EmptyHintView courseCommEmpty;
    private CourseCommentsActivityAdapter courseCommentsActivityAdapter;
    private CourseCommentsActivityPresenter presenter;
    /**
     * indexSize is the paging offset, the count of rows received since the last reset. With pages
     * of 10 it reads 0 at the start, 10 after the first page and 20 after one load-more.
     */
    private int indexSize = 0;
    private boolean isRefresh = false;//是否是刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_course_comments_activity);
        butterKnifeUnBinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        // The presenter gets mNetManager as it stands at this point, and that field is set by
        // injection in createComponent.
        presenter = new CourseCommentsActivityPresenter(mNetManager,this);
        // initTitle must run before initData because getCommentData writes into the adapter that
        // initTitle creates.
        initTitle();
        initData();
        initListner();
    }

    private void initListner() {
        commentSmartRefresh.setEnableLoadMoreWhenContentNotFull(false);//不够加载时禁止加载更多
        commentSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Load-more keeps indexSize, so the request asks for the rows after those already
                // shown, and with isRefresh false the result is appended.
                presenter.getHttpData((int) CourseCommentsActivity.this.classTypeID, CourseCommentsActivity.this.teacherId, indexSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at offset 0 and marks the result to replace the current rows.
                indexSize = 0;
                isRefresh = true;
                presenter.getHttpData((int) CourseCommentsActivity.this.classTypeID, CourseCommentsActivity.this.teacherId, indexSize);
            }
        });
        imgButtonGoDetail.setOnClickListener(v -> {
            // Only buyFlag 1 opens the comment screen, and any other value, including the default
            // -1, shows a toast asking the user to buy the course.
            if (buyFlag == 1) {
                ModeController.course2PushCommentsActivity(meetFlag, classTypeID);
            } else {
                YDToastUtil.show("购买此课程才能评论哦");
            }
        });
    }

    private void initData() {
        // This first request leaves isRefresh false, so its rows are appended to the adapter's
        // empty start, and an empty first page does not show the empty hint.
        indexSize = 0;
        presenter.getHttpData((int) CourseCommentsActivity.this.classTypeID, CourseCommentsActivity.this.teacherId, indexSize);
    }

    public void getCommentData(CourseCommetnsBean courseCommetnsBean) {
        // Both indicators are stopped whatever the outcome, since the same callback serves both
        // refresh and load-more.
        commentSmartRefresh.finishRefresh();
        commentSmartRefresh.finishLoadMore();
        if (courseCommetnsBean.getFlag() == 0) {
            List<CourseCommetnsBean.DataBean> data = courseCommetnsBean.getData();
            if (CheckUtil.isNotEmpty(data) && data.size() > 0) {
                setData(isRefresh, data);
                courseCommEmpty.setVisibility(View.GONE);
                commentSmartRefresh.setVisibility(View.VISIBLE);
            } else {
                // An empty load-more page leaves the list as it is, and only an empty refresh
                // swaps in the hint view.
                if (isRefresh) {
                    courseCommEmpty.setVisibility(View.VISIBLE);
                    commentSmartRefresh.setVisibility(View.GONE);
                    courseCommEmpty.setHintContent("暂无信息!");
                }
            }
        } else {
            courseCommEmpty.setVisibility(View.VISIBLE);
            commentSmartRefresh.setVisibility(View.GONE);
            courseCommEmpty.setHintContent("信息获取失败!");
            YDToastUtil.show(courseCommetnsBean.getMsg());
        }
    }

    private void setData(boolean isRefresh, List<CourseCommetnsBean.DataBean> data) {
        // The offset grows by the number of rows just received, before those rows are placed in
        // the adapter.
        indexSize += data.size();

        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            courseCommentsActivityAdapter.setNewData(data);
        } else {
            if (size > 0) {
                courseCommentsActivityAdapter.addData(data);
            }
        }
    }

    private void initTitle() {
        ydcustomnavigationview.initTitle(getString(R.string.comments_title));
        imgButtonGoDetail.setVisibility(Setting.getInstance().getUserId() == -1 ? View.GONE : View.VISIBLE);
        courseCommentsActivityAdapter = new CourseCommentsActivityAdapter(R.layout.course_comment_item, null, 1, meetFlag);
        commentsRecycle.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止滑动到底部效果
        // The dividers are 1 unit thick, inset 15dp on both sides and drawn after the last item
        // too.
        commentsRecycle.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).
                color(CommonUtil.getColor(R.color.tab_underline_color)).margin(CommonUtil.dip2px(this, 15), CommonUtil.dip2px(this, 15)).size(1).showLastDivider().build());
        commentsRecycle.setLayoutManager(new LinearLayoutManager(this));
        commentsRecycle.setAdapter(courseCommentsActivityAdapter);
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommentSuccessEvent(CommentSuccessEvent commentSuccessEvent) {
        // autoRefresh starts the layout's refresh, which runs onRefresh above and reloads the list
        // from offset 0 so the new comment appears.
        commentSmartRefresh.autoRefresh();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so the destroyed activity no longer
        // receives CommentSuccessEvent.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

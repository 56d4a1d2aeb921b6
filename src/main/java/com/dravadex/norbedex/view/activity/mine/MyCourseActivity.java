/*
 * Shows the signed-in user's purchased courses as a paged list fetched from "user/queryMyCourse",
 * with pull-to-refresh, load-more, a timetable shortcut and a sort toggle in the toolbar. onCreate
 * binds the views, shows a progress dialog, wires the list and refresh layout, then calls refresh,
 * which starts again from page 1; loadMore asks for whatever page mNextRequestPage holds.
 * Successful responses with flag 0 go through setData, which advances the page counter and turns
 * load-more on only when a full page came back. Both requests send the shared mSort, so flipping
 * the toggle reloads from page one. An empty first page shows a hint that posts ToCourseListEvent
 * and closes the screen.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.norbedex.edu.view.event.ToCourseListEvent;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.ktx.Jtx;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.basemodule.widget.IconFontView;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.MyCourseAdapter;
import com.dravadex.norbedex.view.widget.EmptyHintView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心-我的课程
 */
@Deprecated
public class MyCourseActivity extends BaseActivity {
    /**
     * Items requested per page, and also the last-page test in setData: 20 returned items keep
     * load-more on, while 19 turn it off.
     */
    final public static int PAGE_SIZE = 20;

    /**
     * Its refresh and load-more callbacks, set in initView, are what call refresh() and
     * loadMore().
     */
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    @Inject
    DaoSession mDaoSession;

    @Inject
    NetManager mNetManager;

    @BindView(com.dravadex.norbedex.R.id.toolbar_left)
    Button mBack;

    @BindView(com.dravadex.norbedex.R.id.toolbar_right)
    Button mMenu;

    @BindView(com.dravadex.norbedex.R.id.title)
    TextView mTitle;

    @BindView(com.dravadex.norbedex.R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.my_course_empty)
    EmptyHintView empty;

    private MyCourseAdapter mAdapter;

    /**
     * Page the next request sends. refresh resets it to 1, and every successful setData call
     * increments it, so after the first page it holds 2.
     */
    private int mNextRequestPage = 1;

    /**
     * Order sent as "sort" with every page: 0 ascending, 1 descending (the default). The sort
     * toggle's selected state stands for 0.
     */
    private int mSort = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binding looks the
        // views up in the window's decor view.
        setContentView(com.dravadex.norbedex.R.layout.activity_my_course);
        butterKnifeUnBinder = ButterKnife.bind(this);
        // The dialog is dismissed by this first refresh, in either onComplete or onHandleError.
        getIProgressDialog().show();
        // initView creates mAdapter and the refresh listeners, which setData and the pull gestures
        // depend on.
        initView();
        refresh();
        initAddSortView();
    }

    //课程表
    private void initAddSortView() {
        // The stock right button is hidden, and a custom row with the timetable and sort icons is
        // added to the toolbar frame instead.
        mMenu.setVisibility(View.GONE);
        Drawable drawable = DrawableUtils.getDrawable(com.dravadex.norbedex.R.mipmap.kechengbiao_right, com.dravadex.norbedex.R.color.navigation_title_color);
        TextView tv = new TextView(this);
        tv.setCompoundDrawables(null, null, drawable, null);
        // Tapping the timetable icon opens the timetable screen through its router path.
        Jtx.singleClickListener(this, tv, v -> ARouterUtils.toNavigationByPath("/yd/MyTimeTableActivity"));
        IconFontView sort = Jtx.createIcon(this, "&#xe684;", CommonUtil.getColor(com.dravadex.norbedex.R.color.navigation_title_color), 28f);
        LinearLayout.LayoutParams sortParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 12dp gap between the timetable icon and the sort icon.
        sortParams.leftMargin = (int) YDAutoSizeUtils.dp2px(12);
        Jtx.singleClickListener(this, sort, v -> {
            // The selected state decides which glyph is shown and the order sent. Each tap flips
            // it and reloads the list from page one.
            sort.setSelected(!sort.isSelected());
            sort.setText(Html.fromHtml(sort.isSelected() ? "&#xe681;" : "&#xe684;"));
            mSort = sort.isSelected() ? 0 : 1;
            refresh();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(tv);
        layout.addView(sort, sortParams);
        // The row is pinned to the end of the toolbar frame with a 10dp right margin and the full
        // toolbar height.
        FrameLayout layout1 = (FrameLayout) findViewById(com.dravadex.norbedex.R.id.tool_bar_double_layout);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.END;
        layoutParams.rightMargin = (int) YDAutoSizeUtils.dp2px(10);
        layout1.addView(layout, layoutParams);
    }

    private void refresh() {
        // The reset must come before the request is built, so that "page" is 1 here and setData
        // then moves the counter to 2.
        mNextRequestPage = 1;
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        jsonObject.addProperty("page", mNextRequestPage);
        jsonObject.addProperty("sort", mSort);
        NetManager.getApiDataFirstNet("user/queryMyCourse", jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // Also ends the refresh animation for the first load in onCreate, which
                        // did not start from a pull.
                        swipeToLoadLayout.finishRefresh();
                        GartaroApiListResult<CourseBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiListResult<CourseBean>>() {
                        });
                        // Flag 0 is success. Any other flag shows the server message and stops
                        // further paging.
                        if (result.getFlag() == 0) {
                            List<CourseBean> data = result.getData();
                            if (data.size() == 0) {
                                showEmptyHintView();
                            } else {
                                empty.setVisibility(View.GONE);
                            }
                            // Passing true replaces the adapter contents rather than appending to
                            // them.
                            setData(true, data);
                        } else {
                            noticeError(result.getMsg());
                            swipeToLoadLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                        swipeToLoadLayout.finishRefresh();
                        // The dialog is also closed on failure, so the screen does not rely on
                        // onComplete to dismiss it.
                        getIProgressDialog().dismiss();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getIProgressDialog().dismiss();
                    }
                });
    }

    private void loadMore() {
        // Unlike refresh, this does not reset the page, so it sends the page that the last setData
        // call advanced to.
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        jsonObject.addProperty("page", mNextRequestPage);
        jsonObject.addProperty("sort", mSort);
        NetManager.getApiDataFirstNet("user/queryMyCourse", jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        swipeToLoadLayout.finishLoadMore();
                        GartaroApiListResult<CourseBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiListResult<CourseBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            List<CourseBean> data = result.getData();
                            // Passing false appends the page. An empty page adds nothing, but it
                            // still advances the counter and disables load-more, since 0 is less
                            // than PAGE_SIZE.
                            setData(false, data);
                        } else {
                            noticeError(result.getMsg());
                            swipeToLoadLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                        // On failure the counter is not advanced, so the next pull asks for the
                        // same page again.
                        swipeToLoadLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Builds the hint text with the word for courses coloured blue, then shows the view.
     */
    private void showEmptyHintView() {
        SimplifySpanBuild build = new SimplifySpanBuild();
        build.append(new SpecialTextUnit("亲，您还没有购买课程，不如去")).append(new SpecialTextUnit("课程")
                .setTextColor(getResources().getColor(com.dravadex.norbedex.R.color.blue))).append("看看吧.");
        empty.setHintContent(build.build());
        empty.setVisibility(View.VISIBLE);
        empty.addClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event goes on the default EventBus, so navigating to the course list is left
                // to whichever subscriber receives it; this screen only closes itself.
                EventBus.getDefault().post(new ToCourseListEvent());
                finish();
            }
        });

    }


    private void initView() {
        Drawable left = DrawableUtils.tintDrawable(CommonUtil.getDrawable(com.dravadex.norbedex.R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(com.dravadex.norbedex.R.color.navigation_title_color)));
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to the
        // icon's intrinsic size first.
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        mBack.setCompoundDrawables(left, null, null, null);
        mTitle.setText(com.dravadex.norbedex.R.string.my_course);

        // Starts with no data; the first refresh fills it through setNewData.
        mAdapter = new MyCourseAdapter(null);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter supplies the paint, visibility and margin for each divider, so the divider
        // look is controlled per item there.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(mAdapter)
                .visibilityProvider(mAdapter)
                .marginProvider(mAdapter)
                .build());

        // A pull reruns refresh, which goes back to page 1 with the current sort.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
    }

    /**
     * Injects mDaoSession and mNetManager from the application's component.
     */
    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    static String YDHXSTRING = "示例教育集团";

    private void setData(boolean isRefresh, List<CourseBean> list1) {
        // The counter advances on every call, including refreshes and empty pages.
        mNextRequestPage++;
        // A null list is counted as 0 items, so it ends paging the same way an empty page does.
        final int size = list1 == null ? 0 : list1.size();
        if (isRefresh) {
            // On refresh the list is handed over as it is, even when null or empty.
            mAdapter.setNewData(list1);
        } else {
            if (size > 0) {
                mAdapter.addData(list1);
            }
        }

        if (size < PAGE_SIZE) {
            swipeToLoadLayout.setEnableLoadMore(false);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Reached through the debounced click listener that the view binding puts on the back button.
     */
    @OnClick(com.dravadex.norbedex.R.id.toolbar_left)
    void back() {
        finish();
    }
}

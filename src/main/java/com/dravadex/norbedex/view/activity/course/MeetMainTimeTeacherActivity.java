/*
 * Lists the teachers free in one chosen time slot of a course and lets the student add or remove a
 * teacher for that slot in a local cart shown in a sliding drawer. The starting intent supplies
 * the course id, date, begin and end time and length. initView reads these, builds the list, wires
 * the listeners and loads page 1 from the server. A tap on a teacher first checks the remaining
 * class hours, then plays a fly-to-cart animation. Only when the animation ends is the slot saved
 * or removed through SqlUtil and EventBus events posted. isAnimEnd and copyHhb carry state from
 * the tap to the end of the animation.
 */
package com.dravadex.norbedex.view.activity.course;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.MeetDataTeacherBean;
import com.norbedex.edu.net.response.bean.MeetTeacherBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.GoodsAnimUtil;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.norbedex.edu.view.event.MeetChangeEvent;
import com.norbedex.edu.view.event.MeetCommitEvent;
import com.norbedex.edu.view.event.MeetDeleteEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.MeetNumInfo;
import com.dravadex.norbedex.database.bean.TeacherHourBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.MeetTeacherAdapter;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.MeetShopCartContentView;
import com.dravadex.norbedex.view.widget.MeetShopCartHeadView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.slidingdrawer.OnDrawerCloseListener;
import com.dravadex.norbedex.view.widget.slidingdrawer.OnDrawerOpenListener;
import com.dravadex.norbedex.view.widget.slidingdrawer.OnDrawerScrollListener;
import com.dravadex.norbedex.view.widget.slidingdrawer.SlidingDrawer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The drawer callbacks show the dimming background view while the cart drawer is open and hide it
 * again once the drawer closes.
 */
public class MeetMainTimeTeacherActivity extends BaseActivity implements OnDrawerScrollListener,
        OnDrawerOpenListener, OnDrawerCloseListener {

    static String YDHXSTRING = "Acme Learning Group";

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    @BindView(R.id.drawer)
    SlidingDrawer drawer;
    @BindView(R.id.handle)
    MeetShopCartHeadView handle;
    @BindView(R.id.content)
    MeetShopCartContentView content;
    @BindView(com.norbedex.edu.ysk.R.id.my_course_empty)
    EmptyHintView empty;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    @Inject
    DaoSession mDaoSession;

    @Inject
    NetManager mNetManager;
    MeetTeacherAdapter adapter;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.view_bg)
    View view_bg;
    /**
     * Last page loaded with success; findTeacherCanMeet commits it only on a flag-0 reply, so a
     * failed load-more does not move it.
     */
    int page = 1;

    /**
     * Slot values read from the intent extras in initView; timeDate is a long that
     * DateUtil.getYearMonthDay formats for the title and the request.
     */
    long classTypeId;
    String timeBegin;
    long timeDate;
    String timeEnd;

    int timeLenth;
    /**
     * Extra keys the caller must fill; the course id is read under the literal "COURSE_ID"
     * instead.
     */
    public static final String KEY_TIMEDATE = "KEY_TIMEDATE";
    public static final String KEY_TIMEBEGIN = "KEY_TIMEBEGIN";
    public static final String KEY_TIMEEND = "KEY_TIMEEND";
    public static final String KEY_TIMELENTH = "KEY_TIMELENTH";

    @OnClick(R.id.view_bg)
    public void viewClick(View vg) {
        if (vg.getId() == R.id.view_bg) {
            // Disabling stops repeated taps from calling animateClose again while the drawer is
            // still closing; onDrawerClosed enables it again.
            view_bg.setEnabled(false);
            drawer.animateClose();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_main_time_teacher);
        // Binding has to come before initView, which uses the bound views right away.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Fills mDaoSession and mNetManager from the application's component; initView uses
     * mDaoSession, so this has to have run by then.
     */
    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initView() {
        // Registers so that the @Subscribe methods get cart and commit events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        Bundle extras = getIntent().getExtras();
        classTypeId = BundleUtil.getLongFormBundle(extras, "COURSE_ID");

        timeDate = BundleUtil.getLongFormBundle(extras, KEY_TIMEDATE);
        timeBegin = BundleUtil.getStringFormBundle(extras, KEY_TIMEBEGIN);
        timeEnd = BundleUtil.getStringFormBundle(extras, KEY_TIMEEND);
        timeLenth = BundleUtil.getIntFormBundle(extras, KEY_TIMELENTH);


        ydcustomnavigationview.initTitle(DateUtil.getYearMonthDay(timeDate) + " " + timeBegin);


        // The adapter starts empty, and findTeacherCanMeet fills it.
        adapter = new MeetTeacherAdapter(mCtx, new ArrayList<>(), 1002, classTypeId);
        adapter.initTimeTeacherInfo(mDaoSession, timeDate, timeBegin);

        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Adds a divider of size 1 between rows, inset by home_space on both sides.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mCtx)
                .color(mCtx.getResources().getColor(R.color.gray_five))
                .margin((int) getResources().getDimension(R.dimen.home_space),
                        (int) getResources().getDimension(R.dimen.home_space))
                .size(1)
                .build());

        setListener();

        page = 1;
        findTeacherCanMeet(true, page);
    }


    protected void setListener() {
        adapter.setListener(new MeetTeacherAdapter.OnTimeTeacherMeetListener() {
            @Override
            public void onMeetAction(View view, MeetTeacherBean itemsDTO) {
                // Stored counts used below to see whether one more slot still fits.
                MeetNumInfo lessonNumBeans = SqlUtil.getMeetInfo(mDaoSession);
                int totalClassHour = lessonNumBeans.getTotalClassHour();
                int costClassHour = lessonNumBeans.getLessonPlan();

                // Builds the candidate cart entry from the tapped teacher plus this screen's slot
                // values.
                TeacherHourBean hourBean = new TeacherHourBean();
                hourBean.setId(itemsDTO.getId());
                hourBean.setTeacherId(itemsDTO.getTeacherId());
                hourBean.setHeadpicUrl(itemsDTO.getHeadpicUrl());
                hourBean.setTeachername(itemsDTO.getName());
                hourBean.setTimeDate(timeDate);
                hourBean.setTimeBegin(timeBegin);
                hourBean.setTimeEnd(timeEnd);
                hourBean.setTimeLenth(timeLenth);

                // A new slot may only be added while class hours remain
                if (!SqlUtil.isContainInTeacherHourBeans(mDaoSession, hourBean)) {
                    // The limit applies only when totalClassHour is above zero. For example, total
                    // 10, planned 6 and 4 slots already in the cart gives 10 - 6 - 4 = 0, so a
                    // toast is shown and nothing is added. Removing a slot that is already in the
                    // cart skips the check.
                    if (totalClassHour > 0) {
                        int hasClassNum = (int) (totalClassHour - costClassHour - SqlUtil.getLocalMeetHourNum(mDaoSession));
                        if (hasClassNum <= 0) {
                            YDToastUtil.showToast(mCtx, R.string.meet_hour_out);
                            return;
                        }
                    }
                }


                // Ignores taps while an animation is running, so only one pending change exists at
                // a time.
                if (!isAnimEnd) {
                    return;
                }
                isAnimEnd = false;

                // Kept for endAnimListener, which applies the change once the animation ends.
                copyHhb = hourBean;

                // A slot already in the cart animates with a null target. A new slot flies to the
                // cart head's buy view.
                if (SqlUtil.isContainInTeacherHourBeans(mDaoSession, hourBean)) {
                    GoodsAnimUtil.setAnim((Activity)mCtx, view, null);
                } else {
                    GoodsAnimUtil.setAnim((Activity)mCtx, view, handle.getBuyView());
                }


            }
        });
        // The cart change is tied to the animation's end callback, so isAnimEnd comes back to true
        // only when GoodsAnimUtil reports the end.
        GoodsAnimUtil.setOnEndAnimListener(endAnimListener);


        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 and replaces the list.
                page = 1;
                findTeacherCanMeet(true, page);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the next page without touching page; the success handler advances it.
                findTeacherCanMeet(false, page + 1);
            }
        });


        drawer.setOnDrawerScrollListener(this);
        drawer.setOnDrawerOpenListener(this);
        drawer.setOnDrawerCloseListener(this);
    }

    boolean isAnimEnd = true;
    TeacherHourBean copyHhb;
    /**
     * Saves or removes the pending slot. MeetChangeEvent then reloads the cart views here and
     * MeetDeleteEvent redraws the list rows. Taps are accepted again afterwards.
     */
    GoodsAnimUtil.OnEndAnimListener endAnimListener = new GoodsAnimUtil.OnEndAnimListener() {
        @Override
        public void onEndAnim() {
            SqlUtil.saveOrRemoveTeacherHourBean(mCtx, mDaoSession, copyHhb);

            EventBus.getDefault().post(new MeetChangeEvent());
            EventBus.getDefault().post(new MeetDeleteEvent());

            isAnimEnd = true;
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so unregistering never runs for an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        // Reloads the cart each time the screen returns, so changes made on other screens show up.
        resetShoppingCart();
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetChangeEvent(MeetChangeEvent event) {
        resetShoppingCart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetDeleteEvent(MeetDeleteEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetCommitEvent(MeetCommitEvent event) {
        finish();
    }

    /**
     * Rebuilds both drawer views from the local store; the head view also gets the course id and
     * network manager.
     */
    private void resetShoppingCart() {
        handle.initMeetInfo(this, classTypeId, mNetManager,mDaoSession);
        content.initMeetInfo(mDaoSession);
    }

    @Override
    public void onDrawerOpened() {
        view_bg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerClosed() {
        view_bg.setVisibility(View.GONE);
        view_bg.setEnabled(true);
    }

    @Override
    public void onScrollEnded() {
    }

    @Override
    public void onScrollStarted() {
    }


    /**
     * Posts the slot query (token, course, queryType 1, page, student id, begin time and formatted
     * date). With flag 0 it commits pageNo, sets load-more from the paging info, and then either
     * replaces the rows (refresh) or appends them. Any other flag shows the server message.
     */
    protected void findTeacherCanMeet(boolean refresh, int pageNo) {
        JsonObject jsonObject = BasicBean.newInstance(mCtx);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("classTypeId", classTypeId);
        jsonObject.addProperty("queryType", 1);
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("stuId", Setting.getInstance().getStuId());

        jsonObject.addProperty("timeBegin", timeBegin);
        jsonObject.addProperty("timeDateStr", DateUtil.getYearMonthDay(timeDate));

        NetManager.getApiDataFirstNet("course/findTeacherCanMeet", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<MeetDataTeacherBean> classLiveBean =
                        JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<MeetDataTeacherBean>>() {
                        });
                // Stops the refresh or load-more indicator before the flag is checked, so it ends
                // on both success and server failure.
                hideSwipeLoad(refresh);
                if (classLiveBean.getFlag() == 0) {
                    page = pageNo;
                    MeetDataTeacherBean meetData = classLiveBean.getData();

                    // For example, page 2 of 3 leaves load-more enabled, while page 3 of 3
                    // disables it.
                    if (meetData.getPageNo() < meetData.getTotalPage()) {
                        swipeToLoadLayout.setEnableLoadMore(true);
                    } else {
                        swipeToLoadLayout.setEnableLoadMore(false);
                    }

                    List<MeetTeacherBean> teachers = meetData.getTeachers();
                    if (refresh) {
                        adapter.setNewData(teachers);
                    } else {
                        adapter.addData(teachers);
                    }
                } else {
                    noticeError(classLiveBean.getMsg());
                }
                // Runs after every parsed reply, including failures, so the empty hint matches
                // whatever rows the adapter now holds.
                initEmpty();
            }

            @Override
            protected void onHandleError(Throwable t) {
                super.onHandleError(t);
                // On a network error only the indicator stops; page and rows stay as they were.
                hideSwipeLoad(refresh);
            }

        });
    }

    private void initEmpty() {

        // Shows the empty hint only when the adapter has no rows.
        if (adapter.getItemCount() > 0) {
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }
    }

    private void hideSwipeLoad(boolean refresh) {
        // Ends whichever indicator the request started, chosen by the same refresh flag.
        if (refresh) {
            swipeToLoadLayout.finishRefresh();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }

    }

}

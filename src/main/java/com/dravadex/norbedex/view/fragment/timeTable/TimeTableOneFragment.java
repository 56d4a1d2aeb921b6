/*
 * Shows one week of the student's course schedule as a list with a pinned header for each day,
 * kept in step with a week calendar strip above it. getOnlineData asks the "course/schedule"
 * endpoint for the week around currentDate. fillData then groups the results by start time and
 * builds seven day sections, each a header row followed by course rows or one placeholder row.
 * Picking a day in the calendar either scrolls to that day's section or, for another week,
 * reloads. Scrolling the list moves the calendar selection back, and canSetTimeByScroll with
 * delayed handler messages keeps the two from driving each other. isFirstInitDate marks that a
 * load should end by jumping to currentDate and that becoming visible should fetch again. A button
 * in the title bar copies courses that have not yet started into the device calendar.
 */
package com.dravadex.norbedex.view.fragment.timeTable;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lqr.recyclerview.LQRRecyclerView;
import com.lzy.okgo.model.Response;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.WeekCalendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.necer.typeEnum.WMTypeEnum;
import com.necer.utils.LunarUtil;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.data.live.NormalCourseLive;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.CourseScheduleBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CalendarProviderUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.ScreenUtils;
import com.norbedex.edu.util.WeakReferenceHandler;
import com.norbedex.edu.view.dialog.ProgressDialog;
import com.norbedex.edu.view.event.LoginOutEvent;
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.norbedex.edu.view.popup.CancelMeetHourPopup;
import com.norbedex.edu.view.typeEnum.CourseTypeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDPermission;
import com.dravadex.norbedex.basemodule.util.YDPermissionDesUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.mine.MyTimeTableActivity;
import com.dravadex.norbedex.view.adapter.TimeTableHeadAdapter;
import com.dravadex.norbedex.view.bean.TimeTablePinnedHeaderEntity;
import com.dravadex.norbedex.view.fragment.base.TimeTableBaseFragment;
import com.dravadex.norbedex.view.widget.YDADView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class TimeTableOneFragment extends TimeTableBaseFragment {

    /**
     * The bundle stays empty: the title, network manager and DAO session are set straight on
     * fields, so they are not in the arguments and are lost if the system recreates the fragment.
     */
    public static TimeTableOneFragment newInstance(DaoSession mDaoSession, NetManager mNetManager, String titleContent) {
        Bundle bundle = new Bundle();
        TimeTableOneFragment timeTableFragment = new TimeTableOneFragment();
        timeTableFragment.setArguments(bundle);
        timeTableFragment.titleContent = titleContent;
        timeTableFragment.mNetManager = mNetManager;
        timeTableFragment.mDaoSession = mDaoSession;
        return timeTableFragment;
    }

    @BindView(R.id.yd_tv_mon)
    TextView yd_tv_mon;
    @BindView(R.id.weekCalendar)
    WeekCalendar weekCalendar;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    LQRRecyclerView mRecyclerView;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.yd_adview)
    YDADView yd_adview;
    /**
     * Raw course list from the last successful load, replaced by fillData; the calendar sync
     * button filters it.
     */
    List<CourseScheduleBean> dataLists = new ArrayList<>();

    /**
     * Courses keyed by their parsed start time. fillData swaps in a naturally ordered map on every
     * load and looks keys up by each weekday's midnight, so a course only shows under a day when
     * its key is exactly that instant.
     */
    TreeMap<Date, List<CourseScheduleBean>> dataMap = new TreeMap<>(new Comparator<Object>() {
        @Override
        public int compare(Object o1, Object o2) {
            return (int) (((Date) o1).getTime() - ((Date) o2).getTime());
        }
    });
    /**
     * Flattened adapter rows: type 1 is a day header and type 2 is a course or an empty-day
     * placeholder. It is the list handed to the adapter, so indexes here are adapter positions.
     */
    List<TimeTablePinnedHeaderEntity<CourseScheduleBean>> datas = new ArrayList<>();

    private TimeTableHeadAdapter mAdapter;


    /**
     * Registers with EventBus before anything else; onDestroyView unregisters.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_my_timetable_one);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        getLifecycle().addObserver(yd_adview);
        activity = getActivity();
        mDialog = new ProgressDialog(getContext());
        // Casts the host to BaseActivity, so any other host throws ClassCastException here.
        mCourseLive = new NormalCourseLive((BaseActivity) getActivity(), mDaoSession, mNetManager);
        ydcustomnavigationview.initTitle(titleContent)
                .initRightViewVis(View.VISIBLE)
                .initRightText(getResources().getString(R.string.sync_to_calendar), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only courses whose start time is at or after now are synced. A week of
                        // past courses ends in the no-data toast, and no permission is requested.
                        final List<CourseScheduleBean> syncDataLists = new ArrayList<>();
                        if (CheckUtil.isNotEmpty(dataLists)) {
                            Date date = DateUtil.getNow();
                            for (CourseScheduleBean bean : dataLists) {
                                if (DateUtil.getGlobalDataByBJString(bean.getStartTime()).getTime() >= date.getTime() ){
                                    syncDataLists.add(bean);
                                }
                            }
                        }
                        if (CheckUtil.isNotEmpty(syncDataLists)) {
                            // Calendar permission is asked on each click. Once granted, the
                            // filtered list is written through CalendarProviderUtil and the
                            // outcome is shown as a sync error or success.
                            YDPermission.requestCalendar(new YDPermission.Callback() {
                                @Override
                                public void onAllGranted() {
                                    CalendarProviderUtil.INSTANCE.insertOrUpdateCalendarEvents(Utils.getApp(),
                                            syncDataLists, new CalendarProviderUtil.CallBackListener() {
                                                @Override
                                                public void onFail(String error) {
                                                    showSyncError();
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    showSyncSucess();
                                                }
                                            });
                                }

                                @Override
                                public void onDenidePermission(List<String> deniePermissions) {
                                    // On denial, a fixed description and the denied permission
                                    // names go to the hint helper.
                                    YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("同步直播日程到日历", deniePermissions);
                                }
                            });
                        } else {
                            YDToastUtil.show(getResources().getString(R.string.sync_to_calendar_nodata));

                        }
                    }
                });
        // In MainActivity the back arrow is hidden; in MyTimeTableActivity it closes the activity.
        // Any other host keeps the navigation view's default left view.
        if (activity instanceof MainActivity) {
            ydcustomnavigationview.hideLeftView();
        } else if (activity instanceof MyTimeTableActivity) {
            ydcustomnavigationview
                    .initLeftViewVis(View.VISIBLE)
                    .initLeftViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    });
        }
        ((LinearLayout.LayoutParams) ydcustomnavigationview.getLayoutParams()).topMargin = ScreenUtils.getStatusBarHeight(activity);
        cancelMeetHourPopup = new CancelMeetHourPopup(activity, cancelViewClickListener);
        // Device-clock calendar, used only for the first year-month label. Calendar.MONTH is
        // zero-based, so month index 2 is shown as 3.
        Calendar mCalendar = Calendar.getInstance();
        // currentDate starts at today and chooses the week to load.
        currentDate = DateUtil.getGlobalNow();
        // If painter setup fails, the stack trace is printed and the strip keeps its default look
        // with the label unset.
        try {
            InnerPainter calendarPainter = weekCalendar.getCalendarPainter();
            calendarPainter.setWmTypeEnum(WMTypeEnum.TYPE_WEEK_TIME);
            List<String> stringList = new ArrayList<>();
            // Today's day string is the only point drawn on the strip.
            stringList.add(DateUtil.getStringYMD(DateUtil.getNow()));
            calendarPainter.setPointList(stringList);
            calendarPainter.setThemeColor(CommonUtil.getThemeColor());
            int year = mCalendar.get(Calendar.YEAR);
            int month = mCalendar.get(Calendar.MONTH) + 1;
            yd_tv_mon.setText(year + "-" + month);
        } catch (Exception e) {
            e.printStackTrace();
        }
        weekCalendar.setDateInterval("2014-1-1", "2035-12-30");
        weekCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar calendar, int i, int i1, LocalDate localDate) {
                if (CheckUtil.isEmpty(localDate)) {
                    return;
                }
                Date mDate = localDate.toDate();
                // Within the same week the rows are already loaded, so the list only scrolls.
                // Another week sets isFirstInitDate, so the reload ends with a jump to the chosen
                // day.
                boolean isSameWeek = LunarUtil.isSameWeek(mDate, currentDate);
                if (isSameWeek) {
                    currentDate = mDate;
                    moveToPositionByDate(currentDate);
                } else {
                    currentDate = mDate;
                    isFirstInitDate = true;
                    getOnlineData();
                }
                if (CheckUtil.isNotEmpty(yd_tv_mon))
                    yd_tv_mon.setText(i + "-" + i1);
            }
        });

        // Pull-to-refresh only; each pull reloads the current week.
        swipeToLoadLayout.setEnableLoadMore(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOnlineData();
            }
        });
        // The adapter starts with no rows; fillData supplies them.
        mAdapter = new TimeTableHeadAdapter(null);


        // The builder takes type 1, the day header rows, as the pinned sticky headers.
        mRecyclerView.addItemDecoration(
                new PinnedHeaderItemDecoration.Builder(1)
                        .setDividerId(R.drawable.divider)
                        .enableDivider(false)
                        .create());
        mRecyclerView.setAdapter(mAdapter);
        yd_adview.fillData(3);
    }

    @Override
    protected void setListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type 2 rows open details. Empty-day placeholder rows are type 2 as well, so
                // their bean is passed on too.
                if (mAdapter.getItemViewType(position) == 2) {
                    CourseScheduleBean bean = datas.get(position).getData();
                    getCourseDetail(bean);
                }

            }
        });
        mRecyclerView.setOnScrollListenerExtension(new LQRRecyclerView.OnScrollListenerExtension() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While a jump is in progress canSetTimeByScroll is false, so the list's own
                // motion does not reselect a day. Otherwise the first visible row's day goes to
                // the calendar. The cast requires a GridLayoutManager.
                if (canSetTimeByScroll) {
                    GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int position = manager.findFirstVisibleItemPosition();
                    getDateByPostion(position);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.getItemViewType(position) == 2) {
                    TimeTablePinnedHeaderEntity<CourseScheduleBean> data =
                            (TimeTablePinnedHeaderEntity<CourseScheduleBean>) adapter.getItem(position);
                    CourseScheduleBean item = data.getData();
                    // The cancel popup gets the lesson id and a text made of the teacher name
                    // (empty if null), then the start time. Any space in the formatted hour-minute
                    // is replaced by the weekday, and a fixed time-zone label is appended.
                    if (view.getId() == R.id.sb_state) {
                        if (CheckUtil.isEmpty(item)) {
                            return;
                        }
                        StringBuffer t = new StringBuffer(item.getTeacherName() == null ? "" : item.getTeacherName());
                        Date startTime = DateUtil.getYMDHMFromDate(item.getStartTime());
                        String week = DateUtil.getWeekOfYMD(startTime);
                        StringBuffer tt = t.append(DateUtil.FORMATOR_HM.format(startTime).replace(" ", week)).append("(北京时间)");
                        cancelMeetHourPopup.showPopupWindow(item.getLessonId(), tt.toString());
                    }


                }
            }
        });
    }

    /**
     * Public entry point to reload the current week.
     */
    @Override
    public void refreshData() {
        getOnlineData();
    }

    /**
     * The request has the base fields, login token and student id. It also carries the first and
     * last day of currentDate's week, formatted by DateUtil, and the device time zone.
     */
    private void getOnlineData() {
        JsonObject object = BasicBean.newInstance(context);
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("stuId", Long.valueOf(Setting.getInstance().getStuId()));
        Date startDate = DateUtil.getFirstDayOfCurrentWeek(currentDate);
        Date endDate = DateUtil.getEndDayOfCurrentWeek(currentDate);
        object.addProperty("startTime", DateUtil.getBJStringYMDByTimeZone(startDate));
        object.addProperty("endTime", DateUtil.getBJStringYMDByTimeZone(endDate));
        object.addProperty("timeZone", DateUtil.getCurrentTimeZone());
        // The request is built before this check; without a network manager nothing is sent and
        // the refresh indicator is left running.
        if (mNetManager == null)
            return;
        mNetManager.getApiDataFirstNet("course/schedule", object)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // The refresh indicator stops before parsing, so it ends even if the body
                        // fails to parse.
                        refreshComplete();
                        GartaroApiListResult<CourseScheduleBean> courseResult =
                                JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiListResult<CourseScheduleBean>>() {
                                });
                        // Flag 0 means the list is valid. Any other flag shows the server message
                        // and keeps the current rows.
                        if (courseResult.getFlag() == 0) {
                            List<CourseScheduleBean> datas = courseResult.getData();
                            fillData(datas);
                        } else {//接口成功但flag不是0的情况
                            noticeError(courseResult.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // Lets the base subscriber handle the error, then stops the refresh
                        // indicator.
                        super.onHandleError(e);
                        refreshComplete();
                    }
                });
    }

    /**
     * Starts true so the first visibility loads data. It is set again by week changes, login and
     * logout, and cleared only when MSG_ADAPTER_END performs the jump.
     */
    private boolean isFirstInitDate = true;
    /**
     * False while a jump is pending, so scroll events don't move the calendar.
     */
    private boolean canSetTimeByScroll = true;

    /**
     * Example: two courses on one day and none on the other six give 6×2 + 1 + 2 = 15 rows. Each
     * empty day adds a zero-count header and a placeholder; the busy day adds a header with count
     * 2 and two course rows.
     */
    private void fillData(List<CourseScheduleBean> datas) {
        this.dataLists = datas;
        dataMap = new TreeMap<>();
        this.datas = new ArrayList<>();
        if (CheckUtil.isNotEmpty(datas)) {
            for (CourseScheduleBean bean : datas) {
                CourseTypeEnum.getTypeEnumByName(bean.getType());
                Date mDate = DateUtil.globalConvertYMDHMS2Date(bean.getStartTime());
                List<CourseScheduleBean> todayCourses = dataMap.get(mDate);
                if (CheckUtil.isEmpty(todayCourses)) {
                    todayCourses = new ArrayList<>();
                }
                todayCourses.add(bean);
                dataMap.put(mDate, todayCourses);
            }
        }
        //遍历生成总得节点数据
        Date date = DateUtil.getFirstDayOfCurrentWeek(currentDate);
        for (int i = 0; i < 7; i++) {
            // Each weekday is cut to midnight so it matches the map keys, and header dates compare
            // by day.
            Calendar cl = Calendar.getInstance();
            cl.setTime(date);
            cl.add(Calendar.DATE, i);
            cl.set(Calendar.HOUR_OF_DAY, 0);
            cl.set(Calendar.MINUTE, 0);
            cl.set(Calendar.SECOND, 0);
            cl.set(Calendar.MILLISECOND, 0);
            Date mDate = cl.getTime();
            List<CourseScheduleBean> todayCourses = dataMap.get(mDate);
            if (CheckUtil.isNotEmpty(todayCourses)) {
                this.datas.add(new TimeTablePinnedHeaderEntity<CourseScheduleBean>(1, mDate, todayCourses.size()));
                for (CourseScheduleBean item : todayCourses) {
                    // The head date lets getDateByPostion find the day from a course row.
                    item.setHeadDate(mDate);
                    this.datas.add(new TimeTablePinnedHeaderEntity<CourseScheduleBean>(2, item));
                }
            } else {
                this.datas.add(new TimeTablePinnedHeaderEntity<CourseScheduleBean>(1, mDate, 0));
                // An empty day still gets one type 2 row built with CourseScheduleBean(true). It
                // gives the section a body and carries the day for scroll sync.
                CourseScheduleBean bean = new CourseScheduleBean(true);
                bean.setHeadDate(mDate);
                this.datas.add(new TimeTablePinnedHeaderEntity<CourseScheduleBean>(2, bean));
            }
        }
        mAdapter.setNewData(this.datas);
        // After a week load, scroll sync pauses and the jump is posted 400 ms later, after the
        // adapter has its rows. removeMessages keeps only the latest pending jump.
        if (isFirstInitDate) {
            canSetTimeByScroll = false;
            weakHandler.removeMessages(MSG_ADAPTER_END);
            weakHandler.sendEmptyMessageDelayed(MSG_ADAPTER_END, 400);
        }
    }

    private static final int MSG_SETTIME = 1000;
    private static final int MSG_ADAPTER_END = 1001;
    /**
     * MSG_SETTIME turns scroll-driven calendar updates back on. MSG_ADAPTER_END jumps to
     * currentDate once and clears isFirstInitDate, so later plain refreshes don't jump.
     */
    WeakReferenceHandler weakHandler = new WeakReferenceHandler(this) {
        @Override
        protected void handleMessage(Message msg, Object reference) {
            switch (msg.what) {
                case MSG_SETTIME:
                    if (!canSetTimeByScroll)
                        canSetTimeByScroll = true;
                    break;
                case MSG_ADAPTER_END:
                    if (isFirstInitDate) {
                        isFirstInitDate = false;
                        moveToPositionByDate(currentDate);
                    }
                    break;
            }
        }
    };

    /**
     * Pauses scroll sync for 500 ms so the scroll caused by the jump doesn't reselect a day. A day
     * with no row (-1) leaves everything unchanged.
     */
    private void moveToPositionByDate(Date date) {
        int position = getPostionByDate(date);
        if (position < 0)
            return;
        weakHandler.removeMessages(MSG_SETTIME);
        canSetTimeByScroll = false;
        weakHandler.sendEmptyMessageDelayed(MSG_SETTIME, 500);
        if (CheckUtil.isNotEmpty(mRecyclerView))
            mRecyclerView.moveToPosition(position);
    }

    /**
     * Returns the first row whose header date falls on the same day, or -1 when none does. Rows
     * without a header date are skipped.
     */
    private int getPostionByDate(Date date) {
        for (int i = 0; i < datas.size(); i++) {
            TimeTablePinnedHeaderEntity<CourseScheduleBean> e = datas.get(i);
            if (CheckUtil.isEmpty(e.getHeadDate()))
                continue;
            if (DateUtil.isSameDay(date, e.getHeadDate()))
                return i;
        }
        return -1;
    }

    /**
     * Reads the day of the row at position: the header date, or for course rows the course's head
     * date. The calendar selection changes only when that day differs from currentDate. Any
     * exception is swallowed, such as the -1 position an empty list reports.
     */
    private Date getDateByPostion(int position) {
        try {
            InnerPainter calendarPainter = weekCalendar.getCalendarPainter();
            List<LocalDate> dates = new ArrayList<>();
            TimeTablePinnedHeaderEntity<CourseScheduleBean> e = datas.get(position);
            dates.add(LocalDate.fromDateFields(CheckUtil.isEmpty(e.getHeadDate()) ? e.getData().getHeadDate() : e.getHeadDate()));
            if (!CheckUtil.isEmpty(e.getHeadDate())) {
                if (!DateUtil.isSameDay(currentDate, e.getHeadDate())) {
                    weekCalendar.exchangeSelectDateList(dates);
                }
            } else {
                CourseScheduleBean eData = e.getData();
                if (!DateUtil.isSameDay(currentDate, eData.getHeadDate())) {
                    weekCalendar.exchangeSelectDateList(dates);

                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * The null check covers network callbacks that arrive after the views are unbound.
     */
    public void refreshComplete() {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout))
            swipeToLoadLayout.finishRefresh();
    }

    @Override
    public void onUserInvisible() {
    }

    /**
     * Both visibility callbacks fetch only while isFirstInitDate is set; a plain return to the
     * fragment doesn't reload.
     */
    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {
        // 可安全进行处理,
        getDataWithVisible();
    }

    @Override
    public void onUserVisible() {
        // 可安全进行处理
        getDataWithVisible();
    }

    private void getDataWithVisible() {
        if (isFirstInitDate) {
            getOnlineData();
        }
    }

    /**
     * Delivered on a background thread; it only flags a reload for the next time the fragment
     * becomes visible.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        isFirstInitDate = true;
    }

    /**
     * Logout likewise only flags a reload on next visibility.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventLoginOutEvent(LoginOutEvent event) {
        isFirstInitDate = true;
    }

    @Override
    protected void onCreateComponent() {
        super.onCreateComponent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    static String YDHXSTRING = "Example Corp";
    /**
     * Day selected in the week calendar; it decides which week getOnlineData requests and where
     * the list jumps.
     */
    Date currentDate;
}

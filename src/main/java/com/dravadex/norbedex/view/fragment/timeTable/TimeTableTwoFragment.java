/*
 * Shows a student's class timetable as a calendar above a list of one day's classes. When the
 * fragment becomes visible and a reload is pending, it asks the server for the days that have
 * classes between one month before and one month after today. It marks those days as dots on the
 * calendar, then requests the selected day's classes, but only when that day is one of the dots.
 * Selecting another day in the same week or month reloads just that day's classes, while moving to
 * another week or month fetches the dots again. A login or logout event marks the data for
 * reloading on the next visibility. The header's sync action copies loaded classes that have not
 * yet started into the device calendar once permission is granted.
 */
package com.dravadex.norbedex.view.fragment.timeTable;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lqr.recyclerview.LQRRecyclerView;
import com.lzy.okgo.model.Response;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui9Calendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.InnerPainter;
import com.necer.typeEnum.WMTypeEnum;
import com.necer.utils.LunarUtil;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.norbedex.edu.data.live.NormalCourseLive;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CourseScheduleBean;
import com.norbedex.edu.net.response.bean.ScheduleClassBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CalendarProviderUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.ScreenUtils;
import com.norbedex.edu.util.TextViewUtils;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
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

public class TimeTableTwoFragment extends TimeTableBaseFragment {
    @BindView(R.id.swipe_target)
    LQRRecyclerView mRecyclerView;
    @BindView(R.id.miui9calendar)
    Miui9Calendar miui9calendar;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.img_calendar_pre)
    ImageView img_calendar_pre;
    @BindView(R.id.img_calendar_next)
    ImageView img_calendar_next;
    @BindView(R.id.img_shouqi)
    ImageView img_shouqi;
    @BindView(R.id.img_zhankai)
    ImageView img_zhankai;
    /**
     * This ID comes from a different module's R class than the other bindings, so the layout must
     * contain a view with that module's ID.
     */
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.yd_adview)
    YDADView yd_adview;
    /**
     * Day whose classes the list shows. It starts as now, is replaced by every calendar selection,
     * and is read by refreshData, fillPoints and fillData.
     */
    Date currentDate;
    LocalDate nowLocalDate;
    /**
     * Bounds of both the calendar's selectable range and the dot request. They are computed once
     * in initView and never move.
     */
    Date preMonth = null;
    Date nextMonth = null;//开始日期到开始的前一个月，结束日期是当前日期的下一个月
    private TimeTableHeadAdapter mAdapter;
    /**
     * 100 means the calendar is folded to a week, and any other value (101 at start) means month
     * view. It decides whether a date change is compared by week or by month.
     */
    int currentTypeState;
    /**
     * Day strings from the last dot response. getCourseScheduleClass compares them with
     * DateUtil.getStringYMD output, so both must use the same format; before any response arrives
     * the list is empty and every day shows as having no classes.
     */
    List<String> pointList = new ArrayList<>();

    /**
     * The argument bundle stays empty; the DAO session, network manager and title are stored
     * directly on fields of the new instance.
     */
    public static TimeTableTwoFragment newInstance(DaoSession mDaoSession, NetManager mNetManager, String titleContent) {
        Bundle bundle = new Bundle();
        TimeTableTwoFragment fragment = new TimeTableTwoFragment();
        fragment.setArguments(bundle);
        fragment.titleContent = titleContent;
        fragment.mNetManager = mNetManager;
        fragment.mDaoSession = mDaoSession;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so login and logout events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_my_timetable_two);
        // Binding must happen before any of the bound views below are touched, or they are still
        // null.
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        getLifecycle().addObserver(yd_adview);
        activity = getActivity();
        mDialog = new ProgressDialog(getContext());
        // The host activity is cast to BaseActivity, so hosting this fragment in any other
        // activity type throws ClassCastException.
        mCourseLive = new NormalCourseLive((BaseActivity) getActivity(), mDaoSession, mNetManager);
        //顶部导航栏
        ydcustomnavigationview.initTitle(titleContent)
                .initRightViewVis(View.VISIBLE)
                .initRightText(getResources().getString(R.string.sync_to_calendar), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only dataLists is synced, which holds the classes of the last loaded
                        // day, filtered to those starting at or after now. Example: at 10:00,
                        // classes at 09:00 and 14:00 yield a sync list of just the 14:00 class.
                        final List<CourseScheduleBean> syncDataLists = new ArrayList<>();
                        if (CheckUtil.isNotEmpty(dataLists)) {
                            Date currentDate = DateUtil.getNow();
                            for (CourseScheduleBean in : dataLists) {
                                Date startTime = DateUtil.getGlobalDataByBJString(in.getStartTime());
                                if (startTime.getTime() >= currentDate.getTime()) {
                                    syncDataLists.add(in);
                                }
                            }
                        }
                        if (CheckUtil.isNotEmpty(syncDataLists)) {
                            // The calendar write runs only after every requested permission is
                            // granted; success and failure each show their own message.
                            YDPermission.requestCalendar(new YDPermission.Callback() {
                                @Override
                                public void onAllGranted() {
                                    CalendarProviderUtil.INSTANCE.insertOrUpdateCalendarEvents(Utils.getApp(), syncDataLists, new CalendarProviderUtil.CallBackListener() {
                                        @Override
                                        public void onSuccess() {
                                            showSyncSucess();
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            showSyncError();
                                        }
                                    });
                                }

                                @Override
                                public void onDenidePermission(List<String> permissionList) {
                                    // On denial, a hint listing the denied permissions is shown
                                    // and nothing is written.
                                    YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("同步直播日程到日历", permissionList);
                                }
                            });
                        } else {
                            YDToastUtil.show(getResources().getString(R.string.sync_to_calendar_nodata));
                        }
                    }
                });
        // Inside MainActivity the back button is hidden. Inside MyTimeTableActivity it is shown
        // and closes the activity. Any other host leaves the left view as the layout defines it.
        if (activity instanceof MainActivity) {
            ydcustomnavigationview.hideLeftView();
        } else if (activity instanceof MyTimeTableActivity) {
            ydcustomnavigationview.initLeftViewVis(View.VISIBLE)
                    .initLeftViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    });
        }
        // Pushes the navigation bar below the status bar. The cast assumes the bar's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ydcustomnavigationview.getLayoutParams();
        params.topMargin = ScreenUtils.getStatusBarHeight(activity);
        yd_adview.fillData(3);
        //开始日期到开始的前一个月，结束日期是当前日期的下一个月
        Calendar instance = Calendar.getInstance();
        currentDate = instance.getTime();
        nowLocalDate = LocalDate.fromDateFields(currentDate);
        // The same pair serves as the calendar interval and as the request window in
        // getCourseScheduleDay.
        preMonth = DateUtil.getPreMonth(currentDate);//获取前一月的当前日期
        nextMonth = DateUtil.getNetMonth(currentDate);//下一月
        //取消邦排弹框
        cancelMeetHourPopup = new CancelMeetHourPopup(activity, cancelViewClickListener);
        //列表
        mAdapter = new TimeTableHeadAdapter(null);
        // Builder(1) pins items of view type 1, which are the date headers fillData creates, so a
        // day's header stays on top while its classes scroll.
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                .setDividerId(R.drawable.divider).enableDivider(false).create());
        mRecyclerView.setAdapter(mAdapter);
        //日历部分
        initFoldInfo(101);
        miui9calendar.setDateInterval(DateUtil.getStringYMD(preMonth), DateUtil.getStringYMD(nextMonth));
        // Painter styling is optional; if it throws, the calendar keeps its default look and setup
        // continues.
        try {
            //样式自定义需要提供的内容
            InnerPainter calendarPainter = miui9calendar.getCalendarPainter();
            calendarPainter.setWmTypeEnum(WMTypeEnum.TYPE_MONTH_WEEK_TIME);
            calendarPainter.setMonthWeekPreColor(activity.getResources().getColor(R.color.gray_five));
            calendarPainter.setNowLocalDate(nowLocalDate);
            calendarPainter.setThemeColor(CommonUtil.getThemeColor());
            calendarPainter.setNoTodayColor(CommonUtil.getThemeColor());
        } catch (Exception e) {
        }

        miui9calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                if (CheckUtil.isEmpty(localDate)) {
                    return;
                }
                Date currentFromLocalDate = localDate.toDate();
                //先刷新上部标题的数据显示，处理提示信息和前后翻页键的状态
                initHintTitle(currentFromLocalDate);
                //根据月和星球的状态，判断是否是同一个月或周，从而赋值currentDate
                boolean isNeedSearchData = false;
                // The comparison uses the previous currentDate, so it must run before currentDate
                // is overwritten. Example in month state: moving from the 5th to the 20th of the
                // same month only reloads the 20th's classes, while paging to the next month
                // fetches the dots again.
                if (currentTypeState == 100) {
                    isNeedSearchData = LunarUtil.isSameWeek(currentFromLocalDate, currentDate);
                    currentDate = currentFromLocalDate;
                } else {
                    isNeedSearchData = DateUtil.isSameMonth(currentFromLocalDate, currentDate);
                    currentDate = currentFromLocalDate;
                }
                //1:是同一个月/周，只需要获取数据就行
                if (isNeedSearchData) {
                    getCourseScheduleClass(DateUtil.getStringYMD(currentFromLocalDate));
                } else {
                    //2:非同一个月/周，需要获取点点和数据
                    currentDate = currentFromLocalDate;
                    // Keeps the reload pending, so that if the dot request fails, the next
                    // visibility retries it. currentDate is already the new day, so fillPoints
                    // then loads that day's classes.
                    isFirstInitDate = true;
                    getCourseScheduleDay();
                }
            }
        });
        miui9calendar.setOnCalendarStateChangedListener(new OnCalendarStateChangedListener() {
            @Override
            public void onCalendarStateChange(int startPositon) {
                initFoldInfo(startPositon);
            }
        });
    }

    /**
     * Week state (100) shows the expand icon and hides both paging arrows. Month state shows the
     * collapse icon and both arrows.
     */
    private void initFoldInfo(int startPositon) {
        currentTypeState = startPositon;
        if (startPositon == 100) {
            img_shouqi.setVisibility(View.GONE);
            img_zhankai.setVisibility(View.VISIBLE);
            //周下不可以左右翻页
            img_calendar_pre.setVisibility(View.GONE);
            img_calendar_next.setVisibility(View.GONE);
        } else {
            img_shouqi.setVisibility(View.VISIBLE);
            img_zhankai.setVisibility(View.GONE);
            img_calendar_pre.setVisibility(View.VISIBLE);
            img_calendar_next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the year-month title. Only one branch runs: in the first month of the range the back
     * arrow is greyed, in the last month the forward arrow is greyed, and in between both are set
     * active.
     */
    private void initHintTitle(Date currentDate) {
        if (CheckUtil.isEmpty(tv_date)) {
            return;
        }
        DateFormat format = new SimpleDateFormat("yyyy-MM");
        tv_date.setText(format.format(currentDate));
        TextViewUtils.setTextStyle(tv_date, Typeface.BOLD);
        if (DateUtil.isSameMonth(currentDate, preMonth)) {
            img_calendar_pre.setImageResource(R.mipmap.calendar_pre_unable);
        } else if (DateUtil.isSameMonth(currentDate, nextMonth)) {
            img_calendar_next.setImageResource(R.mipmap.calendar_next_unable);
        } else {
            img_calendar_pre.setImageResource(R.mipmap.calendar_pre_enable);
            img_calendar_next.setImageResource(R.mipmap.calendar_next_enable);
        }
    }

    @Override
    protected void setListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type-2 rows are classes. datas is the list last passed to setNewData, so
                // the adapter position indexes it directly.
                if (mAdapter.getItemViewType(position) == 2) {
                    CourseScheduleBean item = datas.get(position).getData();
                    getCourseDetail(item);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //只能对item中的Item中的view进行点击事件，所以要先判断type
                if (mAdapter.getItemViewType(position) == 2) {
                    // sb_state builds a label from the teacher name, or empty text when it is
                    // null, followed by the formatted start time with each space replaced by the
                    // weekday name and a Beijing-time suffix. The popup receives that label
                    // together with the lesson id.
                    CourseScheduleBean scheduleBean = ((TimeTablePinnedHeaderEntity<CourseScheduleBean>) adapter.getItem(position)).getData();
                    switch (view.getId()) {
                        case R.id.sb_state: {//修改状态
                            if (CheckUtil.isEmpty(scheduleBean)) {
                                return;
                            }
                            StringBuffer teacherState = new StringBuffer(scheduleBean.getTeacherName() == null ? "" : scheduleBean.getTeacherName());
                            String startTime = scheduleBean.getStartTime();
                            Date startDate = DateUtil.getYMDHMFromDate(startTime);
                            String week = DateUtil.getWeekOfYMD(startDate);
                            teacherState.append(DateUtil.FORMATOR_HM.format(startDate).replace(" ", week))
                                    .append("(北京时间)");
                            cancelMeetHourPopup.showPopupWindow(scheduleBean.getLessonId(), teacherState.toString());
                            break;
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.img_calendar_pre
            , R.id.img_calendar_next
    })
    public void onViewClick(View view) {
        // Paging only moves the calendar. The resulting onCalendarChange performs the reload.
        switch (view.getId()) {
            case R.id.img_calendar_pre:
                miui9calendar.toLastPager();
                break;
            case R.id.img_calendar_next:
                miui9calendar.toNextPager();
                break;
        }
    }

    /**
     * Requests the fixed window from preMonth to nextMonth, whatever date is selected. The login
     * generation captured before sending lets a response clear the pending flag only if no login
     * or logout happened meanwhile, so a stale session's reply cannot cancel the refetch.
     */
    private void getCourseScheduleDay() {
        JsonObject jsonObject = BasicBean.newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("stuId", Long.valueOf(Setting.getInstance().getStuId()));
        jsonObject.addProperty("studentId", Long.valueOf(Setting.getInstance().getStuId()));
        Date startTime = preMonth;
        Date endTime = nextMonth;
        final int requestGeneration = loginGeneration;
        jsonObject.addProperty("startTime", DateUtil.getStringYMD(startTime));
        jsonObject.addProperty("endTime", DateUtil.getStringYMD(endTime));
        // The request body is built first, but nothing is sent while there is no network manager.
        if (mNetManager == null) return;
        mNetManager.getApiDataFirstNet("course/schedule/day", jsonObject)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> t) {
                        String body = t.body();
                        GartaroApiResult<ScheduleClassBean> result = JsonUtil.json2Bean(body, new TypeToken<GartaroApiResult<ScheduleClassBean>>() {
                        });
                        // A flag of 0 means success; any other flag shows the server message and
                        // leaves the dots unchanged.
                        if (result.getFlag() == 0) {
                            ScheduleClassBean scheduleClassBean = result.getData();
                            List<String> dates = scheduleClassBean.getDates();
                            // Dots are applied even for a stale generation. fillPoints then also
                            // loads the selected day's classes.
                            fillPoints(dates);
                            if (requestGeneration == loginGeneration) {
                                isFirstInitDate = false;
                            }
                        } else {
                            noticeError(result.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                    }
                });
    }

    /**
     * 当前数据刷新
     */
    @Override
    public void refreshData() {
        // Reloads only the selected day's classes, relying on the dots already in pointList.
        getCourseScheduleClass(DateUtil.getStringYMD(currentDate));
    }

    private void getCourseScheduleClass(String queryDate) {
        //先根据日期对比看日期当天是否在有数据的时间段里面，如果没有的话，直接不请求数据，仅仅是显示没有占位图
        if (!pointList.contains(queryDate)) {
            mAdapter.setNewData(null);
            return;
        }

        JsonObject jsonObject = BasicBean.newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("stuId", Long.valueOf(Setting.getInstance().getStuId()));
        jsonObject.addProperty("studentId", Long.valueOf(Setting.getInstance().getStuId()));
        jsonObject.addProperty("queryDate", queryDate);
        if (mNetManager == null) return;
        mNetManager.getApiDataFirstNet("course/schedule/class", jsonObject)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> t) {
                        String body = t.body();
                        GartaroApiListResult<CourseScheduleBean> result = JsonUtil.json2Bean(body, new TypeToken<GartaroApiListResult<CourseScheduleBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            List<CourseScheduleBean> data = result.getData();
                            fillData(data);
                        } else {
                            noticeError(result.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                    }
                });
    }


    /**
     * Turns a null or empty response into an empty list so later contains checks work, then chains
     * into the class request for currentDate. This is the only path from a dot response to a
     * filled list.
     */
    private void fillPoints(List<String> points) {
        if (CheckUtil.isEmpty(points)) {
            points = new ArrayList<>();
        }
        this.pointList = points;
        // A painter failure skips the dot redraw but still reloads the list below.
        try {
            InnerPainter calendarPainter = miui9calendar.getCalendarPainter();

            calendarPainter.setPointList(points);
            miui9calendar.notifyCalendar();
        } catch (Exception e) {
        }
        //刷新全天日程数据
        getCourseScheduleClass(DateUtil.getStringYMD(currentDate));
    }

    /**
     * Last class response, kept for the sync action.
     */
    List<CourseScheduleBean> dataLists = new ArrayList<>();
    /**
     * Classes grouped by the start of their day. fillData replaces this map on every call.
     */
    TreeMap<Date, List<CourseScheduleBean>> dataMap = new TreeMap<>(new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return (int) (((Date) o1).getTime() - ((Date) o2).getTime());
        }
    });
    /**
     * Adapter rows. They are also indexed by the row click listener, so both must always hold the
     * same list.
     */
    List<TimeTablePinnedHeaderEntity<CourseScheduleBean>> datas = new ArrayList<>();

    /**
     * Groups classes by the day they start. Only the group of currentDate's day goes into the
     * list, as one header carrying the count followed by one type-2 row per class. Otherwise the
     * adapter gets an empty list.
     */
    private void fillData(List<CourseScheduleBean> data) {
        //指定排序刷新数据
        this.dataLists = data;
        this.dataMap = new TreeMap<>();
        datas = new ArrayList<>();

        if (CheckUtil.isNotEmpty(data)) {
            for (CourseScheduleBean scheduleBean : data) {
                CourseTypeEnum.getTypeEnumByName(scheduleBean.getType());
                // Formats the start time down to year-month-day and parses it back, so every class
                // of the same day gets an identical key. Example: classes starting at 09:30 and
                // 14:00 on one day land in one group.
                Date startTimeFromData = DateUtil.getDateByYMD(DateUtil.getStringYMD(DateUtil.convertYMDHMS2Date(scheduleBean.getStartTime())));
                List<CourseScheduleBean> timeList = dataMap.get(startTimeFromData);
                if (CheckUtil.isEmpty(timeList)) {
                    timeList = new ArrayList<>();
                }
                timeList.add(scheduleBean);
                dataMap.put(startTimeFromData, timeList);
            }
        }

        // currentDate is truncated the same way so the lookup key matches the grouped keys
        // exactly.
        Date key = DateUtil.getDateByYMD(DateUtil.getStringYMD(currentDate));
        List<CourseScheduleBean> list1 = dataMap.get(key);
        if (CheckUtil.isNotEmpty(list1)) {
            // The header carries the day and the class count. Example: three classes give a header
            // showing 3 followed by three type-2 rows, four rows in all.
            datas.add(new TimeTablePinnedHeaderEntity(1, key, list1.size()));
            for (CourseScheduleBean task : list1) {
                // Each class records the day it is listed under.
                task.setHeadDate(key);
                datas.add(new TimeTablePinnedHeaderEntity(2, task));
            }
        } else {
            datas = new ArrayList<>();
            //没有数据显示占了空白图
        }
        // An empty list makes the adapter show its empty state.
        mAdapter.setNewData(datas);
    }

    //----------------------------注册监听、游客登录、游客退出----------------------------------------------------

    @Override
    public void onFirstUserVisible(boolean firstVisible) {
        // Both visibility callbacks fetch only when a reload is pending, so switching tabs does
        // not re-request data that is already loaded.
        getDataWithVisible();
    }

    @Override
    public void onUserVisible() {
        getDataWithVisible();
    }

    private void getDataWithVisible() {
        if (isFirstInitDate) {
            getCourseScheduleDay();
        }
    }

    /**
     * True at start, after login or logout, and after moving to another week or month. It is
     * cleared only by a successful dot response of the current login generation.
     */
    private boolean isFirstInitDate = true;
    /**
     * Incremented on every login or logout so in-flight dot responses can tell they belong to an
     * earlier session.
     */
    private volatile int loginGeneration;

    @Override
    public void onUserInvisible() {

    }

    /**
     * BACKGROUND delivery runs off the main thread, so these handlers only set fields and touch no
     * views.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)//BACKGROUND 子线程
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        loginGeneration++;
        isFirstInitDate = true;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)//BACKGROUND 子线程
    public void onEventLoginOutEvent(LoginOutEvent event) {
        loginGeneration++;
        isFirstInitDate = true;
    }

    @Override
    protected void onCreateComponent() {
        super.onCreateComponent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check keeps this from unregistering a fragment that is no longer
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    static String YDHXSTRING = "示例机构";

}

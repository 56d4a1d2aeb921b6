/*
 * A month calendar for booking lessons, with buttons for the bookable time slots of the selected
 * day. The caller wires it up through setDaoSession, which loads the slot settings, then setType,
 * initTeacherInfo and setBuyCommitView, and then setCanMeetMap with the bookable dates. Each
 * calendar change updates the title and calls fillDataByDateTime. That method stores selectDate,
 * tints the arrows and calls initTimeContent, which cuts the configured day range into morning,
 * afternoon and evening slots and styles each slot against canMeetMap. Slot clicks depend on
 * mType; on the teacher-time entry, a click runs a fly animation, and endAnimListener then toggles
 * the booking in the database through the shared copy fields and the isAnimEnd flag.
 */
package com.dravadex.norbedex.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.necer.typeEnum.WMTypeEnum;
import com.nex3z.flowlayout.FlowLayout;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CalendarTimeContentBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.GoodsAnimUtil;
import com.norbedex.edu.util.ScreenUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.view.event.MeetChangeEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.MeetFunctionSetBean;
import com.dravadex.norbedex.database.bean.MeetNumInfo;
import com.dravadex.norbedex.database.bean.TeacherHourBean;
import com.dravadex.norbedex.database.dao.DaoSession;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;

/**
 * 约课自定义日历
 * 用到MonthCalendar 左右箭头限制
 */
public class MyCalendarMeetView extends LinearLayout {
    /**
     * Paging is limited to the interval from today to endDateStr, set in initView; setCanMeetMap
     * supplies the enabled and selected days.
     */
    @BindView(R.id.monthcalendar)
    MonthCalendar monthcalendar;
    //切换上下个月
    @BindView(R.id.img_calendar_pre)
    ImageView img_calendar_pre;
    @BindView(R.id.img_calendar_next)
    ImageView img_calendar_next;
    @BindView(R.id.tv_date)
    TextView tv_date;
    //年月日
    DateFormat FORMATOR_YMD = new SimpleDateFormat("yyyy-MM-dd");
    DaoSession mDaoSession;
    Context mCtx;
    //选中的日期
    Date selectDate;
    //当前的时间
    Date nowDate = DateUtil.getNow();
    //结束日期->(固定)
    String endDateStr = "2030-12-30";
    /**
     * Parsed in initView; stays null if the parse fails.
     */
    Date endDate;

    @BindView(R.id.li_times)
    LinearLayout li_times;
    @BindView(R.id.li_hint_empty)
    LinearLayout li_hint_empty;
    @BindView(R.id.li_time_content)
    LinearLayout li_time_content;
    @BindView(R.id.tv_time_title)
    TextView tv_time_title;
    /**
     * First row of the MeetFunctionSetBean table. column3 holds the day range as "HH:mm-HH:mm" and
     * column1 the slot length in minutes. While it is null, initTimeContent only shows the empty
     * hint.
     */
    MeetFunctionSetBean setBean;
    //可约日期及对应的时间
    Map<String, List<TeacherHourBean>> canMeetMap;

    /**
     * Sent as COURSE_ID when a slot is clicked in the TYPE_BUYED_TIMES entry.
     */
    long classTypeId;

    //头像
    String headpicUrl;
    String teacherName;

    //动画飞向的目标View
    View moveToView;

    //主页一对一入口
    public final static int TYPE_NOBUY_TEACHER_TIME = 1000;
    //课程详情->老师时间入口
    public final static int TYPE_BUYED_TEACHER_TIME = 1001;
    //课程详情->一对一入口
    public final static int TYPE_BUYED_TIMES = 1002;
    public final static String KEY_TYPE = "key_type";
    /**
     * Chooses the click behaviour in initTimeContent; a value matching no case does nothing after
     * the login check.
     */
    int mType;
    //时间按钮大小
    int sbtWith = 0;
    int sbtHeight = 0;

    //构造VIEW
    public MyCalendarMeetView(Context context) {
        // The one- and two-argument constructors chain to the three-argument one, which builds the
        // view through initView.
        this(context, null);
    }

    public MyCalendarMeetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCalendarMeetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Target of the fly animation when a slot is added to the booking list.
     */
    public void setBuyCommitView(View moveToView) {
        this.moveToView = moveToView;
    }


    //初始化传递headpicUrl,教师名称
    public void initTeacherInfo(String headpicUrl, String teacherName) {
        this.headpicUrl = headpicUrl;
        this.teacherName = teacherName;
    }


    //使用的数据库
    public void setDaoSession(DaoSession daoSession) {
        // Also loads setBean, so it has to run before slot buttons can be built; every SqlUtil
        // call in the slot code uses this session.
        this.mDaoSession = daoSession;
        List<MeetFunctionSetBean> allList = mDaoSession.getMeetFunctionSetBeanDao().loadAll();
        if (CheckUtil.isNotEmpty(allList)) {
            setBean = allList.get(0);
        }
    }

    //设置入口
    public void setType(int type, long classTypeId) {
        this.mType = type;
        this.classTypeId = classTypeId;
    }

    //可约时间数据
    public void setCanMeetMap(Map<String, List<TeacherHourBean>> canMeetMap) {
        // An empty or null map is ignored, and any earlier map and calendar state stay in place.
        if (CheckUtil.isEmpty(canMeetMap)) {
            return;
        }
        this.canMeetMap = canMeetMap;
        Set<String> timeKeys = canMeetMap.keySet();
        //只选中第一个日期
        List<LocalDate> mEnableSelectList = new ArrayList<>();
        List<LocalDate> mSelectList = new ArrayList<>();
        // Counts keys so that only the first one, in the map's iteration order, is preselected.
        int i = 0;
        for (String date : timeKeys) {
            LocalDate localDate = new LocalDate(date);
            mEnableSelectList.add(localDate);
            if (i == 0) {
                mSelectList.add(localDate);
            }
            i++;
        }
        // Errors from configuring the painter are swallowed, so findValidFirstDate still runs.
        try {
            InnerPainter innerPainter = monthcalendar.getCalendarPainter();
            innerPainter.setWmTypeEnum(WMTypeEnum.TYPE_MONTH_MEET);
            innerPainter.setThemeColor(CommonUtil.getThemeColor());
            innerPainter.setNoTodayColor(CommonUtil.getThemeColor());
            List<String> pointList = new ArrayList<>();
            // Marks today with a point on the calendar.
            pointList.add(DateUtil.getStringYMD(DateUtil.getNow()));
            innerPainter.setPointList(pointList);
            innerPainter.setmEnableSelectList(mEnableSelectList);
            monthcalendar.setmEnableSelectListAndType(mEnableSelectList, WMTypeEnum.TYPE_MONTH_MEET);
            monthcalendar.exchangeSelectDateList(mSelectList);
        } catch (Exception ex) {
        }
        //初始化到第一个可加载的日期
        findValidFirstDate(null);
    }


    //
    //初始化日历
    //
    private void initView(Context mCtx) {
        this.mCtx = mCtx;
        //屏幕大小-左右padding-中间2dp
        int space = (int) mCtx.getResources().getDimension(R.dimen.home_space);
        // Subtracts six gaps of home_space: the left and right padding plus the four gaps between
        // five buttons.
        sbtWith = (ScreenUtils.getScreenWidth(this.mCtx) - (space * 6)) / 5;
        sbtHeight = CommonUtil.dip2px(this.mCtx, 30);

        // Inflating with this as the root attaches the layout to this view before ButterKnife
        // binds the fields.
        View popView = View.inflate(mCtx, R.layout.view_mycalendar_meet, this);
        ButterKnife.bind(this, popView);
        //不支持多选
        monthcalendar.setMultipleSelset(false);
        SimpleDateFormat MdateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            endDate = MdateFormat.parse(endDateStr);
        } catch (Exception e) {
        }
        // Only dates from today through endDateStr can be shown.
        monthcalendar.setDateInterval(MdateFormat.format(nowDate), endDateStr);
        monthcalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar view, int year, int month, LocalDate localDate) {
                Date date;
                // With no day selected on the new page, the first of that month is used. Calendar
                // months start at zero, so month 3 becomes 2.
                if (CheckUtil.isEmpty(localDate)) {
                    Calendar c = Calendar.getInstance();
                    c.set(year, month - 1, 1);
                    date = c.getTime();
                } else {
                    date = localDate.toDate();
                }
                // Both updates use the same date. fillDataByDateTime stores it as selectDate,
                // which the slot lookup then reads.
                initHintTitle(date);
                fillDataByDateTime(date);
            }
        });
        //通知刷新视图
        GoodsAnimUtil.setOnEndAnimListener(endAnimListener);
        //初始化选择时间
        initTimeContent();
        //向右图标
        Drawable tintDrawable = img_calendar_next.getDrawable();
        ColorStateList buyStateList = ColorStateList.valueOf(CommonUtil.getThemeColor());
        // The next arrow starts in the theme color; fillDataByDateTime re-tints both arrows on
        // each change.
        img_calendar_next.setImageDrawable(DrawableUtils.tintDrawable(tintDrawable, buyStateList));
    }


    /**
     * 跳转到与指定日期同月的第一个可约日期，没有则显示无数据
     */
    private void findValidFirstDate(Date date) {
        if (CheckUtil.isEmpty(date)) {
            date = this.nowDate;
        }
        //判斷有沒有可約的時間, 如果有再进行日历遍历，否則停止
        if (CheckUtil.isNotEmpty(canMeetMap)) {
            Set<String> timeKeys = canMeetMap.keySet();
            for (String timeKey : timeKeys) {
                try {
                    Date timeKeyDate = FORMATOR_YMD.parse(timeKey);
                    if (DateUtil.isSameMonth(date, timeKeyDate)) {
                        monthcalendar.jumpDate(timeKey);
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        //初始化没有时间内容
        this.hasData(false);
    }


    //刷新当前数据（时间）
    public void refreshTimeContent() {
        // Rebuilds the slots for the date last stored by fillDataByDateTime, for example after the
        // booking list changes elsewhere.
        fillDataByDateTime(this.selectDate);
    }


    private void fillDataByDateTime(Date date) {
        // Must be set before initTimeContent, because getTime and findHourInMeetMap build their
        // keys and timestamps from selectDate.
        selectDate = date;
        //判断是否相同的月份，禁用上一个月
        Drawable tintDrawable = img_calendar_pre.getDrawable();
        // Only the tint changes: buy_enable in the first month, theme color otherwise. The
        // calendar interval limits the paging.
        if (DateUtil.isSameMonth(selectDate, nowDate)) {
            ColorStateList buyStateList = ColorStateList.valueOf(mCtx.getResources().getColor(R.color.buy_enable));
            img_calendar_pre.setImageDrawable(DrawableUtils.tintDrawable(tintDrawable, buyStateList));
        } else {
            ColorStateList buyStateList = ColorStateList.valueOf(CommonUtil.getThemeColor());
            img_calendar_pre.setImageDrawable(DrawableUtils.tintDrawable(tintDrawable, buyStateList));
        }
        //判断是否相同的月份，禁用下一个月
        Drawable tintDrawable2 = img_calendar_next.getDrawable();
        // The same rule for the last month, compared with endDate.
        if (DateUtil.isSameMonth(selectDate, endDate)) {
            ColorStateList buyStateList = ColorStateList.valueOf(mCtx.getResources().getColor(R.color.buy_enable));
            img_calendar_next.setImageDrawable(DrawableUtils.tintDrawable(tintDrawable2, buyStateList));
        } else {
            ColorStateList buyStateList = ColorStateList.valueOf(CommonUtil.getThemeColor());
            img_calendar_next.setImageDrawable(DrawableUtils.tintDrawable(tintDrawable2, buyStateList));
        }
        //依据selectedtime计算出时间,初始化到每个SBT
        initTimeContent();
    }


    //初始化头部文字(时间)
    private void initHintTitle(Date date) {
        // The title shows the month as yyyy-MM.
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM");
        tv_date.setText(dateFormat2.format(date));
    }

    //绑定事件
    @OnClick({R.id.img_calendar_next, R.id.img_calendar_pre})
    protected void viewClick(View view) {
        // The arrows page the month calendar; it calls back onCalendarChange, which refreshes the
        // title and slots.
        switch (view.getId()) {
            case R.id.img_calendar_next:
                monthcalendar.toNextPager();
                break;
            case R.id.img_calendar_pre:
                monthcalendar.toLastPager();
                break;
            default: {
                break;
            }
        }
    }

    //設置提示, false->当前日期无约课时间
    private void hasData(boolean hasData) {
        // true shows the slot area and hides the hint; false does the reverse.
        if (hasData) {
            li_time_content.setVisibility(View.VISIBLE);
            li_hint_empty.setVisibility(View.GONE);
        } else {
            li_time_content.setVisibility(View.GONE);
            li_hint_empty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化按钮
     * 根据开始和结束时间拆分
     */
    private void initTimeContent() {

        // Without settings, or when getTime yields nothing, only the empty hint is shown.
        if (CheckUtil.isEmpty(setBean)) {
            hasData(false);
            return;
        }
        String timeConfig = setBean.getColumn3();
        String stepConfig = setBean.getColumn1();
        //按上午、下午、晚上拆分的时间段
        List<CalendarTimeContentBean> list = getTime(timeConfig, stepConfig);
        if (CheckUtil.isEmpty(list)) {
            hasData(false);
            return;
        }
        //单课时时长：
        tv_time_title.setText("*以下为可约课时，单课时时长：" + stepConfig + "分钟");

        hasData(true);
        if (li_times.getChildCount() > 0) {
            // Old sections are cleared so that each rebuild starts empty.
            li_times.removeAllViews();
        }
        //课时信息，用以判定剩余可约课时
        MeetNumInfo meetInfo = SqlUtil.getMeetInfo(mDaoSession);
        // Read once per rebuild. The click listeners capture these totals, so they stay the same
        // until the next rebuild.
        int meet_totalClassHour = meetInfo.getTotalClassHour();
        int meet_lessonPlan = meetInfo.getLessonPlan();

        for (CalendarTimeContentBean ctc : list) {
            View childView = View.inflate(mCtx, R.layout.item_meet_main_time_item, null);
            TextView tv_time_name = childView.findViewById(R.id.tv_time_name);
            FlowLayout item_flowlayout = childView.findViewById(R.id.item_flowlayout);
            tv_time_name.setText(ctc.getTitle());
            Date endDate = ctc.getEndDate();
            Date beginDate = ctc.getBeginDate();
            //单课时时长，单位毫秒
            long stepTimeMinute = ctc.getStepTime();
            //时间范围内时间段
            long taskTimes = (endDate.getTime() - beginDate.getTime()) / stepTimeMinute;
            //按课时拆分
            for (long i = 0; i < taskTimes; i++) {

                // Example: for i = 2 in the section above, the slot starts at 10:00.
                long beginTimeMillis = (beginDate.getTime() + i * stepTimeMinute);
                SuperButton item_button = (SuperButton) View.inflate(mCtx, R.layout.item_meet_main_time_bt, null);
                item_button.setWidth(sbtWith);

                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(beginTimeMillis);
                Date beginTime = c.getTime();
                String timeBegin = DateUtil.getHourMinute(beginTimeMillis);
                // null means the selected day has no bookable entry at this start time;
                // initSBTView then disables the button.
                final TeacherHourBean hhb = findHourInMeetMap(beginTime, timeBegin);

                //更新状态在这里
                initSBTView(item_button, timeBegin, hhb);
                item_flowlayout.addView(item_button);
                //绑定点击事件
                item_button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View s) {
                        // A user id of -1 is treated as not logged in, and the login screen opens
                        // instead.
                        if (Setting.getInstance().getUserId() == -1) {
                            //未登录，去登录
                            ModeController.startLogin(mCtx);
                            return;
                        }
                        switch (mType) {
                            case TYPE_NOBUY_TEACHER_TIME:
                                //未购买
                                YDToastUtil.showToast(mCtx, R.string.meet_no_buy_tomeet);
                                return;
                            case TYPE_BUYED_TEACHER_TIME: {
                                //不在预约单中时判定剩余有效课时
                                if (!SqlUtil.isContainInTeacherHourBeans(mDaoSession, hhb) && meet_totalClassHour > 0) {
                                    long appointmentHourNum = SqlUtil.getLocalMeetHourNum(mDaoSession);
                                    int num = (int) (meet_totalClassHour - meet_lessonPlan - appointmentHourNum);
                                    if (num <= 0) {
                                        YDToastUtil.showToast(mCtx, R.string.meet_hour_out);
                                        return;
                                    }
                                }
                                //判断是否可以点击
                                if (!isAnimEnd) {
                                    //正处于动画执行中
                                    return;
                                }
                                isAnimEnd = false;
                                // The end listener is one shared instance, so the clicked slot is
                                // kept in fields for onEndAnim.
                                copyStr = timeBegin;
                                copyHhb = hhb;
                                copySbt = item_button;
                                // With no target, the animation plays without flying; onEndAnim
                                // then removes the slot, because saveOrRemoveTeacherHourBean
                                // toggles by whether the slot is present.
                                if (SqlUtil.isContainInTeacherHourBeans(mDaoSession, hhb)) {
                                    //已在預約列表中,不飞向目标
                                    GoodsAnimUtil.setAnim((Activity) mCtx, item_button, null);
                                    return;
                                }
                                GoodsAnimUtil.setAnim((Activity) mCtx, item_button, moveToView);
                                return;
                            }
                            case TYPE_BUYED_TIMES: {
                                // Opens the teacher-time screen with the slot's date, begin, end
                                // and length.
                                ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/MeetMainTimeTeacherActivity")
                                        .withLong("COURSE_ID", classTypeId)
                                        .withLong("KEY_TIMEDATE", hhb.getTimeDate())
                                        .withString("KEY_TIMEBEGIN", hhb.getTimeBegin())
                                        .withString("KEY_TIMEEND", hhb.getTimeEnd())
                                        .withInt("KEY_TIMELENTH", hhb.getTimeLenth())
                                        .navigation();
                                break;
                            }
                        }
                    }
                });
            }
            //最终添加完成
            li_times.addView(childView);
        }

    }


    /**
     * Set by the last accepted click and read in onEndAnim.
     */
    String copyStr;
    TeacherHourBean copyHhb;
    SuperButton copySbt;
    //标记动画结束,主要针对用户点击过快
    boolean isAnimEnd = true;

    /**
     * 初始化按钮默认状态
     * @param item_button
     * @param timeBegin
     * @param hhb 可以预约时间，null表示不可预约
     */
    private void initSBTView(SuperButton item_button, String timeBegin, TeacherHourBean hhb) {
        // States: with no slot, the button is disabled and grey. Status 0 with a server booking is
        // disabled and grey with the label "有课". Status 0 with a slot in the local list is enabled
        // with inverted colors. Other status 0 slots are enabled with a theme outline. Status 1 is
        // disabled and grey, labelled "已约" when stuId matches the user. Other status values get
        // theme colors and enabled is left unchanged.
        int shapeSolidColor = CommonUtil.getColor(R.color.white);
        int shapeStrokeColor = CommonUtil.getThemeColor();
        int textColor = CommonUtil.getThemeColor();
        if (CheckUtil.isEmpty(hhb)) {
            item_button.setEnabled(false);
            textColor = CommonUtil.getColor(R.color.gray_five);
            shapeStrokeColor = textColor;
        } else {
            // The teacher's picture and name are copied into the slot so that a saved booking
            // carries them.
            hhb.setHeadpicUrl(this.headpicUrl);
            hhb.setTeachername(this.teacherName);
            if (hhb.getStatus() == 0) {
                if (SqlUtil.isServerMeeted(mDaoSession, hhb)) {
                    item_button.setEnabled(false);
                    timeBegin = "有课";
                    textColor = CommonUtil.getColor(R.color.gray_five);
                    shapeStrokeColor = textColor;
                } else {
                    if (SqlUtil.isContainInTeacherHourBeans(mDaoSession, hhb)) {
                        //已加入预约单，反色显示
                        textColor = shapeSolidColor;
                        shapeSolidColor = shapeStrokeColor;
                    }
                    item_button.setEnabled(true);
                }
            } else if (hhb.getStatus() == 1) {
                //被预约
                //判断是否本人预定, 根据stuId
                if (hhb.getStuId() == Setting.getInstance().getStuId()) {
                    timeBegin = "已约";
                    item_button.setEnabled(false);
                } else {
                    item_button.setEnabled(false);
                }
                textColor = CommonUtil.getColor(R.color.gray_five);
                shapeStrokeColor = textColor;
            }
        }
        item_button.setText(timeBegin);
        item_button.setTextColor(textColor);
        // The colors are applied as a shape with the fixed button height from initView.
        item_button.setShapeStrokeColor(shapeStrokeColor).setShapeSolidColor(shapeSolidColor).setShapeSizeHeight(sbtHeight).setUseShape();
    }


    //动画结束的结果，添加或者删除
    GoodsAnimUtil.OnEndAnimListener endAnimListener = new GoodsAnimUtil.OnEndAnimListener() {
        @Override
        public void onEndAnim() {
            //copyHhb 是否原来已存在，并且执行相反动作
            SqlUtil.saveOrRemoveTeacherHourBean(mCtx, mDaoSession, copyHhb);
            //通知上层界面刷新
            EventBus.getDefault().post(new MeetChangeEvent());
            //刷新自己界面
            initSBTView(copySbt, copyStr, copyHhb);
            //恢复动画点击事件
            isAnimEnd = true;
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers the listener that onDetachedFromWindow cleared.
        GoodsAnimUtil.setOnEndAnimListener(endAnimListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so that a detached view gets no more animation callbacks.
        GoodsAnimUtil.setOnEndAnimListener(null);
    }

    /**
     * 在选中日期的可约时间中查找指定开始时间
     * @param date
     * @param timeBegin 開始時間
     * @return ->可能为null
     */
    private TeacherHourBean findHourInMeetMap(Date date, String timeBegin) {
        // Looks up the list under selectDate formatted as yyyy-MM-dd and returns the first entry
        // whose begin time matches, ignoring case. It returns null for an empty map, a missing
        // list or no match.
        if (CheckUtil.isEmpty(canMeetMap)) {
            return null;
        }
        String dateTime = FORMATOR_YMD.format(selectDate);
        List<TeacherHourBean> list = canMeetMap.get(dateTime);
        if (CheckUtil.isNotEmpty(list)) {
            for (TeacherHourBean hhb : list) {
                if (hhb.getTimeBegin().equalsIgnoreCase(timeBegin)) {
                    return hhb;
                }
            }
        }
        return null;
    }


    /**
     * 分解时间段
     * @param dateRange 时间范围
     * @param step      时间段（单位分钟）
     * @return
     */
    private List<CalendarTimeContentBean> getTime(String dateRange, String step) {
        // Builds timestamps on selectDate and splits the range at 13:00 and 19:00. Any parse
        // failure, such as a null range, a missing dash or a non-numeric step, returns an empty
        // list. The branches cover every pairing of begin and end, so a parsed range gives one to
        // three sections.
        List<CalendarTimeContentBean> list = new ArrayList<>();
        //下午可约的最小时间
        String AFTERNOONMINDATE = "13:00:00";
        String AFTERNOONMINDATEHALFHOUR = "13:30:00";
        //晚上可约的最小时间
        String EVENINGMINDATE = "19:00:00";
        //晚上可约的最小时间
        String EVENINGMINDATEHALFHOUR = "19:30:00";
        try {
            //拆分范围时间
            String[] dates = dateRange.split("-");
            //毫秒数
            long stepLong = Long.parseLong(step) * 1000 * 60;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            //日期+单个时间
            String beginTimeStr = FORMATOR_YMD.format(selectDate) + " " + dates[0] + ":00";
            String endTimeStr = FORMATOR_YMD.format(selectDate) + " " + dates[1] + ":00";
            String afternoonMinDateStr = AFTERNOONMINDATE;
            String eveningMinDateStr = EVENINGMINDATE;
            // A 60-minute step with a range that starts on the half hour moves the boundaries to
            // 13:30 and 19:30, so whole-hour slots fit the sections. Example: 08:30-21:30 gives
            // 08:30-13:30, 13:30-19:30 and 19:30-21:30.
            if (Integer.parseInt(step) == 60 && dates[0].split(":")[1].equalsIgnoreCase("30")) {
                afternoonMinDateStr = AFTERNOONMINDATEHALFHOUR;
                eveningMinDateStr = EVENINGMINDATEHALFHOUR;
            }
            String afternoonMinDateTime = FORMATOR_YMD.format(selectDate) + " " + afternoonMinDateStr;
            String eveningMinDateTime = FORMATOR_YMD.format(selectDate) + " " + eveningMinDateStr;

            Date beginDateTime = simpleDateFormat.parse(beginTimeStr);
            Date endDateTime = simpleDateFormat.parse(endTimeStr);
            Date afternoonMinDate = simpleDateFormat.parse(afternoonMinDateTime);
            Date eveningMinDate = simpleDateFormat.parse(eveningMinDateTime);

            // Each branch places begin and end relative to the two boundaries; a section that
            // crosses a boundary is cut there.
            if (beginDateTime.getTime() < afternoonMinDate.getTime() && endDateTime.getTime() <= afternoonMinDate.getTime()) {
                //全在下午之前
                list.add(getCCB("上午", beginDateTime.getTime(), endDateTime.getTime(), stepLong));
            } else if (beginDateTime.getTime() >= afternoonMinDate.getTime() && endDateTime.getTime() <= eveningMinDate.getTime()) {
                //全在下午
                list.add(getCCB("下午", beginDateTime.getTime(), endDateTime.getTime(), stepLong));

            } else if (beginDateTime.getTime() >= eveningMinDate.getTime()) {
                //全在晚上
                list.add(getCCB("晚上", beginDateTime.getTime(), endDateTime.getTime(), stepLong));
            } else if (beginDateTime.getTime() < afternoonMinDate.getTime() && endDateTime.getTime() > afternoonMinDate.getTime() && endDateTime.getTime() <= eveningMinDate.getTime()) {
                //上午到下午
                list.add(getCCB("上午", beginDateTime.getTime(), afternoonMinDate.getTime(), stepLong));
                // Example: 09:00-17:00 gives a morning section 09:00-13:00 and an afternoon
                // section 13:00-17:00.
                list.add(getCCB("下午", afternoonMinDate.getTime(), endDateTime.getTime(), stepLong));
            } else if (beginDateTime.getTime() >= afternoonMinDate.getTime() && endDateTime.getTime() > eveningMinDate.getTime()) {
                //下午到晚上
                list.add(getCCB("下午", beginDateTime.getTime(), eveningMinDate.getTime(), stepLong));
                list.add(getCCB("晚上", eveningMinDate.getTime(), endDateTime.getTime(), stepLong));
            } else if (beginDateTime.getTime() < afternoonMinDate.getTime() && endDateTime.getTime() > eveningMinDate.getTime()) {
                //上午到晚上
                list.add(getCCB("上午", beginDateTime.getTime(), afternoonMinDate.getTime(), stepLong));
                list.add(getCCB("下午", afternoonMinDate.getTime(), eveningMinDate.getTime(), stepLong));
                list.add(getCCB("晚上", eveningMinDate.getTime(), endDateTime.getTime(), stepLong));
            }

        } catch (Exception ex) {
            // An empty list makes initTimeContent show the empty hint.
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 根据时间段拆分出可选项
     */
    private CalendarTimeContentBean getCCB(String title, long beginTime, long endTime, long stepLong) {
        // Cuts the end down to a whole number of steps. Example: 13:00-17:00 with 90-minute steps
        // is 240 minutes; the remainder of 60 moves the end to 13:00 + 2 × 90 = 16:00, giving 2
        // slots.
        CalendarTimeContentBean calendarTimeContentBean1 = new CalendarTimeContentBean();
        calendarTimeContentBean1.setTitle(title);
        calendarTimeContentBean1.setStepTime(stepLong);
        calendarTimeContentBean1.setBeginDate(getDateByTimeInMillis(beginTime));
        long timeRange = endTime - beginTime;
        if ((timeRange % stepLong) != 0) {
            endTime = timeRange / stepLong * stepLong + beginTime;
        }
        calendarTimeContentBean1.setEndDate(getDateByTimeInMillis(endTime));
        return calendarTimeContentBean1;
    }

    /**
     * 毫秒转成日期，毫秒位清零
     */
    private Date getDateByTimeInMillis(long timeInMillis) {
        Date date;
        // Clearing the milliseconds keeps the slot arithmetic on whole seconds.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        c.set(Calendar.MILLISECOND, 0);
        date = c.getTime();
        return date;
    }
}

/*
 * Shows the booking cart kept in the local database and sends it to the server. initMeetInfo
 * stores the activity, the course id and the database session, and fills in two counts. The button
 * calls commit, which reads those stored fields, so initMeetInfo must run before the first tap.
 * commit turns each cart row into one request entry and posts them together. On success it deletes
 * the rows it sent and posts events for other screens; on failure it shows the server message and
 * keeps the cart.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.RequestMeetHouBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.view.event.CourseDetailRefEvent;
import com.norbedex.edu.view.event.MeetCommitEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.MeetNumInfo;
import com.dravadex.norbedex.database.bean.TeacherHourBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The handle of the booking cart: how many hours are in the cart, how many class hours are left,
 * and the button that books the cart's hours on the server.
 */
public class MeetShopCartHeadView extends LinearLayout {
    private final TextView tvMeetNum;
    private final TextView tvMeetRemain;
    private final TextView tvMeetBuy;
    /**
     * Set by initMeetInfo; used for the request body and the progress subscriber.
     */
    private BaseActivity activity;
    private long classTypeId;
    private DaoSession mDaoSession;

    public MeetShopCartHeadView(Context context) {
        this(context, null);
    }

    public MeetShopCartHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_meet_shop_cart_head, this);
        tvMeetNum = findViewById(R.id.tv_meet_num);
        tvMeetRemain = findViewById(R.id.tv_meet_remain);
        tvMeetBuy = findViewById(R.id.tv_meet_buy);
        tvMeetBuy.setOnClickListener(v -> commit());
    }

    /** The button the chosen hours fly to. */
    public View getBuyView() {
        return tvMeetBuy;
    }

    /**
     * Shows the cart of daoSession for the course classTypeId. Class hours left = bought hours less
     * the hours already planned less the hours in the cart.
     */
    public void initMeetInfo(BaseActivity activity, long classTypeId, NetManager netManager, DaoSession daoSession) {
        this.activity = activity;
        this.classTypeId = classTypeId;
        this.mDaoSession = daoSession;
        // The cart is counted from the local database, not from any on-screen list.
        long inCart = SqlUtil.getLocalMeetHourNum(daoSession);
        MeetNumInfo meetInfo = SqlUtil.getMeetInfo(daoSession);
        tvMeetNum.setText("预约单：" + inCart + "课时");
        // Total 20 hours, 5 planned and 3 in the cart leave 20 − 5 − 3 = 12 to book.
        tvMeetRemain.setText("剩余可约：" + (meetInfo.getTotalClassHour() - meetInfo.getLessonPlan() - inCart) + "课时");
    }

    /**
     * Books every hour of the cart. On success the cart is emptied, MeetCommitEvent closes the
     * booking screens and CourseDetailRefEvent reloads the course page under them.
     */
    private void commit() {
        // The cart is read at tap time, and the same list is used after success so that exactly
        // the rows sent are deleted.
        List<TeacherHourBean> hours = SqlUtil.getLocalMeetHour(mDaoSession);
        // An empty cart shows a prompt and sends nothing.
        if (hours.isEmpty()) {
            YDToastUtil.show("请先选择预约时间");
            return;
        }
        List<RequestMeetHouBean> meetHours = new ArrayList<>();
        for (TeacherHourBean hour : hours) {
            RequestMeetHouBean bean = new RequestMeetHouBean();
            bean.setLessonDate(hour.getTimeDate());
            bean.setLessonTimeStart(hour.getTimeBegin());
            bean.setLessonTimeEnd(hour.getTimeEnd());
            // Each entry carries its one hour id in a list; the hour id and the teacher id are
            // cast from long to int.
            bean.setMeetIdArr(new ArrayList<>(Collections.singletonList((int) hour.getId())));
            bean.setTeachers((int) hour.getTeacherId());
            meetHours.add(bean);
        }
        // The common fields come from BasicBean, then the login token, the course id and the
        // student id are added, with the entries as a JSON array under meetHours.
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("classTypeId", classTypeId);
        jsonObject.addProperty("stuId", Setting.getInstance().getStuId());
        jsonObject.add("meetHours", JsonUtil.getGson().toJsonTree(meetHours));
        NetManager.postApiDataNoCache("course/saveMeetHour", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<Object> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<Object>>() {
                });
                // Only flag 0 counts as success; any other value shows the server's message and
                // leaves the cart as it was, so it can be sent again.
                if (result.getFlag() == 0) {
                    for (TeacherHourBean hour : hours) {
                        // Rows are deleted only after the server accepts them, one by one from the
                        // list read at tap time.
                        SqlUtil.removeTeacherHourBean(mDaoSession, hour);
                    }
                    YDToastUtil.show("预约成功");
                    // MeetCommitEvent is posted before CourseDetailRefEvent.
                    EventBus.getDefault().post(new MeetCommitEvent());
                    EventBus.getDefault().post(new CourseDetailRefEvent());
                } else {
                    YDToastUtil.show(result.getMsg());
                }
            }
        });
    }
}

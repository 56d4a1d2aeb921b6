/*
 * Fills the calendar of a bought course's free hours. initView gives the calendar the activity's
 * dao session, the buyed-times type and the class type id. The first visible time asks the server
 * for the course's hours, and the reply becomes a day-to-hours map handed to the calendar in one
 * call.
 */
package com.dravadex.norbedex.view.fragment.meet;

import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.bean.TeacherHourBean;
import com.dravadex.norbedex.view.activity.course.MeetMainActivity;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.MyCalendarMeetView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The "book a time" tab: a calendar of the hours any teacher of the course has free; a free hour
 * opens the teachers free at that time (type 1002).
 */
public class MeetMainTimeFragment extends BaseFragment {
    private MeetMainActivity activity;
    private MyCalendarMeetView mycalendarmeetview;

    public static MeetMainTimeFragment newInstance(MeetMainActivity activity) {
        MeetMainTimeFragment fragment = new MeetMainTimeFragment();
        // Kept only in a field, so a fragment recreated by the system has null here and initView
        // takes the host activity instead.
        fragment.activity = activity;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (activity == null) {
            activity = (MeetMainActivity) getActivity();
        }
        setContentView(R.layout.fragment_meet_time);
        mycalendarmeetview = mContentView.findViewById(R.id.mycalendarmeetview);
        mycalendarmeetview.setDaoSession(activity.getDaoSession());
        mycalendarmeetview.setType(MyCalendarMeetView.TYPE_BUYED_TIMES, activity.getClassTypeId());
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
        findMeetHourByOperatTime();
    }

    /** The course's free hours, by day ("yyyy-MM-dd", in date order); free (0) and booked (1) ones. */
    private void findMeetHourByOperatTime() {
        JsonObject jsonObject = BasicBean.newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("stuId", Setting.getInstance().getStuId());
        NetManager.getApiDataFirstNet("course/findMeetHourByOperatTime", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<JsonObject> data = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<JsonObject>>() {
                });
                if (data.getFlag() != 0) {
                    noticeError(data.getMsg());
                    return;
                }
                // TreeMap orders the days by their key strings, which for yyyy-MM-dd keys is date
                // order.
                Map<String, List<TeacherHourBean>> canMeetMap = new TreeMap<>();
                // date_teacherHour maps each day key to an array of hours; each array is parsed on
                // its own into TeacherHourBean items.
                JsonObject dateTeacherHour = data.getData().getAsJsonObject("date_teacherHour");
                for (Map.Entry<String, JsonElement> entry : dateTeacherHour.entrySet()) {
                    JsonArray jsonArray = entry.getValue().getAsJsonArray();
                    List<TeacherHourBean> hours = JsonUtil.json2List(jsonArray.toString(), new TypeToken<List<TeacherHourBean>>() {
                    });
                    List<TeacherHourBean> canMeet = new ArrayList<>();
                    for (TeacherHourBean hour : hours) {
                        // Only status 0 and 1 hours are kept; a day left with none is not put in
                        // the map at all.
                        if (hour.getStatus() == 0 || hour.getStatus() == 1) {
                            canMeet.add(hour);
                        }
                    }
                    if (CheckUtil.isNotEmpty(canMeet)) {
                        canMeetMap.put(entry.getKey(), canMeet);
                    }
                }
                mycalendarmeetview.setCanMeetMap(canMeetMap);
            }
        });
    }
}

/*
 * Base for course-room screens that reports leaving a live or replay room. On entry, a subclass
 * calls initInLiveRoomParam or initInREPLAYRoom, and after a 3-second delay validHandler allows
 * the exit report. The next onResume then posts one TransportRequestEvent on EventBus with
 * classType and classLessonId and clears the flags, so the report goes out once. onDestroy drops
 * any pending delayed message.
 */
package com.dravadex.norbedex.view.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sollavo.norbedex.ydappstatistics.event.TransportRequestEvent;
import com.dravadex.norbedex.basemodule.base.typeEnum.TransportReqTypeMsg;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *  在课程房间相关的Activity都继承此类,
 *  发送 TransportRequestEvent, 类型为: TransportReqTypeMsg.NETTY_LIVE_OUT_REQ 或
 *  TransportReqTypeMsg.NETTY_REPLAY_OUT_REQ
 */
public abstract class BaseInRoomActivity extends BaseActivity {
    boolean isInLiveRoom;//是否在采集直播间
    boolean isInREPLAYRoom;//是否在采集直播课回放间
    int classType;
    String classLessonId;
    boolean valideTransportRequest = false;//进入房间3秒后才允许发送出站请求

    /**
     * Bound to the looper of the thread that creates the activity; message 1000 is what allows the
     * exit report.
     */
    Handler validHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    valideTransportRequest = true;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param
     * @return
     * @description : 添加直播采集数据
     * @exception/throws
     */
    public void initInLiveRoomParam(int classType, String classLessonId) {
        this.isInLiveRoom = true;
        this.classType = classType;
        this.classLessonId = classLessonId;
        this.isInREPLAYRoom = false;
        // Each call queues another delayed message, so the report is allowed 3 seconds after the
        // first call.
        validHandler.sendEmptyMessageDelayed(1000, 3000);
    }

    /**
     * @param
     * @return
     * @description : 添加回放采集数据
     * @exception/throws
     */
    public void initInREPLAYRoom(int classType, String classLessonId) {
        this.isInREPLAYRoom = true;
        this.classType = classType;
        this.classLessonId = classLessonId;
        this.isInLiveRoom = false;
        validHandler.sendEmptyMessageDelayed(1000, 3000);
    }

    @Override
    protected void onResume() {

        // A resume within the first 3 seconds sends nothing and keeps the flags, so a later resume
        // still reports. The two init methods make the flags exclusive, so at most one event is
        // posted.
        if (valideTransportRequest && (this.isInLiveRoom || this.isInREPLAYRoom)) {
            valideTransportRequest = false;
            Map<String, String> body = new HashMap<>();
            body.put("classType", "" + this.classType);
            body.put("classLessonId", this.classLessonId);
            if (isInLiveRoom) {
                isInLiveRoom = false;
                EventBus.getDefault().post(new TransportRequestEvent(TransportReqTypeMsg.NETTY_LIVE_OUT_REQ, body));
            }
            if (isInREPLAYRoom) {
                isInREPLAYRoom = false;
                EventBus.getDefault().post(new TransportRequestEvent(TransportReqTypeMsg.NETTY_REPLAY_OUT_REQ, body));
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (validHandler != null) {
            // Removes a pending 1000 message so it cannot set the flag after the activity is
            // destroyed.
            validHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}

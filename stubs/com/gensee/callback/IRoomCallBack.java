/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the room notices RtSdk gives the app, from its init to leaving.
 */
package com.gensee.callback;

import android.content.Context;

import com.gensee.common.ServiceType;
import com.gensee.entity.LiveInfo;
import com.gensee.routine.GSCountDownInfo;
import com.gensee.routine.GSResponderInfo;
import com.gensee.routine.LayoutInfo;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;

import java.util.Map;

public interface IRoomCallBack {
    Context onGetContext();

    ServiceType getServiceType();

    void onInit(boolean result);

    void onJoin(boolean result);

    /** 0 when joined; self is the joined user. */
    void onRoomJoin(int result, UserInfo self, boolean isBreakout);

    void onRoomLeave(int reason);

    default void onRoomReconnecting() {
    }

    void onRoomLock(boolean locked);

    void onRoomUserJoin(UserInfo user);

    void onRoomUserUpdate(UserInfo user);

    void onRoomUserLeave(UserInfo user);

    void onRoomPublish(State state);

    void onRoomRecord(State state);

    void onRoomData(String key, long value);

    void onRoomData(String key, String value);

    void onRoomBroadcastMsg(String message);

    void onRoomRollcall(int seconds);

    void onRoomRollcallAck(long userId);

    void onRoomHandup(long userId, String data);

    void onRoomHanddown(long userId);

    void onRoomNavigate(String url);

    void onRoomPresentorChanged(long userId);

    void onRoomClassAlarm(int seconds);

    void onRoomClassSeparateCmd();

    void onRoomClassReuninCmd();

    void onRoomBroadcastCmd(Map properties);

    void onRoomDBTDataPrepared();

    void onRoomResponsderInfo(GSResponderInfo info);

    void onRoomCountDown(GSCountDownInfo info);

    void onRoomWebLayoutChange(int layout);

    void onRoomSubClassUserNum(int number);

    void onRoomPhoneServiceStatus(boolean on);

    void onRoomPhoneCallingStatus(String name, int duration, int state);

    void onChatMode(int mode);

    void onFreeMode(boolean free);

    void onLottery(byte command, String info);

    void onRandomSelect(byte role, String account);

    void onSettingSet(String key, int value);

    void onSettingSet(String key, String value);

    int onSettingQuery(String key, int defaultValue);

    String onSettingQuery(String key);

    void OnUpgradeNotify(String url);

    void onNetworkReport(byte level);

    void onNetworkBandwidth(int down, int up);

    void onLiveInfo(LiveInfo info);

    void onLayoutSync(LayoutInfo info);

    void onLessonTimerStart(long startTime);

    void onLessonTimerPaused(boolean paused);
}

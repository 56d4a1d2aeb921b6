/*
 * Declares every room-client callback interface, leaving the subclass to implement the notices the
 * screen acts on, plus selectAvatar. The client reads its service type from the intent extra under
 * MutiVideoActivity.KEY_TYPE. It stores and queries its settings through one private preferences
 * file, which is read anew on each call. Room, video, audio and chat notices that the screen
 * doesn't use get empty bodies, so a subclass overrides only what it shows.
 */
package com.gensee.rtdemo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IDocCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.callback.IVoteCallBack;
import com.gensee.common.ServiceType;
import com.gensee.entity.LiveInfo;
import com.gensee.net.RtComp;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;

/**
 * The room screen's base: it takes every notice of the room client (init, room, video, audio,
 * chat, documents, cards, desktop sharing, recorded live). The room notices the screen doesn't
 * show are answered here: the settings the client keeps are stored in the screen's preferences,
 * and the rest pass by.
 */
public abstract class AbsMutiVideoActivity extends AppCompatActivity implements RtComp.Callback, IRoomCallBack,
        IVideoCallBack, IAudioCallBack, IChatCallBack, IDocCallBack, IVoteCallBack, IAsCallBack, ILodCallBack,
        View.OnClickListener, View.OnTouchListener, OnTaskRet {

    /**
     * There is one file for every room, so a setting written in one session is read back in the
     * next.
     */
    private static final String SETTINGS = "gensee_room_settings";

    /**
     * An emotion picked for the chat input.
     */
    public abstract void selectAvatar(String avatarUrl, Drawable drawable);

    @Override
    public ServiceType getServiceType() {
        // The extra must be set by whoever starts the screen. How a missing extra is treated is
        // left to ServiceType.of.
        return ServiceType.of(getIntent().getStringExtra(MutiVideoActivity.KEY_TYPE));
    }

    /**
     * Android returns the same preferences object for the same name, so this lookup on each call
     * is cheap.
     */
    private SharedPreferences settings() {
        return getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
    }

    @Override
    public void onSettingSet(String key, int value) {
        // apply writes in the background, but the new value is in memory at once, so a query right
        // after returns it.
        settings().edit().putInt(key, value).apply();
    }

    @Override
    public void onSettingSet(String key, String value) {
        settings().edit().putString(key, value).apply();
    }

    @Override
    public int onSettingQuery(String key, int defaultValue) {
        // Returns the client's default when the key has never been set.
        return settings().getInt(key, defaultValue);
    }

    @Override
    public String onSettingQuery(String key) {
        // An unset key gives the empty string, not null.
        return settings().getString(key, "");
    }

    /**
     * The room notices from here through onLiveInfo are ignored unless a subclass overrides them.
     */
    @Override
    public void onRoomLock(boolean locked) {
    }

    @Override
    public void onRoomUserJoin(UserInfo user) {
    }

    @Override
    public void onRoomUserUpdate(UserInfo user) {
    }

    @Override
    public void onRoomUserLeave(UserInfo user) {
    }

    @Override
    public void onRoomRecord(State state) {
    }

    @Override
    public void onRoomBroadcastMsg(String message) {
    }

    @Override
    public void onRoomRollcallAck(long userId) {
    }

    @Override
    public void onRoomHandup(long userId, String data) {
    }

    @Override
    public void onRoomPhoneServiceStatus(boolean on) {
    }

    @Override
    public void onRoomPhoneCallingStatus(String name, int duration, int state) {
    }

    @Override
    public void onFreeMode(boolean free) {
    }

    @Override
    public void onLottery(byte command, String info) {
    }

    @Override
    public void OnUpgradeNotify(String url) {
    }

    @Override
    public void onNetworkReport(byte level) {
    }

    @Override
    public void onNetworkBandwidth(int down, int up) {
    }

    @Override
    public void onLiveInfo(LiveInfo info) {
    }

    /**
     * The video, audio and chat join notices that follow are ignored here as well.
     */
    @Override
    public void onVideoJoinConfirm(boolean joined) {
    }

    @Override
    public void onVideoCameraAvailiable(boolean available) {
    }

    @Override
    public void onVideoDisplay(UserInfo user) {
    }

    @Override
    public void onVideoUndisplay(long userId) {
    }

    @Override
    public void onAudioJoinConfirm(boolean joined) {
    }

    @Override
    public void onAudioMicAvailable(boolean available) {
    }

    @Override
    public void onAudioMicOpened() {
    }

    @Override
    public void onAudioMicClosed() {
    }

    @Override
    public void onAudioSpeakerOpened() {
    }

    @Override
    public void onAudioSpeakerClosed() {
    }

    @Override
    public void onChatJoinConfirm(boolean joined) {
    }
}

// Stand-in for the CC cloud classroom SDK's room client (com.bokecc.sskt.base), which can't be had:
// the classroom servers, the media engine and the camera are not rebuilt. It keeps one room on this
// device from the parameters it is given: login checks them and opens a session, join enters its
// room, the user is the room's one member, nobody else publishes, and the class has not started (no
// teacher is there). Hand raising, speaking and the camera and microphone switches change this
// user's state; chat pictures and document messages sent go into the room's log, which
// getChatHistory and the last-PPT getters read; an inserted media stream plays on the VOD
// stand-in's player. Every answer comes back on the main thread.
package com.bokecc.sskt.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bokecc.common.stream.CCStreamPlayerCallback;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCRoomInfo;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.ChatMsgHistory;
import com.bokecc.sskt.base.bean.ChatPublic;
import com.bokecc.sskt.base.bean.Room;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.stream.bean.CCStream;
import com.example.ccbarleylibrary.CCBarLeyCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class CCAtlasClient {

    private static final String TAG = "CCAtlasClient";
    /** lianmaiStatus of a user: idle, hand raised, speaking. */
    private static final int LIANMAI_IDLE = 0;
    private static final int LIANMAI_REQUESTING = 1;
    private static final int LIANMAI_SPEAKING = 3;
    private static final int DEFAULT_RESOLUTION = 480;

    private static final CCAtlasClient INSTANCE = new CCAtlasClient();

    /** The other members' streams; nobody else is in the stand-in's rooms. */
    public final List<CCStream> mAllRemoteStreams = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CCUser> users = new CopyOnWriteArrayList<>();
    private final List<SubscribeRemoteStream> subscribeRemoteStreams = new CopyOnWriteArrayList<>();
    private final List<Object> chatHistory = new CopyOnWriteArrayList<>();
    private String roomId;
    private String accountId;
    private String userId;
    private String sessionId;
    private int role;
    private long joinTime;
    private boolean joined;
    private CCInteractBean interactBean;
    private boolean clearUserCache = true;
    private String lastPPtMsgId;
    private String lastPPtDocRoomId;
    private DWIjkMediaPlayer mediaPlayer;
    private CCStreamPlayerCallback mediaPlayerCallback;
    private String bluetoothStatus = "0";

    public static CCAtlasClient getInstance() {
        return INSTANCE;
    }

    private <T> void succeed(final CCAtlasCallBack<T> callBack, final T result) {
        if (callBack != null) {
            handler.post(() -> callBack.onSuccess(result));
        }
    }

    private void fail(final CCAtlasCallBack<?> callBack, final int code, final String message) {
        if (callBack != null) {
            handler.post(() -> callBack.onFailure(code, message));
        }
    }

    private <T> void barleySucceed(final CCBarLeyCallBack<T> callBack, final T result) {
        if (callBack != null) {
            handler.post(() -> callBack.onSuccess(result));
        }
    }

    private void barleyFail(final CCBarLeyCallBack<?> callBack, final String message) {
        if (callBack != null) {
            handler.post(() -> callBack.onFailure(message));
        }
    }

    private CCUser self() {
        for (CCUser user : users) {
            if (user.getUserId().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    // ---- session ----

    /** Opens a session in the room for the account; the session id is handed to the callback. */
    public void login(String roomId, String accountId, int role, String loginToken, String loginKey,
                      CCAtlasCallBack<String> callBack) {
        String missing = TextUtils.isEmpty(roomId) ? "roomId" : TextUtils.isEmpty(accountId) ? "accountId"
                : TextUtils.isEmpty(loginToken) ? "token" : TextUtils.isEmpty(loginKey) ? "key" : null;
        if (missing != null) {
            fail(callBack, 1001, missing + " is empty");
            return;
        }
        this.roomId = roomId;
        this.accountId = accountId;
        this.role = role;
        sessionId = UUID.randomUUID().toString().replace("-", "");
        succeed(callBack, sessionId);
    }

    /** Enters the room of the login's session as its account. */
    public void join(String sessionId, String userAccount, String areaCode, int joinOption,
                     CCAtlasCallBack<CCInteractBean> callBack) {
        if (this.sessionId == null || !this.sessionId.equals(sessionId) || !TextUtils.equals(userAccount, accountId)) {
            fail(callBack, 1006, "no such session");
            return;
        }
        succeed(callBack, enter(accountId, accountId));
    }

    /** Enters the logged-in room as the named user. */
    public void join(Context context, String roomId, String userId, String userName, String userKey,
                     CCAtlasCallBack<CCInteractBean> callBack) {
        if (sessionId == null || !TextUtils.equals(roomId, this.roomId)) {
            fail(callBack, 1002, "not logged in to room " + roomId);
            return;
        }
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userKey)) {
            fail(callBack, 1001, (TextUtils.isEmpty(userId) ? "userId" : "userKey") + " is empty");
            return;
        }
        succeed(callBack, enter(userId, TextUtils.isEmpty(userName) ? userId : userName));
    }

    private CCInteractBean enter(String userId, String userName) {
        this.userId = userId;
        joined = true;
        joinTime = System.currentTimeMillis();
        interactBean = new CCInteractBean(userId, userName);
        users.clear();
        CCUser user = new CCUser();
        user.setUserId(userId);
        user.setUserName(userName);
        user.setUserRole(role);
        user.setUserSetting(interactBean.getUserSetting());
        users.add(user);
        chatHistory.clear();
        return interactBean;
    }

    public void getRoomInfo(String roomId, CCAtlasCallBack<CCRoomInfo> callBack) {
        if (sessionId == null || !TextUtils.equals(roomId, this.roomId)) {
            fail(callBack, 1002, "not logged in to room " + roomId);
            return;
        }
        succeed(callBack, new CCRoomInfo());
    }

    /** Leaves the room; its member list and state stay for a rejoin unless setClearUserCache(true). */
    public void leave(CCAtlasCallBack<Void> callBack) {
        closePlayer();
        joined = false;
        if (clearUserCache) {
            users.clear();
            interactBean = null;
        }
        succeed(callBack, null);
    }

    public void setClearUserCache(boolean clearUserCache) {
        this.clearUserCache = clearUserCache;
    }

    public String getRoomId() {
        return roomId;
    }

    public Room getRoom() {
        return roomId == null ? null : new Room(roomId, roomId);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIdInPusher() {
        return userId;
    }

    public String getUserName() {
        CCUser user = self();
        return user == null ? null : user.getUserName();
    }

    public String getmSessionId() {
        return sessionId;
    }

    public int getRole() {
        return role;
    }

    public CCInteractBean getInteractBean() {
        return interactBean;
    }

    public List<CCUser> getUserList() {
        return new ArrayList<>(users);
    }

    public CCUser getUser(String userId) {
        for (CCUser user : users) {
            if (user.getUserId().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** The cups a teacher gave the user; no teacher gives any in the stand-in's rooms. */
    public int getCupNum(String userId) {
        return 0;
    }

    /** When the user joined, as "yyyy-MM-dd HH:mm:ss" (so that join times sort as text), or null for one not in the room. */
    public String getUserJoinTime(String userId) {
        return getUser(userId) == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(joinTime));
    }

    public boolean isRoomLive() {
        return interactBean != null && interactBean.getLiveStatus() == 1;
    }

    /** The class start time in ms as text, or null before it starts. */
    public String getLiveTime() {
        return interactBean == null ? null : interactBean.getLiveTime();
    }

    public boolean isBigRoom() {
        return false;
    }

    public boolean isRoomAutoUpMic() {
        return false;
    }

    public int getMediaMode() {
        return interactBean == null ? 0 : interactBean.getMediaMode();
    }

    /** The chat font size the teacher set; -1 while none is set. */
    public int getFontSize() {
        return -1;
    }

    /** The document the teacher is previewing; none without a teacher. */
    public JSONObject getPreviewDocJson() {
        return null;
    }

    public void queryGroup(CCAtlasCallBack<CCGroupBean> callBack) {
        if (!joined) {
            fail(callBack, 1003, "not in a room");
            return;
        }
        succeed(callBack, new CCGroupBean());
    }

    public void exitGroup(CCAtlasCallBack<Object> callBack) {
        if (!joined) {
            fail(callBack, 1003, "not in a room");
            return;
        }
        succeed(callBack, null);
    }

    // ---- hand raising and speaking ----

    private void setLianmaiStatus(int status) {
        CCUser user = self();
        if (user != null) {
            user.setLianmaiStatus(status);
        }
    }

    public void handsup(CCBarLeyCallBack<Void> callBack) {
        if (!joined) {
            barleyFail(callBack, "not in a room");
            return;
        }
        setLianmaiStatus(LIANMAI_REQUESTING);
        barleySucceed(callBack, null);
    }

    public void handsUpCancel(CCBarLeyCallBack<Void> callBack) {
        setLianmaiStatus(LIANMAI_IDLE);
        barleySucceed(callBack, null);
    }

    public void handsDown(CCBarLeyCallBack<Void> callBack) {
        setLianmaiStatus(LIANMAI_IDLE);
        barleySucceed(callBack, null);
    }

    /** Raises (true) or lowers the hand shown next to the user's name. */
    public void studenthandup(boolean up, CCBarLeyCallBack<Void> callBack) {
        if (interactBean == null) {
            barleyFail(callBack, "not in a room");
            return;
        }
        interactBean.getUserSetting().setHandUp(up);
        barleySucceed(callBack, null);
    }

    public void changeToTalker(CCAtlasCallBack<Object> callBack) {
        if (!joined) {
            fail(callBack, 1003, "not in a room");
            return;
        }
        setLianmaiStatus(LIANMAI_SPEAKING);
        succeed(callBack, null);
    }

    public void changeToDefaultRole(CCAtlasCallBack<Object> callBack) {
        setLianmaiStatus(LIANMAI_IDLE);
        succeed(callBack, null);
    }

    public void updateLianmaiStatusRequest(String streamId, String status) {
        try {
            setLianmaiStatus(Integer.parseInt(status));
        } catch (NumberFormatException e) {
            Log.w(TAG, "lianmai status " + status);
        }
    }

    /** Turns a user's microphone on or off; the new switch ("true"/"false") comes back. */
    public void mediaSwitchAudioUserid(boolean on, String userId, int role, CCAtlasCallBack<String> callBack) {
        CCUser user = getUser(userId);
        if (user == null) {
            fail(callBack, 1004, "no user " + userId);
            return;
        }
        user.getUserSetting().setAllowAudio(on);
        succeed(callBack, String.valueOf(on));
    }

    // ---- the local stream ----

    public void publish(CCAtlasCallBack<Void> callBack) {
        if (!joined) {
            fail(callBack, 1003, "not in a room");
            return;
        }
        succeed(callBack, null);
    }

    public void unpublish(CCAtlasCallBack<Void> callBack) {
        succeed(callBack, null);
    }

    public void unLocalPublish(CCAtlasCallBack<Void> callBack) {
        succeed(callBack, null);
    }

    /** The camera picture; the stand-in has no camera, so it is a dark view. */
    public View startPreview2(Context context, int renderMode) {
        View view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    public void stopPreview() {
        // no camera to stop
    }

    public void enableVideo(boolean local) {
        if (interactBean != null) {
            interactBean.getUserSetting().setAllowVideo(true);
        }
    }

    public void disableVideo(boolean local) {
        if (interactBean != null) {
            interactBean.getUserSetting().setAllowVideo(false);
        }
    }

    public void enableAudio(boolean local) {
        if (interactBean != null) {
            interactBean.getUserSetting().setAllowAudio(true);
        }
    }

    public void disableAudio(boolean local) {
        if (interactBean != null) {
            interactBean.getUserSetting().setAllowAudio(false);
        }
    }

    public int getDefaultResolution() {
        return DEFAULT_RESOLUTION;
    }

    public void setResolution(int resolution, boolean restart) {
        // no camera to set
    }

    public void setLocalVideoMirror(boolean mirror) {
        // no camera to set
    }

    public void switchCamera() {
        // no camera to set
    }

    public void setCameraType(boolean front) {
        // no camera to set
    }

    public void setAppOrientation(boolean portrait) {
        // no camera to set
    }

    public void setAppOrientation(int rotation) {
        // no camera to set
    }

    public void enableDualStreamMode(boolean enable) {
        // no camera to set
    }

    /** Reports a device error to the classroom's log service, which is this device's log. */
    public void errorEventUpload(int type, int code, String message, String detail) {
        Log.w(TAG, "error " + type + "/" + code + ": " + message + " " + detail);
    }

    // ---- the other members' streams ----

    public List<SubscribeRemoteStream> getSubscribeRemoteStreams() {
        return new ArrayList<>(subscribeRemoteStreams);
    }

    public void SubscribeStream(CCStream stream, int quality, CCAtlasCallBack<CCStream> callBack) {
        if (stream == null || !mAllRemoteStreams.contains(stream)) {
            fail(callBack, 1005, "no such stream");
            return;
        }
        succeed(callBack, stream);
    }

    /** The view a member's stream shows in, or null for a stream that is not in the room. */
    public View subscribeRemoteStream(Context context, CCStream stream, int renderMode, boolean mirror) {
        if (stream == null || !mAllRemoteStreams.contains(stream)) {
            return null;
        }
        View view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    public void playAudio(CCStream stream) {
        playAudio(stream, null);
    }

    public void playAudio(CCStream stream, CCAtlasCallBack<Void> callBack) {
        succeed(callBack, null);
    }

    public void pauseAudio(CCStream stream) {
        pauseAudio(stream, null);
    }

    public void pauseAudio(CCStream stream, CCAtlasCallBack<Void> callBack) {
        succeed(callBack, null);
    }

    public void playVideo(CCStream stream) {
    }

    public void pauseVideo(CCStream stream) {
    }

    // ---- documents and chat ----

    /** Sends a document message to the room and keeps its ids as the last PPT message. */
    public void sendDocOperator(String message) {
        rememberDocMessage(message);
    }

    /** A message the document view received; the ids of a document message are kept as above. */
    public void socketHandleEventData(String data) {
        rememberDocMessage(data);
    }

    private void rememberDocMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            JSONObject value = json.optJSONObject("value");
            String msgId = value == null ? "" : value.optString("msgid");
            if (!msgId.isEmpty()) {
                lastPPtMsgId = msgId;
                lastPPtDocRoomId = json.optString("roomId", roomId);
            }
        } catch (JSONException e) {
            Log.w(TAG, "not a document message: " + message);
        }
    }

    public String getLastPPtMsgId() {
        return lastPPtMsgId;
    }

    public String getLastPPtDocRoomId() {
        return lastPPtDocRoomId;
    }

    /** Reports a PPT page change to the classroom's log service, which is this device's log. */
    public void pptReport(String msgId, String docId, String fileName, int page, int mode, int step,
                          String roomId, String eventCode, String message) {
        Log.i(TAG, "ppt " + eventCode + " " + docId + "/" + fileName + " page " + page + " step " + step
                + " mode " + mode + " room " + roomId + " msg " + msgId + ": " + message);
    }

    /** Tells the room whether this user's smart pen is connected ("1") or not ("0"). */
    public void sendBluetoothStatus(String status) {
        if (!joined) {
            Log.w(TAG, "bluetooth status " + status + " not sent: not in a room");
            return;
        }
        bluetoothStatus = status;
        Log.i(TAG, "bluetooth status of " + userId + " in room " + roomId + ": " + bluetoothStatus);
    }

    /** Adds a message the user sent to everybody to the room's chat log. */
    public void addChat(ChatPublic chat) {
        chatHistory.add(chat);
    }

    public void getChatHistory(CCAtlasCallBack<Object> callBack) {
        if (!joined) {
            fail(callBack, 1003, "not in a room");
            return;
        }
        succeed(callBack, new ChatMsgHistory(new ArrayList<>(chatHistory)));
    }

    // ---- an inserted media stream ----

    public void startPlay(View view, String url, boolean autoStart, final CCStreamPlayerCallback callback) {
        closePlayer();
        mediaPlayerCallback = callback;
        mediaPlayer = new DWIjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            callback.onLoadComplete();
            if (mediaPlayer.getVideoWidth() > 0) {
                callback.onSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            }
            if (autoStart) {
                mediaPlayer.start();
                callback.onPlayStart();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> callback.onPlayEnd());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            callback.onPlayError(what);
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            callback.onPlayError(-1);
        }
    }

    public void pausePlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayerCallback.onPlayPause();
        }
    }

    public void resumePlay() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            mediaPlayerCallback.onPlayResume();
        }
    }

    public void seekToPlayer(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
            mediaPlayerCallback.onSeekComplete(0, mediaPlayer.getCurrentPosition());
        }
    }

    public void closePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayerCallback.onPlayStop();
            mediaPlayerCallback = null;
        }
    }

    public long mediaPlayerCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public long mediaPlayerDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public void setVolume(int volume) {
        // the stand-in player makes no sound
    }
}

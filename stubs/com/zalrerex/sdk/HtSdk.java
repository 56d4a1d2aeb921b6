/*
 * Stand-in for the zalrerex live SDK (the SDK, its socket service and its rooms can't be had; see
 * stubs/standin). init joins the room the access token names and calls the app back on the main
 * thread:
 * - a live (TFMode.LIVE_NORMAL): the room of the token, watched by the user the token stands for;
 *   no host is there, so the live waits and no video shows. Chat messages and questions sent into
 *   the room come back to it as the room's messages; any other event goes to the app's own
 *   listeners of that event. The room has no network lines to choose from.
 * - a replay (TFMode.PLAYBACK_NORMAL): the media of a finished PlaybackDownloader download of the
 *   token, else the media published as the token (standin.Media), played on a PlaybackClock with
 *   the replay states of OnVideoStatusChangeListener; a token without media fails the init.
 * An empty token fails the init as the service refuses it. Times of a replay are in seconds.
 */
package com.zalrerex.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zalrerex.sdk.consts.TFMode;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.HtBroadcastListener;
import com.zalrerex.sdk.event.HtDispatchChatMessageListener;
import com.zalrerex.sdk.event.HtDispatchNoticeListener;
import com.zalrerex.sdk.event.HtDispatchQuestionListener;
import com.zalrerex.sdk.event.HtDispatchRollAnnounceListener;
import com.zalrerex.sdk.event.HtLotteryListener;
import com.zalrerex.sdk.event.LiveInListener;
import com.zalrerex.sdk.event.OnADVideoListener;
import com.zalrerex.sdk.event.OnDeleteChatMessageListener;
import com.zalrerex.sdk.event.OnGetNetworkChoicesCallback;
import com.zalrerex.sdk.event.OnPromotionalImageListener;
import com.zalrerex.sdk.event.OnSetNetworkCallback;
import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;
import com.zalrerex.sdk.module.AlbumItemEntity;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.CourseInfo;
import com.zalrerex.sdk.module.ModuleConfigHelper;
import com.zalrerex.sdk.module.NetItem;
import com.zalrerex.sdk.module.PlaybackInfo;
import com.zalrerex.sdk.module.PopupItem;
import com.zalrerex.sdk.module.QuestionEntity;
import com.zalrerex.sdk.module.RoomInfo;
import com.zalrerex.sdk.module.User;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.zalrerex.sdk.presenter.OnWhiteBoardLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.socket.emitter.Emitter;
import standin.Media;
import standin.PlaybackClock;

public final class HtSdk implements PlaybackClock.Listener {

    public static final int STATUS_PAUSED = 1;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_ENDED = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_STOPPED = 5;

    private static final HtSdk INSTANCE = new HtSdk();

    private final PlaybackClock clock = new PlaybackClock(this);
    private final Map<String, List<Emitter.Listener>> eventListeners = new HashMap<>();
    private LiveInListener liveListener;
    private OnWhiteBoardLoadListener whiteBoardLoadListener;
    private HtDispatchChatMessageListener chatMessageListener;
    private HtDispatchQuestionListener questionListener;
    private HtDispatchNoticeListener noticeListener;
    private HtDispatchRollAnnounceListener rollAnnounceListener;
    private HtBroadcastListener broadcastListener;
    private HtLotteryListener lotteryListener;
    private OnPromotionalImageListener promotionalImageListener;
    private OnDeleteChatMessageListener deleteChatMessageListener;
    private OnVideoChangeListener videoChangeListener;
    private OnVideoStatusChangeListener videoStatusChangeListener;
    private OnADVideoListener adVideoListener;
    private ViewGroup adVideoContainer;
    private View loadingView;
    private View loadFailView;
    private Activity activity;
    private ViewGroup videoContainer;
    private ViewGroup whiteboardContainer;
    private String token;
    private TFMode mode;
    private int load;
    private RoomInfo roomInfo;
    private CourseInfo courseInfo;
    private ModuleConfigHelper moduleConfigHelper;
    private String liveStatus;
    private int videoStatus;
    private boolean playingBeforePause;

    private HtSdk() {
    }

    public static HtSdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, ViewGroup videoContainer, ViewGroup whiteboardContainer, String token, TFMode mode) {
        release();
        this.activity = activity;
        this.videoContainer = videoContainer;
        this.whiteboardContainer = whiteboardContainer;
        this.token = token;
        this.mode = mode;
        join(++load);
    }

    /** Joins again with the parameters of the last init. */
    public void reload() {
        if (activity != null) {
            clock.release();
            join(++load);
        }
    }

    private void join(int attempt) {
        if (TextUtils.isEmpty(token)) {
            Media.main(() -> failInit(attempt, "token为空"));
            return;
        }
        User user = new User(digest(token).substring(0, 12), "用户" + digest(token).substring(0, 6), null, "user");
        if (mode != TFMode.PLAYBACK_NORMAL) {
            Media.main(() -> {
                if (attempt != load) {
                    return;
                }
                roomInfo = new RoomInfo(token, null, user, 0);
                courseInfo = new CourseInfo(token, null, null);
                moduleConfigHelper = new ModuleConfigHelper(modules(true));
                liveStatus = "wait";
                if (liveListener != null) {
                    liveListener.onLaunch();
                }
            });
            return;
        }
        showOverlay(loadingView);
        Media.background(() -> {
            String source = PlaybackDownloader.getInstance().findDownloaded(token);
            if (source == null) {
                source = Media.resolve(token);
            }
            long duration = -1;
            if (source != null) {
                try {
                    duration = Media.durationMs(source);
                } catch (IOException e) {
                    duration = -1;
                }
            }
            long length = duration;
            boolean known = source != null;
            Media.main(() -> {
                if (attempt != load) {
                    return;
                }
                if (length < 0) {
                    failInit(attempt, known ? "回放加载失败" : "回放不存在");
                    return;
                }
                hideOverlays();
                PlaybackInfo.getInstance().load(token, null, length / 1000, user);
                moduleConfigHelper = new ModuleConfigHelper(modules(false));
                clock.load(length);
                if (liveListener != null) {
                    liveListener.onLaunch();
                }
                playbackResume();
            });
        });
    }

    private void failInit(int attempt, String message) {
        if (attempt != load) {
            return;
        }
        hideOverlays();
        showOverlay(loadFailView);
        if (liveListener != null) {
            liveListener.onInitFail(message);
        }
    }

    /** The modules a room has when its host changed nothing: chat, questions and reports on. */
    private static JSONObject modules(boolean live) {
        JSONObject modules = new JSONObject();
        try {
            JSONObject on = new JSONObject().put("enable", 1);
            for (String key : live
                    ? new String[]{ModuleConfigHelper.KEY_MOD_TEXT_LIVE_CHAT, ModuleConfigHelper.KEY_MOD_TEXT_LIVE_QA, ModuleConfigHelper.KEY_REPORT}
                    : new String[]{ModuleConfigHelper.KEY_MOD_TEXT_PLAYBACK, ModuleConfigHelper.KEY_MOD_TEXT_PLAYBACK_CHAT,
                    ModuleConfigHelper.KEY_MOD_TEXT_PLAYBACK_QA, ModuleConfigHelper.KEY_REPORT}) {
                modules.put(key, on);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return modules;
    }

    public boolean isPlayback() {
        return mode == TFMode.PLAYBACK_NORMAL;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    /** "start", "stop" or "wait" for a live; null before it launched. */
    public String getInitLiveStatus() {
        return liveStatus;
    }

    public ModuleConfigHelper getModuleConfigHelper() {
        return moduleConfigHelper;
    }

    public PlaybackInfo getPlaybackInfo() {
        return isPlayback() ? PlaybackInfo.getInstance() : null;
    }

    /** Whether the teacher video shows; no host, no video. */
    public boolean isVideoShow() {
        return false;
    }

    public void setWhiteboardBackgroudColor(int color) {
        if (whiteboardContainer != null) {
            whiteboardContainer.setBackgroundColor(color);
        }
    }

    /** Swaps what the video and the whiteboard containers show. */
    public void exchangeVideoAndWhiteboard() {
        if (videoContainer == null || whiteboardContainer == null) {
            return;
        }
        List<View> videoViews = children(videoContainer);
        List<View> boardViews = children(whiteboardContainer);
        videoContainer.removeAllViews();
        whiteboardContainer.removeAllViews();
        for (View view : boardViews) {
            videoContainer.addView(view);
        }
        for (View view : videoViews) {
            whiteboardContainer.addView(view);
        }
        if (videoChangeListener != null) {
            videoChangeListener.onVideoModeChanged();
        }
    }

    private static List<View> children(ViewGroup group) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            views.add(group.getChildAt(i));
        }
        return views;
    }

    public void on(String event, Emitter.Listener listener) {
        eventListeners.computeIfAbsent(event, key -> new ArrayList<>()).add(listener);
    }

    public void off(String event) {
        eventListeners.remove(event);
    }

    /** Sends an event with its data into the room; callback answers on the main thread. */
    public void emit(String event, String data, Callback callback) {
        Media.main(() -> {
            if (roomInfo == null || isPlayback()) {
                answer(callback, null, "未进入直播间");
                return;
            }
            if (TextUtils.isEmpty(data)) {
                answer(callback, null, "内容为空");
                return;
            }
            User user = roomInfo.getUser();
            long now = System.currentTimeMillis();
            if ("chat:send".equals(event)) {
                if (roomInfo.getDisableall() == 1) {
                    answer(callback, null, "全员禁言中");
                    return;
                }
                ChatEntity chat = new ChatEntity(UUID.randomUUID().toString(), user.getXid(), user.getNickname(), user.getAvatar(),
                        user.getRole(), data, null, now);
                if (chatMessageListener != null) {
                    chatMessageListener.receiveChatMessage(chat);
                }
                answer(callback, chat, null);
            } else if ("question:ask".equals(event)) {
                QuestionEntity question = new QuestionEntity(UUID.randomUUID().toString(), null, user.getXid(), user.getNickname(),
                        user.getRole(), data, false, false, now);
                if (questionListener != null) {
                    questionListener.receiveQuestion(question);
                }
                answer(callback, question, null);
            } else {
                JSONObject message;
                try {
                    message = new JSONObject().put("args", new JSONObject().put("data", data).put("xid", user.getXid()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                for (Emitter.Listener listener : eventListeners.getOrDefault(event, new ArrayList<>())) {
                    listener.call(message);
                }
                answer(callback, message, null);
            }
        });
    }

    /** Reports the room to its operator. */
    public void report(String data, Callback callback) {
        emitAnswer(callback, TextUtils.isEmpty(data) ? "举报内容为空" : roomInfo == null ? "未进入直播间" : null);
    }

    private void emitAnswer(Callback callback, String error) {
        Media.main(() -> answer(callback, null, error));
    }

    private static void answer(Callback callback, Object result, String error) {
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.success(result);
        } else {
            callback.failed(error);
        }
    }

    /** The lines the room is served on; the stand-in room is served on none. */
    public void getNetworkList(OnGetNetworkChoicesCallback callback) {
        Media.main(() -> callback.onGetChoicesError("没有可选线路"));
    }

    public void setNetwork(int position, NetItem netItem, OnSetNetworkCallback callback) {
        Media.main(() -> callback.onSwitchError("线路" + (position + 1) + "不存在"));
    }

    public void playbackResume() {
        if (!isPlayback() || clock.duration() == 0) {
            return;
        }
        clock.start();
        status(STATUS_PLAYING, null);
    }

    public void playbackPause() {
        if (clock.isPlaying()) {
            clock.pause();
            status(STATUS_PAUSED, null);
        }
    }

    public void playbackSeekTo(long seconds) {
        if (isPlayback()) {
            clock.seekTo(seconds * 1000);
        }
    }

    /** Plays the replay at this rate (1 is normal speed). */
    public void setPlaybackSpeed(float speed) {
        clock.setSpeed(speed);
    }

    /** The replay position in seconds. */
    public long getVideoCurrentTime() {
        return clock.position() / 1000;
    }

    /** The last replay state (OnVideoStatusChangeListener), 0 before any. */
    public int getVideoCurrentStatus() {
        return videoStatus;
    }

    /** Plays an item of the replay's album; the stand-in replays have no albums. */
    public void playAlbum(AlbumItemEntity item) {
        status(STATUS_FAILED, "专辑视频不存在");
    }

    /** The promotional images of the replay; none here. */
    public List<PopupItem> getPlayBackPopupList() {
        return new ArrayList<>();
    }

    /** Skips the advert before the replay; the stand-in replays have none. */
    public void skipAD() {
        if (adVideoContainer != null) {
            adVideoContainer.setVisibility(View.GONE);
        }
    }

    public void setADVideoContainer(ViewGroup container) {
        adVideoContainer = container;
    }

    public void setADVideoListener(OnADVideoListener listener) {
        adVideoListener = listener;
    }

    public void setLoadingView(View view) {
        loadingView = view;
    }

    public void setLoadFailView(View view) {
        loadFailView = view;
    }

    private void showOverlay(View view) {
        ViewGroup container = whiteboardContainer != null ? whiteboardContainer : videoContainer;
        if (view == null || container == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void hideOverlays() {
        for (View view : new View[]{loadingView, loadFailView}) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    private void status(int status, String desc) {
        videoStatus = status;
        if (videoStatusChangeListener != null) {
            videoStatusChangeListener.onVideoStatusChange(status, desc);
        }
    }

    @Override
    public void onProgress(long positionMs) {
    }

    @Override
    public void onCompletion() {
        status(STATUS_ENDED, null);
    }

    public void onResume() {
        if (playingBeforePause) {
            playingBeforePause = false;
            playbackResume();
        }
    }

    public void onPause() {
        playingBeforePause = clock.isPlaying();
        playbackPause();
    }

    public void onStop() {
        onPause();
    }

    /** Leaves the room or stops the replay. */
    public void release() {
        load++;
        if (clock.isPlaying() || clock.duration() > 0) {
            clock.release();
            if (isPlayback()) {
                status(STATUS_STOPPED, null);
            }
        }
        hideOverlays();
        eventListeners.clear();
        roomInfo = null;
        courseInfo = null;
        moduleConfigHelper = null;
        liveStatus = null;
        videoStatus = 0;
        activity = null;
        videoContainer = null;
        whiteboardContainer = null;
    }

    public void setLiveListener(LiveInListener listener) {
        liveListener = listener;
    }

    public void setOnWhiteBoardLoadListener(OnWhiteBoardLoadListener listener) {
        whiteBoardLoadListener = listener;
    }

    public void setHtDispatchChatMessageListener(HtDispatchChatMessageListener listener) {
        chatMessageListener = listener;
    }

    public void setHtDispatchQuestionListener(HtDispatchQuestionListener listener) {
        questionListener = listener;
    }

    public void setHtDispatchNoticeListener(HtDispatchNoticeListener listener) {
        noticeListener = listener;
    }

    public void setHtDispatchRollAnnounceListener(HtDispatchRollAnnounceListener listener) {
        rollAnnounceListener = listener;
    }

    public void setHtBroadcastListener(HtBroadcastListener listener) {
        broadcastListener = listener;
    }

    public void setHtLotteryListener(HtLotteryListener listener) {
        lotteryListener = listener;
    }

    public void setPromotionalImageListener(OnPromotionalImageListener listener) {
        promotionalImageListener = listener;
    }

    public void setOnDeleteChatMessageListener(OnDeleteChatMessageListener listener) {
        deleteChatMessageListener = listener;
    }

    public void setOnVideoChangeListener(OnVideoChangeListener listener) {
        videoChangeListener = listener;
    }

    public void setOnVideoStatusChangeListener(OnVideoStatusChangeListener listener) {
        videoStatusChangeListener = listener;
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

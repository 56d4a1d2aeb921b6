/*
 * Stand-in for the Gensee live-room SDK's room client (the SDK, its rooms and their hosts can't
 * be had). It joins the room described by the parameters RtComp made, as the user they name, and
 * calls the app's callbacks on the main thread: the init result, the join with the user itself,
 * the confirmations of chat, audio, video, documents and questions, and the answers to each request
 * (microphone and camera, hand up and down, room data, chat, questions, praise, leave, release).
 * No host or other user is there: nothing is broadcast, no document or answer card is published,
 * and a request aimed at another user fails as it does for a user not in the room.
 */
package com.gensee.room;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IDocCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IMedalPraiseCallback;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.callback.IVoteCallBack;
import com.gensee.common.ServiceType;
import com.gensee.doc.IDocModule;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.LoginResEntity;
import com.gensee.praise.PraiseInfo;
import com.gensee.praise.PraiseUserInfo;
import com.gensee.qa.QaQuestion;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.ILocalVideoView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RtSdk {

    /** The praise limits of initMedalPraise: no limit, or the kind is off. */
    public static final int PRAISE_UNLIMITED = -1;
    public static final int PRAISE_DISABLED = -2;

    private static final int ERR_NOT_JOINED = -1;
    private static final int ERR_NO_SUCH_USER = -2;
    private static final int ERR_REFUSED = -3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Long> roomData = new HashMap<>();
    private final Map<String, Map<Long, Integer>> praises = new HashMap<>();
    private IRoomCallBack roomCallBack;
    private IAudioCallBack audioCallBack;
    private IVideoCallBack videoCallBack;
    private IChatCallBack chatCallBack;
    private IDocCallBack docCallBack;
    private IQACallback qaCallBack;
    private IVoteCallBack voteCallBack;
    private IAsCallBack asCallBack;
    private ILodCallBack lodCallBack;
    private IMedalPraiseCallback praiseCallback;
    private int medalLimit = PRAISE_DISABLED;
    private int favourLimit = PRAISE_DISABLED;
    private ILocalVideoView localVideoView;
    private GSDocViewGx docView;
    private boolean hardwareDecode;
    private Uri room;
    private UserInfo self;
    private boolean micOpen;
    private boolean cameraOpen;

    public boolean initWithParam(String url, String rtParam, IRoomCallBack callBack) {
        roomCallBack = callBack;
        room = rtParam == null ? null : Uri.parse("gensee://room?" + rtParam);
        boolean ok = room != null && !TextUtils.isEmpty(room.getQueryParameter("domain"))
                && !TextUtils.isEmpty(room.getQueryParameter("number")) && !TextUtils.isEmpty(room.getQueryParameter("nickname"));
        if (!ok) {
            room = null;
        }
        post(() -> callBack.onInit(ok));
        return ok;
    }

    public boolean initWithWebApi(LoginResEntity login, IRoomCallBack callBack) {
        return initWithParam(login.getClientApi(), login.getRtParam(), callBack);
    }

    /** The service type of the room being joined, or null. */
    public ServiceType getServiceType() {
        return room == null ? null : ServiceType.of(room.getQueryParameter("serviceType"));
    }

    public void join(OnTaskRet ret) {
        if (room == null || roomCallBack == null) {
            answer(ret, false, ERR_NOT_JOINED, "not initialised");
            return;
        }
        long uid = parseLong(room.getQueryParameter("uid"));
        if (uid <= 0) {
            uid = 1 + (new SecureRandom().nextLong() & Long.MAX_VALUE) % 1_000_000_000L;
        }
        self = new UserInfo(uid, room.getQueryParameter("nickname"), UserInfo.ROLE_ATTENDEE);
        RTRoom.getIns().setJoined(this);
        UserInfo joined = self;
        post(() -> {
            answer(ret, true, 0, "");
            roomCallBack.onJoin(true);
            roomCallBack.onRoomJoin(0, joined, false);
            roomCallBack.onRoomPublish(State.S_RUNNING); // the lesson is in session once joined
            if (chatCallBack != null) {
                chatCallBack.onChatJoinConfirm(true);
                chatCallBack.onChatEnable(true);
            }
            if (audioCallBack != null) {
                audioCallBack.onAudioJoinConfirm(true);
                audioCallBack.onAudioMicAvailable(granted(Manifest.permission.RECORD_AUDIO));
            }
            if (videoCallBack != null) {
                videoCallBack.onVideoJoinConfirm(true);
                videoCallBack.onVideoCameraAvailiable(Camera.getNumberOfCameras() > 0);
            }
            if (docCallBack != null) {
                docCallBack.onDocJoinConfirm(true);
            }
            if (qaCallBack != null) {
                qaCallBack.onQaJoinConfirm(0);
            }
        });
    }

    public void leave(boolean endRoom, OnTaskRet ret) {
        if (self == null) {
            answer(ret, false, ERR_NOT_JOINED, "not joined");
            return;
        }
        closeDevices();
        self = null;
        RTRoom.getIns().setJoined(null);
        post(() -> {
            answer(ret, true, 0, "");
            if (roomCallBack != null) {
                roomCallBack.onRoomLeave(0);
            }
        });
    }

    public void release(OnTaskRet ret) {
        closeDevices();
        if (self != null) {
            RTRoom.getIns().setJoined(null);
        }
        self = null;
        room = null;
        roomData.clear();
        answer(ret, true, 0, "");
    }

    public UserInfo getSelfUserInfo() {
        return self;
    }

    /** The users in the room: the joined user itself. */
    public List<UserInfo> getAllUsers() {
        return self == null ? Collections.emptyList() : Collections.singletonList(self);
    }

    public void audioOpenMic(OnTaskRet ret) {
        if (self == null || !granted(Manifest.permission.RECORD_AUDIO)) {
            answer(ret, false, self == null ? ERR_NOT_JOINED : ERR_REFUSED, "microphone not available");
            return;
        }
        micOpen = true;
        post(() -> {
            answer(ret, true, 0, "");
            if (audioCallBack != null) {
                audioCallBack.onAudioMicOpened();
            }
        });
    }

    public void audioCloseMic(OnTaskRet ret) {
        if (!micOpen) {
            answer(ret, self != null, self == null ? ERR_NOT_JOINED : 0, "");
            return;
        }
        micOpen = false;
        post(() -> {
            answer(ret, true, 0, "");
            if (audioCallBack != null) {
                audioCallBack.onAudioMicClosed();
            }
        });
    }

    public void videoOpenCamera(OnTaskRet ret) {
        if (self == null || localVideoView == null || !localVideoView.openCamera()) {
            answer(ret, false, self == null ? ERR_NOT_JOINED : ERR_REFUSED, "camera not available");
            return;
        }
        cameraOpen = true;
        UserInfo user = self;
        post(() -> {
            answer(ret, true, 0, "");
            if (videoCallBack != null) {
                videoCallBack.onVideoCameraOpened();
                videoCallBack.onVideoJoin(user);
            }
        });
    }

    public void videoCloseCamera(OnTaskRet ret) {
        if (!cameraOpen) {
            answer(ret, self != null, self == null ? ERR_NOT_JOINED : 0, "");
            return;
        }
        cameraOpen = false;
        if (localVideoView != null) {
            localVideoView.closeCamera();
        }
        long id = self == null ? 0 : self.getId();
        post(() -> {
            answer(ret, true, 0, "");
            if (videoCallBack != null) {
                videoCallBack.onVideoCameraClosed();
                videoCallBack.onVideoLeave(id);
            }
        });
    }

    /** Makes a user's camera the active video of the room; only the joined user with an open camera can be. */
    public void videoActive(long userId, boolean active, OnTaskRet ret) {
        if (self == null || userId != self.getId() || active && !cameraOpen) {
            answer(ret, false, self == null ? ERR_NOT_JOINED : ERR_NO_SUCH_USER, "no such video");
            return;
        }
        UserInfo user = self;
        post(() -> {
            answer(ret, true, 0, "");
            if (videoCallBack != null) {
                videoCallBack.onVideoActived(user, active);
            }
        });
    }

    /** Asks for the video of a user; false when the room has no video of that user. */
    public boolean displayVideo(long userId, OnTaskRet ret) {
        boolean shown = self != null && userId == self.getId() && cameraOpen;
        UserInfo user = self;
        post(() -> {
            answer(ret, shown, shown ? 0 : ERR_NO_SUCH_USER, "");
            if (shown && videoCallBack != null) {
                videoCallBack.onVideoDisplay(user);
            }
        });
        return shown;
    }

    public boolean unDisplayVideo(long userId, OnTaskRet ret) {
        boolean known = self != null && userId == self.getId();
        post(() -> {
            answer(ret, known, known ? 0 : ERR_NO_SUCH_USER, "");
            if (known && videoCallBack != null) {
                videoCallBack.onVideoUndisplay(userId);
            }
        });
        return known;
    }

    public void chatWithPublic(ChatMsg msg, OnTaskRet ret) {
        if (self == null || msg == null || TextUtils.isEmpty(msg.getContent()) && TextUtils.isEmpty(msg.getRichText())) {
            answer(ret, false, self == null ? ERR_NOT_JOINED : ERR_REFUSED, "nothing to send");
            return;
        }
        msg.setSender(self.getId(), self.getName(), self.getRole());
        answer(ret, true, 0, "");
    }

    /** A private message reaches only a user in the room. */
    public void chatWithPersion(ChatMsg msg, OnTaskRet ret) {
        if (self == null || msg == null || msg.getReceiverId() != self.getId()) {
            answer(ret, false, self == null ? ERR_NOT_JOINED : ERR_NO_SUCH_USER, "receiver not in the room");
            return;
        }
        msg.setSender(self.getId(), self.getName(), self.getRole());
        answer(ret, true, 0, "");
    }

    public void qaAddQuestion(String text, OnTaskRet ret) {
        if (self == null || TextUtils.isEmpty(text)) {
            answer(ret, false, self == null ? ERR_NOT_JOINED : ERR_REFUSED, "nothing to ask");
            return;
        }
        QaQuestion question = new QaQuestion(UUID.randomUUID().toString(), text, self.getId(), self.getName(), System.currentTimeMillis());
        post(() -> {
            answer(ret, true, 0, "");
            if (qaCallBack != null) {
                qaCallBack.onQaQuestion(question, QaQuestion.OPT_ADD);
            }
        });
    }

    /** Answers the published answer card; the stand-in room publishes none, so there is nothing to answer. */
    public void cardSubmit(int[] choices, OnTaskRet ret) {
        answer(ret, false, self == null ? ERR_NOT_JOINED : ERR_REFUSED, "no card published");
    }

    /** Answers a first-to-answer round; the stand-in room starts none. */
    public void vieToAnswerFirstSubmit(OnTaskRet ret) {
        answer(ret, false, self == null ? ERR_NOT_JOINED : ERR_REFUSED, "no round started");
    }

    public void roomHandup(String data, OnTaskRet ret) {
        if (self == null) {
            answer(ret, false, ERR_NOT_JOINED, "not joined");
            return;
        }
        long id = self.getId();
        post(() -> {
            answer(ret, true, 0, "");
            roomCallBack.onRoomHandup(id, data);
        });
    }

    public void roomHanddown(boolean all, OnTaskRet ret) {
        if (self == null) {
            answer(ret, false, ERR_NOT_JOINED, "not joined");
            return;
        }
        long id = self.getId();
        post(() -> {
            answer(ret, true, 0, "");
            roomCallBack.onRoomHanddown(id);
        });
    }

    /** Stores a value of the room; every user in it, the joined one too, is told. */
    public void roomSetData(String key, long value, OnTaskRet ret) {
        if (self == null) {
            answer(ret, false, ERR_NOT_JOINED, "not joined");
            return;
        }
        roomData.put(key, value);
        post(() -> {
            answer(ret, true, 0, "");
            roomCallBack.onRoomData(key, value);
        });
    }

    /** Starts (State.S_RUNNING) or stops the broadcast of the room; only its host may. */
    public void roomPublish(int state, OnTaskRet ret) {
        if (self == null || !self.isHost()) {
            answer(ret, false, self == null ? ERR_NOT_JOINED : ERR_REFUSED, "only the host publishes");
            return;
        }
        State published = state == State.S_RUNNING.getValue() ? State.S_RUNNING : State.S_IDLE;
        post(() -> {
            answer(ret, true, 0, "");
            roomCallBack.onRoomPublish(published);
        });
    }

    /** Breakout classes exist only when a host makes them; the stand-in room has none. */
    public boolean switchRoomToSubClass() {
        return false;
    }

    public boolean switchRoomToMainClass() {
        return self != null;
    }

    /** Turns medals and favours on: PRAISE_UNLIMITED, a number a user may give, or PRAISE_DISABLED. */
    public void initMedalPraise(IMedalPraiseCallback callback, int medalLimit, int favourLimit) {
        praiseCallback = callback;
        this.medalLimit = medalLimit;
        this.favourLimit = favourLimit;
    }

    /** Gives praise of type ("medal" or "favour") to a user in the room. */
    public void sendPraise(String type, long userId, String userName, String reason, OnTaskRet ret) {
        int limit = type != null && type.toLowerCase().contains("medal") ? medalLimit : favourLimit;
        Map<Long, Integer> counts = praises.computeIfAbsent(String.valueOf(type), t -> new HashMap<>());
        int given = counts.values().stream().mapToInt(Integer::intValue).sum();
        if (self == null || userId != self.getId() || limit == PRAISE_DISABLED || limit >= 0 && given >= limit) {
            answer(ret, false, self == null ? ERR_NOT_JOINED : userId != self.getId() ? ERR_NO_SUCH_USER : ERR_REFUSED, "praise refused");
            return;
        }
        int received = counts.merge(userId, 1, Integer::sum);
        PraiseUserInfo sender = new PraiseUserInfo(self.getId(), self.getName(), received, limit < 0 ? -1 : limit - given - 1);
        PraiseUserInfo receiver = new PraiseUserInfo(userId, userName, received, sender.getRemain());
        post(() -> {
            answer(ret, true, 0, "");
            if (praiseCallback != null) {
                praiseCallback.onPraiseNotify(type, false, 1, sender, receiver, reason);
            }
        });
    }

    /** The users that received praise of type, most first, at most count of them. */
    public void getPraiseRecvList(String type, int count, OnTaskRet ret) {
        List<PraiseInfo> ranking = new ArrayList<>();
        Map<Long, Integer> counts = praises.getOrDefault(String.valueOf(type), Collections.emptyMap());
        for (Map.Entry<Long, Integer> entry : counts.entrySet()) {
            String name = self != null && self.getId() == entry.getKey() ? self.getName() : String.valueOf(entry.getKey());
            ranking.add(new PraiseInfo(entry.getKey(), name, entry.getValue()));
        }
        ranking.sort((a, b) -> b.getTotal() - a.getTotal());
        PraiseInfo[] top = ranking.subList(0, Math.min(Math.max(count, 0), ranking.size())).toArray(new PraiseInfo[0]);
        post(() -> {
            answer(ret, true, 0, "");
            if (praiseCallback != null) {
                praiseCallback.onPraiseRecvList(0, type, top);
            }
        });
    }

    /** The room's documents; the stand-in room has no presenter, so none is open. */
    public IDocModule getDocModule() {
        return (pageId, sync, ret) -> answer(ret, false, ERR_REFUSED, "no document open");
    }

    public void setLocalVideoView(ILocalVideoView view) {
        localVideoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
    }

    public void setHardwareDecode(boolean hardwareDecode) {
        this.hardwareDecode = hardwareDecode;
    }

    public void setVideoCallBack(IVideoCallBack callBack) {
        videoCallBack = callBack;
    }

    /** The video callback, for RTRoom. */
    IVideoCallBack getVideoCallBack() {
        return videoCallBack;
    }

    boolean isCameraOpen() {
        return cameraOpen;
    }

    public void setAudioCallback(IAudioCallBack callBack) {
        audioCallBack = callBack;
    }

    public void setChatCallback(IChatCallBack callBack) {
        chatCallBack = callBack;
    }

    public void setDocCallback(IDocCallBack callBack) {
        docCallBack = callBack;
    }

    public void setQACallback(IQACallback callBack) {
        qaCallBack = callBack;
    }

    public void setVoteCallback(IVoteCallBack callBack) {
        voteCallBack = callBack;
    }

    public void setAsCallBack(IAsCallBack callBack) {
        asCallBack = callBack;
    }

    public void setLodCallBack(ILodCallBack callBack) {
        lodCallBack = callBack;
    }

    private void closeDevices() {
        micOpen = false;
        if (cameraOpen && localVideoView != null) {
            localVideoView.closeCamera();
        }
        cameraOpen = false;
    }

    private boolean granted(String permission) {
        Context context = roomCallBack == null ? null : roomCallBack.onGetContext();
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void answer(OnTaskRet ret, boolean success, int code, String description) {
        if (ret != null) {
            post(() -> ret.onTaskRet(success, code, description));
        }
    }

    private void post(Runnable work) {
        main.post(work);
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Connects the live-room SDK to the watching activity's views. After `init` registers this object
 * as the SDK's listener for video, chat, questions, notices, lotteries, broadcasts, popups and
 * room status, each callback turns an SDK event into a value posted on one of the public LiveData
 * fields that the UI observes. Chat messages, broadcasts, lottery results, chat-status markers and
 * question threads are all appended to the one shared `chatList`, and the whole list is reposted
 * after each change. Questions are also kept as threads in `questionList`. The room status held in
 * `mLiveStatus` decides when network ping detection starts and stops. Promotional popups pass
 * through a queue so that only one is shown at a time for its duration.
 */
package com.zalrerex.cloudlive.newclassiclive.live.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.zalrerex.cloudlive.newclassiclive.live.bean.PingBean;
import com.zalrerex.cloudlive.newclassiclive.live.event.LiveStatusEvent;
import com.zalrerex.cloudlive.newclassiclive.live.event.LotteryEvent;
import com.zalrerex.cloudlive.newclassiclive.live.event.VideoStatus;
import com.zalrerex.cloudlive.newclassiclive.live.interfaces.OnDelayAndPacketLossListener;
import com.zalrerex.cloudlive.newclassiclive.utils.NetWorkDetectionManager;
import com.zalrerex.comon_ui.bean.ChatStatus;
import com.zalrerex.comon_ui.common.SingleLiveEvent;
import com.zalrerex.liblog.ZalreRexLogger;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.config.LifeConfig;
import com.zalrerex.sdk.consts.TFMode;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.HtBroadcastListener;
import com.zalrerex.sdk.event.HtDispatchChatMessageListener;
import com.zalrerex.sdk.event.HtDispatchNoticeListener;
import com.zalrerex.sdk.event.HtDispatchQuestionListener;
import com.zalrerex.sdk.event.HtDispatchRollAnnounceListener;
import com.zalrerex.sdk.event.HtLotteryListener;
import com.zalrerex.sdk.event.LiveInListener;
import com.zalrerex.sdk.event.OnDeleteChatMessageListener;
import com.zalrerex.sdk.event.OnGetNetworkChoicesCallback;
import com.zalrerex.sdk.event.OnPromotionalImageListener;
import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.module.BroadcastEntity;
import com.zalrerex.sdk.module.CDNItem;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.CourseInfo;
import com.zalrerex.sdk.module.LotteryResult;
import com.zalrerex.sdk.module.ModuleConfigHelper;
import com.zalrerex.sdk.module.NetWorkEntity;
import com.zalrerex.sdk.module.NoticeEntity;
import com.zalrerex.sdk.module.PopupClickNoticeBean;
import com.zalrerex.sdk.module.PopupItem;
import com.zalrerex.sdk.module.QuestionEntity;
import com.zalrerex.sdk.module.RollEntity;
import com.zalrerex.sdk.module.RoomInfo;
import com.zalrerex.sdk.presenter.OnWhiteBoardLoadListener;

import io.reactivex.subjects.SingleSubject;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * One object implements every SDK listener interface, so each setter in `initListener` can pass
 * `this`, and the host activity's lifecycle events reach it through the `LifecycleObserver`
 * annotations below.
 */
public class LiveWatchViewModel extends ViewModel implements HtDispatchChatMessageListener, LifecycleObserver, OnVideoChangeListener
        , HtDispatchQuestionListener, HtDispatchNoticeListener, HtDispatchRollAnnounceListener
        , HtBroadcastListener, HtLotteryListener, LiveInListener, OnDelayAndPacketLossListener, OnWhiteBoardLoadListener, OnPromotionalImageListener, OnDeleteChatMessageListener {
    /**
     * Status codes posted here: 1 waiting, 2 started (with the room info), 3 stopped, 5 forced
     * out, 6 kicked.
     */
    public SingleLiveEvent<LiveStatusEvent> liveStatusLiveData = new SingleLiveEvent<>();
    /**
     * Receives true when the live stops.
     */
    public SingleLiveEvent<Boolean> liveScoreLiveData = new SingleLiveEvent<>();
    /**
     * Each post sends the same `chatList` instance rather than a copy, so observers always read
     * the current contents of the shared list.
     */
    public MutableLiveData<List<Object>> chatListLiveData = new MutableLiveData<>();
    /**
     * `VideoStatus` codes: 0 video start and 1 video stop (with the video index), 2 mode changing
     * (with an old/new mode pair), 3 mode changed, 4 camera shown, 5 camera hidden.
     */
    public SingleLiveEvent<VideoStatus> videoEvent = new SingleLiveEvent<>();
    public MutableLiveData<List<List<QuestionEntity>>> questionLiveData = new MutableLiveData<>();
    public MutableLiveData<NoticeEntity> noticeLiveData = new MutableLiveData<>();
    public MutableLiveData<RollEntity> rollAnnounceLiveData = new MutableLiveData<>();
    /**
     * Lottery codes: 1 started with no result, 2 stopped with the `LotteryResult`.
     */
    public SingleLiveEvent<LotteryEvent> lotteryLiveData = new SingleLiveEvent<>();
    /**
     * Mixed list of `ChatEntity`, `BroadcastEntity`, `LotteryResult`, `ChatStatus` markers and
     * `List<QuestionEntity>` question threads, in arrival order; readers must check each element's
     * type.
     */
    public final List<Object> chatList = new ArrayList<>();

    /**
     * Each inner list is one thread: the question first, then the answers whose reply id equals
     * that question's id. The same inner list objects are also held in `chatList`.
     */
    private final List<List<QuestionEntity>> questionList = new ArrayList<>();
    /**
     * Holds "start", "stop" or "wait" from the SDK's initial status, or a value set later by the
     * start and stop callbacks; it is null until `onLaunch` runs.
     */
    private String mLiveStatus;
    public SingleLiveEvent<Boolean> netWorkVisibleEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> whiteBoardEvent = new SingleLiveEvent<>();
    public MutableLiveData<CourseInfo> courseInfoLiveData = new MutableLiveData<>();
    /**
     * `ChatStatus` codes: 0 the current user is unmuted, 1 the current user is muted, 2 everyone
     * is muted, 3 the mute on everyone is lifted.
     */
    public SingleLiveEvent<ChatStatus> chatStatusEvent = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> questionStatusEvent = new MutableLiveData<>();
    public MutableLiveData<Boolean> chatConfigStatusEvent = new MutableLiveData<>();

    public SingleLiveEvent<PopupItem> popupPutEvent = new SingleLiveEvent<>();
    public MutableLiveData<String> chatDeleteEvent = new MutableLiveData<>();
    public SingleLiveEvent<Pair<Boolean,String>> liveInitStatus = new SingleLiveEvent<>();
    /**
     * Set on the first whiteboard load and cleared when the live stops, so each live session
     * reports the whiteboard once.
     */
    private boolean hasWhiteBoard = false;
    public int currentPage = 0;
    public int currentQAState = 4;
    /**
     * Queue of popups waiting to be shown, oldest first; the list object also serves as the lock
     * for queue changes.
     */
    private List<PopupItem> waitPopupList = new ArrayList<>();
    /**
     * The popup currently handed to the UI, or null when none is showing; `popupStartTime` records
     * when it was handed over, in milliseconds.
     */
    private PopupItem dispatchedPopupItem = null;
    private long popupStartTime = -1L;
    /**
     * Set by the chat enable/disable socket events for the current user only; `isAllChatMute`
     * follows the room-wide mute event.
     */
    public boolean isChatMute = false;
    public boolean isAllChatMute = false;
    /**
     * The room's socket events arrive on the socket's thread; the lists the chat views show are
     * changed on the main thread only.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public String getLiveStatus() {
        return mLiveStatus;
    }

    public boolean isHasWhiteBoard() {
        return hasWhiteBoard;
    }

    /**
     * The steps run in this order: the lifecycle observer is added, the SDK is initialised with
     * the containers, the room id and the mode, the listeners are registered, the CDN host to ping
     * is requested, and pings are routed back to `onDelayAndPacketLoss`.
     */
    public void init(AppCompatActivity activity, ViewGroup videoContainer, ViewGroup whiteboardViewContainer, String roomId, TFMode tfMode) {
        activity.getLifecycle().addObserver(this);
        HtSdk.getInstance().init(activity,videoContainer,whiteboardViewContainer,roomId,tfMode);
        //设置白板透明
        HtSdk.getInstance().setWhiteboardBackgroudColor(0);
        initListener();
        getNetWorkList();
        //设置网络延迟监听
        NetWorkDetectionManager.getInstance().setPingListener(this);
    }

    /**
     * Besides the typed SDK listeners, this registers raw socket handlers for four event names.
     * `onDestroy` turns off exactly these names, so any event added here also needs a matching
     * `off` call there.
     */
    private void initListener() {
        HtSdk.getInstance().setLiveListener(this);
        HtSdk.getInstance().setOnWhiteBoardLoadListener(this);
        HtSdk.getInstance().setHtDispatchChatMessageListener(this);
        HtSdk.getInstance().setOnVideoChangeListener(this);
        HtSdk.getInstance().setHtDispatchQuestionListener(this);
        HtSdk.getInstance().setHtDispatchNoticeListener(this);
        HtSdk.getInstance().setHtDispatchRollAnnounceListener(this);
        HtSdk.getInstance().setHtBroadcastListener(this);
        HtSdk.getInstance().setHtLotteryListener(this);
        HtSdk.getInstance().setPromotionalImageListener(this);
        HtSdk.getInstance().setOnDeleteChatMessageListener(this);
        // Each argument is a JSON object whose nested "args" object carries the question id. A
        // missing qid becomes an empty string, which `delQuestion` ignores. The removal runs on
        // the main thread because it changes the shared lists.
        HtSdk.getInstance().on("question:delete", (Emitter.Listener) args -> {
            if(args == null){
                return;
            }
            for (Object arg : args) {
                JSONObject jsonObject = (JSONObject)arg;
                jsonObject = jsonObject.optJSONObject("args");
                if(jsonObject != null){
                    String qid = jsonObject.optString("qid","");
                    mainHandler.post(() -> delQuestion(qid));
                }
            }
        });
        // The event's xid is compared as a string with the current user's xid; for example, xid
        // 1024 matches only a user whose xid is "1024". Only a matching event unmutes the user,
        // and the first match returns, so any later arguments are skipped.
        HtSdk.getInstance().on("chat:enable", (Emitter.Listener) args -> {
            for (int i = 0; i < args.length; i++) {
                JSONObject json = (JSONObject) args[i];
                if (json!= null) {
                    JSONObject data = json.optJSONObject("args");
                    int xid = data.optInt("xid");
                    if (HtSdk.getInstance().getRoomInfo() != null && HtSdk.getInstance().getRoomInfo().getUser() != null && HtSdk.getInstance().getRoomInfo().getUser().getXid().equals(String.valueOf(xid))) {
                        isChatMute = false;
                        // `postValue` is used for the status event because this handler runs on
                        // the socket thread; the change to the list is handed to the main thread
                        // separately.
                        chatStatusEvent.postValue(new ChatStatus(0));
                        mainHandler.post(() -> {
                            chatList.add(new ChatStatus(0));
                            chatListLiveData.postValue(chatList);
                        });
                        return;
                    }
                }
            }
        });
        // Mirrors the "chat:enable" handler for the current user, with code 1 and the mute flag
        // set to true.
        HtSdk.getInstance().on("chat:disable", (Emitter.Listener) args -> {
            for (int i = 0; i < args.length; i++) {
                JSONObject json = (JSONObject) args[i];
                if (json!= null) {
                    JSONObject data = json.optJSONObject("args");
                    int xid = data.optInt("xid");
                    if (HtSdk.getInstance().getRoomInfo() != null && HtSdk.getInstance().getRoomInfo().getUser() != null && HtSdk.getInstance().getRoomInfo().getUser().getXid().equals(String.valueOf(xid))) {
                        isChatMute = true;
                        chatStatusEvent.postValue(new ChatStatus(1));
                        mainHandler.post(() -> {
                            chatList.add(new ChatStatus(1));
                            chatListLiveData.postValue(chatList);
                        });
                        return;
                    }
                }
            }
        });
        // This handler applies to the whole room, so there is no xid check and no early return. A
        // status of 1 mutes everyone and gives code 2; any other value, including a missing status
        // (default 0), gives code 3.
        HtSdk.getInstance().on("chat:disable:all", (Emitter.Listener) args -> {
            for (Object arg : args) {
                JSONObject json = (JSONObject) arg;
                if (json!= null) {
                       JSONObject data = json.optJSONObject("args");
                       if(data != null) {
                           int status = data.optInt("status", 0);
                           isAllChatMute = status == 1;
                           chatStatusEvent.postValue(new ChatStatus(status == 1 ? 2 : 3));
                           mainHandler.post(() -> {
                               chatList.add(new ChatStatus(status == 1 ? 2 : 3));
                               chatListLiveData.postValue(chatList);
                           });
                       }
                }
            }
        });
    }

    public boolean isVideoShow() {
        return HtSdk.getInstance().isVideoShow();
    }

    /**
     * Resume and pause of the host activity are passed straight to the SDK.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume(LifecycleOwner owner) {
        HtSdk.getInstance().onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause(LifecycleOwner owner) {
        HtSdk.getInstance().onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(LifecycleOwner owner) {
        // Releases the SDK and removes the socket handlers and the ping listener when the activity
        // is destroyed.
        owner.getLifecycle().removeObserver(this);
        NetWorkDetectionManager.getInstance().setPingListener(null);
        HtSdk.getInstance().release();
        HtSdk.getInstance().off("question:delete");
        HtSdk.getInstance().off("chat:enable");
        HtSdk.getInstance().off("chat:disable");
        HtSdk.getInstance().off("chat:disable:all");
    }

    /**
     * Emits the raw text under "chat:send"; the outcome reaches only the caller's callback, and
     * `chatList` is not changed here.
     */
    public void onSendMessage(String msg, Callback callback) {
        HtSdk.getInstance().emit("chat:send", msg,callback);
    }

    /**
     * Questions are sent the same way under "question:ask"; the question appears in the lists only
     * when the SDK dispatches it back through `receiveQuestion`.
     */
    public void onSendQuestion(String msg, Callback callback) {
        HtSdk.getInstance().emit("question:ask", msg,callback);
    }

    /**
     * Removes every entry whose id or reply id equals qid. Deleting a question therefore also
     * removes the answers that point at it, while deleting an answer removes only that answer. A
     * thread left empty is dropped from `questionList`.
     */
    private void delQuestion(String qid) {
        if (TextUtils.isEmpty(qid)){
            return;
        }
        if(questionList.size() > 0) {
            for (int i = 0; i < questionList.size(); i++) {
                List<QuestionEntity> itemList = questionList.get(i);
                if (itemList == null || itemList.size() == 0) {
                    continue;
                }
                Iterator<QuestionEntity> iterator = itemList.iterator();
                while (iterator.hasNext()) {
                    QuestionEntity next = iterator.next();
                    if (qid.equals(next.getId()) || qid.equals(next.getReplyId())) {
                        iterator.remove();
                        if(itemList.size() == 0) {
                            questionList.remove(i);
                        }
                    }
                }
            }
            // Both lists are reposted even when no entry matched.
            questionLiveData.postValue(questionList);
        }
        // The emptied thread is the same list object that `receiveQuestion` put into `chatList`.
        // This pass removes the first empty `ArrayList` found there and then stops.
        if(chatList.size() > 0) {
            for (int i = 0; i < chatList.size(); i++) {
                Object entity = chatList.get(i);
                if (entity instanceof ArrayList && ((List<QuestionEntity>) entity).size() == 0) {
                    chatList.remove(i);
                    break;
                }
            }
        }
        chatListLiveData.postValue(chatList);
    }

    @Override
    public void onVideoStart(int videoIndex) {
        videoEvent.setValue(new VideoStatus(0,videoIndex));
    }

    @Override
    public void onVideoStop(int videoIndex) {
        videoEvent.setValue(new VideoStatus(1,videoIndex));
    }

    @Override
    public void onVideoModeChanging(int oldMode, int newMode) {
        videoEvent.setValue(new VideoStatus(2, new Pair<>(oldMode,newMode)));
    }

    @Override
    public void onVideoModeChanged() {
        videoEvent.setValue(new VideoStatus(3));
    }

    @Override
    public void onCameraShow() {
        videoEvent.setValue(new VideoStatus(4));
    }

    @Override
    public void onCameraHide() {
        videoEvent.setValue(new VideoStatus(5));
    }

    /**
     * A null message is ignored; otherwise it is appended and the whole list is reposted.
     */
    @Override
    public void receiveChatMessage(ChatEntity chatEntity) {
        if(chatEntity == null){
            return;
        }
        chatList.add(chatEntity);
        chatListLiveData.postValue(chatList);
    }

    /**
     * An answer is attached to the first thread containing an item whose id equals the answer's
     * reply id; that item is marked as answered and the answer goes to the end of the thread. For
     * example, question "q1" makes the thread [q1], and an answer with reply id "q1" turns it into
     * [q1 (answered), a1]. An answer with no matching question is not stored, but both lists are
     * still reposted.
     */
    @Override
    public void receiveQuestion(QuestionEntity questionEntity) {
        if(questionEntity == null){
            return;
        }
        if (questionEntity.isAnswer()) {
            outer:
            for(int i=0;i<questionList.size();i++){
                List<QuestionEntity> itemList = questionList.get(i);
                for(int j=0;j<itemList.size();j++){
                    QuestionEntity item = itemList.get(j);
                    if(!item.getId().equals(questionEntity.getReplyId())){
                        continue;
                    }
                    item.setHasAnswer(true);
                    itemList.add(questionEntity);
                    break outer;
                }
            }
        } else {
            // A new question starts its own one-element thread. The same list object goes into
            // both lists, so answers added later also show up in the chat list.
            List<QuestionEntity> itemList = new ArrayList<>();
            itemList.add(questionEntity);
            questionList.add(itemList);
            chatList.add(itemList);
        }
        questionLiveData.postValue(questionList);
        chatListLiveData.postValue(chatList);
    }

    @Override
    public void receiveNotice(NoticeEntity noticeEntity) {
        noticeLiveData.postValue(noticeEntity);
    }

    @Override
    public void receiveRollAnnounce(RollEntity rollEntity) {
        rollAnnounceLiveData.postValue(rollEntity);
    }

    @Override
    public void receiveBroadcast(BroadcastEntity broadcastEntity) {
        if(broadcastEntity == null){
            return;
        }
        chatList.add(broadcastEntity);
        chatListLiveData.postValue(chatList);
    }

    @Override
    public void lotteryStart() {
        lotteryLiveData.setValue(new LotteryEvent(1,null));
    }

    /**
     * The result is both posted as a lottery event and appended to the chat list.
     */
    @Override
    public void lotteryStop(LotteryResult result) {
        lotteryLiveData.setValue(new LotteryEvent(2,result));
        chatList.add(result);
        chatListLiveData.postValue(chatList);
    }

    /**
     * Reads the initial state once the SDK has launched. Only "start" begins ping detection; a
     * status other than the three known strings posts no live status. The course info is posted in
     * every case.
     */
    @Override
    public void onLaunch() {
        mLiveStatus = HtSdk.getInstance().getInitLiveStatus();
        CourseInfo courseInfo = HtSdk.getInstance().getCourseInfo();
        courseInfoLiveData.setValue(courseInfo);
        if("start".equals(mLiveStatus)) {
            liveStatusLiveData.postValue(new LiveStatusEvent(2, HtSdk.getInstance().getRoomInfo()));
            NetWorkDetectionManager.getInstance().startDetection();
        } else if("stop".equals(mLiveStatus)) {
            liveStatusLiveData.postValue(new LiveStatusEvent(3));
        } else if("wait".equals(mLiveStatus)) {
            liveStatusLiveData.postValue(new LiveStatusEvent(1));
        }
        //获取禁言信息
        RoomInfo roomInfo = HtSdk.getInstance().getRoomInfo();
        // A room that starts with everyone muted posts code 2 so the chat input can be disabled
        // from the start.
        if(roomInfo != null){
            boolean disableAll = roomInfo.getDisableall() == 1;
            if(disableAll){
                chatStatusEvent.postValue(new ChatStatus(2));
            }
        }
        //获取模块信息
        ModuleConfigHelper moduleConfigHelper = HtSdk.getInstance().getModuleConfigHelper();
        // Posts whether the chat module and the Q&A module are enabled, when the SDK provides
        // module settings.
        if(moduleConfigHelper != null) {
            chatConfigStatusEvent.postValue(moduleConfigHelper.getModuleEnable(ModuleConfigHelper.KEY_MOD_TEXT_LIVE_CHAT));
            questionStatusEvent.postValue(moduleConfigHelper.getModuleEnable(ModuleConfigHelper.KEY_MOD_TEXT_LIVE_QA));
        }
    }

    @Override
    public void onInitFail(String errorMsg) {
        // The pair is (false, error message); nothing else in this class posts to this event.
        liveInitStatus.postValue(new Pair<>(false,errorMsg));
    }

    @Override
    public void onLiveStart() {
        // This skips a second start when `onLaunch` already saw "start", so the start status is
        // not posted twice and detection is not restarted.
        if(TextUtils.equals(mLiveStatus,"start")){
            return;
        }
        mLiveStatus = "start";
        liveStatusLiveData.postValue(new LiveStatusEvent(2, HtSdk.getInstance().getRoomInfo()));
        NetWorkDetectionManager.getInstance().startDetection();
    }

    @Override
    public void onLiveStop() {
        // Clearing the flag lets the whiteboard event fire again if a later session loads a board.
        // The ping detection is cancelled, and the score prompt is posted.
        hasWhiteBoard = false;
        mLiveStatus = "stop";
        liveStatusLiveData.postValue(new LiveStatusEvent(3));
        NetWorkDetectionManager.getInstance().cancle();
        liveScoreLiveData.postValue(true);
    }

    @Override
    public void memberForceout() {
        liveStatusLiveData.postValue(new LiveStatusEvent(5));
    }

    @Override
    public void memberKick() {
        liveStatusLiveData.postValue(new LiveStatusEvent(6));
    }

    /**
     * The host of the first CDN item becomes the ping target for network detection. A null entity
     * or an empty list leaves the host unchanged, and an error is only logged.
     */
    private void getNetWorkList() {
        HtSdk.getInstance().getNetworkList(new OnGetNetworkChoicesCallback() {
            @Override
            public void onGetChoicesSuccess(NetWorkEntity netWorkEntity) {
                if (netWorkEntity == null) {
                    return;
                }
                ArrayList<CDNItem> cdnItems = netWorkEntity.getCdnItems();
                if (cdnItems == null || cdnItems.isEmpty()) {
                    return;
                }
                CDNItem item = cdnItems.get(0);
                NetWorkDetectionManager.getInstance().setHost(item.getHost());
            }

            @Override
            public void onGetChoicesError(String msg) {
                ZalreRexLogger.d("onGetChoicesError"+msg);
            }
        });
    }

    /**
     * Any ping report only makes the network indicator visible; the delay and loss values in
     * `PingBean` are not read here.
     */
    @Override
    public void onDelayAndPacketLoss(PingBean pingBean) {
        netWorkVisibleEvent.postValue(true);
    }

    @Override
    public void onWhiteBoardLoad() {
        // The whiteboard event is posted only on the first load after `init` or after a live stop.
        if(hasWhiteBoard) {
            return;
        }
        whiteBoardEvent.postValue(true);
        hasWhiteBoard = true;
    }

    /**
     * The item is queued first and then offered for display without force, so it waits if another
     * popup is still within its display time.
     */
    public void dispatchOrWaitPopup(PopupItem popupItem){
        synchronized (waitPopupList){
            waitPopupList.add(popupItem);
            dispatchNextPopup(false);
        }
    }

    /**
     * 消除当前正在显示的推广，试图分发下一个弹窗给UI层显示
     * @param force 是否强制弹出，还是消除当前正在显示的弹窗
     */
    public void dispatchNextPopup(boolean force){
        // Duration is in seconds and is multiplied by 1000 to compare with elapsed milliseconds.
        // For example, a popup with duration 5 shown at time t blocks new popups until t + 5000
        // ms. With force set, the check is skipped and the current popup is dropped at once.
        if(!force && dispatchedPopupItem != null && System.currentTimeMillis() - popupStartTime < dispatchedPopupItem.duration * 1000){
            return;
        }
        // The current popup is cleared even when the queue is empty, so after it expires or is
        // forced away the next queued item is shown immediately.
        dispatchedPopupItem = null;
        synchronized (waitPopupList) {
            if (!waitPopupList.isEmpty()) {
                dispatchedPopupItem = waitPopupList.remove(0);
                popupStartTime = System.currentTimeMillis();
                popupPutEvent.setValue(dispatchedPopupItem);
            }
        }
    }

    @Override
    public void onDeleteChatMessage(String chatId) {
        // Only the deleted message's id is forwarded; `chatList` itself is left unchanged here.
        chatDeleteEvent.postValue(chatId);
    }

    @Override
    public void onPromotionalImagePut(PopupItem popupItem) {
        // Popups from the SDK go through the same queue as direct calls to `dispatchOrWaitPopup`.
        dispatchOrWaitPopup(popupItem);
    }

    @Override
    public void onPromotionalImageClickNotice(PopupClickNoticeBean clickNoticeBean) {

    }

    @Override
    public void onPromotionalImageDelete(PopupItem popupItem) {

    }

    @Override
    public void onPromotionalImageConfig(LifeConfig.GlobalBean.SwitchBean.PopUpBean popUpBean) {

    }

    @Override
    public void onPromotionalImageUpdate() {

    }
    /**
     * Wraps the SDK's callback in a `SingleSubject` that emits 1 on success or an error carrying
     * the SDK's message on failure. A `SingleSubject` keeps its terminal event, so a subscriber
     * added after the callback has fired still receives the result.
     */
    public SingleSubject report(String data) {
        SingleSubject subject = SingleSubject.create();
        Callback reportCallBack = new Callback() {
            @Override
            public void success(Object o) {
                subject.onSuccess(1);
            }
            @Override
            public void failed(String pe) {
                subject.onError(new Throwable(pe));
            }
        };
        HtSdk.getInstance().report(data, reportCallBack);
        return subject;
    }
}
